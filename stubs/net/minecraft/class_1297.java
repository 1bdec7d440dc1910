package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for Minecraft's Entity: position, look, velocity, a box, an id and a UUID.
public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = new class_5819();
    protected class_1937 world;
    private final float width, height;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this(world, type.width, type.height);
    }

    protected class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    public class_1937 method_73183() { return world; }

    public void method_73182(class_1937 world) { this.world = world; }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public float method_36454() { return yaw; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public float method_36455() { return pitch; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public class_4050 method_18376() { return class_4050.field_18076; }

    public float method_18381(class_4050 pose) { return height * 0.85f; }

    /**
     * tickDelta is ignored here and in method_5828, where Minecraft interpolates between the last
     * tick and this one.
     */
    public class_243 method_5836(float tickDelta) { return new class_243(x, y + method_18381(method_18376()), z); }

    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public class_243 method_5663() { return method_5828(1.0f); }

    public class_2350 method_5735() {
        class_2350[] horizontal = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};
        return horizontal[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public class_5819 method_59922() { return random; }

    public boolean method_7325() { return false; }

    public boolean method_5863() { return false; }

    public class_8109 method_48923() { return new class_8109(); }

    /**
     * Adds "sound <path>" to the world's log instead of playing a sound.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { world.log.add("sound " + sound.id().path()); }

    /**
     * Only sets the flag; Minecraft also takes the entity out of its world.
     */
    public void method_31472() { removed = true; }

    public boolean method_31481() { return removed; }

    /**
     * Empty here, where Minecraft's entity tick does work every tick.
     */
    public void method_5773() {
    }
}
