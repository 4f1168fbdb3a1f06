package mod.IVMCLoader;

import java.util.ArrayList;
import java.util.BitSet;

import unnamed.bfq;

/**
 * One named mesh group. Lists exist only for components enabled by AllocateFromFlags. A push onto
 * a missing list is dropped.
 */
public class IVLF_MeshGroup
{
	//this class is for holding a single ILVF data
	//WARNING!
	//This class must be in pre-allocated state. The loader should read
	//the file twice, first just pre-allocate, second read and feed the vertexes here
	//Items are never removed, and are not really intended for that either.
	//for more a less unsafe version, TODO make this whole class "unsafe" (static var) and call the allocator manually!
	private static char Warned = 0;

	private ArrayList<IVLF_Vertex> vertexes = null;
	private ArrayList<IVLF_Vertex> normals = null;
	private ArrayList<IVLF_UV> uvs = null; //TODO is multiple UV layers suported in minecraft? also does IVLF dictate deffierert ones?
	private String Name = "";
	/**
	 * Default value passed per vertex through tessellator.c in Draw. SetLighting replaces it.
	 */
	private int lighting = 0xF000F0;

	IVLF_MeshGroup()
	{

	}

	public void SetName(String name)
	{
		Name = name;
	}

	public String GetName()
	{
		return Name;
	}

    public void AllocateFromFlags(int Flags)
	{   //This function takes an ILVF flags field and allocates the required arrays.

		BitSet FlagBits = BitSet.valueOf(new long[] {Flags}); //convert value to bitset

		if(FlagBits.get(0)) //Vertex present?
		{
			vertexes = new ArrayList<IVLF_Vertex>();
		}

		if(FlagBits.get(1)) //Normals present?
		{
			normals = new ArrayList<IVLF_Vertex>();
		}

		if(FlagBits.get(2)) //UVs present?
		{
			uvs = new ArrayList<IVLF_UV>();
		}

		//TODO Color
	}

	public void SetLighting(int lightLevel)
	{
		lighting = lightLevel;
	}

	public void Draw(bfq tessellator)
	{
		if (vertexes == null)
		{
			return; //no vertexes, nothing to draw
		}

		if (normals == null || normals.size() != vertexes.size())
		{
			tessellator.b(0.0F, 0.0F, 0.0F);
		}

		//UV var
		float AverageU = 0.0F;
		float AverageV = 0.0F;

		if(uvs != null)
		{
			if(uvs.size() > 0)
			{
				for(int i=0; i<uvs.size();i++) //add the U and V components together
				{
					AverageU += uvs.get(i).UV[0];
					AverageV += uvs.get(i).UV[1];
				}

				AverageU = AverageU/uvs.size(); //get the AVERAGE of U and V
				AverageV = AverageV/uvs.size();
			}
		}

		// Each UV is nudged 0.0005 toward the group's mean UV. For example, with mean U 0.5, U
		// 0.75 becomes 0.7495 and U 0.25 becomes 0.2505.
		float TextureOffset = 0.0005F;


		//Real draw part
		for(int i=0; i<vertexes.size();i++ )
		{
			tessellator.c(lighting);

			// Assumes uvs has at least as many entries as vertexes. A shorter list throws
			// IndexOutOfBoundsException.
			if(uvs != null)
			{
				float OffsetU = TextureOffset;
				float OffsetV = TextureOffset;


				if(uvs.get(i).UV[0] > AverageU)
				{
					OffsetU = -OffsetU;
				}

				if(uvs.get(i).UV[1] > AverageV)
				{
					OffsetV = -OffsetV;
				}

				tessellator.a(vertexes.get(i).vert[0],vertexes.get(i).vert[1],vertexes.get(i).vert[2],uvs.get(i).UV[0] + OffsetU,uvs.get(i).UV[1] + OffsetV);
			}
			else
			{
				tessellator.a(vertexes.get(i).vert[0],vertexes.get(i).vert[1],vertexes.get(i).vert[2]);
			}
		}
	}

	public void push_vertex(IVLF_Vertex vertex)
	{
		if(vertexes == null)
		{
			// Warned is static, so only the first dropped push across all groups is reported.
			if(Warned == 0){System.out.println("[IVMC]ILVF warning : Attempted to add null vertex"); Warned = 1;}
			return;
		}

		vertexes.add(vertex);
	}

	public void push_normal(IVLF_Vertex normal)
	{
		if(normals == null)
		{
			if(Warned == 0){System.out.println("[IVMC]ILVF warning : Attempted to add null normal"); Warned = 1;}
			return;
		}

		normals.add(normal);
	}

	public void push_UV(IVLF_UV uv)
	{
		if(uvs == null)
		{
			if(Warned == 0){System.out.println("[IVMC]ILVF warning : Attempted to add null UV"); Warned = 1;}
			return;
		}

		uvs.add(uv);
	}


}
