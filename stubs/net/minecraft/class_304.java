package net.minecraft;

import java.util.HashSet;
import java.util.Set;

// Stand-in for Minecraft's KeyBinding: held state and a count of presses not yet taken.
public class class_304 {
    public final String translationKey;
    public final int code;
    public final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() { return pressed; }

    public void method_23481(boolean pressed) { this.pressed = pressed; }

    /** A key-down as the game takes it: held, and one press counted. */
    public void press() {
        pressed = true;
        timesPressed++;
    }

    public record class_11900(class_2960 id) {
        private static final Set<class_2960> CATEGORIES = new HashSet<>();

        public static class_11900 method_74698(class_2960 id) {
            if (!CATEGORIES.add(id)) throw new IllegalArgumentException("Category '" + id + "' is already registered.");
            return new class_11900(id);
        }
    }
}
