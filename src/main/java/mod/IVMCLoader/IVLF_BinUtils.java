package mod.IVMCLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.BitSet;

import net.minecraftforge.client.model.ModelFormatException;

public class IVLF_BinUtils {
	/**
	 * Reads four bytes as a little-endian IEEE float. For example, bytes 00 00 80 3F give 1.0f.
	 */
	public static float ParseFloat4(DataInputStream reader)
	{
		try {
		byte[] FloatBytes = new byte[4];
		reader.read(FloatBytes, 0, 4);

						//Assemble 4bytes into a number, then convert to float
		int asInt = (FloatBytes[0] & 0xFF)       |
			     ((FloatBytes[1] & 0xFF) << 8)  |
			     ((FloatBytes[2] & 0xFF) << 16) |
			     ((FloatBytes[3] & 0xFF) << 24);
		return Float.intBitsToFloat(asInt);

		}
		catch (IOException e) { throw new ModelFormatException("IO Exception reading model format", e); }
	}

	/**
	 * Flag bits: 0 is vertexes, 1 normals, 2 UVs, 3 colors. Bit 4 selects three color floats
	 * instead of four. For example, flags 0x05 means vertexes and UVs.
	 */
	public static boolean HasVertexes(int flags)
	{
		BitSet FlagBits = BitSet.valueOf(new long[] {flags}); //convert value to bitset

		return FlagBits.get(0);
	}

	public static boolean HasNormals(int flags)
	{
		BitSet FlagBits = BitSet.valueOf(new long[] {flags}); //convert value to bitset

		return FlagBits.get(1);
	}

	public static boolean HasUVs(int flags)
	{
		BitSet FlagBits = BitSet.valueOf(new long[] {flags}); //convert value to bitset

		return FlagBits.get(2);
	}

	public static boolean HasColors(int flags)
	{
		BitSet FlagBits = BitSet.valueOf(new long[] {flags}); //convert value to bitset

		return FlagBits.get(3);
	}

	public static boolean IsColorRGB(int flags)
	{
		BitSet FlagBits = BitSet.valueOf(new long[] {flags}); //convert value to bitset

		return FlagBits.get(4);
	}

}
