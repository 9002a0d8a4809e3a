package com.garnonia.essence_exchange;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public final class ModItems {
    /**
     * Using ModBlocks.EXCHANGE_TABLE here loads ModBlocks first, so the block exists before its item.
     */
    public static final Item EXCHANGE_TABLE = register("exchange_table");

    private ModItems() {
    }

    private static Item register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("essence_exchange", name);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // As for the block, the id is set on the properties before the item is built.
        BlockItem item = new BlockItem(ModBlocks.EXCHANGE_TABLE, new Item.Properties().setId(itemKey));
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }

    public static void init() {
    }
}
