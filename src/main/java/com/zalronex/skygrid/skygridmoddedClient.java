package com.zalronex.skygrid;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers.
// Accessing client side code from here is safe.
@Mod(value = SkyGridModded.MODID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class
@EventBusSubscriber(modid = SkyGridModded.MODID, value = Dist.CLIENT)
public class skygridmoddedClient {

    /**
     * Runs only on the client dist. It registers the built-in config screen factory so the common
     * spec can be edited from the mods list.
     */
    public skygridmoddedClient(ModContainer container) {
        // Makes this mod's config visible/editable in the in-game config GUI.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * Picked up by the client EventBusSubscriber. Currently does nothing on client setup.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
    }
}
