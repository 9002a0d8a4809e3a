// Stand-in for Minecraft's integrated server: one world folder with its data packs, one level and one player.
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDir;
    private final Level level = new Level(this, false);
    private ServerAdvancementManager advancements;
    private Commands commands;
    public ServerPlayer player;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldDir.resolve(resource.id()).normalize();
    }

    public Level overworld() {
        return level;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    public void start() {
        reloadResources();
        // Only SERVER_STARTED fires here; Fabric also fires SERVER_STARTING before the server
        // starts.
        ServerLifecycleEvents.SERVER_STARTED.listeners().forEach(listener -> listener.accept(this));
    }

    /** The data load: packs, reload listeners, then the commands, built again as /reload does. */
    public void reloadResources() {
        ResourceManager resources = new ResourceManager(getWorldPath(new LevelResource("datapacks")));
        advancements = new ServerAdvancementManager(resources);
        for (SimpleSynchronousResourceReloadListener listener
                : ResourceManagerHelper.get(PackType.SERVER_DATA).listeners()) {
            listener.onResourceManagerReload(resources);
        }
        commands = new Commands();
    }

    public void tick() {
        if (player != null) {
            player.tick();
        }
        level.tick();
    }

    public void stop() {
        // No SERVER_STOPPED follows here, unlike Fabric's shutdown, which fires it after stopping.
        ServerLifecycleEvents.SERVER_STOPPING.listeners().forEach(listener -> listener.accept(this));
    }
}
