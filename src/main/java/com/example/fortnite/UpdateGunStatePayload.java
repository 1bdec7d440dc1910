/*
 * Carries one integer, the number of rounds left in the held gun's magazine; the rifle holds
 * thirty and the shotgun five.
 */
package com.example.fortnite;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// ─── Payload carrying the magazine count of the gun in hand ───────────────

public record UpdateGunStatePayload(int ammo) implements class_8710 {

    public static final class_8710.class_9154<UpdateGunStatePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "update_gun_state"));

    /**
     * A single integer field, so the record itself is the whole message.
     */
    public static final class_9139<class_9129, UpdateGunStatePayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_49675, UpdateGunStatePayload::ammo,
                    UpdateGunStatePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
