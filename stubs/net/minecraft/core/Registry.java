// Stand-in for Minecraft's Registry: values in registration order, the raw id being the position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<Identifier, T> byKey = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    /** What unknown ids and values fall back to, as in a defaulted registry; null for none. */
    private final Identifier defaultKey;

    public Registry(Identifier defaultKey) {
        this.defaultKey = defaultKey;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.add(value);
        registry.byKey.put(id, value);
        registry.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.getOrDefault(value, defaultKey);
    }

    public int getId(T value) {
        return byId.indexOf(value);
    }

    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : byKey.get(defaultKey);
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byKey.get(id));
    }

    public T getValue(Identifier id) {
        return byKey.getOrDefault(id, byKey.get(defaultKey));
    }
}
