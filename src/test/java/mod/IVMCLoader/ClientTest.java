package mod.IVMCLoader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraftforge.client.model.AdvancedModelLoader;

import org.junit.Test;

public class ClientTest
{
	// loads the mod on the client, as Forge does
	static void preInit()
	{
		IVMCLoader_Forge.cs_proxy = new Client();
		new IVMCLoader_Forge().preInit(null);
	}

	// the registry is static, so a first preInit may have run in another test
	@Test
	public void preInitRegistersTheLoaderOnce() throws Exception
	{
		// The registry is private in the stub, so reflection reads it.
		Field instances = AdvancedModelLoader.class.getDeclaredField("instances");
		instances.setAccessible(true);
		Map<?, ?> loaders = (Map<?, ?>) instances.get(null);

		// The loader must answer to both cases of its suffix, and a second preInit must leave that
		// same loader registered.
		preInit();
		Object loader = loaders.get("ILMC");
		assertTrue(loader instanceof IVMC_Loader);
		assertSame(loader, loaders.get("ilmc"));

		preInit();
		assertSame(loader, loaders.get("ILMC"));
		assertSame(loader, loaders.get("ilmc"));
	}
}
