/*
 * Wraps one block position in a record sent as a payload, with a fixed id and a codec built from
 * that single field.
 */
package com.example.fortnite;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// ─── Payload carrying the position of a damaged blueprint block ───────────────

public record BlueprintDamagePayload(class_2338 pos) implements class_8710 {

    public static final class_8710.class_9154<BlueprintDamagePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "blueprint_damage"));

    /**
     * Encodes and decodes only pos; the record constructor rebuilds the payload on read.
     */
    public static final class_9139<class_9129, BlueprintDamagePayload> CODEC =
            class_9139.method_56434(
                    class_2338.field_48404, BlueprintDamagePayload::pos,
                    BlueprintDamagePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
