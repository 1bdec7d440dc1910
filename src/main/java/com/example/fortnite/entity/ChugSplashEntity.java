package com.example.fortnite.entity;

import com.example.fortnite.ModEntities;
import com.example.fortnite.ModItems;
import com.example.fortnite.network.ShieldPayloadHandler;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3857;

/**
 * A thrown chug splash, shown as its item. Where it lands, every living entity within 3 blocks heals 4, the rest
 * becoming shield up to max health; then it splashes and is gone.
 */
public class ChugSplashEntity extends class_3857 {

    public ChugSplashEntity(class_1299<? extends ChugSplashEntity> type, class_1937 world) {
        super(type, world);
    }

    public ChugSplashEntity(class_1937 world, class_1309 owner, class_1799 stack) {
        super(ModEntities.CHUG_SPLASH, owner, world, stack);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.CHUG_SPLASH;
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        class_1937 world = method_73183();
        if (world.method_8608()) return;
        class_243 at = hit.method_17784();
        class_238 area = new class_238(at.field_1352, at.field_1351, at.field_1350, at.field_1352, at.field_1351, at.field_1350).method_1014(3.0);
        for (class_1309 living : world.method_8390(class_1309.class, area,
                e -> new class_243(e.method_23317(), e.method_23318(), e.method_23321()).method_1022(at) <= 3.0)) {
            ShieldPayloadHandler.healThenShield(living, 4.0f);
        }
        // 2002: the splash potion's particles and sound
        world.method_20290(2002, class_2338.method_49638(at), 0x3F76E4);
        method_31472();
    }
}
