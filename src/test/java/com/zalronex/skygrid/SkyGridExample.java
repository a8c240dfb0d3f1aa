/*
 * Runs the SkyGrid mod without a game and prints each stage, and SkyGridModdedTest reuses its
 * helpers. start must come first: it builds a ModContainer on a config directory, constructs
 * SkyGridModded on a mod bus and posts a RegisterEvent for the chunk generator registry, which the
 * later helpers read. presetGenerator and generatorType turn the preset's overworld generator JSON
 * into a codec chosen by its type ID, and generate fills a chunk with the decoded generator.
 * placeChest adds containers, loadOnServer and load post ChunkEvent.Load, and ruleBreaks and
 * tables report the results.
 */
package com.zalronex.skygrid;

import com.google.gson.*;
import com.mojang.serialization.MapCodec;
import com.zalronex.skygrid.config.SkyGridConfig;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Does the host's part, as the README tells. */
public final class SkyGridExample {

    public static void main(String[] args) {
        // Lifecycle and registry events go on this bus; chunk loads go to NeoForge.EVENT_BUS
        // instead.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = start(modBus, Path.of("config"));
        System.out.println("Mod constructed; config spacing " + SkyGridConfig.SPACING.get() + ", block_blacklist "
                + SkyGridConfig.BLOCK_BLACKLIST.get() + ", loot_tables " + SkyGridConfig.LOOT_TABLE_WHITELIST.get());
        // Constructing the client class registers the config screen factory read below, and
        // registering the class subscribes its static handlers to FMLClientSetupEvent.
        new skygridmoddedClient(container);
        modBus.register(skygridmoddedClient.class);
        modBus.post(new FMLClientSetupEvent());
        var screen = (ConfigurationScreen) container.getExtensionPoint(IConfigScreenFactory.class).createScreen(container, null);
        System.out.println("Client set up; Config button opens ConfigurationScreen for " + screen.getModContainer().getModId());

        JsonObject json = presetGenerator();
        // The type ID picks a codec registered during start; an unknown ID gives null, and decode
        // then throws.
        MapCodec<ChunkGenerator> codec = generatorType(json);
        ChunkGenerator generator = codec.decode(json);
        RandomState randomState = new RandomState();
        // Chunk (-1, -1) spans block x and z -16 to -1, so negative coordinates are covered too.
        LevelChunk origin = generate(generator, new ChunkPos(0, 0), randomState);
        LevelChunk corner = generate(generator, new ChunkPos(-1, -1), randomState);
        System.out.println("\nPreset's " + json.get("type") + " is a " + generator.getClass().getSimpleName() + "; it placed "
                + (origin.getBlocks().size() + corner.getBlocks().size()) + " blocks in chunks (0,0) and (-1,-1), such as:");
        origin.getBlocks().entrySet().stream().limit(3).forEach(block ->
                System.out.println("  " + BuiltInRegistries.BLOCK.getKey(block.getValue().getBlock()) + " at " + block.getKey()));
        List<String> debug = new ArrayList<>();
        generator.addDebugScreenInfo(debug, randomState, new BlockPos(0, 64, 0));
        // Reassigning json to an empty object makes Saved show only what encode writes.
        codec.encode(generator, json = new JsonObject());
        System.out.println("Off the lattice, air, water, blacklisted or fluid above y 64: " + ruleBreaks(origin, corner) + "\ngetBaseHeight "
                + generator.getBaseHeight(0, 0, Heightmap.Types.WORLD_SURFACE_WG, origin, randomState) + "; debug " + debug + "\nSaved: " + json);

        // Local x 1 is off the lattice for any spacing above 1.
        var offLattice = placeChest(origin, 1, null);
        // Local x 0 is on the lattice for every spacing; this chest replaces the generated block
        // there and already has a table.
        var hadTable = placeChest(origin, 0, ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.tryParse("chests/buried_treasure")));
        loadOnServer(true, origin, corner);
        System.out.println("\nLoot tables on a server level: " + tables(origin, corner) + "\nChest off the lattice: "
                + tableOf(offLattice) + "; chest that had a table: " + tableOf(hadTable) + " seed " + hadTable.getLootTableSeed());
        // A fresh chunk is generated because origin's containers already got tables from the
        // server load.
        LevelChunk clientChunk = generate(generator, new ChunkPos(0, 0), randomState);
        load(new ClientLevel(), clientChunk, true);
        System.out.println("Chunk (0,0) on a client level: " + tables(clientChunk));
    }

    /** Constructs the mod as the loader does, then fills the chunk generator registry. */
    static ModContainer start(IEventBus modBus, Path configDir) {
        ModContainer container = new ModContainer(SkyGridModded.MODID, configDir);
        new SkyGridModded(modBus, container);
        modBus.post(new RegisterEvent(Registries.CHUNK_GENERATOR, BuiltInRegistries.CHUNK_GENERATOR));
        return container;
    }

    static JsonObject presetGenerator() {
        var preset = SkyGridExample.class.getResourceAsStream("/data/skygrid_modded/worldgen/world_preset/skygrid.json");
        return JsonParser.parseReader(new InputStreamReader(preset)).getAsJsonObject().getAsJsonObject("dimensions")
                .getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
    }

    @SuppressWarnings("unchecked")
    static MapCodec<ChunkGenerator> generatorType(JsonObject generator) {
        return (MapCodec<ChunkGenerator>) BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocation.tryParse(generator.get("type").getAsString()));
    }

    static LevelChunk generate(ChunkGenerator generator, ChunkPos pos, RandomState randomState) {
        LevelChunk chunk = new LevelChunk(pos);
        generator.fillFromNoise(null, randomState, null, chunk).join();
        return chunk;
    }

    /** A chest at (x, 0, 0) of chunk (0, 0), with this loot table (if any) and seed 7. */
    static RandomizableContainerBlockEntity placeChest(LevelChunk chunk, int x, ResourceKey<LootTable> table) {
        // x and z are local and y is absolute, but the chunk stores world positions, so the lookup
        // by (x, 0, 0) finds the chest only in chunk (0, 0).
        chunk.setBlockState(new BlockPos(x, 0, 0), Blocks.CHEST.defaultBlockState(), false);
        var chest = (RandomizableContainerBlockEntity) chunk.getBlockEntities().get(new BlockPos(x, 0, 0));
        // The test checks that this seed 7 is still there after a load.
        if (table != null) chest.setLootTable(table, 7L);
        return chest;
    }

    /** The blocks that stand off the lattice, are air, water or blacklisted, or are a fluid above y 64. */
    static List<String> ruleBreaks(LevelChunk... chunks) {
        int spacing = SkyGridConfig.SPACING.get();
        List<String> breaks = new ArrayList<>();
        for (LevelChunk chunk : chunks) chunk.getBlocks().forEach((at, state) -> {
            String id = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
            // Covers liquid blocks and also blocks that hold a fluid, such as seagrass.
            boolean fluid = state.getBlock() instanceof LiquidBlock || !state.getFluidState().isEmpty();
            // && binds tighter than ||, so the fluid rule applies only above y 64. With spacing 4,
            // -8 % 4 is 0 and passes, while -6 % 4 is -2 and is listed; endsWith("air") also
            // catches cave_air and void_air.
            if (at.getX() % spacing != 0 || at.getY() % spacing != 0 || at.getZ() % spacing != 0 || id.endsWith("air")
                    || id.equals("minecraft:water") || SkyGridConfig.BLOCK_BLACKLIST.get().contains(id) || fluid && at.getY() > 64) {
                breaks.add(id + " at " + at);
            }
        });
        return breaks;
    }

    /**
     * Posts on the game bus, not the mod bus.
     */
    static void load(LevelAccessor level, LevelChunk chunk, boolean newChunk) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(level, chunk, newChunk));
    }

    static void loadOnServer(boolean newChunk, LevelChunk... chunks) {
        ServerLevel level = new ServerLevel(1L);
        // Every chunk is added before any load event, so a handler reading a neighbour through the
        // level finds it; getChunk throws for a chunk never added.
        for (LevelChunk chunk : chunks) level.addChunk(chunk);
        for (LevelChunk chunk : chunks) load(level, chunk, newChunk);
    }

    private static Map<String, Integer> tables(LevelChunk... chunks) {
        Map<String, Integer> tables = new TreeMap<>();
        // Counts containers per table ID, with "none" for no table, and the TreeMap sorts the
        // keys.
        for (LevelChunk chunk : chunks) chunk.getBlockEntities().values().forEach(be -> tables.merge(tableOf(be), 1, Integer::sum));
        return tables;
    }

    private static String tableOf(Object container) {
        // Taking Object lets it accept BlockEntity map values; any other block entity type throws
        // ClassCastException.
        var table = ((RandomizableContainerBlockEntity) container).getLootTable();
        return table == null ? "none" : table.location().toString();
    }
}
