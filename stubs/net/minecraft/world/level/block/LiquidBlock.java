// Stand-in for Minecraft's LiquidBlock.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
    public LiquidBlock(net.minecraft.world.level.material.FluidState fluid) { super(fluid); }
}
