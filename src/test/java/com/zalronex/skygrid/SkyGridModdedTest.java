/*
 * Tests the mod end to end through SkyGridExample's helpers: config loading and correction,
 * generator registration, output and save round trip, and which containers get a loot table when a
 * chunk loads. Each test first calls the private start, which writes or removes the TOML in a
 * per-test temporary directory, resets SkyGridLootHandler's static LOOT_TABLE_POOL by reflection
 * and constructs the mod on a new bus and container. Where a test calls start twice, the second
 * file's values replace the first's rather than merging with them.
 */
package com.zalronex.skygrid;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.zalronex.skygrid.config.SkyGridConfig;
import com.zalronex.skygrid.loot.SkyGridLootHandler;
import com.zalronex.skygrid.worldgen.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkyGridModdedTest {

    @TempDir
    Path configDir;

    /**
     * JUnit makes a new instance per test method, so each test starts with an empty chunk (0, 0).
     */
    final LevelChunk chunk = new LevelChunk(new ChunkPos(0, 0));

    @Test
    void startRegistersConfigChunkListenerAndConfigScreen() throws Exception {
        ModContainer container = start("[skygrid]\nspacing = 8\n");
        assertEquals(8, SkyGridConfig.SPACING.get());
        // Local (0, 0, 0) is a lattice point for any spacing, so this chest qualifies for a table
        // on load.
        var chest = SkyGridExample.placeChest(chunk, 0, null);
        SkyGridExample.loadOnServer(true, chunk);
        assertNotNull(chest.getLootTable());

        new skygridmoddedClient(container);
        var screen = (ConfigurationScreen) container.getExtensionPoint(IConfigScreenFactory.class).createScreen(container, null);
        assertSame(container, screen.getModContainer());
    }

    @Test
    void presetGeneratorFromTheRegistryKeepsTheRulesInANegativeChunkRepeatsAndSavesBack() throws Exception {
        start(null);
        assertSame(SkyGridChunkGenerator.CODEC, ModChunkGenerators.SKYGRID.get());
        JsonObject json = SkyGridExample.presetGenerator();
        var codec = SkyGridExample.generatorType(json);
        var generator = codec.decode(json);
        RandomState randomState = new RandomState();
        LevelChunk generated = SkyGridExample.generate(generator, new ChunkPos(-1, -1), randomState);
        // With spacing 4 there are 16 / 4 = 4 lattice columns along x and along z, and the build
        // height -64 to 320 gives 384 / 4 = 96 layers, with each point holding a block.
        assertEquals(4 * 4 * 96, generated.getBlocks().size());
        assertEquals(List.of(), SkyGridExample.ruleBreaks(generated));
        // The same chunk and RandomState give the same blocks.
        assertEquals(generated.getBlocks(), SkyGridExample.generate(generator, new ChunkPos(-1, -1), randomState).getBlocks());

        JsonObject saved = new JsonObject();
        codec.encode(generator, saved);
        // encode does not write the type field, so it is removed before comparing.
        json.remove("type");
        assertEquals(json, saved);
    }

    @Test
    void configFileSetsSpacingAndBlacklistAndIsCorrected() throws Exception {
        start("[skygrid]\nspacing = 8\nblock_blacklist = [\"minecraft:stone\"]\n");
        LevelChunk generated = SkyGridExample.generate(new SkyGridChunkGenerator(null, 4), chunk.getPos(), new RandomState());
        // The config's spacing 8, not the 4 passed in, sets the count: 16 / 8 = 2 columns each way
        // and 384 / 8 = 48 layers.
        assertEquals(2 * 2 * 48, generated.getBlocks().size());
        assertEquals(List.of(), SkyGridExample.ruleBreaks(generated));

        start("[skygrid]\nspacing = 40\nloot_tables = [\"minecraft:chests/x\", 5]\n");
        // A spacing of 40 is corrected to 16, and the non-string entry 5 is dropped.
        assertEquals(16, SkyGridConfig.SPACING.get());
        assertEquals(List.of("minecraft:chests/x"), SkyGridConfig.LOOT_TABLE_WHITELIST.get());
        // This file has no block_blacklist, so the previous file's one-entry list is not kept.
        assertEquals(4, SkyGridConfig.BLOCK_BLACKLIST.get().size());
    }

    @Test
    void generatedChunkLoadedOnServerGivesEveryContainerATableFromTheList() throws Exception {
        start(null);
        LevelChunk generated = SkyGridExample.generate(new SkyGridChunkGenerator(null, 4), new ChunkPos(-1, -1), new RandomState());
        SkyGridExample.loadOnServer(true, generated);
        // Makes sure the chunk has containers, so the check below is not vacuous.
        assertFalse(generated.getBlockEntities().isEmpty());
        generated.getBlockEntities().values().forEach(be -> assertTrue(SkyGridConfig.LOOT_TABLE_WHITELIST.get()
                .contains(((RandomizableContainerBlockEntity) be).getLootTable().location().toString())));
    }

    @Test
    void offLatticeAlreadySetAndClientContainersStayAsTheyWere() throws Exception {
        start(null);
        var table = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.tryParse("chests/buried_treasure"));
        // Local x 2 is off the lattice unless the spacing is 1 or 2.
        var offLattice = SkyGridExample.placeChest(chunk, 2, null);
        var alreadySet = SkyGridExample.placeChest(chunk, 0, table);
        SkyGridExample.loadOnServer(true, chunk);
        assertNull(offLattice.getLootTable());
        assertEquals(table, alreadySet.getLootTable());
        assertEquals(7L, alreadySet.getLootTableSeed());
        alreadySet.setLootTable(null, 0L);
        // A load with newChunk false leaves the cleared chest without a table.
        SkyGridExample.loadOnServer(false, chunk);
        assertNull(alreadySet.getLootTable());

        LevelChunk clientChunk = new LevelChunk(new ChunkPos(0, 0));
        var onClient = SkyGridExample.placeChest(clientChunk, 0, null);
        SkyGridExample.load(new ClientLevel(), clientChunk, true);
        assertNull(onClient.getLootTable());
    }

    @Test
    void invalidIdsAreSkippedAndAnEmptyListAssignsNothing() throws Exception {
        // "Not Valid!" fails ResourceLocation.tryParse and is skipped; "chests/x" parses with the
        // minecraft namespace and is the only choice.
        start("[skygrid]\nloot_tables = [\"Not Valid!\", \"chests/x\"]\n");
        var chest = SkyGridExample.placeChest(chunk, 0, null);
        SkyGridExample.loadOnServer(true, chunk);
        assertEquals("minecraft:chests/x", chest.getLootTable().location().toString());

        start("[skygrid]\nloot_tables = []\n");
        // Clears the table from the first part, so the same chest is reused.
        chest.setLootTable(null, 0L);
        SkyGridExample.loadOnServer(true, chunk);
        assertNull(chest.getLootTable());
    }

    /** A new game with this config file (none if null). */
    private ModContainer start(String toml) throws Exception {
        // Named the way ModContainer builds it: mod ID, then type common, then .toml.
        Path file = configDir.resolve("skygrid_modded-common.toml");
        Files.deleteIfExists(file);
        if (toml != null) Files.writeString(file, toml);
        Field pool = SkyGridLootHandler.class.getDeclaredField("LOOT_TABLE_POOL");
        pool.setAccessible(true);
        // set(null, ...) works because the field is static; each start begins with it null.
        pool.set(null, null);
        return SkyGridExample.start(BusBuilder.builder().build(), configDir);
    }
}
