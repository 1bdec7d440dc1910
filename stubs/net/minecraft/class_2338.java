package net.minecraft;

// Stand-in for Minecraft's BlockPos.
public class class_2338 extends class_2382 {
    /**
     * Encodes three ints here; the game packs the position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.codec(
            (buf, pos) -> { buf.writeInt(pos.method_10263()); buf.writeInt(pos.method_10264()); buf.writeInt(pos.method_10260()); },
            buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338((int) Math.floor(pos.method_10216()), (int) Math.floor(pos.method_10214()), (int) Math.floor(pos.method_10215()));
    }

    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10079(class_2350 dir, int distance) {
        return method_10069(dir.dx * distance, dir.dy * distance, dir.dz * distance);
    }

    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); }

    public class_2338 method_10086(int distance) { return method_10069(0, distance, 0); }

    public class_2338 method_10074() { return method_10069(0, -1, 0); }
}
