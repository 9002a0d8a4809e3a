/*
 * Block entity for the exchange table. Its static tick method advances a tick counter and a
 * rotation angle, which the getters expose; this class does not save either value.
 */
package com.garnonia.essence_exchange;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ExchangeTableBlockEntity extends BlockEntity {
    private int tickCount;
    private float rotation;

    public ExchangeTableBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.EXCHANGE_TABLE, blockPos, blockState);
    }

    /**
     * Rotation grows 2 degrees per tick and wraps below 360, so a full turn takes 180 ticks. For
     * example, 358 + 2 becomes 0.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ExchangeTableBlockEntity blockEntity) {
        blockEntity.tickCount++;
        blockEntity.rotation = (blockEntity.rotation + 2.0f) % 360.0f;
    }

    public int getTickCount() {
        return this.tickCount;
    }

    public float getRotation() {
        return this.rotation;
    }
}
