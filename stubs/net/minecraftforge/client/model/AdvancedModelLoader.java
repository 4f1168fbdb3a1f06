// Stand-in for Forge 1.6.4's AdvancedModelLoader: a registry of model loaders by file suffix.
// Unlike Forge, it takes a resource name as a file path.
package net.minecraftforge.client.model;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AdvancedModelLoader
{
	private static Map<String, IModelCustomLoader> instances = new HashMap<String, IModelCustomLoader>();

	public static void registerModelHandler(IModelCustomLoader modelHandler)
	{
		for (String suffix : modelHandler.getSuffixes())
		{
			instances.put(suffix, modelHandler);
		}
	}

	public static Collection<String> getSupportedSuffixes()
	{
		return instances.keySet();
	}

	public static IModelCustom loadModel(String resourceName) throws IllegalArgumentException, ModelFormatException
	{
		String suffix = resourceName.substring(resourceName.lastIndexOf('.') + 1);
		IModelCustomLoader loader = instances.get(suffix);
		if (loader == null)
		{
			throw new IllegalArgumentException("The resource name " + resourceName + " is not supported");
		}
		try
		{
			// A missing file is not rejected here, unlike Forge, which throws
			// IllegalArgumentException when the resource can't be found.
			return loader.loadInstance(resourceName, new File(resourceName).toURI().toURL());
		}
		catch (MalformedURLException e)
		{
			throw new IllegalArgumentException("The resource name " + resourceName + " is not a path", e);
		}
	}
}
