package mod.IVMCLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.ModelFormatException;

import org.lwjgl.opengl.GL11;

import unnamed.bfq;

/**
 * One ILMC file: a header, an entry table, then entries. ILVF entries become mesh groups drawn as
 * triangles.
 */
public class IVMC_Container implements IModelCustom
{
	private String fileName;//store the filename
	//IVMC entryies:
	private ArrayList<IVMC_Entry> entryies = new ArrayList<IVMC_Entry>();
	// currently loaded ILVF data:
	private ArrayList<IVLF_MeshGroup> Groups = new ArrayList<IVLF_MeshGroup>();

	private ArrayList<Integer> ILVF_offsetlist = new ArrayList<Integer>();
	/**
	 * ParseEntryTable grows this by each record, so it ends as the header-plus-table length that
	 * entry offsets are relative to.
	 */
	private short BaseOffset = 5; //5 bytes from ILMC signature to the first data.
	private long maxoffset = 0;



	/**
	 * Little-endian unsigned value. For example, {0x10, 0x02, 0, 0} gives 0x0210 = 528.
	 */
	private static final long unsignedIntToLong(byte[] b)
	{
	 long l = 0;
	 for (int i = 0; i < b.length; i++)
	 {
	    l += (b[i] & 0xffL) << (8 * i);
	 }
	return l;
	}

    public static final byte LOOKUP_MODEL = 0x00;
    // TODO use other ways for loading, mainly CLBG
    public IVMC_Container(byte lookupid, String resourceName, URL resource) // load it from url
    {
        System.out.println("[IVMC Loader]Loading: " + resourceName + '.');
		this.fileName = resourceName;

        // An unknown lookup id only logs, leaving the container with no groups.
        switch (lookupid)
        {
        case LOOKUP_MODEL:

            try
            {
                this.loadILMCModel(resource.openStream());
            }
            catch (IOException e)
            {
                throw new ModelFormatException("IO Exception reading model format", e);
            }

            break;

        default:
            System.out.println("[IVMC Loader]Unknown lookup type " + lookupid + '.');
            break;
        }
    }


	//Initialize class (Filestream)
	public IVMC_Container(String filename, InputStream inputStream) throws ModelFormatException  //load from file
	{
		this.fileName = filename;

		this.loadILMCModel(inputStream);
	}


	/**
	 * Table layout: a count byte, then per record a length byte, that many name bytes, and a
	 * 4-byte offset and a 4-byte size. For example, a 6-char name adds 15 to BaseOffset. This
	 * leaves the stream at the first entry.
	 */
	private void ParseEntryTable(DataInputStream reader) throws IOException
	{
		int OffsetCount = reader.readUnsignedByte();

		for(int i=0; i<OffsetCount; i++) //go through all entries and assemble them
		{
			IVMC_Entry entry = new IVMC_Entry();

			//Get filename stringlenght
			entry.StringLen = reader.readUnsignedByte();

			// Get filename string
			byte[] _Name = new byte[entry.StringLen]; // 1byte per char
			reader.readFully(_Name, 0, entry.StringLen);
			// Decoded with the platform default charset.
			entry.Name = new String(_Name);

			//Get the 4 byte offset
			byte[] _offset = new byte[4];
			reader.readFully(_offset, 0, 4 );
			entry.Offset =  unsignedIntToLong(_offset);


			//Get the 4byte size
			byte[] _filesize = new byte[4];
			reader.readFully(_filesize, 0, 4 );
			entry.Size =  unsignedIntToLong(_filesize);

			BaseOffset += 1 + entry.StringLen + 4 + 4; // add bytes we just read

			entryies.add(entry);
		}
	}

	private void loadILMCModel(InputStream inputStream) //Load contents ILMC file.
	//this uses two passes on the file.

