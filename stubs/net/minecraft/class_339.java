// Stand-in for Minecraft's ClickableWidget: a box with a label.
package net.minecraft;

public abstract class class_339 {
    /**
     * Fixed here; Minecraft's ClickableWidget can change position and size.
     */
    final int x;
    final int y;
    final int width;
    final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    String label() {
        return this.message.getString();
    }

    void click() {
    }
}
