package mod.IVMCLoader;

/**
 * Base proxy. Client overrides init, and this server-side version does nothing.
 */
public class Common
{
	// Server side: nothing to register, models are client only.
	void init()
	{
	}
}
