/*
 * Mod entry point: its constructor hooks the SkyGrid chunk generator register onto the mod event
 * bus, registers the common config, and attaches the chunk-load loot handler to the game event
 * bus.
 */
package com.zalronex.skygrid;

import com.zalronex.skygrid.config.SkyGridConfig;
import com.zalronex.skygrid.loot.SkyGridLootHandler;
import com.zalronex.skygrid.worldgen.ModChunkGenerators;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(SkyGridModded.MODID)
public final class SkyGridModded {

    public static final String MODID = "skygrid_modded";

    public SkyGridModded(IEventBus modEventBus, ModContainer modContainer) {
        // Register the SkyGrid chunk generator.
        ModChunkGenerators.CHUNK_GENERATORS.register(modEventBus);

        // Register common config for SkyGrid spacing, block blacklist and loot tables.
        modContainer.registerConfig(ModConfig.Type.COMMON, SkyGridConfig.COMMON_SPEC);

        // Chunk load events fire on the game bus rather than the mod bus, so the handler is
        // attached here.
        NeoForge.EVENT_BUS.addListener(SkyGridLootHandler::onChunkLoad);
    }
}
