package com.garnonia.essence_exchange;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ModAdvancements {
    private static final Identifier FIRST_TRANSMUTATION = Identifier.fromNamespaceAndPath(EssenceExchangeMod.MOD_ID,
            "first_transmutation");
    /**
     * The advancement's one criterion, of the impossible trigger, so only this code grants it.
     */
    private static final String CRITERION = "learned";

    private ModAdvancements() {
    }

    public static void awardFirstTransmutation(ServerPlayer player) {
        AdvancementHolder advancement = player.level().getServer().getAdvancements().get(FIRST_TRANSMUTATION);
        // A data pack may remove the advancement, and then there is nothing to award.
        if (advancement != null) {
            player.getAdvancements().award(advancement, CRITERION);
        }
    }
}
