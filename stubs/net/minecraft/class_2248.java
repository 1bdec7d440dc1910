package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's Block.
public class class_2248 extends class_4970 {
    private static final List<class_2680> STATE_IDS = new ArrayList<>();
    private class_2680 defaultState = new class_2680(this, Map.of());

    public class_2248(class_2251 settings) { super(settings); }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return method_54094(class_2248::new); }

    public class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { defaultState = state; }

    /**
     * Gives an unseen state the next id on first request; the game numbers every state when the
     * blocks are registered.
     */
    public static int method_9507(class_2680 state) {
        int id = STATE_IDS.indexOf(state);
        if (id >= 0) return id;
        STATE_IDS.add(state);
        return STATE_IDS.size() - 1;
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(List.of(new class_238(minX / 16, minY / 16, minZ / 16, maxX / 16, maxY / 16, maxZ / 16)));
    }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
