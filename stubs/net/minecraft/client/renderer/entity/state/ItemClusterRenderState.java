// Stand-in for Minecraft's ItemClusterRenderState: an item model drawn count times.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class ItemClusterRenderState {
    public final ItemStackRenderState item = new ItemStackRenderState();
    public int count;
    public int seed;

    public static int getSeedForItemStack(ItemStack stack) {
        // Only the raw item id here, whereas the game hashes it with damage.
        return BuiltInRegistries.ITEM.getId(stack.getItem());
    }
}
