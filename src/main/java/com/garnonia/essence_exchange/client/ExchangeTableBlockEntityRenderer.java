/*
 * Draws one learned item floating, bobbing and spinning above each exchange table, cycling through
 * the client's learned-item cache. extractRenderState copies per-frame data into an
 * ExchangeTableRenderState, and submit draws from that state alone; a null displayItem means
 * nothing is drawn.
 */
package com.garnonia.essence_exchange.client;

import com.garnonia.essence_exchange.ExchangeTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemClusterRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class ExchangeTableBlockEntityRenderer
        implements BlockEntityRenderer<ExchangeTableBlockEntity, ExchangeTableRenderState> {
    /**
     * Packed light value giving the item full brightness regardless of its surroundings.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final ItemModelResolver itemModelResolver;
    private final RandomSource random = RandomSource.create();

    public ExchangeTableBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public ExchangeTableRenderState createRenderState() {
        return new ExchangeTableRenderState();
    }

    @Override
    public void extractRenderState(
            ExchangeTableBlockEntity blockEntity,
            ExchangeTableRenderState state,
            float partialTick,
            Vec3 cameraPos,
            @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTick, cameraPos, crumblingOverlay);
        // Cleared first so an early return leaves nothing drawn rather than the previous frame's
        // item.
        state.displayItem = null;
        state.displayIsBlock = false;

        if (blockEntity.getLevel() == null) return;
        List<Item> learnedItems = ClientLearnedItemsCache.snapshot();
        if (learnedItems.isEmpty()) return;

        // Each item shows for 50 ticks: at tick 120 with 3 items, 120 / 50 = 2 picks index 2.
        Item displayItem = learnedItems.get((blockEntity.getTickCount() / 50) % learnedItems.size());
        // Block items are drawn lower, at 0.4 instead of 0.5.
        state.displayIsBlock = displayItem instanceof BlockItem;

        ItemStack display = new ItemStack(displayItem, 1);
        state.displayItem = new ItemClusterRenderState();
        // Resolves the ground display model for a single stack of the chosen item.
        this.itemModelResolver.updateForTopItem(
                state.displayItem.item,
                display,
                ItemDisplayContext.GROUND,
                blockEntity.getLevel(),
                null,
                0
        );
        state.displayItem.count = 1;
        state.displayItem.seed = ItemClusterRenderState.getSeedForItemStack(display);

        // Adding partialTick * 2 smooths the spin between ticks.
        state.spin = blockEntity.getRotation() + partialTick * 2.0F;
    }

    @Override
    public void submit(
            ExchangeTableRenderState state,
            PoseStack poseStack,
            SubmitNodeCollector collector,
            CameraRenderState cameraState
    ) {
        if (state.displayItem == null) return;

        // Bobs up and down by at most 0.03 blocks, with the spin angle as the phase.
        float bob = (float) Math.sin(state.spin * 0.06F) * 0.03F;
        float yOffset = state.displayIsBlock ? 0.4F : 0.5F;
        poseStack.pushPose();
        // Centers the item horizontally in the block, at its display height plus the bob.
        poseStack.translate(0.5F, yOffset + bob, 0.5F);
        // Turns the item about the vertical axis by the spin in degrees.
        poseStack.mulPose(Axis.YP.rotationDegrees(state.spin));
        // count is 1, so exactly one copy is drawn.
        ItemEntityRenderer.renderMultipleFromCount(poseStack, collector, FULL_BRIGHT, state.displayItem, this.random);
        poseStack.popPose();
    }
}
