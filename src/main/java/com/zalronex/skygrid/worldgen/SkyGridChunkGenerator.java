/*
 * Generates a void world where only lattice points, whose x, y and z are all multiples of the
 * spacing, hold a block. fillFromNoise builds two block pools on first use, then gives each
 * lattice point a default block state chosen by hashing the position with the RandomState. Fluids
 * come only from the pool used at Y 64 and below. Surface, carving, decoration and mob steps do
 * nothing, and height queries report an empty column, so nothing else is added.
 */
package com.zalronex.skygrid.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.zalronex.skygrid.config.SkyGridConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class SkyGridChunkGenerator extends ChunkGenerator {

    /**
     * Decodes the biome source and an optional spacing that defaults to 4; on encode the effective
     * spacing is written back.
     */
    public static final MapCodec<SkyGridChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf("biome_source").forGetter(g -> g.biomeSource),
            Codec.INT.optionalFieldOf("spacing", 4).forGetter(g -> g.spacing)
    ).apply(instance, SkyGridChunkGenerator::new));

    private static final ResourceLocation WATER_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "water");
    private static final ResourceLocation AIR_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "air");
    private static final ResourceLocation CAVE_AIR_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "cave_air");
    private static final ResourceLocation VOID_AIR_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "void_air");

    /**
     * Lattice period in blocks, never below 2.
     */
    private final int spacing;
    /**
     * Both pools are volatile and assigned together under the lock in ensurePoolsBuilt, so a
     * reader sees either null and builds them, or finished lists.
     */
    private volatile List<BlockState> allBlocksNoWaterNoAir;
    private volatile List<BlockState> nonFluidBlocks;

    public SkyGridChunkGenerator(BiomeSource biomeSource, int spacingFromJson) {
        super(biomeSource);
        // Prefer common config if present; fall back to JSON field.
        int cfg = SkyGridConfig.SPACING.get();
        int json = Math.max(2, spacingFromJson);
        // Config spacing wins whenever it is positive, and the JSON value applies only otherwise.
        // Either is raised to at least 2, so a JSON spacing of 1 becomes 2.
        this.spacing = Math.max(2, (cfg > 0 ? cfg : json));
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(
            Blender blender,
            RandomState randomState,
            StructureManager structureManager,
            ChunkAccess chunk
    ) {
        // The pools read the block registry and the blacklist, so they are built on first
        // generation rather than at construction.
        ensurePoolsBuilt();

        final int minY = chunk.getMinBuildHeight();
        final int maxY = chunk.getMaxBuildHeight();

        final int baseX = chunk.getPos().getMinBlockX();
        final int baseZ = chunk.getPos().getMinBlockZ();

        // Fill ONLY the SkyGrid lattice.
        for (int lx = 0; lx < 16; lx++) {
            int wx = baseX + lx;
            // Each axis is filtered on its own: with spacing 4 and baseX -16, only lx 0, 4, 8 and
            // 12 pass, giving world x -16, -12, -8 and -4.
            if (!onGrid(wx)) continue;

            for (int lz = 0; lz < 16; lz++) {
                int wz = baseZ + lz;
                if (!onGrid(wz)) continue;

            for (int y = minY; y < maxY; y++) {
                if (!onGrid(y)) continue;

                BlockPos worldPos = new BlockPos(wx, y, wz);
                BlockState state;

                // At Y 64 and below the pool may include lava and other fluid blocks; above it
                // only non-fluid states are used.
                if (y <= 64) {
                    state = pickFrom(allBlocksNoWaterNoAir, worldPos, randomState);
                } else {
                    state = pickFrom(nonFluidBlocks, worldPos, randomState);
                }

                    // Write using local chunk coords (0-15), but based on world coords.
                    chunk.setBlockState(new BlockPos(lx, y, lz), state, false);
                }
            }
        }

        // All work runs on the calling thread, so the future is returned already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Reports no terrain in any column: the height is the bottom of the world.
        return level.getMinBuildHeight();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor height, RandomState random) {
        return new NoiseColumn(height.getMinBuildHeight(), new BlockState[0]);
    }

    /**
     * Floor modulo maps negative coordinates onto the same lattice. With spacing 4, -5 % 4 is -1,
     * which is adjusted to 3, so -5 is off the grid.
     */
    private boolean onGrid(int v) {
        int m = v % spacing;
        if (m < 0) m += spacing;
        return m == 0;
    }

    private void ensurePoolsBuilt() {
        if (allBlocksNoWaterNoAir != null && nonFluidBlocks != null) return;

        synchronized (this) {
            if (allBlocksNoWaterNoAir != null && nonFluidBlocks != null) return;

            List<BlockState> all = new ArrayList<>();
            List<BlockState> noFluid = new ArrayList<>();

            for (Block b : BuiltInRegistries.BLOCK) {
                ResourceLocation id = BuiltInRegistries.BLOCK.getKey(b);
                if (id == null) continue;

                // Exclude the air variants.
                if (id.equals(AIR_ID) || id.equals(CAVE_AIR_ID) || id.equals(VOID_AIR_ID)) continue;

                // Keep water out.
                if (id.equals(WATER_ID)) continue;

                // Respect block blacklist from config.
                if (SkyGridConfig.BLOCK_BLACKLIST.get().contains(id.toString())) continue;

                // Use the block's default state.
                BlockState st = b.defaultBlockState();

                // Fluid blocks stay in this pool, which is used only at Y 64 and below.
                all.add(st);

                // Track non-fluid separately for "above Y=64" placement.
                if (!isFluidLike(st)) {
                    noFluid.add(st);
                }
            }

            // The stone fallback keeps each pool non-empty, since pickFrom calls nextInt with the
            // pool size.
            if (all.isEmpty()) all.add(Blocks.STONE.defaultBlockState());
            if (noFluid.isEmpty()) noFluid.add(Blocks.STONE.defaultBlockState());

            // Immutable copies are assigned last, so another thread never sees a half-filled list.
            allBlocksNoWaterNoAir = List.copyOf(all);
            nonFluidBlocks = List.copyOf(noFluid);
        }
    }

    private static boolean isFluidLike(BlockState st) {
        // Covers liquid blocks and any block whose default state already carries a fluid.
        if (st.getBlock() instanceof LiquidBlock) return true;
        return !st.getFluidState().isEmpty();
    }

    private static BlockState pickFrom(List<BlockState> pool, BlockPos pos, RandomState randomState) {
        // Within one RandomState a position always maps to the same block. The seed XORs the
        // coordinate hash with the RandomState's hashCode.
        long h = mix(pos.getX(), pos.getY(), pos.getZ())
                ^ randomState.hashCode();
        RandomSource r = RandomSource.create(h);
        return pool.get(r.nextInt(pool.size()));
    }

    private static long mix(int x, int y, int z) {
        // Chains an xor and a multiply for each coordinate, so neighbouring positions give very
        // different seeds.
        long h = 1469598103934665603L;
        h = (h ^ x) * 1099511628211L;
        h = (h ^ y) * 1099511628211L;
        h = (h ^ z) * 1099511628211L;
        return h;
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("SkyGrid Modded Generator");
        info.add("Spacing: " + spacing);
        info.add("Fluids allowed at Y <= 64");
    }

    @Override
    public int getMinY() {
        // Together with getGenDepth, -64 plus 384 spans Y -64 up to 319.
        return -64;
    }

    @Override
    public int getGenDepth() {
        return 384;
    }

    @Override
    public int getSeaLevel() {
        return 63;
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
        // none
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        // none
    }

    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        // none
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        // none
    }
}
