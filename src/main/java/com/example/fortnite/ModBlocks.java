/*
 * Builds the shield mushroom block and its potted form as static fields, and adds both to the
 * block registry when register() is called. Each block's settings get the same key that register()
 * later uses for it, so a key and its block must stay paired. Creating the blocks happens when the
 * class loads; registering them happens only in register().
 */
package com.example.fortnite;

import com.example.fortnite.block.ShieldMushroomBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2362;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    // Shield mushroom — a small plant block without collision
    public static final class_5321<class_2248> SHIELD_MUSHROOM_KEY =
            class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("fortnitebuildmod", "shield_mushroom"));

    public static final class_2248 SHIELD_MUSHROOM = new ShieldMushroomBlock(
            class_4970.class_2251.method_9637()
                    .method_31710(class_3620.field_15984)
                    .method_9634()
                    .method_9618()
                    .method_9626(class_2498.field_11535)
                    .method_50012(class_3619.field_15971)
                    .method_63500(SHIELD_MUSHROOM_KEY)
    );

    // Potted shield mushroom — flower-pot decoration with the mushroom inside.
    public static final class_5321<class_2248> POTTED_SHIELD_MUSHROOM_KEY =
            class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("fortnitebuildmod", "potted_shield_mushroom"));

    /**
     * Must stay below SHIELD_MUSHROOM: static fields initialize in textual order, and a forward
     * reference to it by simple name would not compile.
     */
    public static final class_2248 POTTED_SHIELD_MUSHROOM = new class_2362(
            SHIELD_MUSHROOM,
            class_4970.class_2251.method_9637()
                    .method_9618()
                    .method_22488()
                    .method_9626(class_2498.field_11535)
                    .method_50012(class_3619.field_15971)
                    .method_63500(POTTED_SHIELD_MUSHROOM_KEY)
    );

    /**
     * Registers the plain block before the potted one, in declaration order; both instances
     * already exist once the class has loaded.
     */
    public static void register() {
        class_2378.method_39197(class_7923.field_41175, SHIELD_MUSHROOM_KEY, SHIELD_MUSHROOM);
        class_2378.method_39197(class_7923.field_41175, POTTED_SHIELD_MUSHROOM_KEY, POTTED_SHIELD_MUSHROOM);
    }
}
