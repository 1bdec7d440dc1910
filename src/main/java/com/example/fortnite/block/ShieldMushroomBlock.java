package com.example.fortnite.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Shield Mushroom — a small plant decoration (like a dandelion). Extends the plant
 * block base class and only grows on dirt-type soil.
 */
public class ShieldMushroomBlock extends class_2261 {
    /**
     * The codec rebuilds the block through the settings-only constructor, so that signature must
     * stay.
     */
    public static final MapCodec<ShieldMushroomBlock> CODEC = method_54094(ShieldMushroomBlock::new);
    // Outline box: a 6-tall, 6-wide pillar centred at the block's middle.
    protected static final class_265 SHAPE = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 6.0, 11.0);

    public ShieldMushroomBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2261> method_53969() { return CODEC; }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same box is returned for every state and position. Its units are sixteenths of a
        // block, so 5 to 11 spans 6/16.
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        // Only dirt-type blocks are valid soil
        class_2248 b = floor.method_26204();
        // Exactly these six blocks count as soil. Any other floor rejects the mushroom, so a new
        // soil has to be added here.
        return b == class_2246.field_10219 || b == class_2246.field_10566 || b == class_2246.field_10253
                || b == class_2246.field_28685 || b == class_2246.field_10402 || b == class_2246.field_10520;
    }
}
