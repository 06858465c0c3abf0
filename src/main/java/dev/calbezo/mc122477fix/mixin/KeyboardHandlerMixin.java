/*
 * Replaces the key and character callbacks that method_1472 passes to method_15986 with wrappers.
 * The key wrapper stores the current MC122477Fix.pollCount when a press happens while field_1755
 * is null and the event matches either of two field_1690 bindings. It then queues method_1466 on
 * field_1678. The character wrapper drops one character that arrives within three polls of that
 * stored count. Otherwise it queues method_1457.
 */
package dev.calbezo.mc122477fix.mixin;

import dev.calbezo.mc122477fix.MC122477Fix;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharModsCallbackI;
import org.lwjgl.glfw.GLFWKeyCallbackI;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_309.class)
public abstract class KeyboardHandlerMixin {

	@Shadow
	protected abstract void method_1466(long window, int action, class_11908 event);

	@Shadow
	protected abstract void method_1457(long window, class_11905 characterEvent);

	@Shadow
	@Final
	private class_310 field_1678;

	@Unique
	private long mc122477fix$chatOpenedFromGamePoll = 0;

	@ModifyArgs(
			method = "method_1472",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3675;method_15986(Lnet/minecraft/class_1041;Lorg/lwjgl/glfw/GLFWKeyCallbackI;Lorg/lwjgl/glfw/GLFWCharModsCallbackI;)V")
	)
	private void injectSetupKeyboardCallbacks(Args args) {
		GLFWKeyCallbackI keyCallback = (window, keysym, scancode, action, mods) -> {
			class_11908 event = new class_11908(keysym, scancode, mods);
			// Remember the poll in which a key press opened chat or the command line from the game,
			// so the character event of that same key press can be dropped.
			if (action == GLFW.GLFW_PRESS && field_1678.field_1755 == null
					&& (field_1678.field_1690.field_1890.method_1417(event)
							|| field_1678.field_1690.field_1845.method_1417(event))) {
				mc122477fix$chatOpenedFromGamePoll = MC122477Fix.pollCount;
			}
			field_1678.execute(() -> method_1466(window, action, event));
		};
		// The target descriptor lists class_1041, the key callback and the char-mods callback, so
		// index 1 is the key callback.
		args.set(1, keyCallback);

		GLFWCharModsCallbackI charCallback = (window, codepoint, mods) -> {
			// Swallow one character arriving shortly after the chat was opened by a key press.
			if (MC122477Fix.pollCount - mc122477fix$chatOpenedFromGamePoll <= 3) {
				// For example, a press recorded at poll 10 and a character at poll 12 give 2, so
				// the character is dropped. Resetting the stored count to 0 makes a second
				// character at poll 12 give 12, which passes.
				mc122477fix$chatOpenedFromGamePoll = 0;
				return;
			}
			class_11905 charEvent = new class_11905(codepoint, mods);
			field_1678.execute(() -> method_1457(window, charEvent));
		};
		// Index 2 is the GLFWCharModsCallbackI argument of the same call.
		args.set(2, charCallback);
	}

}
