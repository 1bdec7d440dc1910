package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

// Stand-in for Minecraft's AbstractBlock and its Settings.
public abstract class class_4970 {
    final class_2251 settings;

    /**
     * Accepts settings with no key, where the game's block constructor throws when the key is
     * unset.
     */
    protected class_4970(class_2251 settings) { this.settings = settings; }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { return new MapCodec<>(factory); }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }

    /** canPlaceAt: any block may stand anywhere unless it says otherwise. */
    protected boolean method_9558(class_2680 state, class_1922 world, class_2338 pos) { return true; }

    public static class class_2251 {
        boolean collidable = true, replaceable, breakInstantly, opaque = true;
        class_2498 soundGroup = class_2498.field_11544;
        class_3620 mapColor;
        /**
         * Map colour and piston behaviour start null here, where the game defaults them to clear
         * and normal.
         */
        class_3619 pistonBehavior;
        class_5321<class_2248> key;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_31710(class_3620 color) { mapColor = color; return this; }

        public class_2251 method_9634() { collidable = false; opaque = false; return this; }

        public class_2251 method_9618() { breakInstantly = true; return this; }

        public class_2251 method_9626(class_2498 group) { soundGroup = group; return this; }

        public class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }

        public class_2251 method_63500(class_5321<class_2248> key) { this.key = key; return this; }

        public class_2251 method_22488() { opaque = false; return this; }

        public class_2251 method_51371() { replaceable = true; return this; }
    }
}
