// Stand-in for Minecraft's NoiseColumn.
package net.minecraft.world.level;

public class NoiseColumn {
    /**
     * Keeps nothing, unlike Minecraft's.
     */
    public NoiseColumn(int minY, net.minecraft.world.level.block.state.BlockState[] column) {}
}
