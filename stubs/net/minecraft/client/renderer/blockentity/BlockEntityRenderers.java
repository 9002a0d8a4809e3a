// Stand-in for Minecraft's BlockEntityRenderers: keeps the providers and draws a frame of block entities.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Extracts and submits the state of each block entity that has a renderer, in block coordinates. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void submitAll(Level level, float partialTick, SubmitNodeCollector collector) {
        for (BlockEntity blockEntity : level.blockEntities()) {
            BlockEntityRendererProvider provider = PROVIDERS.get(blockEntity.getType());
            if (provider == null) {
                continue;
            }
            // A new renderer is made for each block entity on every call, while Minecraft builds
            // them once per resource reload and reuses them.
            BlockEntityRenderer renderer = provider.create(new BlockEntityRendererProvider.Context(new ItemModelResolver()));
            BlockEntityRenderState state = renderer.createRenderState();
            // The camera is fixed at the origin here; Minecraft passes the real camera position.
            renderer.extractRenderState(blockEntity, state, partialTick, new Vec3(0, 0, 0), null);
            PoseStack poseStack = new PoseStack();
            poseStack.translate(state.blockPos.x(), state.blockPos.y(), state.blockPos.z());
            renderer.submit(state, poseStack, collector, new CameraRenderState());
        }
    }
}
