// Stand-in for Minecraft's client: the window, the client level and player, the game mode and the screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private Window window;
    public final Font font = new Font();
    public Level level;
    public Player player;
    public MultiPlayerGameMode gameMode;
    public AbstractContainerScreen<?> screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        if (window == null) {
            window = new Window();
        }
        return window;
    }

    public void setScreen(AbstractContainerScreen<?> screen) {
        // Unlike Minecraft, which calls removed() on the old screen before switching, this stub
        // just replaces it.
        this.screen = screen;
        if (screen != null) {
            screen.init(this);
        }
    }
}
