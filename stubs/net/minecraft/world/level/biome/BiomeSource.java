// Stand-in for Minecraft's BiomeSource: keeps its JSON.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

public class BiomeSource {
    /**
     * Keeps the JSON as given, without decoding a biome source.
     */
    public static final Codec<BiomeSource> CODEC = new Codec<>(BiomeSource::new, source -> source.json);
    private final JsonElement json;

    private BiomeSource(JsonElement json) { this.json = json; }
}
