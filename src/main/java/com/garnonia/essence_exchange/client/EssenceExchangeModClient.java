/*
 * Client setup links the exchange table menu type to its screen and the block entity type to its
 * renderer. It also adds a tooltip hook that, while either shift key is held, appends an item's
 * EMC value and the value of a full stack.
 */
package com.garnonia.essence_exchange.client;

import com.garnonia.essence_exchange.EmcValues;
import com.garnonia.essence_exchange.ModBlockEntities;
import com.garnonia.essence_exchange.ModMenus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

import org.lwjgl.glfw.GLFW;

public class EssenceExchangeModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(ModMenus.EXCHANGE_TABLE, ExchangeTableScreen::new);
        BlockEntityRenderers.register(ModBlockEntities.EXCHANGE_TABLE, ExchangeTableBlockEntityRenderer::new);

        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            Minecraft mc = Minecraft.getInstance();
            long window = mc.getWindow().handle();
            // Polls the raw GLFW key state of the game window, so either shift key counts.
            boolean shiftHeld = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                    || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
            if (!shiftHeld) return;

            Item item = stack.getItem();
            int emcPerItem = EmcValues.get(item);
            // Items without a positive value get no extra lines.
            if (emcPerItem <= 0) return;

            // Uses the item's default max stack size, not the hovered stack's count: a value of 4
            // with a max of 64 shows 256.
            int stackEmc = emcPerItem * item.getDefaultMaxStackSize();
            // Each line is a green label followed by the number in white.
            lines.add(Component.literal("EMC: ").withStyle(s -> s.withColor(0x55FF55))
                    .append(Component.literal(String.valueOf(emcPerItem)).withStyle(s -> s.withColor(0xFFFFFF))));
            lines.add(Component.literal("Stack EMC: ").withStyle(s -> s.withColor(0x55FF55))
                    .append(Component.literal(String.valueOf(stackEmc)).withStyle(s -> s.withColor(0xFFFFFF))));
        });
    }
}
