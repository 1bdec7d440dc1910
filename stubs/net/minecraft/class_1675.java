package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

// Stand-in for Minecraft's ProjectileUtil: the nearest matching entity box on a segment.
public final class class_1675 {
    public static class_3966 method_18075(class_1297 shooter, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistanceSq) {
        double best = maxDistanceSq;
        class_3966 hit = null;
        for (class_1297 e : shooter.method_73183().allEntities()) {
            // Entity boxes are used as they are; the game's raycast first grows each box by the
            // entity's targeting margin.
            if (e == shooter || !predicate.test(e) || !e.method_5829().method_994(box)) continue;
            if (e.method_5829().method_1006(start)) return new class_3966(e, start);
            Optional<class_243> at = e.method_5829().method_992(start, end);
            if (at.isPresent() && start.method_1022(at.get()) * start.method_1022(at.get()) < best) {
                best = start.method_1022(at.get()) * start.method_1022(at.get());
                hit = new class_3966(e, at.get());
            }
        }
        return hit;
    }
}
