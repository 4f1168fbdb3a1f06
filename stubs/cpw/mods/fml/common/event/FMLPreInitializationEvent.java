// Stand-in for Forge 1.6.4's pre-initialization event; IVMC Loader reads nothing from it.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent
{
}
