// Stand-in for LWJGL 2's GL11, with only the calls IVMC Loader makes. OpenGL needs the game's window, which
// isn't here: it keeps the current matrix mode and nothing else.
package org.lwjgl.opengl;

public class GL11
{
	public static final int GL_MATRIX_MODE = 0x0BA0;
	public static final int GL_TEXTURE = 0x1702;
	public static final int GL_TRIANGLES = 0x0004;

	private static int matrixMode = 0x1700; // GL_MODELVIEW, OpenGL's first mode

	public static int glGetInteger(int pname)
	{
		// Ignores pname, unlike OpenGL.
		return matrixMode;
	}

	public static void glMatrixMode(int mode)
	{
		matrixMode = mode;
	}

	public static void glPushMatrix()
	{
	}

	public static void glPopMatrix()
	{
	}

	public static void glScalef(float x, float y, float z)
	{
	}
}
