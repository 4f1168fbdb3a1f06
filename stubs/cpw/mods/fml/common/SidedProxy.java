// Stand-in for Forge 1.6.4's @SidedProxy: the class to set a field to on each side; ForgeHost reads it.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SidedProxy
{
	String clientSide();

	String serverSide();
}
