/*
 * Carries a build request from client to server: the raw item id of the material, the grid cell,
 * an encoded piece type and a direction index. The tests show that in survival the server refuses
 * it when the item id is -1 or names an item the player does not hold.
 */
package com.example.fortnite;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

// ─── Payload asking the server to build the piece the client placed ───────────────

public record BuildPayload(int itemId, class_2338 pos, int typeIndex, int directionIndex) implements class_8710 {

    public static final class_8710.class_9154<BuildPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("fortnite", "build"));

    /**
     * Fields are written and read in this order, so both ends must share it.
     */
    public static final class_9139<class_9129, BuildPayload> CODEC =
            class_9139.method_56905(
                    class_9135.field_49675, BuildPayload::itemId,
                    class_2338.field_48404, BuildPayload::pos,
                    class_9135.field_49675, BuildPayload::typeIndex,
                    class_9135.field_49675, BuildPayload::directionIndex,
                    BuildPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
