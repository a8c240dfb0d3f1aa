// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Supplier<? extends T> factory) { this.factory = factory; }

    void bind(Registry<R> registry, ResourceLocation id) {
        value = factory.get();
        registry.register(id, value);
    }

    /**
     * Returns null before binding; NeoForge's DeferredHolder throws instead.
     */
    @Override
    public T get() { return value; }
}
