/*
 * Registers the exchange table block as essence_exchange:exchange_table in the static initializer,
 * triggered by calling the empty init(). It gets hardness and blast resistance of 2, the vault
 * sound, and light level 7 in every state.
 */
package com.garnonia.essence_exchange;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    public static final Block EXCHANGE_TABLE = register(
        "exchange_table",
        BlockBehaviour.Properties.of()
            .strength(2.0F, 2.0F)
            .sound(SoundType.VAULT)
            .lightLevel(state -> 7)
    );

    private ModBlocks() {
    }

    /**
     * Builds an ExchangeTableBlock whatever the name, attaching the resource key to the properties
     * before construction and registering under the same id.
     */
    private static Block register(String name, BlockBehaviour.Properties properties) {
        Identifier id = Identifier.fromNamespaceAndPath("essence_exchange", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        ExchangeTableBlock block = new ExchangeTableBlock(properties.setId(blockKey));
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }

    public static void init() {
    }
}
