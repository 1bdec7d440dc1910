/*
 * Reports a gun hit to the server as an entity id and a damage value. The entity is named by its
 * id because an entity object cannot be sent as it is.
 */
package com.example.fortnite;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// ─── Payload carrying a gun hit: the entity and the damage to deal ───────────────

public record DamagePayload(int entityId, float damage) implements class_8710 {

    public static final class_8710.class_9154<DamagePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "damage"));

    /**
     * Entity id first and damage second, each with a codec of its own; the damage stays a float.
     */
    public static final class_9139<class_9129, DamagePayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, DamagePayload::entityId,
                    class_9135.field_48552, DamagePayload::damage,
                    DamagePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
