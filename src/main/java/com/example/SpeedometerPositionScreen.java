/*
 * Lets the user move the speedometer label by offsets from its preset anchor, and draws a sample
 * label at the resulting spot. Initialisation computes, for the current preset and window size,
 * the offset ranges that keep the sample inside the window. It then builds two integer sliders
 * over those ranges; they write hudOffsetX and hudOffsetY and save on each change. The preset and
 * reset buttons change TestModClient state, then build a fresh screen with the same parent, so
 * ranges, slider positions and the preset label are recomputed. The base-position helpers use the
 * same per-preset formulas as the HUD callback in TestModClient.
 */
package com.example;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SpeedometerPositionScreen extends class_437 {

    private final class_437 parent;

    private class_4185 presetButton;
    private class_4185 resetButton;
    private class_4185 backButton;

    public SpeedometerPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Speedometer Position"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 72;

        // The sample's width depends on the unit mode, so the X range is measured from it rather
        // than fixed.
        String previewText = getPreviewText();
        int previewWidth = this.field_22793.method_1727(previewText);

        // Example at width 320 with a 60-wide sample at BOTTOM_CENTER: base X is (320 - 60) / 2 =
        // 130, so the range is -130 to 320 - 60 - 130 = 130, letting the label slide from the left
        // edge to the right edge.
        int minOffsetX = -getBasePreviewX(previewWidth);
        int maxOffsetX = this.field_22789 - previewWidth - getBasePreviewX(previewWidth);

        // With height 240 at BOTTOM_CENTER the base Y is 180, giving a range of -180 to 240 - 9 -
        // 180 = 51.
        int minOffsetY = -getBasePreviewY();
        // 9 is the font's line height
        int maxOffsetY = this.field_22790 - 9 - getBasePreviewY();

        // The start value is clamped only for the slider; hudOffsetX itself keeps an out-of-range
        // value until the slider is moved.
        this.method_37063(new IntSliderButton(
                centerX - 100,
                startY,
                200,
                20,
                "Left / Right",
                minOffsetX,
                maxOffsetX,
                clamp(TestModClient.hudOffsetX, minOffsetX, maxOffsetX)
        ) {
            @Override
            protected void onValueChanged(int value) {
                TestModClient.hudOffsetX = value;
                // Saves on every slider update, so dragging writes the file many times.
                SpeedometerConfig.save();
            }
        });

        this.method_37063(new IntSliderButton(
                centerX - 100,
                startY + 24,
                200,
                20,
                "Up / Down",
                minOffsetY,
                maxOffsetY,
                clamp(TestModClient.hudOffsetY, minOffsetY, maxOffsetY)
        ) {
            @Override
            protected void onValueChanged(int value) {
                TestModClient.hudOffsetY = value;
                SpeedometerConfig.save();
            }
        });

        this.presetButton = class_4185.method_46430(
                class_2561.method_43470("Preset: " + TestModClient.getPositionText()),
                button -> {
                    // A fresh screen is needed because the new preset moves the base position and
                    // so the allowed offset ranges; this call has already zeroed the offsets.
                    TestModClient.cyclePresetPositionAndResetOffsets();
                    this.field_22787.method_1507(new SpeedometerPositionScreen(this.parent));
                }
        ).method_46434(centerX - 100, startY + 52, 200, 20).method_46431();

        this.resetButton = class_4185.method_46430(class_2561.method_43470("Reset Offsets"), button -> {
            TestModClient.resetOffsets();
            // Rebuilt so the sliders restart at the zeroed offsets.
            this.field_22787.method_1507(new SpeedometerPositionScreen(this.parent));
        }).method_46434(centerX - 100, startY + 76, 200, 20).method_46431();

        this.backButton = class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            class_310.method_1551().method_1507(this.parent);
        }).method_46434(centerX - 100, startY + 104, 200, 20).method_46431();

        this.method_37063(this.presetButton);
        this.method_37063(this.resetButton);
        this.method_37063(this.backButton);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        String previewText = getPreviewText();
        int previewWidth = this.field_22793.method_1727(previewText);

        // Base position plus the current offsets, read each frame, so slider moves show at once.
        int previewX = getBasePreviewX(previewWidth) + TestModClient.hudOffsetX;
        int previewY = getBasePreviewY() + TestModClient.hudOffsetY;

        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 100, 0xFFFFFFFF);
        // The sample uses a fixed colour, not hudColor.
        graphics.method_51433(this.field_22793, previewText, previewX, previewY, 0xFF55FFFF, true);
    }

    private String getPreviewText() {
        return TestModClient.unitMode == TestModClient.UnitMode.KMH
                ? "[123.4 km/h]"
                : "[123.4 m/s]";
    }

    /**
     * Both centre presets share one x; the side presets keep an 8-pixel margin from their edge.
     */
    private int getBasePreviewX(int previewWidth) {
        return switch (TestModClient.hudPosition) {
            case TOP_CENTER, BOTTOM_CENTER -> (this.field_22789 - previewWidth) / 2;
            case TOP_LEFT -> 8;
            case TOP_RIGHT -> this.field_22789 - previewWidth - 8;
        };
    }

    private int getBasePreviewY() {
        return switch (TestModClient.hudPosition) {
            case TOP_CENTER -> 20;
            // BOTTOM_CENTER sits 60 above the bottom, e.g. y 180 on a 240-high window.
            case BOTTOM_CENTER -> this.field_22790 - 60;
            case TOP_LEFT, TOP_RIGHT -> 8;
        };
    }

    /**
     * Returns min when value is below it and max when above; if min exceeds max, the result is
     * min.
     */
    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(this.parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Environment(EnvType.CLIENT)
    private static abstract class IntSliderButton extends class_357 {
        private final String label;
        private final int minValue;
        private final int maxValue;

        public IntSliderButton(int x, int y, int width, int height, String label, int minValue, int maxValue, int currentValue) {
            super(x, y, width, height, class_2561.method_43473(), toSliderValue(currentValue, minValue, maxValue));
            this.label = label;
            this.minValue = minValue;
            this.maxValue = maxValue;
            // Called once label and bounds are set, so the first caption already shows the current
            // value.
            method_25346();
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43470(this.label + ": " + getIntValue()));
        }

        @Override
        protected void method_25344() {
            // Stores first and then relabels, so the caption shows the value just applied.
            onValueChanged(getIntValue());
            method_25346();
        }

        protected abstract void onValueChanged(int value);

        private int getIntValue() {
            // Linear map rounded to the nearest int: a fraction of 0.25 over -130..130 gives -130
            // + 0.25 * 260 = -65.
            return (int) Math.round(this.minValue + this.field_22753 * (this.maxValue - this.minValue));
        }

        private static double toSliderValue(int currentValue, int minValue, int maxValue) {
            // Equal bounds would make the division give NaN or infinity, so the slider starts at 0
            // instead.
            if (maxValue == minValue) {
                return 0.0;
            }

            // Example: 0 within -130..130 gives 130 / 260 = 0.5, the middle of the track.
            return (double) (currentValue - minValue) / (maxValue - minValue);
        }
    }
}
