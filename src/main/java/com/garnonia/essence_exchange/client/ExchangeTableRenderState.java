/*
 * Per-frame snapshot filled by extractRenderState: the item model to draw or null, its spin angle
 * in degrees, and whether it is a block item.
 */
package com.garnonia.essence_exchange.client;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.ItemClusterRenderState;

public class ExchangeTableRenderState extends BlockEntityRenderState {
    public ItemClusterRenderState displayItem;
    public float spin;
    public boolean displayIsBlock;
}
