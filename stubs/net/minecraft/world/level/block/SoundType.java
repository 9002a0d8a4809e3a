// Stand-in for Minecraft's SoundType: the sound a block makes when placed.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public record SoundType(SoundEvent placeSound) {
    public static final SoundType VAULT = new SoundType(new SoundEvent(Identifier.withDefaultNamespace("block.vault.place")));
}
