// Stand-in for Minecraft's RenderTickCounter: the HUD element is handed one and does not use it.
package net.minecraft;

public interface class_9779 {
}
