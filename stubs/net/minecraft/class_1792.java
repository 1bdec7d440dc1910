package net.minecraft;

// Stand-in for Minecraft's Item: a food item starts being used on right-click and is eaten when its use time is over.
public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    @Override
    public class_1792 method_8389() { return this; }

    public int method_7881(class_1799 stack, class_1309 user) { return settings.food != null ? 32 : 0; }

    public class_1839 method_7853(class_1799 stack) { return settings.food != null ? class_1839.field_8950 : class_1839.field_8952; }

    /**
     * Returns the stack unchanged; the game's item applies its food or consumable effect and uses
     * up one here.
     */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (settings.food == null) return class_1269.field_5811;
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        private int maxCount = 64;
        private class_4174 food;
        class_5321<class_1792> key;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        public class_1793 method_19265(class_4174 food) { this.food = food; return this; }
    }
}
