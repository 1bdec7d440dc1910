package com.example.fortnite.mixin;

import com.example.fortnite.FortniteBuildModClient;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the build preview and the blueprint highlights once the world has been drawn (end of WorldRenderer.render,
 * intermediary method_22710). renderPreview applies the camera's rotation itself, so it gets a fresh matrix stack.
 */
@Mixin(class_761.class)
public class WorldRendererMixin {
    @Inject(method = "method_22710", at = @At("TAIL"))
    private void fortnitebuildmod$renderPreview(CallbackInfo ci) {
        if (FortniteBuildModClient.INSTANCE != null) {
            FortniteBuildModClient.INSTANCE.renderPreview(new class_4587(), class_310.method_1551().field_1773.method_19418());
        }
    }
}
