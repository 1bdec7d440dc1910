package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// Stand-in for Minecraft's World: one store of blocks (air where unset) and entities, shared by the server and client worlds;
// world events, sounds and swings are written to this side's log.
public abstract class class_1937 implements class_1922 {
    final Map<class_2338, class_2680> blocks;
    final List<class_1297> entities;
    private final boolean client;
    public final List<String> log = new ArrayList<>();

    protected class_1937(Map<class_2338, class_2680> blocks, List<class_1297> entities, boolean client) {
        this.blocks = blocks;
        this.entities = entities;
        this.client = client;
    }

    /** The players this side sees. */
    protected abstract List<? extends class_1657> players();

    public boolean method_8608() { return client; }

    @Override
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    /** The stand-in has no spawn protection and no world border: every player may change every block. */
    public boolean method_8505(class_1657 player, class_2338 pos) { return true; }

    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    public void method_20290(int eventId, class_2338 pos, int data) { log.add("event " + eventId + " " + pos + " " + data); }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        log.add("sound " + sound.id().path());
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch) {
        log.add("sound " + sound.value().id().path());
    }

    /** Every entity of this side: the shared non-player ones, then the players. */
    public List<class_1297> allEntities() {
        List<class_1297> all = new ArrayList<>(entities);
        all.addAll(players());
        return all;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : allEntities()) if (e.method_5628() == id) return e;
        return null;
    }

    public boolean method_8649(class_1297 entity) {
        entity.method_73182(this);
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : allEntities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** Ticks the shared entities and drops those that were removed. */
    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        entities.removeIf(class_1297::method_31481);
    }

    @Override
    public class_3965 method_17742(class_3959 context) {
        class_3965 best = null;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_265 shape = context.shapeType == class_3959.class_3960.field_17559
                    ? e.getValue().method_26218(this, e.getKey()) : e.getValue().collisionShape(this, e.getKey());
            class_3965 hit = class_238.method_1010(shape.method_1090(), context.start, context.end, e.getKey());
            if (hit != null && (best == null || hit.method_17784().method_1022(context.start) < best.method_17784().method_1022(context.start))) {
                best = hit;
            }
        }
        return best != null ? best : class_3965.method_17778(context.end, class_2350.field_11036, class_2338.method_49638(context.end));
    }
}
