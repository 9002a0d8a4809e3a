// Stand-in for Minecraft's ServerPlayer: opens menus on the client side directly, as the game's packets would.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    public void sendSystemMessage(Component message) {
        // Prints to standard output instead of sending a chat packet to the client.
        System.out.println(message.getString());
    }

    public void drop(ItemStack stack, boolean throwRandomly) {
        // Only prints; the game spawns an item entity.
        System.out.println("dropped " + stack);
    }

    @Override
    public void openMenu(SimpleMenuProvider provider) {
        closeContainer();
        Player client = Minecraft.getInstance().player;
        // The id here keeps counting up, while the game's counter wraps, cycling from 1 to 100.
        containerMenu = provider.menuConstructor().createMenu(++containerCounter, getInventory(), this);
        client.containerMenu = containerMenu.getType().create(containerMenu.containerId, client.getInventory());
        containerMenu.remote = client.containerMenu;
        containerMenu.broadcastFullState();
        Minecraft.getInstance().setScreen(MenuScreens.create(client.containerMenu, client.getInventory(), provider.title()));
    }

    public void closeContainer() {
        if (containerMenu == null) {
            return;
        }
        containerMenu.removed(this);
        containerMenu = null;
        Minecraft.getInstance().player.containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }

    /** A menu whose table is gone or out of reach closes; an open one is synced every tick. */
    public void tick() {
        if (containerMenu == null) {
            return;
        }
        if (containerMenu.stillValid(this)) {
            containerMenu.broadcastChanges();
        } else {
            closeContainer();
        }
    }
}
