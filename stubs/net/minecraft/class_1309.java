package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's LivingEntity: health, absorption capped by the absorption effect, hands and item use.
public class class_1309 extends class_1297 {
    public int field_6008;
    private float health = 20, absorption;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};
    private class_1268 activeHand;
    private int itemUseTimeLeft;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    protected class_1309(class_1937 world, float width, float height) { super(world, width, height); }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0, Math.min(method_6063(), health)); }

    /**
     * Heals even at zero health, where Minecraft heals only an entity whose health is above zero.
     */
    public void method_6025(float amount) { method_6033(health + amount); }

    public float method_6063() { return 20; }

    public float method_6067() { return absorption; }

    /** The absorption effect sets how much absorption the entity can hold: 4 for each level. */
    public float maxAbsorption() {
        class_1293 effect = effects.get(class_1294.field_5898);
        return effect == null ? 0 : 4 * (effect.amplifier() + 1);
    }

    public void method_6073(float amount) { absorption = Math.max(0, Math.min(maxAbsorption(), amount)); }

    public boolean method_6092(class_1293 effect) {
        // Always replaces an existing effect, where Minecraft upgrades the existing one instead.
        effects.put(effect.effect(), effect);
        if (effect.effect() == class_1294.field_5898) method_6073(Math.max(absorption, maxAbsorption()));
        return true;
    }

    @Override
    public boolean method_5863() { return !method_31481(); }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Refuses every hit while field_6008 exceeds 10, where Minecraft still applies damage
        // above the last hit's amount.
        if (field_6008 > 10) return false;
        float absorbed = Math.min(absorption, amount);
        absorption -= absorbed;
        method_6033(health - (amount - absorbed));
        field_6008 = 20;
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return hands[hand.ordinal()]; }

    public void method_6122(class_1268 hand, class_1799 stack) { hands[hand.ordinal()] = stack; }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public void method_6104(class_1268 hand) { world.log.add("swing " + hand); }

    public void method_6019(class_1268 hand) {
        activeHand = hand;
        itemUseTimeLeft = method_5998(hand).method_7909().method_7881(method_5998(hand), this);
    }

    /** Counts the item in use down; when its time is over the item finishes and its result replaces it in hand. */
    public void tickItemUse() {
        if (activeHand == null || --itemUseTimeLeft > 0) return;
        class_1268 hand = activeHand;
        activeHand = null;
        class_1799 stack = method_5998(hand);
        method_6122(hand, stack.method_7909().method_7861(stack, world, this));
    }

    @Override
    public void method_5773() {
        if (field_6008 > 0) field_6008--;
    }
}
