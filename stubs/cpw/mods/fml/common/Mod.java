// Stand-in for Forge 1.6.4's @Mod, with only the members IVMC Loader uses; no registry serves Forge.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unlike Forge's, this is not kept at runtime.
 */
public @interface Mod
{
	String modid();

	String name();

	String version();

	// marks the mod's methods that the host calls with its loading events; ForgeHost reads it
	@Retention(RetentionPolicy.RUNTIME)
	public @interface EventHandler
	{
	}
}
