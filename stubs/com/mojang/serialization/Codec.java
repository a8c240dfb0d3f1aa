// Stand-in for Mojang's Codec, on Gson.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.function.Function;

public record Codec<A>(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
    public static final Codec<Integer> INT = new Codec<>(JsonElement::getAsInt, JsonPrimitive::new);

    /**
     * A missing field decodes to null here; Mojang's fieldOf gives an error.
     */
    public MapCodec<A> fieldOf(String name) { return optionalFieldOf(name, null); }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(json -> json.has(name) ? decoder.apply(json.get(name)) : defaultValue, (value, json) -> json.add(name, encoder.apply(value)));
    }
}
