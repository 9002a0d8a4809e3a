/*
 * Once register() runs, the exchange table item is placed first in the vanilla functional blocks
 * creative tab.
 */
package com.garnonia.essence_exchange;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTabs;

public final class ModCreativeTabs {
    private ModCreativeTabs() {
    }

    public static void register() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
            .register(output -> output.prepend(ModItems.EXCHANGE_TABLE));
    }
}
