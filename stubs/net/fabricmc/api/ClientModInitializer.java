// Stand-in for Fabric Loader's client entrypoint, which the loader calls once the game starts.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
