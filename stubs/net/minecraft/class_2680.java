package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's BlockState: a block and its property values, compared by value.
public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }

    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_45474() { return block.settings.replaceable; }

    public class_2498 method_26231() { return block.settings.soundGroup; }

    /**
     * Passes a null shape context, where the game passes an absent one.
     */
    public class_265 method_26218(class_1922 world, class_2338 pos) { return block.method_9530(this, world, pos, null); }

    public class_265 collisionShape(class_1922 world, class_2338 pos) {
        return block.settings.collidable ? method_26218(world, pos) : class_259.method_1073();
    }

    public boolean method_26184(class_1922 world, class_2338 pos) { return block.method_9558(this, world, pos); }

    /**
     * Adds any property, where the game throws when the block lacks it.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return new class_2680(block, Map.copyOf(next));
    }

    /**
     * Gives null for a property the state lacks, where the game throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return (T) values.get(property); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