	{
		DataInputStream reader = null;
		ControlledBufferInputStream buffer = null;

		try
		{
				// The whole input is read into memory here, so both passes can seek with Setpos.
				buffer = new ControlledBufferInputStream(inputStream);
				reader = new DataInputStream(buffer);
				byte[] sig = new byte[4];
				reader.readFully(sig, 0, 4);
				String signature = new String(sig);

				// Case-insensitive, so "ilmc" is accepted too.
				if(signature.equalsIgnoreCase("ILMC")) //do this ILMC file handling only if it's signature is valid.
				{
					ArrayList<Integer> ILVF_indexes = new ArrayList<Integer>();
					//TODO use a struct instead, or better yet add the obj to the groups and manipulate it that way, reducing overhead as much as possible.
					//TODO add a "finished flag" to the objs, to decide weather to expand their size or append them

					//get a list of offsets from the ILMC data
					ParseEntryTable(reader); //This is called only once. It does two things : fills "entryies", and upadtes BaseOffset.

					//use offsets (from entryies) to generate the IVLF_MeshGroup List

					int DataBase = buffer.GetPos(); //store current bytes read, so the ILVF parser can skip back to this point after first pass.


					//--First pass :

					//look through the entries, then pre-allocate objects

					for (int i =0; i<entryies.size(); i++)
					{
						// First pass assumes entries lie back to back in table order; Offset is
						// not used to seek. An ILVF group takes the entry name minus its last
						// extension, e.g. "body.ilvf" becomes "body".
						IVMC_Entry entry = entryies.get(i);

						//Check entry signature
						byte[] _EntrySignature = new byte[4];
						reader.readFully(_EntrySignature, 0, 4); //Read first 4bytes
						String EntrySig = new String(_EntrySignature);


						//start anylising entry
						IVLF_MeshGroup CurGroup = new IVLF_MeshGroup();


						//TODO IMPORTANT: dynamically choose the signature size, by counting the offset (or list the bytes one by one)
						//this might make this code more future proof

						boolean Valid = false;

						//Add more statements to check for further signature types
						if(EntrySig.equals("ILVF")){ILVF_offsetlist.add(buffer.GetPos()-4); CurGroup.SetName(entry.Name.lastIndexOf(".") < 0 ? entry.Name : entry.Name.substring(0,entry.Name.lastIndexOf("."))); Groups.add(CurGroup); ILVF_indexes.add(i); Valid = true;}

						if(Valid == false){System.out.println("[IVMC]Warning : Entry " + i + " is an unknown type.");} //if the entry signature is not known, warn user.

						// Size includes the 4 signature bytes already read.
						buffer.addpos((int) entry.Size-4); //skip to next offdset. (We do -4, because signature was read)

					}

					//----Second pass
					buffer.Setpos(DataBase); //seek back to the data after entry table

					// Groups, ILVF_offsetlist and ILVF_indexes share index i, since all three were
					// appended together for each ILVF entry.
					for (int i=0;i<ILVF_offsetlist.size();i++ )
					{
							//keep following the offsets we collected in the first pass.
							int position = ILVF_offsetlist.get(i);

							//Read the data
							//Process an ILFV file :
							//get flags byte (position+4)
							buffer.Setpos(position);
							// Skips the ILVF signature. The flags byte and then the vertex data
							// follow.
							reader.skipBytes(4);
							int Flags = reader.readUnsignedByte(); // assemble all (expected) flags together.

							// Four bytes per float. For example, vertexes, normals and UVs give 12
							// + 12 + 8 = 32.
							int BytesPerVert = 0;
							long TotalVerts = 0;

							//IF (some type of info is flagged as present) {allocate as needed}
							//if nothing is flagged, parsing stops here.

						 //Used for restoring context, used to compare and detect wrong endpoint locations.
						 long CalculatedEndPoint = entryies.get(ILVF_indexes.get(i)).Offset + entryies.get(ILVF_indexes.get(i)).Size;

						 if(IVLF_BinUtils.HasVertexes(Flags))
						 {
							 BytesPerVert += 3 * 4;
						 }

						 if(IVLF_BinUtils.HasNormals(Flags))
						 {
							 BytesPerVert += 3 * 4;
						 }

						 if(IVLF_BinUtils.HasUVs(Flags))
						 {
							 BytesPerVert += 2 * 4;
						 }

						 if(IVLF_BinUtils.HasColors(Flags))
						 {
							if(IVLF_BinUtils.IsColorRGB(Flags))
							{
								BytesPerVert += 3*4;
							}
							else
							{
								BytesPerVert += 4*4;
							}
						 }

						 // A group with no flagged data stays empty and skips the end-point check.
						 if(BytesPerVert == 0){continue;} //no data, stop parsing this group.

						 IVLF_MeshGroup CurGroup = Groups.get(i); //get our reference, so that we can start working with it

						 // The count excludes 5 header bytes (signature and flags) and uses
						 // integer division. For example, Size 325 at 32 bytes gives 10 vertexes.
						 // Any remainder fails the end check below.
						 CurGroup.AllocateFromFlags(Flags); //allocate as needed.

						//calculate vert count

						//Must never change to floats!
						TotalVerts = (entryies.get(ILVF_indexes.get(i)).Size - 5) / BytesPerVert;

						//This loop is slow, but currently it should be impossible to be sped up significantly.
						for (long v=0;v<TotalVerts; v++)
						{
							//Get data per each vert, one by one.
							//IF flag exists {add it's data}


							 if(IVLF_BinUtils.HasUVs(Flags))
							 {
								 // Per-vertex fields are read in file order: UV, color, normal,
								 // position. Changing the order misassigns floats.
								 IVLF_UV _uv = new IVLF_UV();

								 //read two floats
								 _uv.UV[0] = IVLF_BinUtils.ParseFloat4(reader);
								 _uv.UV[1] = IVLF_BinUtils.ParseFloat4(reader);

								 CurGroup.push_UV(_uv); //save it

							 }


							 // Color floats must still be consumed to keep the stream aligned with
							 // the fields that follow.
							 if(IVLF_BinUtils.HasColors(Flags))
							 {
								 //colors are read but not used yet
								 if(IVLF_BinUtils.IsColorRGB(Flags))
								 {
									IVLF_BinUtils.ParseFloat4(reader);
									IVLF_BinUtils.ParseFloat4(reader);
									IVLF_BinUtils.ParseFloat4(reader);
								 }
								 else
								 {
									IVLF_BinUtils.ParseFloat4(reader);
									IVLF_BinUtils.ParseFloat4(reader);
									IVLF_BinUtils.ParseFloat4(reader);
									IVLF_BinUtils.ParseFloat4(reader);
								 }
							 }


							if( IVLF_BinUtils.HasNormals(Flags) )
							{

								IVLF_Vertex _n = new IVLF_Vertex();
								_n.vert[0] = IVLF_BinUtils.ParseFloat4(reader);
								_n.vert[1] = IVLF_BinUtils.ParseFloat4(reader);
								_n.vert[2] = IVLF_BinUtils.ParseFloat4(reader);
								CurGroup.push_normal(_n);
							}

							if( IVLF_BinUtils.HasVertexes(Flags) )
							{

								IVLF_Vertex _v = new IVLF_Vertex();
								_v.vert[0] = IVLF_BinUtils.ParseFloat4(reader);
								_v.vert[1] = IVLF_BinUtils.ParseFloat4(reader);
								_v.vert[2] = IVLF_BinUtils.ParseFloat4(reader);
								CurGroup.push_vertex(_v);

							}

						} //vertex loop end

						//last sanity check : make sure we didn't go OVER the file boundry:
						if(buffer.GetPos() != BaseOffset + CalculatedEndPoint)
						{
							// Requires an exact match with BaseOffset + Offset + Size. For
							// example, header 20, Offset 0 and Size 325 give 345. This is the only
							// place Offset is checked.
							System.out.println("[IVMC]ILVF " + i + " " + buffer.GetPos() + "/" + (BaseOffset + CalculatedEndPoint)  + " Bad end point!");
							throw new ModelFormatException("Group " + CurGroup.GetName() + " processed over its file boundry.");
						}

				} //File Iteration loop end


				// Enf of load. Finalize
				reader.close();
				buffer.close();

			}
			else
			{
				System.out.println("[IVMC Loader]Not valid ILMC.");
				throw new ModelFormatException("Bad signature.");
			}


		}
		catch (IOException e)
		{
			throw new ModelFormatException("IO Exception reading model format", e);
		}
		finally
		{
			// Runs on every exit, including the bad-signature throw.
			try
			{
				if (reader != null)
					reader.close();
			}
			catch (IOException ignored) { }

			try
			{
				// The caller's stream is closed too, on success or failure.
				inputStream.close();
			}
			catch (IOException ignored) { }
		}
	}

