package net.minecraft;

// Stand-in for Minecraft's SoundEvents: registers the vanilla sounds the mod plays by identifier.
public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_20614 = new class_6880.class_6883<>(register("entity.generic.eat"));
    public static final class_6880.class_6883<class_3414> field_20613 = new class_6880.class_6883<>(register("entity.generic.drink"));

    static {
        // Only these identifiers are registered, where the game registers every vanilla sound.
        for (String id : new String[]{"block.stone.break", "block.stone.hit", "block.wood.break", "block.wood.hit", "ui.button.click",
                "block.note_block.harp", "block.note_block.chime", "block.lever.click", "entity.arrow.shoot", "entity.generic.explode",
                "entity.snowball.throw"}) {
            register(id);
        }
    }

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_2378.method_39197(class_7923.field_41172, new class_5321<>(class_2960.method_60655("minecraft", "sound_event"), id), new class_3414(id));
    }
}
