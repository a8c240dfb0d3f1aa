// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(ChunkPos pos) { super(pos); }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
}
