// Stand-in for Forge 1.6.4's IModelCustomLoader: loads the model files of its suffixes.
package net.minecraftforge.client.model;

import java.net.URL;

public interface IModelCustomLoader
{
	String getType();

	String[] getSuffixes();

	IModelCustom loadInstance(String resourceName, URL resource) throws ModelFormatException;
}
