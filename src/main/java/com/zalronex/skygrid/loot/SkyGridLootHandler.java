package com.zalronex.skygrid.loot;

import com.zalronex.skygrid.config.SkyGridConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.event.level.ChunkEvent;

/**
 * Gives chests and barrels on the grid a random loot table when their chunk is generated. It only
 * touches containers that have no table yet.
 */
public final class SkyGridLootHandler {

    /**
     * Built lazily on the first new server chunk, after config has loaded. It is not rebuilt when
     * the config changes.
     */
    private static List<ResourceLocation> LOOT_TABLE_POOL;

    public static void onChunkLoad(ChunkEvent.Load event) {
        // Server-side only, and only in a newly generated chunk
        if (!(event.getLevel() instanceof ServerLevel level) || !event.isNewChunk()) return;

        // Lazy initialisation is not synchronised, so two concurrent first loads may each build
        // the pool. Both produce the same contents.
        if (LOOT_TABLE_POOL == null) {
            LOOT_TABLE_POOL = buildLootPool();
        }
        // With an empty pool, nextInt(0) would throw, so nothing is assigned.
        if (LOOT_TABLE_POOL.isEmpty()) return;

        LevelChunk chunk = level.getChunk(event.getChunk().getPos().x, event.getChunk().getPos().z);

        for (Map.Entry<BlockPos, BlockEntity> entry : chunk.getBlockEntities().entrySet()) {
            BlockPos pos = entry.getKey();

            if (!(entry.getValue() instanceof RandomizableContainerBlockEntity container)) continue;

            Block block = level.getBlockState(pos).getBlock();
            if (block != Blocks.CHEST && block != Blocks.BARREL) continue;

            // Skip containers that already have a loot table
            if (container.getLootTable() != null) continue;

            // Only modify containers that are on the SkyGrid lattice.
            // Uses the same floor-mod test as the generator. With spacing 4, x = -8 passes and x =
            // -6 fails.
            if (!isOnGrid(pos, SkyGridConfig.SPACING.get())) continue;

            // The pick is uniform over the pool. Duplicates in config raise a table's weight.
            ResourceLocation id = LOOT_TABLE_POOL.get(level.random.nextInt(LOOT_TABLE_POOL.size()));
            ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, id);

            // A fresh seed per container keeps rolls independent. Loot is rolled when the
            // container is first opened, and setChanged marks the chunk for saving.
            container.setLootTable(key, level.random.nextLong());
            container.setChanged();
        }
    }

    private static boolean isOnGrid(BlockPos pos, int spacing) {
        return mod(pos.getX(), spacing) == 0
                && mod(pos.getY(), spacing) == 0
                && mod(pos.getZ(), spacing) == 0;
    }

    /**
     * Floor modulo keeps negative coordinates on the same lattice. For example, -5 % 4 is -1,
     * which becomes 3.
     */
    private static int mod(int value, int modulus) {
        int m = value % modulus;
        return m < 0 ? m + modulus : m;
    }

    /**
     * Order follows the config list. Unparseable IDs are skipped, but parseable IDs with no
     * matching table are kept.
     */
    private static List<ResourceLocation> buildLootPool() {
        List<ResourceLocation> list = new ArrayList<>();

        for (String s : SkyGridConfig.LOOT_TABLE_WHITELIST.get()) {
            // Invalid IDs are skipped
            var id = ResourceLocation.tryParse(s);
            if (id != null) list.add(id);
        }

        return list;
    }
}
