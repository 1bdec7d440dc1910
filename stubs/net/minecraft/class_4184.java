package net.minecraft;

// Stand-in for Minecraft's Camera.
public class class_4184 {
    private final class_243 pos;
    private final float pitch, yaw;

    /**
     * Set once here; Minecraft's camera updates every frame.
     */
    public class_4184(class_243 pos, float pitch, float yaw) {
        this.pos = pos;
        this.pitch = pitch;
        this.yaw = yaw;
    }

    public class_243 method_71156() { return pos; }

    public float method_19329() { return pitch; }

    public float method_19330() { return yaw; }
}
