// Stand-in for Mojang's MapCodec, on Gson.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;

public record MapCodec<A>(Function<JsonObject, A> decoder, BiConsumer<A, JsonObject> encoder) {
    /**
     * Returns the value directly; Mojang's decode returns a DataResult.
     */
    public A decode(JsonObject json) { return decoder.apply(json); }
    public void encode(A value, JsonObject json) { encoder.accept(value, json); }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(decoder, (object, json) -> encode(getter.apply(object), json));
    }
}
