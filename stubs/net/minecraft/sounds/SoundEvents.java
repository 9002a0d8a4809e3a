// Stand-in for Minecraft's SoundEvents: the vault sounds the screen plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent VAULT_ACTIVATE = new SoundEvent(Identifier.withDefaultNamespace("block.vault.activate"));
    public static final SoundEvent VAULT_DEACTIVATE = new SoundEvent(Identifier.withDefaultNamespace("block.vault.deactivate"));
}
