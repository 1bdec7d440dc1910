package com.example.fortnite.item;

import net.minecraft.class_1792;

/**
 * Assault rifle: thirty rounds, one shot every 4 ticks; the firing, reload and HUD logic is in FortniteBuildModClient.
 */
public class AssaultRifleItem extends class_1792 {
    public AssaultRifleItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
