// Stand-in for Minecraft's Blocks: a small set.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class Blocks {
    /**
     * Only these few blocks exist in this stub, as plain Block or LiquidBlock.
     */
    public static final Block AIR = new Block(),
            CAVE_AIR = new Block(),
            VOID_AIR = new Block(),
            SEAGRASS = new Block(FluidState.WATER),
            WATER = new LiquidBlock(FluidState.WATER),
            LAVA = new LiquidBlock(FluidState.LAVA),
            COMMAND_BLOCK = new Block(),
            STRUCTURE_BLOCK = new Block(),
            JIGSAW = new Block(),
            STRUCTURE_VOID = new Block(),
            CHEST = new Block(),
            BARREL = new Block(),
            STONE = new Block(),
            DIRT = new Block(),
            GLASS = new Block();
}
