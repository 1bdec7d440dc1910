package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's WorldRenderer: the crack stage shown at each position.
public class class_761 {
    public final Map<class_2338, Integer> breakingStages = new HashMap<>();

    public void method_8569(int entityId, class_2338 pos, int stage) {
        if (stage < 0 || stage >= 10) breakingStages.remove(pos); else breakingStages.put(pos, stage);
    }
}
