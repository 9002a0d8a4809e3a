package com.garnonia.essence_exchange;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ExchangeTableBlock extends Block implements EntityBlock {
    public ExchangeTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ExchangeTableBlockEntity(pos, state);
    }

    /**
     * The block entity's tick count and turn drive the item that the renderer spins above the table.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return type == ModBlockEntities.EXCHANGE_TABLE
                ? (BlockEntityTicker<T>) (BlockEntityTicker<ExchangeTableBlockEntity>) ExchangeTableBlockEntity::tick
                : null;
    }

    /**
     * Only the server opens the menu; the client gets its copy from the server. The table's own
     * position goes to the menu for its distance and block check.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        if (!level.isClientSide()) {
            player.openMenu(new SimpleMenuProvider(
                    (syncId, inventory, p) -> new ExchangeTableMenu(syncId, inventory, pos),
                    Component.literal("Exchange Table")));
        }
        return InteractionResult.SUCCESS;
    }
}
