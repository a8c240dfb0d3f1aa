// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;
import java.lang.reflect.Field;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATOR = new Registry<>();

    static {
        try {
            for (Field field : Blocks.class.getFields()) {
                // Only this stub's few Blocks fields, named after the fields; Minecraft registers
                // every block.
                BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", field.getName().toLowerCase()), (Block) field.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
