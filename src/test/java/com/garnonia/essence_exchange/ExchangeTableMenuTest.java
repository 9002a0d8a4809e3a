/*
 * Checks the table's menu through Console clicks at screen pixels: opening at the table, closing
 * out of reach, selling by shift-click or from the cursor, and buying from the grid. The balance,
 * the learned items and the advancement are checked as the server and the screen report them.
 */
package com.garnonia.essence_exchange;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Hotbar slot k is drawn at 135 + 18k, 207; the grid's first cell at 135, 27. */
class ExchangeTableMenuTest {
    @TempDir
    Path world;

    @Test
    void tableOpensItsMenuAtItsOwnPlaceAndClosesOutOfReach() throws Exception {
        // A teleport 40 blocks away puts the player out of reach, so no frame after the tab
        // listing draws the menu texture.
        String out = Console.run(world, Console.TABLE, "tick", "look", "tab", "/tp 40 64 0", "tick", "look");
        assertTrue(out.contains("placed essence_exchange:exchange_table at 1 64 0, light 7\nsound minecraft:block.vault.place\n"
                + "sound minecraft:block.vault.activate\nblit essence_exchange:textures/gui/essence_exchange_gui.png at 104 9"), out);
        // The table comes first in the functional blocks tab.
        String afterTab = out.substring(out.indexOf("tab functional_blocks: [essence_exchange:exchange_table, minecraft:crafting_table"));
        assertFalse(afterTab.contains("blit"), out);
    }

    @Test
    void shiftClickSellsTheStackLearnsAndAwardsOnce() throws Exception {
        String out = Console.run(world, Console.TABLE, "/give minecraft:diamond 5", "/give minecraft:coal 2",
                "/give minecraft:stick 1", "click 135 207 shift", "click 153 207 shift", "click 171 207 shift", "look");
        // Only the first sale prints the advancement; five diamonds at 8192 give 40960, two coal
        // at 32 bring it to 41024, and the stick sells for nothing.
        assertTrue(out.contains("Player has made the advancement [First Transmutation]\nSold 5x for 40960 EMC. New balance: 40960\n"
                + "Sold 2x for 64 EMC. New balance: 41024\nThis item has no EMC value.\n"), out);
        assertTrue(out.contains("item 1 minecraft:coal at 135 27") && out.contains("item 1 minecraft:diamond at 153 27"), out);
        assertTrue(out.contains("item 1 minecraft:stick at 171 207") && out.contains("text EMC: 41024"), out);
        assertTrue(Files.readString(Console.saved(world)).contains("minecraft\\:stick"));
    }

    @Test
    void cursorStackSellsOneOrAllAndAStickStays() throws Exception {
        // A right click with coal on the cursor sells one for 32, and a left click sells the other
        // nine for 320 in all; the valueless stick is not taken, and after close and reopen it is
        // back in hotbar slot 0.
        String out = Console.run(world, Console.TABLE, "/give minecraft:coal 10", "/give minecraft:stick 1",
                "click 135 207", "click 140 30 right", "/emc balance", "click 140 30", "/emc balance",
                "click 153 207", "click 140 30 right", "close", "use 1 64 0", "look");
        assertTrue(out.contains("EMC: 32\n") && out.contains("EMC: 320\n"), out);
        assertTrue(out.contains("item 1 minecraft:stick at 135 207"), out);
        assertFalse(Files.readString(Console.saved(world)).contains("stick"));
    }

    @Test
    void gridClicksBuyWhatTheBalanceAffords() throws Exception {
        String out = Console.run(world, Console.TABLE, "/give minecraft:diamond 3", "click 135 207 shift", "look",
                "click 140 30", "click 140 30 right shift", "click 140 30", "/emc balance");
        // Three diamonds give 24576: a click buys one for 8192, a right shift-click buys the two
        // that 16384 affords, and the last click at 0 EMC prints nothing.
        assertTrue(out.contains("Bought 1x for 8192 EMC. New balance: 16384\n"
                + "Bought 2x for 16384 EMC. New balance: 0\nEMC: 0\n"), out);
    }

    @Test
    void theWholeBalanceReachesTheClient() throws Exception {
        // 0x1_8000_8000: two of its four shorts travel as negative numbers.
        Console.write(Console.saved(world), "shared.balance=6442483712\n");
        // The value is above Integer.MAX_VALUE, so it prints in full only if all 64 bits reach the
        // client.
        assertTrue(Console.run(world, Console.TABLE, "look").contains("text EMC: 6442483712 at"));
    }
}
