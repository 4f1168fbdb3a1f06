package mod.IVMCLoader;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ControlledBufferInputStream extends BufferedInputStream
{
	public ControlledBufferInputStream(InputStream in)
	{
		super(in);
	}

	public int GetSize()
	{
		return count - 1;
	}

	public int GetPos()
	{
		return pos;
	}

	public void Setpos(int position)
	{
		pos = position;
	}

	public void addpos(int offset)
	{
		pos += offset;
	}

}
