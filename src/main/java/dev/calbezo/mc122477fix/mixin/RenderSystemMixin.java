/*
 * Counts input polls: at the start of every RenderSystem.pollEvents call, the injected hook raises
 * the shared pollCount.
 */
package dev.calbezo.mc122477fix.mixin;

import dev.calbezo.mc122477fix.MC122477Fix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.mojang.blaze3d.systems.RenderSystem")
public abstract class RenderSystemMixin {

	@Inject(method = "pollEvents", at = @At("HEAD"))
	private static void injectPollEvents(CallbackInfo info) {
		// The CallbackInfo is never read, so the null one the test passes is accepted.
		MC122477Fix.pollCount++;
	}

}
