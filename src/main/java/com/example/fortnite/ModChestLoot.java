/*
 * Adds one more pool to two built-in chest loot tables as they load. The pool holds the mod's two
 * guns, two bullet types, two shield potions and the chug splash.
 */
package com.example.fortnite;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_141;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;

public class ModChestLoot {

    // Dungeon and mineshaft chests get one pool with the guns, a few bullets, the potions and the chug splash
    public static void register() {
        // The listener sees every table as it loads, so the key check below picks out the two
        // chests; calling register() twice would add the pool twice.
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // isBuiltin() skips a table that a data pack has replaced, which leaves that pack's
            // contents alone.
            if (source.isBuiltin() && (class_39.field_356.equals(key) || class_39.field_472.equals(key))) {
                // The number given to each entry is 1 for the guns, the big potion and the chug
                // splash, 2 for the mini potion and 3 for each bullet type. Only the bullet
                // entries get the extra function, with its 2–6 and 10–30 ranges.
                tableBuilder.method_336(class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_351(class_77.method_411(ModItems.PUMP_SHOTGUN).method_437(1))
                        .method_351(class_77.method_411(ModItems.ASSAULT_RIFLE).method_437(1))
                        .method_351(class_77.method_411(ModItems.GUNPOWDER_BULLET).method_437(3)
                                .method_438(class_141.method_621(class_5662.method_32462(2.0f, 6.0f))))
                        .method_351(class_77.method_411(ModItems.MEDIUM_BULLET).method_437(3)
                                .method_438(class_141.method_621(class_5662.method_32462(10.0f, 30.0f))))
                        .method_351(class_77.method_411(ModItems.MINI_SHIELD_POTION).method_437(2))
                        .method_351(class_77.method_411(ModItems.BIG_SHIELD_POTION).method_437(1))
                        .method_351(class_77.method_411(ModItems.CHUG_SPLASH).method_437(1)));
            }
        });
    }
}
