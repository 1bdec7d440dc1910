package net.minecraft;

// Stand-in for Minecraft's LootNumberProvider: a count from min to max.
public interface class_5658 {
    float min();

    float max();
}