	/**
	 * Pushes a texture matrix with V flipped and keeps the caller's matrix mode. Each call must be
	 * paired with Restore_Texture to keep the texture stack balanced.
	 */
	public void Flip_Texture()
	{
		//Flip texture vertically
		int CurMode = GL11.glGetInteger(GL11.GL_MATRIX_MODE);
		GL11.glMatrixMode(GL11.GL_TEXTURE);
		GL11.glPushMatrix();
		GL11.glScalef(1, -1, 1);
		GL11.glMatrixMode(CurMode);
	}


	/**
	 * Pops the matrix pushed by Flip_Texture.
	 */
	public void Restore_Texture()
	{
		int CurMode = GL11.glGetInteger(GL11.GL_MATRIX_MODE);
		GL11.glMatrixMode(GL11.GL_TEXTURE);
		GL11.glPopMatrix();
		GL11.glMatrixMode(CurMode);
	}



	@Override
	public String getType()
	{
		return "ILMC";
	}




	// Render the collected vertexes with a flipped texture
	private void InvokeTesselator(bfq tessellator)
	{
		// The flip surrounds only tessellator.a(), so later rendering keeps its texture matrix.
		Flip_Texture();
		tessellator.a();
		Restore_Texture();
	}

	// Change lighting, should be called just BEFORE renderALL, renderpart, etc
	public void SetLighting(int lightLevel)
	{
		// The value stays on every group until set again, so it affects all later render calls.
		for (int i =0; i< Groups.size();i++)
		{
			Groups.get(i).SetLighting(lightLevel);
		}
	}

