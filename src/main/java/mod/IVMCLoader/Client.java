package mod.IVMCLoader;

import java.util.Collection;

import net.minecraftforge.client.model.AdvancedModelLoader;

/**
 * Registers the ILMC loader only when no registered suffix is exactly "ILMC". The flag is static,
 * so once set it stays set.
 */
public class Client extends Common
{
    private static boolean LoaderPreregistered = false; //this is true if this mod or some other mod has registered the IVMC loader.

	private IVMC_Container ContainerTest = null; // TEST

	@Override
	void init()
	{
		Collection<String> FormatList = AdvancedModelLoader.getSupportedSuffixes(); //get a list of supported formats

		for (String Format : FormatList) //see if ILMC is in the list
		{
			//TODO is there a chance for the MCmodelLoader to be invoked with a formatstring other than ILMC?
			if("ILMC".equals(Format))
			{
				System.out.println("[IVMC Loader]Forge reports ILMC support, not registering loader.");
				LoaderPreregistered = true;
			}
		}

		// The suffix test is case-sensitive, so a list holding only "ilmc" still leads to
		// registration here.
		if(LoaderPreregistered == false) //register the loader
		{
			System.out.println("[IVMC Loader]Registering ILMC loader to forge.");
			AdvancedModelLoader.registerModelHandler(new IVMC_Loader());
		}
	}

}
