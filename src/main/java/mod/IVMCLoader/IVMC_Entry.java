package mod.IVMCLoader;

/**
 * One entry table record. Offset and Size are unsigned 32-bit values held in long.
 */
public class IVMC_Entry
{
	public int StringLen; //max 255 chars
	public String Name;
	public long Offset;
	public long Size;

	public IVMC_Entry()
	{
		// Most, if not all of theese get overwritten on the deserializing proccess. But lets be safe.
		StringLen = 0;
		Name = "";
		Offset = 0;
		Size = 0;
	}

}
