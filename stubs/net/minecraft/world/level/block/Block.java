// Stand-in for Minecraft's Block: one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    private final BlockState defaultState;

    /**
     * One state per block here; Minecraft blocks can have many.
     */
    public Block() { this(FluidState.EMPTY); }
    public Block(FluidState fluid) { defaultState = new BlockState(this, fluid); }
    public BlockState defaultBlockState() { return defaultState; }
}
