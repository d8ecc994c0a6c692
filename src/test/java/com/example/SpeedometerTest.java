package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpeedometerTest {

    private static final Path CONFIG = Path.of("config", "speedometer.properties");

    private Main game;

    @BeforeEach
    void start() throws Exception {
        // Runs before the game is built, because building it loads the mod, which reads this file.
        Files.deleteIfExists(CONFIG);
        this.game = new Main();
        // the game ticks before the player joins a world
        this.run("tick 1");
    }

    /**
     * Only frame and unknown commands print anything, so a run with nothing shown returns an empty
     * string.
     */
    private String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(this.game.command(command));
        }
        return out.toString();
    }

    /**
     * Matches by substring, so an expected line may leave out its trailing position, color or
     * shadow.
     */
    private static void assertDrawn(String frame, String... lines) {
        for (String line : lines) {
            assertTrue(frame.contains(line), () -> "missing: " + line + "\nin:\n" + frame);
        }
    }

    private static Properties saved() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG)) {
            properties.load(reader);
        }
        return properties;
    }

    @Test
    void startLoadsTheModAndWritesDefaults() throws IOException {
        // One of each, since building the game clears these static lists before loading the mod.
        assertEquals(1, KeyBindingHelper.BINDINGS.size());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(1, HudElementRegistry.ELEMENTS.size());
        assertEquals(Map.of("unitMode", "KMH", "hudPosition", "BOTTOM_CENTER", "speedMode", "HORIZONTAL_ONLY",
                "hudOffsetX", "0", "hudOffsetY", "0", "hudColor", "-1"), saved());
    }

    @Test
    void speedIsHorizontalByDefaultAndFull3dWhenChosen() {
        // A 10-character line is 60 px at 6 px per character, centered at (427 - 60) / 2 = 183.
        assertDrawn(this.run("player 0 64 0", "tick 1", "frame"), "text \"[0.0 km/h]\" at 183,180 color FFFFFFFF shadow");
        // Steps of 0.3 and 0.4 make 0.5 blocks in one tick, and times 72 that gives 36 km/h; the
        // 1.2 climb is left out.
        assertDrawn(this.run("player 0.3 65.2 0.4", "tick 1", "frame"), "text \"[36.0 km/h]\" at 180,180 color FFFFFFFF shadow");
        // press only counts the key on its binding; the tick after it is when the mod's tick
        // listener can take it.
        this.run("press o", "tick 1", "click Speed Mode", "press escape");
        // In 3D the step (0.3, 1.2, 0.4) is sqrt(1.69) = 1.3 blocks, and 1.3 times 72 gives 93.6.
        assertDrawn(this.run("player 0.6 66.4 0.8", "tick 1", "frame"), "text \"[93.6 km/h]\"");
    }

    @Test
    void speedAndHudResetWithoutAPlayer() {
        this.run("player 0 64 0", "tick 1", "player 5 64 0", "tick 1", "leave", "tick 1");
        assertEquals("", this.run("frame"));
        // A player 95 blocks from the last position still reads 0, so leaving cleared that
        // position.
        assertDrawn(this.run("player 100 64 0", "tick 1", "frame"), "text \"[0.0 km/h]\"");
    }

    @Test
    void keyOOpensSettingsOverTheGame() {
        // The 20-character title is 120 px, centered by the stub at 427 / 2 - 60 = 153.
        assertDrawn(this.run("press o", "tick 1", "frame"), "screen \"Speedometer Settings\"",
                "text \"Speedometer Settings\" at 153,30 color FFFFFFFF shadow");
        assertEquals("", this.run("press escape", "frame"));
    }

    @Test
    void modMenuOpensSettingsOverItsScreen() {
        assertDrawn(this.run("modmenu", "frame"), "screen \"Speedometer Settings\"");
        // Escape goes back to the Mods parent, which has no widgets, and with no player only its
        // title prints.
        assertEquals("screen \"Mods\"\n", this.run("press escape", "frame"));
    }

    @Test
    void settingsToggleAndOpenTheirScreens() throws IOException {
        String frame = this.run("player 0 64 0", "modmenu", "click Units", "click Speed Mode", "frame");
        assertDrawn(frame, "text \"[0.0 m/s]\"", "widget \"Units: m/s\" at 113,58 size 200x20",
                "widget \"Speed Mode: 3D\" at 113,106 size 200x20");
        assertDrawn(this.run("click Position Settings", "frame"), "screen \"Speedometer Position\"");
        assertDrawn(this.run("click Back", "click Color", "frame"), "screen \"Speedometer Color\"");
        assertDrawn(this.run("press escape", "click Units", "frame"), "widget \"Units: km/h\"");
        assertEquals("screen \"Mods\"\n", this.run("click Done", "leave", "frame"));
        assertEquals("FULL_3D", saved().getProperty("speedMode"));
    }

    @Test
    void positionSlidersStayOnScreenAndPresetsCycle() throws IOException {
        this.run("player 0 64 0", "press o", "tick 1", "click Position Settings");
        // The slider ends give offsets -177 and 51, moving the HUD line from 183,180 to 6,231.
        assertDrawn(this.run("slide Left / Right 0", "slide Up / Down 1", "frame"),
                "widget \"Left / Right: -177\"", "widget \"Up / Down: 51\"",
                "text \"[123.4 km/h]\" at 0,231 color FF55FFFF shadow", "text \"[0.0 km/h]\" at 6,231");
        assertEquals("-177", saved().getProperty("hudOffsetX"));
        assertDrawn(this.run("click Reset Offsets", "frame"), "widget \"Left / Right: 0\"", "text \"[0.0 km/h]\" at 183,180");
        this.run("slide Left / Right 1");
        // A preset sets Left / Right back to 0; at the top right, 359 + 60 + 8 = 427 leaves 8 px
        // to the edge.
        assertDrawn(this.run("click Preset", "frame"), "widget \"Preset: Top Right\"", "widget \"Left / Right: 0\"",
                "text \"[123.4 km/h]\" at 347,8", "text \"[0.0 km/h]\" at 359,8");
        assertDrawn(this.run("click Preset", "frame"), "widget \"Preset: Top Left\"", "text \"[0.0 km/h]\" at 8,8");
        assertDrawn(this.run("click Preset", "frame"), "widget \"Preset: Top Center\"", "text \"[0.0 km/h]\" at 183,20");
        assertDrawn(this.run("click Preset", "frame"), "widget \"Preset: Bottom Center\"");
        assertDrawn(this.run("press escape", "frame"), "screen \"Speedometer Settings\"");
    }

    @Test
    void colorFieldKeepsSixHexDigitsAndAppliesThem() {
        this.run("player 0 64 0", "press o", "tick 1", "click Color");
        assertDrawn(this.run("type ab1", "frame"), "widget \"AB1\"", "text \"[0.0 km/h]\" at 183,180 color FFFFFFFF",
                "fill 150,81 to 168,99 color FFFFFFFF");
        // Only hex digits are kept, uppercased and cut to six, so the trailing 9 is dropped; the
        // color gets FF alpha.
        assertDrawn(this.run("type 12ab-cd9", "frame"), "widget \"12ABCD\" at 183,80 size 95x20",
                "text \"[0.0 km/h]\" at 183,180 color FF12ABCD", "fill 149,80 to 169,100 color FFFFFFFF",
                "fill 150,81 to 168,99 color FF12ABCD");
        assertDrawn(this.run("click Reset", "frame"), "widget \"FFFFFF\"", "text \"[0.0 km/h]\" at 183,180 color FFFFFFFF shadow");
        assertDrawn(this.run("click Back", "frame"), "screen \"Speedometer Settings\"");
    }

    @Test
    void changesAreSavedAndLoadedAtTheNextStart() throws Exception {
        this.run("press o", "tick 1", "click Units", "click Position Settings", "click Preset", "slide Up / Down 0",
                "press escape", "click Color", "type 00ff00");
        this.game = new Main();
        // The 9-character line is 54 px, so 365 + 54 + 8 = 427 keeps the top-right margin; the
        // lowest Up / Down offset moves it from 8 to 0.
        assertDrawn(this.run("player 0 64 0", "tick 1", "frame"), "text \"[0.0 m/s]\" at 365,0 color FF00FF00 shadow");
    }

    @Test
    void missingOrBadConfigValuesFallBackToDefaults() throws Exception {
        // An unknown unit, an empty mode and a non-hex color must fall back, hudOffsetX is
        // missing, and TOP_LEFT and 4 are kept.
        Files.writeString(CONFIG, "unitMode=FAST\nhudPosition=TOP_LEFT\nspeedMode=\nhudOffsetY=4\nhudColor=zz\n");
        this.game = new Main();
        assertEquals(Map.of("unitMode", "KMH", "hudPosition", "TOP_LEFT", "speedMode", "HORIZONTAL_ONLY",
                "hudOffsetX", "0", "hudOffsetY", "4", "hudColor", "-1"), saved());
    }
}
