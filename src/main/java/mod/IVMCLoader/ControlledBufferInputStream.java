package mod.IVMCLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the entire input in buf, so callers can seek anywhere by setting pos.
 */
public class ControlledBufferInputStream extends BufferedInputStream
{
	public ControlledBufferInputStream(InputStream in) throws IOException
	{
		super(in);

		//hold the whole model in the buffer, so that pos can move anywhere in it; the first buffer serves to read it
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		// The default-sized buf is reused as a read chunk, then replaced by the full content.
		for (int read = in.read(buf); read != -1; read = in.read(buf))
		{
			whole.write(buf, 0, read);
		}
		buf = whole.toByteArray();
		count = buf.length;
	}

	public int GetSize()
	{
		// Returns the last valid index, one less than the byte count. Empty input gives -1.
		return count - 1;
	}

	public int GetPos()
	{
		return pos;
	}

	/**
	 * No range check is done on the new position.
	 */
	public void Setpos(int position)
	{
		pos = position;
	}

	public void addpos(int offset)
	{
		pos += offset;
	}

}
