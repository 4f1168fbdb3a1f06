/*
 * Holds one texture coordinate pair: U at index 0, V at 1.
 */
package mod.IVMCLoader;

public class IVLF_UV
{
	public float[] UV;

	public IVLF_UV()
	{
		UV = new float[2];
	}
}
