// Stand-in for Minecraft's ItemModelResolver: models are the items themselves here.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level,
            Object owner, int seed) {
        state.item = stack.getItem();
    }
}
