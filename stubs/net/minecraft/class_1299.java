package net.minecraft;

// Stand-in for Minecraft's EntityType and its Builder; ZOMBIE is the plain mob the tests spawn.
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1309> field_6051 = class_2378.method_39197(class_7923.field_41177,
            class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", "zombie")),
            class_1300.<class_1309>method_5903(class_1309::new, class_1311.field_17715).method_17687(0.6f, 1.95f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", "zombie"))));
    private final class_4049<T> factory;
    final float width, height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(class_1937 world) { return factory.create(this, world); }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * The spawn group is dropped here and method_5905 ignores its key, where Minecraft's
         * builder keeps both for the type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(factory, width, height); }
    }
}
