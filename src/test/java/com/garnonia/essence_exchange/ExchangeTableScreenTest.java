/*
 * Drives the table screen through Console and splits the output at the menu texture's blit, so
 * each look gives one frame to check. The tests cover the grid filtered by balance and search
 * text, scrolling by wheel and scrollbar, the item the renderer spins above the table, and the EMC
 * lines on tooltips.
 */
package com.garnonia.essence_exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExchangeTableScreenTest {
    /**
     * Each frame of the open menu starts with this blit, so frames[0] holds everything printed
     * before the first look.
     */
    private static final String BLIT = "blit essence_exchange:textures/gui/essence_exchange_gui.png at 104 9";

    @TempDir
    Path world;

    @Test
    void gridSearchBoxAndKeys() throws Exception {
        Console.write(Console.saved(world), "shared.balance=1000\nlearned.shared=minecraft:diamond,minecraft:coal,minecraft:iron_ingot\n");
        // Clicking at 140 16 focuses the search box; e neither closes the screen nor changes the
        // filter, the first escape leaves the screen open, and the second closes it with the
        // deactivate sound.
        String[] frames = Console.run(world, Console.TABLE, "look", "click 140 16", "type iro", "key e", "look",
                "key escape", "look", "key escape").split(BLIT);
        // With 1000 EMC, coal at 32 shows a count of 31 (1000 / 32 rounded down) and iron at 256
        // shows 3, while the diamond at 8192 is left out.
        assertTrue(frames[1].contains("item 1 minecraft:coal at 135 27\ndecoration 31 at 135 27\n"
                + "item 1 minecraft:iron_ingot at 153 27\ndecoration 3 at 153 27\ntext EMC: 1000"), frames[1]);
        assertTrue(frames[1].contains("text Search...") && !frames[1].contains("diamond"), frames[1]);
        assertTrue(frames[2].contains("item 1 minecraft:iron_ingot at 135 27") && frames[2].contains("text iro at"), frames[2]);
        assertFalse(frames[2].contains("item 1 minecraft:coal") || frames[2].contains("Search..."), frames[2]);
        assertTrue(frames[3].endsWith("sound minecraft:block.vault.deactivate\n"), frames[3]);
    }

    @Test
    void wheelAndScrollbarMoveRowsAndSearchGoesBackToTheTop() throws Exception {
        StringBuilder values = new StringBuilder("{\"replace\": true, \"values\": {");
        StringBuilder learned = new StringBuilder("shared.balance=100\nlearned.shared=");
        List<Item> items = new ArrayList<>();
        // Seventy items with consecutive registry ids from cobblestone get values 1 to 70 and are
        // all learned, which fills eight rows of nine, and all of them cost 100 EMC or less.
        for (int value = 1; value <= 70; value++) {
            items.add(BuiltInRegistries.ITEM.byId(BuiltInRegistries.ITEM.getId(Items.COBBLESTONE) + value - 1));
            values.append(value == 1 ? "" : ",").append('"').append(items.getLast()).append("\": ").append(value);
            learned.append(value == 1 ? "" : ",").append(items.getLast());
        }
        Console.write(Console.pack(world), values + "}}");
        Console.write(Console.saved(world), learned + "\n");
        int[] serverRow = {-1};
        // The listener reads the row of the server's menu as the server stops, after every line
        // has run.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            if (server.player.containerMenu instanceof ExchangeTableMenu menu) {
                serverRow[0] = menu.getScrollRow();
            }
        });
        // One wheel notch puts item 9 first; dragging the scrollbar to the bottom puts item 18
        // first and item 69 at row 5, column 6, because six rows show; typing a search goes back
        // to the top.
        String[] frames = Console.run(world, Console.TABLE, "look", "scroll 140 30 -1", "look", "click 305 40",
                "drag 305 133", "release 305 133", "look", "click 140 16", "type a", "look").split(BLIT);
        assertTrue(frames[1].contains("item 1 " + items.getFirst() + " at 135 27"), frames[1]);
        assertTrue(frames[2].contains("item 1 " + items.get(9) + " at 135 27"), frames[2]);
        assertTrue(frames[3].contains("item 1 " + items.get(18) + " at 135 27"), frames[3]);
        assertTrue(frames[3].contains("item 1 " + items.getLast() + " at 243 117"), frames[3]);
        assertTrue(frames[4].contains("item 1 minecraft:coal at 135 27"), frames[4]);
        // The server's menu ends at row 1, not the row 2 shown after the drag.
        assertEquals(1, serverRow[0]);
    }

    @Test
    void rendererCyclesLearnedItemsAboveTheTable() throws Exception {
        String[] frames = Console.run(world, Console.TABLE, "look", "/give minecraft:coal 1", "/give minecraft:cobblestone 1",
                "click 135 207 shift", "click 153 207 shift", "look", "tick 50", "look").split(BLIT);
        assertFalse(frames[1].contains("renders"), frames[1]);
        // Nothing renders until an item is learned; cobblestone then renders at the block's
        // centre, 1.50 and 0.50, and 50 ticks later coal renders, higher and turned 100.
        assertTrue(frames[2].contains("renders minecraft:cobblestone at 1.50 64.40 0.50 turn 0.0"), frames[2]);
        assertTrue(frames[3].contains("renders minecraft:coal at 1.50 64.49 0.50 turn 100.0"), frames[3]);
    }

    @Test
    void shiftAddsEmcLinesToTooltips() throws Exception {
        Console.write(Console.saved(world), "shared.balance=8192\nlearned.shared=minecraft:diamond\n");
        Console.write(Console.pack(world), "{\"values\": {\"minecraft:ender_pearl\": 11}}");
        List<String> held = new ArrayList<>();
        // The Runnable builds tooltips outside the screen while shift is held, so the EMC lines
        // depend on the key state.
        String out = Console.run(world, Console.TABLE, "look 140 30", "shift down", "look 140 30", (Runnable) () -> {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            graphics.setTooltipForNextFrame(null, new ItemStack(Items.STICK), 0, 0);
            graphics.setTooltipForNextFrame(null, new ItemStack(Items.ENDER_PEARL, 3), 0, 0);
            held.addAll(graphics.lines);
        }, "shift up", "look 140 30");
        // 524288 is 8192 × 64, a full stack of diamonds.
        int withShift = out.indexOf("tooltip Diamond | EMC: 8192 | Stack EMC: 524288\n");
        assertTrue(out.indexOf("fill 135 27 153 45\ntooltip Diamond\n") < withShift, out);
        assertTrue(withShift < out.lastIndexOf("tooltip Diamond\n"), out);
        // A stick has no EMC value; an ender pearl's stack is its default size of 16, not the 3 held.
        assertEquals(List.of("tooltip Stick", "tooltip Ender Pearl | EMC: 11 | Stack EMC: 176"), held);
    }
}
