/*
 * Checks that ILMC containers load through the stub model registry and draw through the stub
 * tessellator, whose drawn list holds the vertices of the latest draw. entry() packs a signature,
 * a flags byte and little-endian floats, and ilmc() puts a table of names, offsets and lengths
 * ahead of that data. Before each test the mod's preInit registers the loader; tests then load a
 * temporary file by path, or stream the bytes to the container.
 */
package mod.IVMCLoader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.ModelFormatException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.bfq;

public class IVMC_ContainerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// a group with UVs (flags: positions, UVs), per vertex u, v, x, y, z
	static final byte[] CUBE = entry("ILVF", 1 | 4, 0, 0, 1, 0, 0, 0, 1, 2, 0, 0, 1, 1, 3, 0, 0);
	// a group with normals and RGBA colours, per vertex r, g, b, a, normal, x, y, z
	static final byte[] WING = entry("ILVF", 1 | 2 | 8, 1, 0, 0, 1, 0, 1, 0, 4, 5, 6, 1, 0, 0, 1, 0, 1, 0, 7, 8, 9);
	/**
	 * Entry offsets come out as 0, 65 and 74: CUBE is 5 + 15·4 = 65 bytes, and the TEXT entry is 5
	 * + 4 = 9.
	 */
	static final byte[] MODEL = ilmc("cube.ilvf", CUBE, "notes.txt", entry("TEXT", 0, 1), "Wing.ilvf", WING);

	// an entry's data: its signature, a flags byte, then floats
	static byte[] entry(String signature, int flags, float... floats)
	{
		ByteBuffer data = ByteBuffer.allocate(5 + 4 * floats.length).order(ByteOrder.LITTLE_ENDIAN);
		data.put(signature.getBytes()).put((byte) flags);
		for (float f : floats)
		{
			data.putFloat(f);
		}
		return data.array();
	}

	// an ILMC file of names and entries' data, each entry's offset being where it starts
	static byte[] ilmc(Object... entries)
	{
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		ByteBuffer table = ByteBuffer.allocate(1000).order(ByteOrder.LITTLE_ENDIAN);
		table.put("ILMC".getBytes()).put((byte) (entries.length / 2));
		// Offsets count from the first entry's data, just past the table, not from the file's
		// start.
		int offset = 0;
		for (int i = 0; i < entries.length; i += 2)
		{
			byte[] name = ((String) entries[i]).getBytes();
			byte[] data = (byte[]) entries[i + 1];
			// Each table row is a name length byte, the name, then the offset and the length as
			// little-endian ints.
			table.put((byte) name.length).put(name).putInt(offset).putInt(data.length);
			offset += data.length;
		}
		file.write(table.array(), 0, table.position());
		for (int i = 1; i < entries.length; i += 2)
		{
			file.write((byte[]) entries[i], 0, ((byte[]) entries[i]).length);
		}
		return file.toByteArray();
	}

	IModelCustom load(byte[] model) throws IOException
	{
		// The .ilmc suffix is what makes the registry pick the mod's loader.
		File file = folder.newFile("model.ilmc");
		Files.write(file.toPath(), model);
		return AdvancedModelLoader.loadModel(file.getPath());
	}

	// the x of each vertex drawn last
	static double[] drawnX()
	{
		double[] xs = new double[bfq.a.drawn.size()];
		for (int i = 0; i < xs.length; i++)
		{
			xs[i] = bfq.a.drawn.get(i)[0];
		}
		return xs;
	}

	@Before
	public void loadTheMod()
	{
		ClientTest.preInit();
	}

	@Test
	public void loadsPositionsAndUVsSkippingColoursAndOtherEntries() throws IOException
	{
		// The TEXT entry adds no vertices, so five are drawn: three from CUBE and two from WING.
		load(MODEL).renderAll();

		// UVs drawn 0.0005 inward
		double[][] expected = {{1, 0, 0, 0.0005F, 0.0005F}, {2, 0, 0, 0.0005F, 0.9995F}, {3, 0, 0, 0.9995F, 0.9995F}, {4, 5, 6}, {7, 8, 9}};
		assertEquals(expected.length, bfq.a.drawn.size());
		for (int i = 0; i < expected.length; i++)
		{
			// Only the leading values are compared: position and UV for CUBE's vertices, position
			// alone for WING's.
			assertArrayEquals(expected[i], Arrays.copyOf(bfq.a.drawn.get(i), expected[i].length), 0);
		}
	}

	@Test
	public void streamConstructorLoadsTheModel()
	{
		new IVMC_Container("model.ilmc", new ByteArrayInputStream(MODEL)).renderAll();

		assertArrayEquals(new double[] {1, 2, 3, 4, 7}, drawnX(), 0);
	}

	@Test
	public void rendersGroupsByNameIgnoringCaseWithTheirLighting() throws IOException
	{
		IVMC_Container model = (IVMC_Container) load(MODEL);

		model.renderPart("CUBE");
		assertArrayEquals(new double[] {1, 2, 3}, drawnX(), 0);
		// "none" names no group and draws nothing.
		model.renderOnly("wing", "none");
		assertArrayEquals(new double[] {4, 7}, drawnX(), 0);
		model.renderAllExcept("wing");
		assertArrayEquals(new double[] {1, 2, 3}, drawnX(), 0);

		model.SetLighting(0xF0);
		model.renderAll();
		assertEquals(5, bfq.a.drawn.size());
		for (double[] vertex : bfq.a.drawn)
		{
			// Index 5 of each recorded vertex is the brightness set on the tessellator.
			assertEquals(0xF0, vertex[5], 0);
		}
	}

	@Test
	public void loadsAModelOver8KB() throws IOException
	{
		// 1000 vertices of three floats give 12000 bytes of data, beyond 8 KB; only x is set, to
		// the vertex's index.
		float[] floats = new float[3 * 1000];
		for (int i = 0; i < 1000; i++)
		{
			floats[3 * i] = i;
		}
		load(ilmc("cube.ilvf", CUBE, "big.ilvf", entry("ILVF", 1, floats))).renderPart("big");

		assertEquals(1000, bfq.a.drawn.size());
		assertEquals(999, bfq.a.drawn.get(999)[0], 0);
	}

	@Test
	public void loadsTheGroupsAfterAGroupWithNoFlags() throws IOException
	{
		// A group with flags 0 carries no floats, so its entry is just its five header bytes.
		load(ilmc("empty.ilvf", entry("ILVF", 0), "cube.ilvf", CUBE)).renderAll();

		assertArrayEquals(new double[] {1, 2, 3}, drawnX(), 0);
	}

	@Test(expected = ModelFormatException.class)
	public void rejectsAFileThatIsNotILMC() throws IOException
	{
		load("ILVF".getBytes());
	}

	@Test(expected = ModelFormatException.class)
	public void rejectsAGroupWhoseSizeDisagreesWithItsOffset() throws IOException
	{
		byte[] model = ilmc("cube.ilvf", CUBE);
		// Index 15 skips "ILMC", the count byte, the name length byte and the nine-byte name;
		// adding 4 moves CUBE's offset from 0 to 4.
		model[5 + 1 + "cube.ilvf".length()] += 4; // the offset's low byte
		load(model);
	}
}
