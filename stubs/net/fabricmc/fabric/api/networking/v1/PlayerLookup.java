package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

// Stand-in for Fabric API's PlayerLookup.
public final class PlayerLookup {
    public static Collection<class_3222> around(class_3218 world, class_2382 pos, double radius) {
        return world.method_8503().players.stream().filter(p -> p.method_73183() == world).filter(p -> {
            double dx = p.method_23317() - (pos.method_10263() + 0.5), dy = p.method_23318() - (pos.method_10264() + 0.5), dz = p.method_23321() - (pos.method_10260() + 0.5);
            return dx * dx + dy * dy + dz * dz <= radius * radius;
        }).toList();
    }
}
