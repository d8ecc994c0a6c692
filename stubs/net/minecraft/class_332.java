// Stand-in for Minecraft's DrawContext: prints each thing drawn as a line.
package net.minecraft;

public class class_332 {
    private final StringBuilder out;

    public class_332(StringBuilder out) {
        this.out = out;
    }

    /**
     * Ignores the font, which Minecraft's DrawContext uses to render the text.
     */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        this.print(String.format("text \"%s\" at %d,%d color %08X%s", text, x, y, color, shadow ? " shadow" : ""));
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        this.method_51433(font, text.getString(), centerX - font.method_1727(text.getString()) / 2, y, color, true);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.print(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }

    void print(String line) {
        this.out.append(line).append('\n');
    }
}
