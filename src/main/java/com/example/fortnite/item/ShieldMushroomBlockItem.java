/*
 * Keeps the placeable block behavior of class_1747 and adds an eating path. The constructor
 * attaches food settings, the next two overrides fix the use length and use action, and
 * method_7861 raises absorption inside the !world.method_8608() branch before counting the use and
 * shrinking the stack.
 */
package com.example.fortnite.item;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_4174;

/**
 * Shield Mushroom block-item — always edible; eating it adds one point of absorption
 * (capped at max health), then it is consumed outside creative mode.
 * Also placeable as a block.
 */
public class ShieldMushroomBlockItem extends class_1747 {

    public ShieldMushroomBlockItem(class_2248 block, class_1792.class_1793 settings) {
        // Both numeric food values are zero, so the only gain comes from method_7861.
        super(block, settings.method_19265(new class_4174.class_4175()
                .method_19238(0)
                .method_19237(0.0f)
                .method_19240()
                .method_19242()));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 16;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8950;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.method_8608()) {
            float maxShield = user.method_6063();
            float current   = user.method_6067();
            // Example: max 20 and current 19.5 give 20; if current is already 20 the result is 20
            // again, and the branch below is skipped.
            float newShield = Math.min(maxShield, current + 1f);
            if (newShield > current) {
                // One level per 4 max health, minus one. Max 20 gives 4 and max 6 gives 1, while
                // max 0 gives -1, which is clamped to 0.
                int amplifier = Math.max(0, (int) Math.ceil(maxShield / 4.0f) - 1);
                user.method_6092(new class_1293(
                        class_1294.field_5898, Integer.MAX_VALUE, amplifier, false, false, true));
                // This runs after the effect is added, so newShield is the last value written.
                user.method_6073(newShield);
            }
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_20614, class_3419.field_15248, 0.5f, 1.0f);
        }
        // Users that are not players skip the stat and keep the whole stack.
        if (user instanceof class_1657 player) {
            player.method_7259(class_3468.field_15372.method_14956(this));
            if (!player.method_68878()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }
}
