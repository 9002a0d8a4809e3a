// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has, announced when an advancement is done.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
    private final Map<Identifier, Set<String>> done = new HashMap<>();

    /** True only the first time the criterion is granted. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        Set<String> granted = done.computeIfAbsent(advancement.id(), id -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !granted.add(criterion)) {
            return false;
        }
        if (granted.containsAll(advancement.criteria())) {
            System.out.println("Player has made the advancement [" + advancement.title() + "]");
        }
        return true;
    }
}
