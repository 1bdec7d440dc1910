/*
 * Throws a chug splash from the player's hand. The server spawns the projectile along the player's
 * aim, and both sides record the use stat and, outside creative, take one from the stack.
 */
package com.example.fortnite.item;

import com.example.fortnite.entity.ChugSplashEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3468;

/**
 * Chug splash — right-click throws it, as a snowball is thrown; it is consumed outside creative mode.
 */
public class ChugSplashItem extends class_1792 {

    public ChugSplashItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The client skips this branch, so only the server creates and spawns the entity.
        if (!world.method_8608()) {
            ChugSplashEntity splash = new ChugSplashEntity(world, user, stack);
            splash.method_24919(user, user.method_36455(), user.method_36454(), 0.0f, 1.5f, 1.0f);
            world.method_8649(splash);
        }
        user.method_7259(class_3468.field_15372.method_14956(this));
        // Creative players keep the item; everyone else loses one.
        if (!user.method_68878()) {
            stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
