// Stand-in for Forge 1.6.4's ModelFormatException: a model file that can't be read.
package net.minecraftforge.client.model;

public class ModelFormatException extends RuntimeException
{
	public ModelFormatException(String message)
	{
		super(message);
	}

	public ModelFormatException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
