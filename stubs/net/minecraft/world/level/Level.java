// Stand-in for Minecraft's Level: blocks and block entities by position; the client's view shares the server's.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final MinecraftServer server;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;

    public Level(MinecraftServer server, boolean clientSide) {
        this(server, clientSide, new HashMap<>(), new HashMap<>());
    }

    private Level(MinecraftServer server, boolean clientSide, Map<BlockPos, BlockState> blocks,
            Map<BlockPos, BlockEntity> blockEntities) {
        this.server = server;
        this.clientSide = clientSide;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    /** The client's level, which sees the same blocks as this server level. */
    public Level clientView() {
        // Shares this level's block and block entity maps, while Minecraft's client keeps its own
        // copy.
        return new Level(server, true, blocks, blockEntities);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public BlockState getBlockState(BlockPos pos) {
        // Gives null where no block was set, while Minecraft's level gives the air state.
        return blocks.get(pos);
    }

    public Collection<BlockEntity> blockEntities() {
        return blockEntities.values();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
    }

    public void tick() {
        for (BlockEntity blockEntity : blockEntities.values()) {
            tick(blockEntity, blockEntity.getType());
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(BlockEntity blockEntity, BlockEntityType<T> type) {
        BlockState state = blockEntity.getBlockState();
        BlockEntityTicker<T> ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, type);
        if (ticker != null) {
            ticker.tick(this, blockEntity.getBlockPos(), state, (T) blockEntity);
        }
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, boolean distanceDelay) {
        // Prints the sound's id instead of playing it, on either side, unlike Minecraft.
        System.out.println("sound " + sound.location());
    }
}
