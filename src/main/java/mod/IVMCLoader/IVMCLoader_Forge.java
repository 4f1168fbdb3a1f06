/*
 * Declares the mod to Forge and hands pre-initialization setup to the side-specific proxy injected
 * into cs_proxy.
 */
package mod.IVMCLoader;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;

@Mod(modid = "ILMCLoader_Forge", name="ILMC model loader", version="1.0")
@NetworkMod(clientSideRequired = true, serverSideRequired = false)

public class IVMCLoader_Forge {
	@SidedProxy(clientSide="mod.IVMCLoader.Client", serverSide="mod.IVMCLoader.Common")
	public static Common cs_proxy;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		// Client registers the ILMC loader unless Forge already supports that suffix; server does
		// nothing.
		cs_proxy.init();
	}
}
