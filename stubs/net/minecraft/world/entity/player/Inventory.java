// Stand-in for Minecraft's Inventory: 36 slots, slot 0 the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Fills stacks of the same item first, then empty slots, shrinking the given stack; true when all fit. */
    public boolean add(ItemStack stack) {
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                if (intoEmpty ? items[i].isEmpty() : items[i].getItem() == stack.getItem()) {
                    ItemStack target = intoEmpty ? new ItemStack(stack.getItem(), 0) : items[i];
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - target.getCount());
                    target.grow(moved);
                    stack.shrink(moved);
                    items[i] = target;
                }
            }
        }
        return stack.isEmpty();
    }
}
