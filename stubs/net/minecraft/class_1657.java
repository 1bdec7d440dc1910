package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's PlayerEntity: inventory, cooldowns, game mode, messages and stats.
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();
    public class_1703 field_7512 = new class_1703(this);
    public class_1934 gameMode = class_1934.field_9215;
    public final List<class_5250> messages = new ArrayList<>();
    public final Map<class_3445<?>, Integer> stats = new HashMap<>();

    protected class_1657(class_1937 world) { super(world, 0.6f, 1.8f); }

    public class_1661 method_31548() { return inventory; }

    public class_1796 method_7357() { return cooldowns; }

    public boolean method_68878() { return gameMode == class_1934.field_9220; }

    @Override
    public boolean method_7325() { return gameMode == class_1934.field_9219; }

    /**
     * Gives 1.62 for every pose, where Minecraft gives a player lower eyes when sneaking, swimming
     * or sleeping.
     */
    @Override
    public float method_18381(class_4050 pose) { return 1.62f; }

    public void method_7353(class_2561 message, boolean overlay) { messages.add((class_5250) message); }

    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selectedSlot() : class_1661.OFF_HAND);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot() : class_1661.OFF_HAND, stack);
    }
}
