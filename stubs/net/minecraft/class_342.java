// Stand-in for Minecraft's TextFieldWidget: shows its text; setting it cuts to the max length, then tells the listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        // Only stores the limit; Minecraft also cuts longer existing text and tells the listener.
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.changedListener != null) {
            this.changedListener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    String label() {
        return this.text;
    }

    void type(String typed) {
        this.method_1852("");
        for (char character : typed.toCharArray()) {
            this.method_1852(this.text + character);
        }
    }
}
