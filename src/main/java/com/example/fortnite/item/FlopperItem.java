/*
 * Makes the flopper an eaten item that takes 20 ticks to finish. When eating ends, the server
 * heals the eater through heal() and plays a sound; a player also records a use stat and, outside
 * creative, loses one from the stack. SlurpfishItem reuses all of this and replaces only heal().
 */
package com.example.fortnite.item;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_4174;

/**
 * Flopper — a fish eaten in 20 ticks that heals 8 health; it is consumed outside creative mode.
 */
public class FlopperItem extends class_1792 {

    public FlopperItem(class_1792.class_1793 settings) {
        // The food builder gets zero for both of its numbers, so heal() is what eating does.
        super(settings.method_19265(new class_4174.class_4175()
                .method_19238(0)
                .method_19237(0.0f)
                .method_19240()
                .method_19242()));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // 20 ticks is one second at the game's normal rate of 20 ticks per second.
        return 20;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8950;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Healing and the sound happen on the server side only.
        if (!world.method_8608()) {
            heal(user);
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_20614, class_3419.field_15248, 0.5f, 1.0f);
        }
        // A non-player eater is healed but keeps its stack and records no stat.
        if (user instanceof class_1657 player) {
            player.method_7259(class_3468.field_15372.method_14956(this));
            if (!player.method_68878()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }

    /**
     * Override point: SlurpfishItem passes the same 8 to healThenShield, so what health cannot
     * take becomes shield.
     */
    protected void heal(class_1309 user) {
        user.method_6025(8.0f);
    }
}
