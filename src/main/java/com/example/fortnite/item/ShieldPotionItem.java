/*
 * A drinkable potion whose shield the server grants on request. When drinking ends on the client,
 * it sends a ShieldPayload with this item's amount and share, and ShieldPayloadHandler applies it
 * on the server. Both sides count the use stat and shrink the stack for players outside creative.
 */
package com.example.fortnite.item;

import com.example.fortnite.ShieldPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3468;
import net.minecraft.class_4174;

/**
 * Shield potion — a drink that takes useTicks ticks. When it is done the client asks the server for `shield` more
 * shield, up to maxShieldShare of max health; it is consumed outside creative mode.
 */
public class ShieldPotionItem extends class_1792 {
    /**
     * Shield points asked for with each drink.
     */
    private final float shield;
    /**
     * The fraction of max health the shield may reach; the server multiplies max health by it, so
     * 0.5 with 20 max health gives a cap of 10.
     */
    private final float maxShieldShare;
    /**
     * Drink time in ticks, returned as the use duration.
     */
    private final int useTicks;

    /**
     * The food values are zero, as they are for the flopper; each potion kind is one instance of
     * this class with its own three numbers.
     */
    public ShieldPotionItem(class_1792.class_1793 settings, float shield, float maxShieldShare, int useTicks) {
        super(settings.method_19265(new class_4174.class_4175()
                .method_19238(0)
                .method_19237(0.0f)
                .method_19240()
                .method_19242()));
        this.shield = shield;
        this.maxShieldShare = maxShieldShare;
        this.useTicks = useTicks;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return useTicks;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only the client sends the request, and the server's own pass through this method adds no
        // shield, so each drink grants shield once.
        if (world.method_8608()) {
            ClientPlayNetworking.send(new ShieldPayload(shield, maxShieldShare));
        }
        if (user instanceof class_1657 player) {
            player.method_7259(class_3468.field_15372.method_14956(this));
            if (!player.method_68878()) {
                stack.method_7934(1);
            }
        }
        return stack;
    }
}
