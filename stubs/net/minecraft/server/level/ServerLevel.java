// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel implements LevelAccessor {
    public final RandomSource random;
    private final List<LevelChunk> chunks = new ArrayList<>();

    public ServerLevel(long seed) { random = RandomSource.create(seed); }
    public void addChunk(LevelChunk chunk) { chunks.add(chunk); }

    public LevelChunk getChunk(int x, int z) {
        return chunks.stream().filter(c -> c.getPos().x == x && c.getPos().z == z).findFirst().orElseThrow();
    }

    /**
     * Unset positions give null here, not air as in Minecraft.
     */
    public BlockState getBlockState(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlocks().get(pos); }
}
