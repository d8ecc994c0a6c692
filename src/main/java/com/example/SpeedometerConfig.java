/*
 * Persists the six HUD settings held in TestModClient's static fields to speedometer.properties in
 * the Fabric config directory. load reads the file if present, parses each key with a fallback
 * default and stores the results in those fields. It then calls save, so a missing, partial or
 * malformed file is rewritten in normalised form. Each setter in TestModClient also calls save, so
 * the file tracks every change.
 */
package com.example;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class SpeedometerConfig {

    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("speedometer.properties");

    public static void load() {
        Properties properties = new Properties();

        if (Files.exists(CONFIG_PATH)) {
            try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
                properties.load(input);
            } catch (IOException exception) {
                System.err.println("[Speedometer] Failed to read config: " + exception.getMessage());
            }
        }

        TestModClient.unitMode = parseEnum(
                TestModClient.UnitMode.class,
                properties.getProperty("unitMode"),
                TestModClient.UnitMode.KMH
        );

        TestModClient.hudPosition = parseEnum(
                TestModClient.HudPosition.class,
                properties.getProperty("hudPosition"),
                TestModClient.HudPosition.BOTTOM_CENTER
        );

        TestModClient.speedMode = parseEnum(
                TestModClient.SpeedMode.class,
                properties.getProperty("speedMode"),
                TestModClient.SpeedMode.HORIZONTAL_ONLY
        );

        TestModClient.hudOffsetX = parseInt(properties.getProperty("hudOffsetX"), 0);
        TestModClient.hudOffsetY = parseInt(properties.getProperty("hudOffsetY"), 0);
        // Stored as signed decimal: 0xFFFFFFFF is written as -1, and parseInt reads -1 back to the
        // same bits.
        TestModClient.hudColor = parseInt(properties.getProperty("hudColor"), 0xFFFFFFFF);

        save();
    }

    public static void save() {
        Properties properties = new Properties();

        properties.setProperty("unitMode", TestModClient.unitMode.name());
        properties.setProperty("hudPosition", TestModClient.hudPosition.name());
        properties.setProperty("speedMode", TestModClient.speedMode.name());
        properties.setProperty("hudOffsetX", Integer.toString(TestModClient.hudOffsetX));
        properties.setProperty("hudOffsetY", Integer.toString(TestModClient.hudOffsetY));
        properties.setProperty("hudColor", Integer.toString(TestModClient.hudColor));

        try {
            // Creates the config directory first so the write does not fail when it is absent.
            Files.createDirectories(CONFIG_PATH.getParent());

            try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
                properties.store(output, "Speedometer config");
            }
        } catch (IOException exception) {
            System.err.println("[Speedometer] Failed to save config: " + exception.getMessage());
        }
    }

    private static <T extends Enum<T>> T parseEnum(Class<T> enumClass, String value, T fallback) {
        // Missing or blank keys, and names that do not exactly match a constant such as "kmh"
        // (Enum.valueOf is case-sensitive), all give the fallback.
        if (value == null || value.isBlank()) {
            return fallback;
        }

        try {
            return Enum.valueOf(enumClass, value);
        } catch (IllegalArgumentException exception) {
            return fallback;
        }
    }

    /**
     * Non-numeric or out-of-range text, e.g. "abc" or "4294967295", returns the fallback instead
     * of throwing.
     */
    private static int parseInt(String value, int fallback) {
        if (value == null || value.isBlank()) {
            return fallback;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }
}
