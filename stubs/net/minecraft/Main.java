// Stand-in for the game and Fabric Loader: loads the mod from fabric.mod.json, then plays typed commands.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public final class Main {
    private final class_310 client = new class_310();
    private final List<ModMenuApi> modMenuEntrypoints = new ArrayList<>();

    public Main() throws Exception {
        // Clears the static stub lists so each new game loads the mod afresh; Fabric loads each
        // entrypoint once per run.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        KeyBindingHelper.BINDINGS.clear();
        HudElementRegistry.ELEMENTS.clear();
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            this.modMenuEntrypoints.add((ModMenuApi) create(name));
        }
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                System.out.print(game.command(line));
            } catch (RuntimeException exception) {
                System.out.println("cannot do: " + line + " (" + exception + ")");
            }
        }
    }

    public String command(String line) {
        String[] words = line.trim().split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "player" -> {
                String[] xyz = rest.split(" +");
                this.client.field_1724 = new class_746(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
            }
            case "leave" -> this.client.field_1724 = null;
            case "tick" -> {
                for (int tick = 0; tick < Integer.parseInt(rest); tick++) {
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this.client));
                }
            }
            case "press" -> this.press(rest);
            case "modmenu" -> this.client.method_1507(this.modMenuEntrypoints.get(0).getModConfigScreenFactory()
                    .create(new class_437(class_2561.method_43470("Mods")) { }));
            case "click" -> this.widget(rest).click();
            case "type" -> ((class_342) this.client.field_1755.focused).type(rest);
            case "slide" -> {
                int space = rest.lastIndexOf(' ');
                ((class_357) this.widget(rest.substring(0, space))).slide(Double.parseDouble(rest.substring(space + 1)));
            }
            case "frame" -> this.frame(new class_332(out));
            default -> out.append("unknown command: ").append(line).append('\n');
        }
        return out.toString();
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    private void press(String key) {
        class_437 screen = this.client.field_1755;
        if (key.equalsIgnoreCase("escape")) {
            if (screen != null) {
                screen.method_25419();
            }
        } else if (screen == null) {
            int code = Character.toUpperCase(key.charAt(0));
            KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.code == code).forEach(class_304::press);
        }
    }

    private class_339 widget(String label) {
        return this.client.field_1755.widgets.stream().filter(widget -> widget.label().startsWith(label))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no widget: " + label));
    }

    private void frame(class_332 graphics) {
        for (HudElement element : HudElementRegistry.ELEMENTS) {
            // Passes null as the tick counter, where Fabric API hands each HUD element the game's
            // RenderTickCounter.
            element.render(graphics, null);
        }
        class_437 screen = this.client.field_1755;
        if (screen != null) {
            graphics.print("screen \"" + screen.field_22785.getString() + "\"");
            screen.method_25394(graphics, 0, 0, 0.0f);
        }
    }
}