	@Override
	public void renderAll()
	{
		bfq tessellator = bfq.a;

		// Every render method starts with GL_TRIANGLES, which consumes vertexes in groups of
		// three.
		tessellator.b(GL11.GL_TRIANGLES);
		for (int i =0; i< Groups.size();i++)
		{
			Groups.get(i).Draw(tessellator);
		}
		InvokeTesselator(tessellator);

	}

	//given group names, find if they exist in groups, draw
	@Override
	public void renderOnly(String... groupNames)
	{
		//TODO this can be sped up if we pass the name before rendering starts, instead of comparing names on each call
		bfq tessellator = bfq.a;
		tessellator.b(GL11.GL_TRIANGLES);
		for (IVLF_MeshGroup groupObject : Groups)
		{
			for(String groupName : groupNames)
			{
				// Case-insensitive. A group named twice in groupNames is drawn twice.
				if (groupName.equalsIgnoreCase(groupObject.GetName()))
				{
					groupObject.Draw(tessellator);
				}
			}
		}
		InvokeTesselator(tessellator);
	}

	@Override
	public void renderPart(String partName)
	{
		//TODO this can be sped up if we pass the name before rendering starts, instead of comparing names on each call
		bfq tessellator = bfq.a;
		tessellator.b(GL11.GL_TRIANGLES);
		for (IVLF_MeshGroup groupObject : Groups)
		{
			// Case-insensitive, and every group sharing the name is drawn.
			if (groupObject.GetName().equalsIgnoreCase(partName))
			{
				groupObject.Draw(tessellator);
			}

		}
		InvokeTesselator(tessellator);
	}

	@Override
	public void renderAllExcept(String... excludedGroupNames)
	{
		bfq tessellator = bfq.a;
		tessellator.b(GL11.GL_TRIANGLES);
		for (IVLF_MeshGroup groupObject : Groups)
		{
			boolean skipPart = false;
			for (String excludedGroupName : excludedGroupNames)
			{
				//Draw only if it is not excluded
				if (excludedGroupName.equalsIgnoreCase(groupObject.GetName()))
				{
					skipPart = true;
				}
			}
			// Drawn only when no excluded name matches, ignoring case.
			if (!skipPart)
				groupObject.Draw(tessellator);
		}
		InvokeTesselator(tessellator);
	}



}
