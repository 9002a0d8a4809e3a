/*
 * Mod entry point: registers content, the price reload listener and the commands. It ties EmcState
 * to the server lifecycle, loading it once the server has started and saving it when the server
 * begins stopping.
 */
package com.garnonia.essence_exchange;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EssenceExchangeMod implements ModInitializer {
	public static final String MOD_ID = "essence_exchange";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModBlocks.init();
		ModBlockEntities.init();
		ModItems.init();
		ModMenus.init();
		ModCreativeTabs.register();
		EmcValueReloadListener.register();
		EmcCommands.register();
		// Loading on SERVER_STARTED sets the save path before the stopping hook calls save.
		ServerLifecycleEvents.SERVER_STARTED.register(EmcState::load);
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> EmcState.save());
		LOGGER.info("Essence Exchange initialized.");
	}
}
