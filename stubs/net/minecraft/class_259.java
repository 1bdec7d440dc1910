package net.minecraft;

import java.util.List;

// Stand-in for Minecraft's VoxelShapes.
public final class class_259 {
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));
    private static final class_265 EMPTY = new class_265(List.of());

    public static class_265 method_1077() { return FULL; }

    public static class_265 method_1073() { return EMPTY; }

    public interface class_260 {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
