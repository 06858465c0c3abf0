// Stand-in for the game's options.
package net.minecraft;

public class class_315 {

	public final class_304 field_1890 = new class_304(84);
	public final class_304 field_1845 = new class_304(47);

}
