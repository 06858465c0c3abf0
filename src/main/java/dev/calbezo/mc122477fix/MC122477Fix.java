package dev.calbezo.mc122477fix;

/**
 * The count is never reset, so it grows for the whole process.
 */
public class MC122477Fix {

	// Raised once for each poll of the window's input events.
	public static long pollCount = 0;

}
