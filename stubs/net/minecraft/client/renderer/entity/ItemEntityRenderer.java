// Stand-in for Minecraft's ItemEntityRenderer: submits the cluster's item once a copy.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ItemClusterRenderState;
import net.minecraft.util.RandomSource;

public final class ItemEntityRenderer {
    public static void renderMultipleFromCount(PoseStack poseStack, SubmitNodeCollector collector, int light,
            ItemClusterRenderState state, RandomSource random) {
        for (int i = 0; i < state.count; i++) {
            // Every copy uses the same pose; Minecraft offsets extra copies randomly.
            collector.submitItem(poseStack.last(), state.item);
        }
    }
}
