package net.minecraft;

// Stand-in for Minecraft's ActionResult: PASS, SUCCESS, FAIL and CONSUME.
public enum class_1269 {
    field_5811, field_5812, field_5814, field_21466;

    /** SUCCESS and CONSUME are the game's accepted results. */
    public boolean accepted() { return this == field_5812 || this == field_21466; }
}
