// Stand-in for the game's client.
package net.minecraft;

public class class_310 {

	public class_437 field_1755;
	public final class_315 field_1690 = new class_315();

	public void execute(Runnable task) {
		task.run();
	}

}
