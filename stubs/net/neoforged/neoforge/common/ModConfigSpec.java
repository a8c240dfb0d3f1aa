// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();

    public void load(UnmodifiableConfig file) {
        for (ConfigValue<?> value : values) value.load(file.get(value.path));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();

        public Builder push(String name) { section.add(name); return this; }
        public Builder pop() { section.remove(section.size() - 1); return this; }
        /**
         * Comment text is discarded here, whereas NeoForge attaches it to the next defined value.
         */
        public Builder comment(String comment) { return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, List.of(name), raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.intValue())) : defaultValue);
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return new ConfigValue<>(this, name, raw -> raw instanceof List<?> list ? (List<T>) list.stream().filter(elementValidator).toList() : defaultValue);
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final Function<Object, T> correct;
        private T value;

        ConfigValue(Builder builder, List<String> name, Function<Object, T> correct) {
            path = new ArrayList<>(builder.section);
            path.addAll(name);
            this.correct = correct;
            // So get() returns the default before any load, where NeoForge throws instead.
            load(null);
            builder.spec.values.add(this);
        }

        void load(Object raw) { value = correct.apply(raw); }
        public T get() { return value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, List<String> name, Function<Object, Integer> correct) { super(builder, name, correct); }
    }
}
