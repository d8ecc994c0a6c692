/*
 * Main settings menu, opened from Mod Menu or the open-menu key. Units and speed mode are toggled
 * in place: each button calls the matching TestModClient cycle method, which saves, then relabels
 * itself from the new state. Position and Color open sub-screens with this screen as their parent,
 * so their Back returns here. Done and method_25419 pass this screen's own parent to method_1507.
 */
package com.example;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SpeedometerSettingsScreen extends class_437 {

    private final class_437 parent;

    private class_4185 unitButton;
    private class_4185 positionButton;
    private class_4185 speedModeButton;
    private class_4185 colorButton;
    private class_4185 doneButton;

    public SpeedometerSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Speedometer Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Rows sit 24 pixels apart from startY; Done is pushed to +108 to leave a gap after the
        // Color row.
        int startY = this.field_22790 / 2 - 62;

        this.unitButton = class_4185.method_46430(class_2561.method_43470("Units: " + TestModClient.getUnitText()), button -> {
            TestModClient.cycleUnit();
            // Only this button is relabelled; no other widget on this screen shows the unit, so
            // nothing needs rebuilding.
            button.method_25355(class_2561.method_43470("Units: " + TestModClient.getUnitText()));
        }).method_46434(centerX - 100, startY, 200, 20).method_46431();

        this.positionButton = class_4185.method_46430(class_2561.method_43470("Position Settings"), button -> {
            // Passing this rather than this.parent makes the position screen's Back return to this
            // menu.
            class_310.method_1551().method_1507(new SpeedometerPositionScreen(this));
        }).method_46434(centerX - 100, startY + 24, 200, 20).method_46431();

        this.speedModeButton = class_4185.method_46430(class_2561.method_43470("Speed Mode: " + TestModClient.getSpeedModeText()), button -> {
            TestModClient.cycleSpeedMode();
            // Same in-place relabel as the units button, reading the mode just cycled.
            button.method_25355(class_2561.method_43470("Speed Mode: " + TestModClient.getSpeedModeText()));
        }).method_46434(centerX - 100, startY + 48, 200, 20).method_46431();

        this.colorButton = class_4185.method_46430(class_2561.method_43470("Color"), button -> {
            class_310.method_1551().method_1507(new SpeedometerColorScreen(this));
        }).method_46434(centerX - 100, startY + 72, 200, 20).method_46431();

        this.doneButton = class_4185.method_46430(class_2561.method_43470("Done"), button -> {
            class_310.method_1551().method_1507(this.parent);
        }).method_46434(centerX - 100, startY + 108, 200, 20).method_46431();

        this.method_37063(this.unitButton);
        this.method_37063(this.positionButton);
        this.method_37063(this.speedModeButton);
        this.method_37063(this.colorButton);
        this.method_37063(this.doneButton);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Title drawn 90 above the vertical centre, clear of the first row at centre minus 62.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 90, 0xFFFFFFFF);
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
