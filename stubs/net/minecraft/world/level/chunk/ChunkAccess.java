// Stand-in for Minecraft's ChunkAccess: blocks by world position.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public ChunkAccess(ChunkPos pos) { this.pos = pos; }
    public ChunkPos getPos() { return pos; }

    @Override
    public int getMinBuildHeight() { return -64; }

    @Override
    public int getMaxBuildHeight() { return 320; }

    /** Takes local x and z and absolute y; a chest or barrel gets its block entity. */
    public void setBlockState(BlockPos local, BlockState state, boolean isMoving) {
        // Local x and z are added to the chunk's corner here; Minecraft keeps only their low four
        // bits, so world coordinates also work there.
        BlockPos at = new BlockPos(pos.getMinBlockX() + local.getX(), local.getY(), pos.getMinBlockZ() + local.getZ());
        blocks.put(at, state);
        if (state.getBlock() == Blocks.CHEST || state.getBlock() == Blocks.BARREL) blockEntities.put(at, new RandomizableContainerBlockEntity());
    }

    public Map<BlockPos, BlockState> getBlocks() { return blocks; }
}
