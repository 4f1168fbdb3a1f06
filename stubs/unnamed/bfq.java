// Stand-in for Minecraft 1.6.4's Tessellator, under the obfuscated names IVMC Loader calls. It does not draw:
// it keeps the vertices added since the last start, each with its UV, brightness and normal, and prints them on draw.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class bfq
{
	public static final bfq a = new bfq();

	// each vertex is x, y, z, u, v, brightness, normal x, y, z
	private List<double[]> vertices = new ArrayList<double[]>();
	public List<double[]> drawn = new ArrayList<double[]>();
	private double u, v, brightness, normalX, normalY, normalZ;

	// start drawing in a GL mode
	public void b(int mode)
	{
		// Ignores the mode, which the real Tessellator keeps for drawing.
		vertices = new ArrayList<double[]>();
	}

	// set the normal
	public void b(float x, float y, float z)
	{
		normalX = x;
		normalY = y;
		normalZ = z;
	}

	// set the brightness
	public void c(int brightness)
	{
		this.brightness = brightness;
	}

	// add a vertex with its UV
	public void a(double x, double y, double z, double u, double v)
	{
		this.u = u;
		this.v = v;
		a(x, y, z);
	}

	// add a vertex
	public void a(double x, double y, double z)
	{
		vertices.add(new double[] {x, y, z, u, v, brightness, normalX, normalY, normalZ});
	}

	// draw: print the vertices since the last start, and return their count
	public int a()
	{
		drawn = vertices;
		for (double[] vertex : drawn)
		{
			System.out.printf("[Tessellator] %s %s %s uv %s %s brightness 0x%X normal %s %s %s%n", vertex[0], vertex[1], vertex[2], vertex[3], vertex[4], (int) vertex[5], vertex[6], vertex[7], vertex[8]);
		}
		return drawn.size();
	}
}
