/*
 * Holds the client's list of learned items, replaced wholesale by setLearnedItems and read as
 * immutable copies through snapshot. Both lock on the class, so a reader never sees a half-filled
 * list, and each replacement updates the non-empty flag in ExchangeVisualState.
 */
package com.garnonia.essence_exchange.client;

import com.garnonia.essence_exchange.ExchangeVisualState;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

public final class ClientLearnedItemsCache {
    private static final List<Item> LEARNED_ITEMS = new ArrayList<>();

    private ClientLearnedItemsCache() {
    }

    public static synchronized void setLearnedItems(List<Item> items) {
        LEARNED_ITEMS.clear();
        LEARNED_ITEMS.addAll(items);
        ExchangeVisualState.setHasLearnedItems(!LEARNED_ITEMS.isEmpty());
    }

    public static synchronized List<Item> snapshot() {
        return List.copyOf(LEARNED_ITEMS);
    }
}
