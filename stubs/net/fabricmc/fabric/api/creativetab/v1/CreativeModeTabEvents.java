// Stand-in for Fabric API's CreativeModeTabEvents: one modify-output event a tab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.Item;

public final class CreativeModeTabEvents {
    private static final Map<String, Event<Consumer<Output>>> EVENTS = new HashMap<>();

    public static Event<Consumer<Output>> modifyOutputEvent(String tab) {
        return EVENTS.computeIfAbsent(tab, t -> new Event<>());
    }

    public record Output(List<Item> items) {
        /**
         * Adds the item only to this list; Fabric's prepend also puts it in the search tab.
         */
        public void prepend(Item item) {
            items.addFirst(item);
        }
    }
}
