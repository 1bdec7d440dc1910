package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ParticleManager: records the particles added.
public class class_702 {
    public final List<class_2394> added = new ArrayList<>();

    public void method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { added.add(effect); }
}
