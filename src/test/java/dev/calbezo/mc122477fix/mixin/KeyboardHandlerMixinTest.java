/*
 * Runs the keyboard mixin on stub game classes: the mixin installs its key and character
 * callbacks, which are then fed presses and characters to check what reaches the character
 * handler.
 */
package dev.calbezo.mc122477fix.mixin;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.Test;
import org.lwjgl.glfw.GLFWCharModsCallbackI;
import org.lwjgl.glfw.GLFWKeyCallbackI;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public class KeyboardHandlerMixinTest {

	@Test
	public void chatKeyCharacterIsDropped() throws Exception {
		// 't' and '/' press keys 84 and 47, the stub options' bindings, and their characters must
		// not arrive.
		assertEquals("hi", type("thi"));
		assertEquals("hi", type("/hi"));
		assertEquals("xt", type("xt"));
	}

	private static String type(String keys) throws Exception {
		class_310 client = new class_310();
		StringBuilder typed = new StringBuilder();
		KeyboardHandlerMixin handler = new KeyboardHandlerMixin() {

			@Override
			protected void method_1466(long window, int action, class_11908 event) {
				// Every key press leaves a screen set on the client.
				client.field_1755 = new class_437();
			}

			@Override
			protected void method_1457(long window, class_11905 characterEvent) {
				typed.appendCodePoint(characterEvent.codepoint());
			}

		};
		Field field = KeyboardHandlerMixin.class.getDeclaredField("field_1678");
		field.setAccessible(true);
		field.set(handler, client);
		// Args leaves set and setAll abstract; set writes into the array so the callbacks stored
		// at indexes 1 and 2 can be read back.
		Args args = new Args(new Object[3]) {

			@Override
			public <T> void set(int index, T value) {
				values[index] = value;
			}

			@Override
			public void setAll(Object... values) {
			}

		};
		Method setup = KeyboardHandlerMixin.class.getDeclaredMethod("injectSetupKeyboardCallbacks", Args.class);
		setup.setAccessible(true);
		setup.invoke(handler, args);
		Method poll = RenderSystemMixin.class.getDeclaredMethod("injectPollEvents", CallbackInfo.class);
		poll.setAccessible(true);
		for (char c : keys.toCharArray()) {
			// Five polls per keystroke advance the shared poll counter before each key arrives.
			for (int i = 0; i < 5; i++) {
				poll.invoke(null, (Object) null);
			}
			((GLFWKeyCallbackI) args.get(1)).invoke(0, Character.toUpperCase(c), 0, 1, 0);
			((GLFWCharModsCallbackI) args.get(2)).invoke(0, c, 0);
		}
		return typed.toString();
	}

}
