// Stand-in for Fabric API's HUD registry: keeps the elements, in order, for the stand-in game to draw.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;

public final class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    /**
     * The id is ignored here; Fabric API keys elements by it.
     */
    public static void addLast(class_2960 id, HudElement element) {
        ELEMENTS.add(element);
    }
}
