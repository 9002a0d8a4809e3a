/*
 * Registers the exchange table menu type in the static initializer. Its factory has no block
 * position, so client menus built from it use BlockPos.ZERO, which ExchangeTableMenu.stillValid
 * never consults on the client.
 */
package com.garnonia.essence_exchange;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class ModMenus {
    public static final MenuType<ExchangeTableMenu> EXCHANGE_TABLE = Registry.register(
            BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath("essence_exchange", "exchange_table"),
            new MenuType<>(
                    (syncId, inv) -> new ExchangeTableMenu(syncId, inv, BlockPos.ZERO),
                    FeatureFlags.VANILLA_SET
            )
    );

    private ModMenus() {}

    public static void init() {}
}
