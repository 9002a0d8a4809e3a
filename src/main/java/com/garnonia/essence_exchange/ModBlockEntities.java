/*
 * Registers the exchange table's block entity type as essence_exchange:exchange_table, valid only
 * on the exchange table block. Registration runs in the static initializer, so calling the empty
 * init() loads the class and registers it; referencing ModBlocks.EXCHANGE_TABLE loads that class
 * first.
 */
package com.garnonia.essence_exchange;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    public static final BlockEntityType<ExchangeTableBlockEntity> EXCHANGE_TABLE = Registry.register(
        BuiltInRegistries.BLOCK_ENTITY_TYPE,
        Identifier.fromNamespaceAndPath("essence_exchange", "exchange_table"),
        FabricBlockEntityTypeBuilder.create(ExchangeTableBlockEntity::new, ModBlocks.EXCHANGE_TABLE)
            .build()
    );

    private ModBlockEntities() {
    }

    public static void init() {
    }
}
