/*
 * Hooks EmcValues into server data loading, so the price table is rebuilt whenever data pack
 * resources load or reload.
 */
package com.garnonia.essence_exchange;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public final class EmcValueReloadListener implements SimpleSynchronousResourceReloadListener {
    private static final Identifier LISTENER_ID = Identifier.fromNamespaceAndPath(EssenceExchangeMod.MOD_ID,
            "emc_values");

    private EmcValueReloadListener() {
    }

    public static void register() {
        // PackType.SERVER_DATA ties the table to the server's data packs, including reloads.
        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(new EmcValueReloadListener());
    }

    @Override
    public Identifier getFabricId() {
        return LISTENER_ID;
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        // Runs synchronously on each reload, and EmcValues clears and refills both of its maps.
        EmcValues.reloadFromResourceManager(manager);
    }
}
