/*
 * Lets the user type a six-digit hex colour for the speedometer text and see it beside the field.
 * Initialisation lays out a swatch slot, a hex field and Reset/Back buttons around a shared
 * centre. The field's listener writes through TestModClient.setHudColorFromHex, which also saves
 * the config. Rendering reads TestModClient.hudColor every frame, so the swatch follows any
 * change. Back and method_25419 both pass the parent given at construction to method_1507.
 */
package com.example;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SpeedometerColorScreen extends class_437 {

    private final class_437 parent;

    private class_342 hexInput;
    private class_4185 resetButton;
    private class_4185 backButton;

    public SpeedometerColorScreen(class_437 parent) {
        super(class_2561.method_43470("Speedometer Color"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Same startY formula as in the render method; the two must stay in step or the swatch and
        // "#" drift away from the field.
        int startY = this.field_22790 / 2 - 40;

        this.hexInput = new class_342(
                this.field_22793,
                centerX - 30,
                startY,
                95,
                20,
                class_2561.method_43470("Hex Color")
        );
        // Six characters is exactly six hex digits, so the listener's length check can only pass
        // once the field is full.
        this.hexInput.method_1880(6);
        // Seeded from the low 24 bits of hudColor, e.g. 0xFF12AB34 shows 12AB34.
        this.hexInput.method_1852(TestModClient.getColorHexText());

        this.hexInput.method_1863(text -> {
            // Uppercases and drops anything outside 0-9A-F, e.g. "1a-2b" becomes "1A2B".
            String filtered = text.toUpperCase().replaceAll("[^0-9A-F]", "");

            // When filtering changed the text, the field is rewritten with the filtered form and
            // this call applies no colour.
            if (!filtered.equals(text)) {
                this.hexInput.method_1852(filtered);
                return;
            }

            // Shorter input stays in the field but is not applied, so the HUD keeps its last
            // colour while typing.
            if (filtered.length() == 6) {
                TestModClient.setHudColorFromHex(filtered);
            }
        });

        this.resetButton = class_4185.method_46430(class_2561.method_43470("Reset"), button -> {
            TestModClient.resetHudColor();
            // Refreshes the field from the reset colour so it shows FFFFFF instead of the old hex.
            this.hexInput.method_1852(TestModClient.getColorHexText());
        }).method_46434(centerX - 100, startY + 34, 200, 20).method_46431();

        this.backButton = class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            class_310.method_1551().method_1507(this.parent);
        }).method_46434(centerX - 100, startY + 58, 200, 20).method_46431();

        this.method_37063(this.hexInput);
        this.method_37063(this.resetButton);
        this.method_37063(this.backButton);

        this.method_48265(this.hexInput);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 40;

        int previewColor = TestModClient.hudColor;

        int swatchX = centerX - 64;
        int swatchY = startY;
        int swatchSize = 20;
        int borderSize = 1;

        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 70, 0xFFFFFFFF);

        // Two fills make a bordered swatch: a 20x20 square in 0xFFFFFFFF, then the current colour
        // inset by borderSize on every side, leaving a one-pixel frame.
        graphics.method_25294(
                swatchX,
                swatchY,
                swatchX + swatchSize,
                swatchY + swatchSize,
                0xFFFFFFFF
        );

        graphics.method_25294(
                swatchX + borderSize,
                swatchY + borderSize,
                swatchX + swatchSize - borderSize,
                swatchY + swatchSize - borderSize,
                previewColor
        );

        // The "#" sits just left of the hex field, which starts at centerX - 30.
        graphics.method_51433(this.field_22793, "#", centerX - 39, startY + 6, 0xFFFFFFFF, false);
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
