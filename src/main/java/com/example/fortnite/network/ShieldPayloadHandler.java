package com.example.fortnite.network;

import com.example.fortnite.ShieldPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Shield is absorption. The server receiver for ShieldPayload and the shield routine that the slurpfish and the chug
 * splash share.
 */
public class ShieldPayloadHandler {

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(ShieldPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                addShield(player, payload.shield(), player.method_6063() * payload.maxShieldShare());
                player.method_51469().method_60511(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_20613, class_3419.field_15248, 0.5f, 1.0f);
            });
        });
    }

    /**
     * Raises the shield by amount, up to cap; a higher shield is never lowered. The absorption effect is added
     * first, at the level that lets it hold max health, and the amount is set after it, so that write is final.
     */
    public static void addShield(class_1309 entity, float amount, float cap) {
        float current = entity.method_6067();
        float newShield = Math.min(cap, current + amount);
        if (newShield > current) {
            int amplifier = Math.max(0, (int) Math.ceil(entity.method_6063() / 4.0f) - 1);
            entity.method_6092(new class_1293(class_1294.field_5898, Integer.MAX_VALUE, amplifier, false, false, true));
            entity.method_6073(newShield);
        }
    }

    /** Heals by amount; what health cannot take becomes shield, up to max health. */
    public static void healThenShield(class_1309 entity, float amount) {
        float rest = amount - (entity.method_6063() - entity.method_6032());
        entity.method_6025(amount);
        if (rest > 0) addShield(entity, rest, entity.method_6063());
    }
}
