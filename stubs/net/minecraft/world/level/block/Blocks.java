// Stand-in for Minecraft's Blocks: the vanilla blocks the host's block items place.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block COBBLESTONE = register("cobblestone");
    public static final Block DIRT = register("dirt");

    private static Block register(String name) {
        // Default properties here, whereas the game sets each block's strength and sound.
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name),
                new Block(BlockBehaviour.Properties.of()));
    }
}
