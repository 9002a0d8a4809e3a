// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call as a line instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        lines.add("blit " + texture + " at " + x + " " + y + " from " + (int) u + " " + (int) v + " size " + width + " " + height);
    }

    public void item(ItemStack stack, int x, int y) {
        lines.add("item " + stack + " at " + x + " " + y);
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        item(stack, x, y);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        lines.add("decoration " + text + " at " + x + " " + y);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        lines.add("text " + text.getString() + " at " + x + " " + y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

    /** A tooltip is the item's name, then the lines of each ItemTooltipCallback. */
    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
        List<Component> tooltip = new ArrayList<>(List.of(stack.getItem().getName(stack)));
        for (ItemTooltipCallback callback : ItemTooltipCallback.EVENT.listeners()) {
            // Callbacks get null for the tooltip context and flag here, while Fabric passes the
            // values it receives in ItemStack.getTooltipLines.
            callback.getTooltip(stack, null, null, tooltip);
        }
        lines.add("tooltip " + tooltip.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }
}
