package net.minecraft;

import java.util.function.Consumer;

// Stand-in for Minecraft's NbtComponent: keeps its own copy of the compound.
public final class class_9279 {
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(new class_2487().method_10543(nbt)); }

    public class_2487 method_57461() { return new class_2487().method_10543(nbt); }

    /** Sets the stack's component to a copy of its compound (an empty one when it has none) changed by the updater. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> updater) {
        class_9279 old = stack.method_58694(type);
        class_2487 nbt = old != null ? old.method_57461() : new class_2487();
        updater.accept(nbt);
        stack.method_57379(type, method_57456(nbt));
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_9279 c && c.nbt.equals(nbt); }

    @Override
    public int hashCode() { return nbt.hashCode(); }
}
