package net.minecraft;

// Stand-in for Minecraft's ThrownItemEntity: flies with drag and gravity and calls its collision method when it meets
// a block or an entity other than its owner.
public abstract class class_3857 extends class_1297 implements class_3856 {
    private class_1799 stack;
    private class_1297 owner;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, world);
        this.owner = owner;
        this.stack = stack.method_7972();
        this.stack.method_7939(1);
        method_5814(owner.method_23317(), owner.method_5836(1.0f).field_1351 - 0.1, owner.method_23321());
    }

    protected abstract class_1792 method_16942();

    @Override
    public class_1799 method_7495() { return stack != null ? stack : new class_1799(method_16942()); }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double p = Math.toRadians(pitch), yw = Math.toRadians(yaw);
        class_243 dir = new class_243(-Math.sin(yw) * Math.cos(p), -Math.sin(Math.toRadians(pitch + roll)), Math.cos(yw) * Math.cos(p)).method_1029();
        class_5819 r = method_59922();
        dir = dir.method_1031(r.method_43059() * 0.0075 * divergence, r.method_43059() * 0.0075 * divergence, r.method_43059() * 0.0075 * divergence);
        // Adds the shooter's whole velocity, where the game drops its vertical part when the
        // shooter is on the ground.
        method_18799(dir.method_1021(speed).method_1019(shooter.method_18798()));
    }

    /**
     * Empty here, where the game's collision method passes entity and block hits to their own
     * handlers.
     */
    protected void method_7488(class_239 hit) {
    }

    @Override
    public void method_5773() {
        class_243 from = new class_243(method_23317(), method_23318(), method_23321());
        class_243 to = from.method_1019(method_18798());
        class_239 hit = world.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit.method_17783() == class_239.class_240.field_1332) to = hit.method_17784();
        class_3966 entityHit = class_1675.method_18075(this, from, to, method_5829().method_18804(method_18798()).method_1014(1.0),
                e -> e != owner && e.method_5863(), Double.MAX_VALUE);
        if (entityHit != null) hit = entityHit;
        if (hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
            return;
        }
        method_5814(to.field_1352, to.field_1351, to.field_1350);
        // Always uses 0.99 drag, where the game uses 0.8 in water.
        method_18799(method_18798().method_1021(0.99).method_1031(0, -0.03, 0));
    }
}
