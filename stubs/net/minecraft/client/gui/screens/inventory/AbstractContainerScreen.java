// Stand-in for Minecraft's AbstractContainerScreen, with what it takes from Screen: places the image, draws and clicks slots.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import org.lwjgl.glfw.GLFW;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    /** The GUI is the 854 x 480 window at scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    protected final T menu;
    protected final int imageWidth;
    protected final int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected Minecraft minecraft;
    protected Font font;
    private final List<EditBox> widgets = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        leftPos = (GUI_WIDTH - imageWidth) / 2;
        topPos = (GUI_HEIGHT - imageHeight) / 2;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <W extends EditBox> W addRenderableWidget(W widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        extractContents(graphics, mouseX, mouseY, partialTick);
        extractLabels(graphics, mouseX, mouseY);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (Slot slot : menu.slots) {
            if (slot.hasItem()) {
                graphics.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
            }
        }
        widgets.forEach(widget -> widget.extract(graphics));
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
    }

    /** A click on a slot picks up or puts down; with shift it quick-moves. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Slot slot : menu.slots) {
            int x = (int) event.x() - leftPos - slot.x;
            int y = (int) event.y() - topPos - slot.y;
            // The slot box is exactly 16 by 16 from its corner, while Minecraft's isHovering
            // widens it by one pixel on each side; for a slot at 8 18 with leftPos 0, x 7 misses
            // here.
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                minecraft.gameMode.handleInventoryMouseClick(menu.containerId, menu.slots.indexOf(slot), event.button(),
                        event.hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP, minecraft.player);
                return true;
            }
        }
        return false;
    }

    /**
     * Dragging and releasing do nothing here, while Minecraft's screen spreads items over slots
     * while a button is held.
     */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean keyPressed(KeyEvent event) {
        // E is a fixed key here, while Minecraft checks the inventory key binding, which is E only
        // by default.
        if (event.key() == GLFW.GLFW_KEY_ESCAPE || event.key() == GLFW.GLFW_KEY_E) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(CharacterEvent event) {
        return false;
    }

    public void onClose() {
        minecraft.gameMode.closeContainer();
    }
}
