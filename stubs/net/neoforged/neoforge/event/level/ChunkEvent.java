// Stand-in for NeoForge's ChunkEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.bus.api.Event;

public class ChunkEvent {
    public static class Load extends Event {
        private final LevelAccessor level;
        private final ChunkAccess chunk;
        private final boolean newChunk;

        public Load(LevelAccessor level, ChunkAccess chunk, boolean newChunk) {
            this.level = level;
            this.chunk = chunk;
            this.newChunk = newChunk;
        }

        public LevelAccessor getLevel() { return level; }
        public ChunkAccess getChunk() { return chunk; }
        public boolean isNewChunk() { return newChunk; }
    }
}
