// Stand-in for Minecraft's MinecraftClient: the open screen, the player, the font and the window.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        // Null just clears the screen here; Minecraft opens the title screen when no world is
        // loaded.
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = this.window.method_4486();
            screen.field_22790 = this.window.method_4502();
            screen.field_22793 = this.field_1772;
            screen.widgets.clear();
            screen.method_25426();
        }
    }

    public class_1041 method_22683() {
        return this.window;
    }
}
