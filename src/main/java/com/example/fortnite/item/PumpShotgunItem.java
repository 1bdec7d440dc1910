package com.example.fortnite.item;

import net.minecraft.class_1792;

/**
 * Pump shotgun: five shells, one shot every 20 ticks; the firing, reload and HUD logic is in FortniteBuildModClient.
 */
public class PumpShotgunItem extends class_1792 {
    public PumpShotgunItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
