/*
 * Keeps the per-item EMC price table as a map from Item to price, plus a map from id string to
 * Item, and reloadFromResourceManager refills both. The pack file's "values" object lays entries
 * over the built-in defaults, or replaces them when "replace" is true. Unlisted items look up as
 * 0, which the trade code treats as having no value.
 */
package com.garnonia.essence_exchange;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class EmcValues {
    private static final Identifier EMC_JSON = Identifier.fromNamespaceAndPath(EssenceExchangeMod.MOD_ID,
            "emc/item_emc.json");

    /**
     * Keyed by Item instance. An item priced 0 is still listed by getAllItems but trades as having
     * no value.
     */
    private static final Map<Item, Integer> VALUES = new HashMap<>();
    /**
     * Filled together with VALUES by putEntry. Keys are full ids with namespace, such as
     * "minecraft:coal".
     */
    private static final Map<String, Item> ITEMS_BY_ID = new HashMap<>();

    private EmcValues() {
    }

    public static int get(Item item) {
        return VALUES.getOrDefault(item, 0);
    }

    public static Item getItemById(String itemId) {
        // Returns null for an id that has no entry.
        return ITEMS_BY_ID.get(itemId);
    }

    /**
     * Sorts by ascending price, with ties broken by registry id string. For example, cobblestone
     * and dirt (both 1) come before coal (32), and cobblestone sorts before dirt. Each call
     * returns a new list.
     */
    public static List<Item> getAllItems() {
        List<Item> list = new ArrayList<>(VALUES.keySet());
        list.sort(Comparator
                .<Item>comparingInt(i -> VALUES.getOrDefault(i, 0))
                .thenComparing(i -> {
                    Identifier id = BuiltInRegistries.ITEM.getKey(i);
                    return id == null ? "" : id.toString();
                }));
        return list;
    }

    public static void reloadFromResourceManager(ResourceManager manager) {
        // Both maps are cleared first, so entries dropped from a pack disappear on reload.
        VALUES.clear();
        ITEMS_BY_ID.clear();

        List<Resource> stack = manager.getResourceStack(EMC_JSON);
        // When no pack provides the file, only the built-in prices are used.
        if (stack.isEmpty()) {
            loadBuiltins(false);
            EssenceExchangeMod.LOGGER.warn("Missing {} — using built-in EMC only. Add a data pack file to extend.",
                    EMC_JSON);
            return;
        }

        boolean replace = false;
        try {
            // Last pack in the stack takes priority.
            Resource resource = stack.getLast();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(resource.open(), StandardCharsets.UTF_8))) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

                if (root.has("replace") && root.get("replace").getAsBoolean()) {
                    replace = true;
                }
                // Built-ins go in before the pack entries, so a pack value for the same item
                // overwrites the default.
                if (!replace) {
                    loadBuiltins(false);
                }

                // Without a "values" object, the table keeps only the built-ins, or stays empty
                // when replace is true.
                if (!root.has("values") || !root.get("values").isJsonObject()) {
                    EssenceExchangeMod.LOGGER.error("{} needs a \"values\" object.", EMC_JSON);
                    return;
                }
                JsonObject values = root.getAsJsonObject("values");
                int added = 0;
                for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                    // Numbers written as strings, such as "32", are skipped.
                    if (!entry.getValue().isJsonPrimitive() || !entry.getValue().getAsJsonPrimitive().isNumber()) {
                        EssenceExchangeMod.LOGGER.warn("Skip {} — not a number", entry.getKey());
                        continue;
                    }
                    Identifier itemId = Identifier.tryParse(entry.getKey());
                    if (itemId == null) {
                        EssenceExchangeMod.LOGGER.warn("Skip bad item id: {}", entry.getKey());
                        continue;
                    }
                    Optional<Item> item = BuiltInRegistries.ITEM.getOptional(itemId);
                    // Unknown ids and air are both left out of the table.
                    if (item.isEmpty() || item.get() == Items.AIR) {
                        EssenceExchangeMod.LOGGER.warn("Unknown item: {}", itemId);
                        continue;
                    }
                    int emc = entry.getValue().getAsInt();
                    // Zero is accepted and stored, but the trade methods refuse such an item.
                    if (emc < 0) {
                        EssenceExchangeMod.LOGGER.warn("Skip negative EMC for {}", itemId);
                        continue;
                    }
                    putEntry(itemId.toString(), item.get(), emc);
                    added++;
                }
                EssenceExchangeMod.LOGGER.info("Loaded EMC for {} items (replace={}, datapack priority = top of stack).",
                        added, replace);
            }
        } catch (IOException | RuntimeException e) {
            // A pack file that is not a JSON object lands here too, and falls back to the built-ins.
            EssenceExchangeMod.LOGGER.error("Failed to read {}", EMC_JSON, e);
            // Entries added before the failure remain, and the built-ins are put over them.
            loadBuiltins(false);
        }
    }

    /**
     * Every call here passes false, so callers clear the maps themselves.
     */
    private static void loadBuiltins(boolean clearFirst) {
        if (clearFirst) {
            VALUES.clear();
            ITEMS_BY_ID.clear();
        }
        putEntry("minecraft:cobblestone", Items.COBBLESTONE, 1);
        putEntry("minecraft:dirt", Items.DIRT, 1);
        putEntry("minecraft:coal", Items.COAL, 32);
        putEntry("minecraft:iron_ingot", Items.IRON_INGOT, 256);
        putEntry("minecraft:gold_ingot", Items.GOLD_INGOT, 512);
        putEntry("minecraft:diamond", Items.DIAMOND, 8192);
        putEntry("minecraft:emerald", Items.EMERALD, 4096);
        putEntry("minecraft:redstone", Items.REDSTONE, 64);
    }

    /**
     * Both maps are updated together so an id lookup and its price stay paired.
     */
    private static void putEntry(String itemId, Item item, int emc) {
        VALUES.put(item, emc);
        ITEMS_BY_ID.put(itemId, item);
    }
}
