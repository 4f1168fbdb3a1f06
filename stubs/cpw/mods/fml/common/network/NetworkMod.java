// Stand-in for Forge 1.6.4's @NetworkMod, with only the members IVMC Loader uses.
package cpw.mods.fml.common.network;

public @interface NetworkMod
{
	boolean clientSideRequired();

	boolean serverSideRequired();
}
