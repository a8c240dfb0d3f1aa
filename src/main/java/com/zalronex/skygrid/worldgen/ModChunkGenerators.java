/*
 * Holds the deferred register that adds the SkyGrid generator codec to the chunk generator
 * registry under this mod's ID, so world JSON can name it as skygrid_modded:skygrid once the entry
 * point registers it on the mod bus.
 */
package com.zalronex.skygrid.worldgen;

import com.mojang.serialization.MapCodec;
import com.zalronex.skygrid.SkyGridModded;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModChunkGenerators {

    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, SkyGridModded.MODID);

    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<SkyGridChunkGenerator>> SKYGRID =
            CHUNK_GENERATORS.register("skygrid", () -> SkyGridChunkGenerator.CODEC);

    private ModChunkGenerators() {}
}
