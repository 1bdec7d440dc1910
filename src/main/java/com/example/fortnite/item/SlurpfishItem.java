package com.example.fortnite.item;

import com.example.fortnite.network.ShieldPayloadHandler;

import net.minecraft.class_1309;
import net.minecraft.class_1792;

/**
 * Slurpfish — eaten like the flopper and heals 8; what health cannot take becomes shield, up to max health.
 */
public class SlurpfishItem extends FlopperItem {

    public SlurpfishItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected void heal(class_1309 user) {
        ShieldPayloadHandler.healThenShield(user, 8.0f);
    }
}
