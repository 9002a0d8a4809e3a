// Stand-in for Minecraft's ItemStackRenderState: the item whose model is drawn.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.Item;

public class ItemStackRenderState {
    public Item item;
}
