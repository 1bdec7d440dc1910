package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's LootPoolEntry: an item entry with its weight and functions.
public final class class_79 {
    public static class class_80 {
        public final class_1792 item;
        public int weight = 1;
        public final List<class_117.class_118> functions = new ArrayList<>();

        class_80(class_1792 item) { this.item = item; }

        public class_80 method_437(int weight) { this.weight = weight; return this; }

        public class_80 method_438(class_117.class_118 function) { functions.add(function); return this; }
    }
}
