/*
 * Holds one vertex's three floats, zeroed when each instance is built.
 */
package mod.IVMCLoader;

public class IVLF_Vertex
{
	public float[] vert;

	public IVLF_Vertex()
	{
		vert = new float[3];
	}
}
