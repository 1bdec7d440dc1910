package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

// Stand-in for Minecraft's MinecraftClient: the one client, its player, world, options and renderers (which only record).
public class class_310 implements Executor {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public class_636 field_1761;
    public final class_761 field_1769 = new class_761();
    public final class_702 field_1713 = new class_702();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_1041 window = new class_1041();
    private final class_4599 buffers = new class_4599();
    private class_634 networkHandler;
    private final Queue<Runnable> queue = new ArrayDeque<>();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public class_4599 method_22940() { return buffers; }

    public class_634 method_1562() { return networkHandler; }

    /** Joins the server as the given server player, seen from this client through the given player. */
    public void join(class_746 player, class_634 handler) {
        field_1724 = player;
        field_1687 = (class_638) player.method_73183();
        field_1761 = new class_636(player);
        networkHandler = handler;
    }

    @Override
    public void execute(Runnable task) { queue.add(task); }

    /** Runs the work queued before this call. */
    public void runQueued() {
        for (int n = queue.size(); n > 0; n--) queue.poll().run();
    }
}
