package com.example.fortnite;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public class ModLoot {

    // Fishing can bring up the mod's two fish: one more pool in the built-in fish table
    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            if (source.isBuiltin() && class_39.field_795.equals(key)) {
                tableBuilder.method_336(class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_351(class_77.method_411(ModItems.FLOPPER))
                        .method_351(class_77.method_411(ModItems.SLURPFISH)));
            }
        });
    }
}
