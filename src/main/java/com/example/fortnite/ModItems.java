/*
 * Creates the mod's item keys and item instances as static fields, registers every item under its
 * key, and lists some of them in three creative item groups through Fabric's ItemGroupEvents. Keys
 * are built first, and each item's settings get its own key, which register() then reuses, so a
 * key and its item must stay paired. Five items are plain class_1792 instances; the other eight
 * come from the mod's item subclasses, and the shield mushroom item wraps the block from
 * ModBlocks. Reading that block field loads ModBlocks but does not run its register().
 */
package com.example.fortnite;

import com.example.fortnite.item.AssaultRifleItem;
import com.example.fortnite.item.ChugSplashItem;
import com.example.fortnite.item.FlopperItem;
import com.example.fortnite.item.PumpShotgunItem;
import com.example.fortnite.item.ShieldMushroomBlockItem;
import com.example.fortnite.item.ShieldPotionItem;
import com.example.fortnite.item.SlurpfishItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    /**
     * Every key uses the same namespace and the same registry reference class_7924.field_41197, so
     * only the path differs between items.
     */
    private static class_5321<class_1792> keyOf(String name) {
        return class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("fortnitebuildmod", name));
    }

    /**
     * Keys must stay above the items, because each item initializer reads its key and static
     * fields initialize in textual order.
     */
    public static final class_5321<class_1792> BLUEPRINT_KEY         = keyOf("blueprint");
    public static final class_5321<class_1792> PENCIL_KEY            = keyOf("pencil");
    public static final class_5321<class_1792> PICKAXE_KEY           = keyOf("pickaxe");
    public static final class_5321<class_1792> FLOPPER_KEY           = keyOf("flopper");
    public static final class_5321<class_1792> CHUG_SPLASH_KEY       = keyOf("chug_splash");
    public static final class_5321<class_1792> PUMP_SHOTGUN_KEY      = keyOf("pump_shotgun");
    public static final class_5321<class_1792> ASSAULT_RIFLE_KEY     = keyOf("assault_rifle");
    public static final class_5321<class_1792> GUNPOWDER_BULLET_KEY  = keyOf("gunpowder_bullet");
    public static final class_5321<class_1792> MEDIUM_BULLET_KEY     = keyOf("medium_bullet");
    public static final class_5321<class_1792> SHIELD_MUSHROOM_KEY   = keyOf("shield_mushroom");
    public static final class_5321<class_1792> SLURPFISH_KEY         = keyOf("slurpfish");
    public static final class_5321<class_1792> MINI_SHIELD_POTION_KEY = keyOf("mini_shield_potion");
    public static final class_5321<class_1792> BIG_SHIELD_POTION_KEY  = keyOf("big_shield_potion");

    public static final class_1792 BLUEPRINT         = new class_1792(new class_1792.class_1793().method_63686(BLUEPRINT_KEY));
    public static final class_1792 PENCIL            = new class_1792(new class_1792.class_1793().method_63686(PENCIL_KEY));
    public static final class_1792 PICKAXE           = new class_1792(new class_1792.class_1793().method_63686(PICKAXE_KEY).method_7889(1));
    public static final class_1792 FLOPPER           = new FlopperItem(new class_1792.class_1793().method_63686(FLOPPER_KEY).method_7889(4));
    public static final class_1792 CHUG_SPLASH       = new ChugSplashItem(new class_1792.class_1793()
            .method_63686(CHUG_SPLASH_KEY)
            .method_7889(6));
    // Shield mushroom — edible block item, also placeable as a block
    public static final class_1792 SHIELD_MUSHROOM = new ShieldMushroomBlockItem(ModBlocks.SHIELD_MUSHROOM,
            new class_1792.class_1793()
                    .method_63686(SHIELD_MUSHROOM_KEY)
                    .method_7889(15));
    public static final class_1792 SLURPFISH       = new SlurpfishItem(new class_1792.class_1793()
            .method_63686(SLURPFISH_KEY)
            .method_7889(3));
    /**
     * The two shield potions share ShieldPotionItem and differ only in the numbers passed: the big
     * one doubles the first two values (5 to 10, 0.5 to 1.0), raises the third from 40 to 100, and
     * passes 3 instead of 6 to method_7889.
     */
    public static final class_1792 MINI_SHIELD_POTION = new ShieldPotionItem(
            new class_1792.class_1793().method_63686(MINI_SHIELD_POTION_KEY).method_7889(6),
            5.0f, 0.5f, 40);
    public static final class_1792 BIG_SHIELD_POTION  = new ShieldPotionItem(
            new class_1792.class_1793().method_63686(BIG_SHIELD_POTION_KEY).method_7889(3),
            10.0f, 1.0f, 100);
    public static final class_1792 PUMP_SHOTGUN      = new PumpShotgunItem(new class_1792.class_1793()
            .method_63686(PUMP_SHOTGUN_KEY)
            .method_7889(1));
    public static final class_1792 ASSAULT_RIFLE     = new AssaultRifleItem(new class_1792.class_1793()
            .method_63686(ASSAULT_RIFLE_KEY)
            .method_7889(1));
    /**
     * Both bullet items are plain instances with nothing set but their keys.
     */
    public static final class_1792 GUNPOWDER_BULLET  = new class_1792(new class_1792.class_1793().method_63686(GUNPOWDER_BULLET_KEY));
    public static final class_1792 MEDIUM_BULLET     = new class_1792(new class_1792.class_1793().method_63686(MEDIUM_BULLET_KEY));

    /**
     * Registers all thirteen items, each under the key its settings already carry, then hooks the
     * item groups.
     */
    public static void register() {
        class_2378.method_39197(class_7923.field_41178, BLUEPRINT_KEY,         BLUEPRINT);
        class_2378.method_39197(class_7923.field_41178, PENCIL_KEY,            PENCIL);
        class_2378.method_39197(class_7923.field_41178, PICKAXE_KEY,           PICKAXE);
        class_2378.method_39197(class_7923.field_41178, FLOPPER_KEY,           FLOPPER);
        class_2378.method_39197(class_7923.field_41178, CHUG_SPLASH_KEY,       CHUG_SPLASH);
        class_2378.method_39197(class_7923.field_41178, SHIELD_MUSHROOM_KEY,   SHIELD_MUSHROOM);
        class_2378.method_39197(class_7923.field_41178, SLURPFISH_KEY,         SLURPFISH);
        class_2378.method_39197(class_7923.field_41178, MINI_SHIELD_POTION_KEY, MINI_SHIELD_POTION);
        class_2378.method_39197(class_7923.field_41178, BIG_SHIELD_POTION_KEY,  BIG_SHIELD_POTION);
        class_2378.method_39197(class_7923.field_41178, PUMP_SHOTGUN_KEY,      PUMP_SHOTGUN);
        class_2378.method_39197(class_7923.field_41178, ASSAULT_RIFLE_KEY,     ASSAULT_RIFLE);
        class_2378.method_39197(class_7923.field_41178, GUNPOWDER_BULLET_KEY,  GUNPOWDER_BULLET);
        class_2378.method_39197(class_7923.field_41178, MEDIUM_BULLET_KEY,     MEDIUM_BULLET);

        // Shield mushroom block in a creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40743).register(entries ->
                entries.method_45421(SHIELD_MUSHROOM));

        // Adds the consumables in the listed order; SHIELD_MUSHROOM was also added to the group
        // above, so it shows up in two groups.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(FLOPPER);
            entries.method_45421(SLURPFISH);
            entries.method_45421(SHIELD_MUSHROOM);
            entries.method_45421(CHUG_SPLASH);
            entries.method_45421(MINI_SHIELD_POTION);
            entries.method_45421(BIG_SHIELD_POTION);
        });
        // Puts the two guns beside the two bullet items; blueprint, pencil and pickaxe are added
        // to no group in this method.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            entries.method_45421(PUMP_SHOTGUN);
            entries.method_45421(ASSAULT_RIFLE);
            entries.method_45421(GUNPOWDER_BULLET);
            entries.method_45421(MEDIUM_BULLET);
        });
    }
}
