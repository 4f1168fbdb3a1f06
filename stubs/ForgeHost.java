// Stand-in host, not Forge: it loads IVMC Loader on a side as Forge does, then, given a model,
// loads and draws it as another mod would.
// java -cp target/classes ForgeHost client|server [model.ilmc [group ...]]
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import mod.IVMCLoader.IVMCLoader_Forge;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

public class ForgeHost
{
	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.out.println("usage: ForgeHost client|server [model.ilmc [group ...]]");
			return;
		}
		for (Field field : IVMCLoader_Forge.class.getFields())
		{
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null)
			{
				field.set(null, Class.forName("client".equals(args[0]) ? proxy.clientSide() : proxy.serverSide()).newInstance());
			}
		}
		IVMCLoader_Forge mod = new IVMCLoader_Forge();
		for (Method method : IVMCLoader_Forge.class.getMethods())
		{
			if (method.isAnnotationPresent(Mod.EventHandler.class))
			{
				// Every @EventHandler method gets an empty pre-initialization event here, whatever
				// event it takes; Forge passes each handler only the event type its parameter
				// declares.
				method.invoke(mod, new FMLPreInitializationEvent());
			}
		}
		if (args.length > 1)
		{
			IModelCustom model = AdvancedModelLoader.loadModel(args[1]);
			System.out.println("[ForgeHost] renderAll");
			model.renderAll();
			if (args.length > 2)
			{
				String[] groups = Arrays.copyOfRange(args, 2, args.length);
				System.out.println("[ForgeHost] renderPart " + groups[0]);
				model.renderPart(groups[0]);
				System.out.println("[ForgeHost] renderOnly " + Arrays.toString(groups));
				model.renderOnly(groups);
				System.out.println("[ForgeHost] renderAllExcept " + Arrays.toString(groups));
				model.renderAllExcept(groups);
			}
		}
	}
}
