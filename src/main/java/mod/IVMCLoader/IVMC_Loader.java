package mod.IVMCLoader;

import java.net.URL;

import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.IModelCustomLoader;
import net.minecraftforge.client.model.ModelFormatException;

public class IVMC_Loader implements IModelCustomLoader {

	@Override
	public String getType() {
		return "IVMC model";
	}
    /**
     * Both spellings are offered, while Client's check looks for "ILMC" only.
     */
    private static final String[] types = {"ILMC", "ilmc"};
    public String[] getSuffixes()
    {
        return types;
    }

	@Override
	public IModelCustom loadInstance(String resourceName, URL resource) throws ModelFormatException
    //loadInstance of IModelCustomLoader is called by AdvancedModelLoader.loadModel if our custom fileformat loader is in "loaders"
	{
		// Every load made through this loader uses LOOKUP_MODEL.
		return new IVMC_Container(IVMC_Container.LOOKUP_MODEL, resourceName, resource);
	}
}
