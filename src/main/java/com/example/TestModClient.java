/*
 * Client entry point: loads saved settings, registers an O key that opens the settings menu,
 * measures the player's speed each client tick and draws it as a HUD label. The tick callback and
 * the HUD callback share speedMetersPerSecond. The tick callback writes it from the change in
 * position since the previous tick, and the HUD callback formats it in the chosen unit. The public
 * static fields are the shared settings that the HUD and screens read and SpeedometerConfig
 * persists; each static setter below changes one of them and saves at once.
 */
package com.example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TestModClient implements ClientModInitializer {

	@Environment(EnvType.CLIENT)
	public enum UnitMode {
		KMH,
		METERS_PER_SECOND
	}

	@Environment(EnvType.CLIENT)
	public enum HudPosition {
		TOP_CENTER,
		BOTTOM_CENTER,
		TOP_RIGHT,
		TOP_LEFT
	}

	@Environment(EnvType.CLIENT)
	public enum SpeedMode {
		FULL_3D,
		HORIZONTAL_ONLY
	}

	public static UnitMode unitMode = UnitMode.KMH;
	public static HudPosition hudPosition = HudPosition.BOTTOM_CENTER;
	public static SpeedMode speedMode = SpeedMode.HORIZONTAL_ONLY;

	public static int hudOffsetX = 0;
	public static int hudOffsetY = 0;

	public static int hudColor = 0xFFFFFFFF;

	/**
	 * Position from the previous tick; hasLastPos marks it valid and is cleared whenever there is
	 * no player, so measuring never starts from a stale position.
	 */
	private static double lastX;
	private static double lastY;
	private static double lastZ;
	private static boolean hasLastPos = false;

	private static double speedMetersPerSecond = 0.0;

	private static class_304 openMenuKey;

	private static final class_304.class_11900 SPEEDOMETER_CATEGORY =
			class_304.class_11900.method_74698(class_2960.method_60655("speedometer", "general"));

	@Override
	public void onInitializeClient() {
		// Loaded before the callbacks are registered so the first tick and frame already use the
		// saved settings.
		SpeedometerConfig.load();

		openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.speedometer.open_menu",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_O,
				SPEEDOMETER_CATEGORY
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops until every queued press is consumed; field_1755 at that moment becomes the
			// parent the menu returns to.
			while (openMenuKey.method_1436()) {
				client.method_1507(new SpeedometerSettingsScreen(client.field_1755));
			}

			class_746 player = client.field_1724;

			if (player == null) {
				hasLastPos = false;
				speedMetersPerSecond = 0.0;
				return;
			}

			double x = player.method_23317();
			double y = player.method_23318();
			double z = player.method_23321();

			// The first tick with a player only records its position and reports 0.
			if (!hasLastPos) {
				lastX = x;
				lastY = y;
				lastZ = z;
				hasLastPos = true;
				speedMetersPerSecond = 0.0;
				return;
			}

			// Example: dx 0.3 and dz 0.4 give 0.5 blocks per tick, which is 10 m/s and shows as
			// 36.0 km/h.
			double dx = x - lastX;
			double dy = y - lastY;
			double dz = z - lastZ;

			double blocksPerTick;

			// HORIZONTAL_ONLY ignores dy, so jumping or falling adds nothing.
			if (speedMode == SpeedMode.HORIZONTAL_ONLY) {
				blocksPerTick = Math.sqrt(dx * dx + dz * dz);
			} else {
				blocksPerTick = Math.sqrt(dx * dx + dy * dy + dz * dz);
			}

			// 20 ticks per second
			speedMetersPerSecond = blocksPerTick * 20.0;

			lastX = x;
			lastY = y;
			lastZ = z;
		});

		HudElementRegistry.addLast(
				class_2960.method_60655("speedometer", "hud"),
				(guiGraphics, tickCounter) -> {
					class_310 client = class_310.method_1551();

					// Skips drawing while field_1724 or field_1772 is null, since both are used
					// below.
					if (client.field_1724 == null || client.field_1772 == null) {
						return;
					}

					String text;

					if (unitMode == UnitMode.KMH) {
						// Speed is kept in m/s; multiplying by 3.6 converts to km/h, e.g. 10 m/s
						// shows as [36.0 km/h].
						text = String.format("[%.1f km/h]", speedMetersPerSecond * 3.6);
					} else {
						text = String.format("[%.1f m/s]", speedMetersPerSecond);
					}

					int screenWidth = client.method_22683().method_4486();
					int screenHeight = client.method_22683().method_4502();
					int textWidth = client.field_1772.method_1727(text);

					int x;
					int y;

					// Same per-preset formulas as SpeedometerPositionScreen's preview helpers, so
					// offsets chosen there are applied from the same anchors.
					switch (hudPosition) {
						case TOP_CENTER -> {
							x = (screenWidth - textWidth) / 2;
							y = 20;
						}
						case BOTTOM_CENTER -> {
							x = (screenWidth - textWidth) / 2;
							y = screenHeight - 60;
						}
						case TOP_LEFT -> {
							x = 8;
							y = 8;
						}
						case TOP_RIGHT -> {
							x = screenWidth - textWidth - 8;
							y = 8;
						}
						default -> {
							x = (screenWidth - textWidth) / 2;
							y = 8;
						}
					}

					// Offsets are added after anchoring, so they are relative to the chosen
					// preset.
					x += hudOffsetX;
					y += hudOffsetY;

					guiGraphics.method_51433(client.field_1772, text, x, y, hudColor, true);
				}
		);
	}

	public static String getUnitText() {
		return unitMode == UnitMode.KMH ? "km/h" : "m/s";
	}

	public static String getPositionText() {
		return switch (hudPosition) {
			case TOP_CENTER -> "Top Center";
			case BOTTOM_CENTER -> "Bottom Center";
			case TOP_RIGHT -> "Top Right";
			case TOP_LEFT -> "Top Left";
		};
	}

	public static String getSpeedModeText() {
		return speedMode == SpeedMode.FULL_3D ? "3D" : "Horizontal Only";
	}

	public static String getColorHexText() {
		// Masks off the top byte and pads to six digits: 0xFF0000FF gives 0000FF.
		return String.format("%06X", hudColor & 0x00FFFFFF);
	}

	public static void setHudColorFromHex(String hex) {
		try {
			int rgb = Integer.parseInt(hex, 16);
			// Forces the top byte to FF, e.g. "12AB34" becomes 0xFF12AB34; text that fails to
			// parse leaves hudColor unchanged and nothing is saved.
			hudColor = 0xFF000000 | rgb;
			SpeedometerConfig.save();
		} catch (NumberFormatException ignored) {
		}
	}

	public static void resetHudColor() {
		hudColor = 0xFFFFFFFF;
		SpeedometerConfig.save();
	}

	public static void cycleUnit() {
		unitMode = unitMode == UnitMode.KMH ? UnitMode.METERS_PER_SECOND : UnitMode.KMH;
		SpeedometerConfig.save();
	}

	public static void cyclePresetPositionAndResetOffsets() {
		// Cycles TOP_CENTER, BOTTOM_CENTER, TOP_RIGHT, TOP_LEFT and back; offsets are zeroed
		// because they are relative to the old anchor.
		hudPosition = switch (hudPosition) {
			case TOP_CENTER -> HudPosition.BOTTOM_CENTER;
			case BOTTOM_CENTER -> HudPosition.TOP_RIGHT;
			case TOP_RIGHT -> HudPosition.TOP_LEFT;
			case TOP_LEFT -> HudPosition.TOP_CENTER;
		};

		hudOffsetX = 0;
		hudOffsetY = 0;

		SpeedometerConfig.save();
	}

	public static void resetOffsets() {
		hudOffsetX = 0;
		hudOffsetY = 0;
		SpeedometerConfig.save();
	}

	public static void cycleSpeedMode() {
		speedMode = speedMode == SpeedMode.FULL_3D ? SpeedMode.HORIZONTAL_ONLY : SpeedMode.FULL_3D;
		SpeedometerConfig.save();
	}
}
