package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

// Stand-in for Fabric API's KeyBindingHelper.
public final class KeyBindingHelper {
    public static final List<class_304> KEYS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 key) {
        for (class_304 k : KEYS) {
            if (k.translationKey.equals(key.translationKey)) throw new RuntimeException("Attempted to register two key bindings with equal ID: " + key.translationKey);
        }
        KEYS.add(key);
        return key;
    }
}
