package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

// Stand-in for Fabric API's BiomeSelectors.
public final class BiomeSelectors {
    /**
     * Minecraft keeps this overworld key in DimensionOptions, and Fabric's BiomeSelectors has no
     * such field.
     */
    public static final class_5321<?> OVERWORLD = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", "overworld"));

    public static Predicate<BiomeSelectionContext> foundInOverworld() { return context -> context.canGenerateIn(OVERWORLD); }
}
