// Stand-in for Minecraft's Screen: a title and the widgets it adds, drawn in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    final List<class_339> widgets = new ArrayList<>();
    class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    /**
     * Ignores mouse position and delta; Minecraft's Screen passes them to each widget's render.
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        for (class_339 widget : this.widgets) {
            graphics.print(String.format("widget \"%s\" at %d,%d size %dx%d",
                    widget.label(), widget.x, widget.y, widget.width, widget.height));
        }
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    protected <T extends class_339> T method_37063(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    protected void method_48265(class_339 widget) {
        this.focused = widget;
    }
}
