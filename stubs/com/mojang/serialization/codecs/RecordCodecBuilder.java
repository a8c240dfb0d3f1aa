// Stand-in for Mojang's RecordCodecBuilder: two fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(Function<JsonObject, F> decoder, BiConsumer<O, JsonObject> encoder) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    public static class Instance<O> {
        /**
         * Only two fields here; Mojang's group takes up to sixteen.
         */
        public <F1, F2> Group<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new Group<>(first, second);
        }
    }

    public record Group<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new MapCodec<>(json -> constructor.apply(first.decoder.apply(json), second.decoder.apply(json)),
                    first.encoder.andThen(second.encoder));
        }
    }
}
