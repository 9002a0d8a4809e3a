/*
 * Performs EMC trades: it turns items into shared balance at the per-item price from EmcValues,
 * and turns balance back into items through EmcState. Each method checks its preconditions in
 * order and returns a failed EmcTradeResult before changing anything, so a failed trade leaves
 * both the inventory and the balance untouched.
 */
package com.garnonia.essence_exchange;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class EmcTradeService {
    private EmcTradeService() {
    }

    public static Component balanceMessage(ServerPlayer player) {
        return Component.literal("EMC: " + EmcState.getBalance(player));
    }

    /**
     * Sells the whole stack. setCount(0) empties the caller's stack in place, so the stack passed
     * in must be the live inventory stack.
     */
    public static EmcTradeResult sellItemStack(ServerPlayer player, ItemStack stack) {
        if (stack.isEmpty()) {
            return new EmcTradeResult(false, Component.literal("No item."));
        }
        int count = stack.getCount();
        Item item = stack.getItem();
        int emcPerItem = EmcValues.get(item);
        if (emcPerItem <= 0) {
            return new EmcTradeResult(false, Component.literal("This item has no EMC value."));
        }
        // The price is widened to long before multiplying. For example, 64 diamonds at 8192 give
        // 524288.
        long gained = (long) emcPerItem * count;
        stack.setCount(0);
        EmcState.add(player, gained);
        return new EmcTradeResult(true, Component.literal("Sold " + count + "x for " + gained + " EMC. New balance: "
                + EmcState.getBalance(player)));
    }

    public static EmcTradeResult sellFromHand(ServerPlayer player, int count) {
        ItemStack handStack = player.getMainHandItem();
        if (handStack.isEmpty()) {
            return new EmcTradeResult(false, Component.literal("Hold an item in your main hand."));
        }
        // Asking for more than is held fails outright rather than selling fewer items.
        if (handStack.getCount() < count) {
            return new EmcTradeResult(false, Component.literal("You do not have enough items in hand."));
        }
        Item item = handStack.getItem();
        int emcPerItem = EmcValues.get(item);
        if (emcPerItem <= 0) {
            return new EmcTradeResult(false, Component.literal("This item has no EMC value."));
        }
        long gained = (long) emcPerItem * count;
        // shrink changes the held stack in place, so the player's hand reflects the sale
        // immediately.
        handStack.shrink(count);
        EmcState.add(player, gained);
        return new EmcTradeResult(true, Component.literal("Sold " + count + "x for " + gained + " EMC. New balance: "
                + EmcState.getBalance(player)));
    }

    public static EmcTradeResult buy(ServerPlayer player, Item item, int count) {
        int emcPerItem = EmcValues.get(item);
        if (emcPerItem <= 0) {
            return new EmcTradeResult(false, Component.literal("This item has no EMC value."));
        }
        // For example, 3 iron ingots at 256 each cost 768. The long arithmetic keeps large counts
        // from overflowing int.
        long cost = (long) emcPerItem * count;
        // The balance is deducted before the items are created, and a refused spend leaves the
        // balance unchanged.
        if (!EmcState.spend(player, cost)) {
            return new EmcTradeResult(false,
                    Component.literal("Not enough EMC. Needed: " + cost + ", current: " + EmcState.getBalance(player)));
        }
        ItemStack reward = new ItemStack(item, count);
        player.getInventory().add(reward);
        // Whatever did not fit into the inventory is dropped instead of lost.
        if (!reward.isEmpty()) {
            player.drop(reward, false);
        }
        return new EmcTradeResult(true, Component.literal("Bought " + count + "x for " + cost + " EMC. New balance: "
                + EmcState.getBalance(player)));
    }
}
