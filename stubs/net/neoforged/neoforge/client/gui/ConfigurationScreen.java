// Stand-in for NeoForge's ConfigurationScreen: draws nothing.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * The parent is dropped here; NeoForge's screen returns to it.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) { this.mod = mod; }
    public ModContainer getModContainer() { return mod; }
}
