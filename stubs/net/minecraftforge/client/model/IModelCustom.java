// Stand-in for Forge 1.6.4's IModelCustom: a loaded model that draws all, one, some or all but some of its groups.
package net.minecraftforge.client.model;

public interface IModelCustom
{
	String getType();

	void renderAll();

	void renderOnly(String... groupNames);

	void renderPart(String partName);

	void renderAllExcept(String... excludedGroupNames);
}
