/*
 * Runs the /emc commands through Console and checks their printed replies, the balance file
 * written on stop, and how data pack values replace or extend the built-in ones. Each test gets a
 * fresh TempDir world, so the balance starts at 0 unless the test writes the saved file first.
 */
package com.garnonia.essence_exchange;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmcCommandsTest {
    @TempDir
    Path world;

    @Test
    void balanceThroughTheStartAndParseErrors() throws Exception {
        String out = Console.run(world, "/emc balance", "/emc nope", "/emc balance");
        // A branch that /emc does not know fails with the parser's message, and the line after it
        // still runs with the balance at 0.
        assertTrue(out.contains("EMC: 0\nfailure: Unknown or incomplete command\nEMC: 0\n"), out);
    }

    @Test
    void sellHandAndBuyAreSavedOnStop() throws Exception {
        // Two diamonds at 8192 each give 16384, and three iron ingots at 256 each cost 768, which
        // leaves 15616; the closing look draws the menu that TABLE opened.
        String out = Console.run(world, Console.TABLE, "/give minecraft:diamond 5", "/emc sellhand 2",
                "/emc buy minecraft:iron_ingot 3", "/emc balance", "tick", "look");
        assertTrue(out.contains("Sold 2x for 16384 EMC. New balance: 16384\nBought 3x for 768 EMC. New balance: 15616\n"
                + "EMC: 15616"), out);
        // The diamonds left over keep hotbar slot 0, so the ingots go to slot 1, which is drawn at
        // 153 207.
        assertTrue(out.contains("item 3 minecraft:iron_ingot at 153 207"), out);
        assertTrue(Files.readString(Console.saved(world)).contains("shared.balance=15616"));
    }

    @Test
    void failedTradesChangeNothing() throws Exception {
        // Every failing line leaves the balance as it was: an empty hand, an amount under the
        // minimum of 1, more than is held, a stick with no value, an unknown id, and 99 × 8192 =
        // 811008 asked of 24576.
        String out = Console.run(world, "/emc sellhand 1", "/give minecraft:diamond 3", "/emc sellhand 0",
                "/emc sellhand 9", "/emc buy minecraft:stick 1", "/emc buy minecraft:nope 1", "/emc sellhand 3",
                "/emc buy minecraft:diamond 99", "/emc balance");
        assertTrue(out.contains("failure: Hold an item in your main hand.\n"), out);
        assertTrue(out.contains("failure: Integer must not be less than 1, found 0\n"
                + "failure: You do not have enough items in hand.\nfailure: This item has no EMC value.\n"
                + "failure: Unknown item 'minecraft:nope'\nSold 3x for 24576 EMC. New balance: 24576\n"
                + "failure: Not enough EMC. Needed: 811008, current: 24576\nEMC: 24576\n"), out);
    }

    @Test
    void whatDoesNotFitIsDropped() throws Exception {
        // Once the one diamond is sold, 36 empty slots hold 36 × 64 = 2304 cobblestone, so 196 of
        // the 2500 are dropped, though all 2500 are charged.
        String out = Console.run(world, "/give minecraft:diamond 1", "/emc sellhand 1", "/emc buy minecraft:cobblestone 2500");
        assertTrue(out.contains("dropped 196 minecraft:cobblestone\nBought 2500x for 2500 EMC."), out);
    }

    @Test
    void legacyBalancesCountOnlyWithoutASharedOne() throws Exception {
        // With no shared.balance key the old balances are added, 100 + 50 = 150, and learned.x is
        // moved to learned.shared.
        Console.write(Console.saved(world), "a=100\nb=50\nlearned.x=minecraft:coal\n");
        assertTrue(Console.run(world, "/emc balance").contains("EMC: 150"));
        String saved = Files.readString(Console.saved(world));
        // Properties files escape the colon, which is why the line reads minecraft\:coal.
        assertTrue(saved.contains("shared.balance=150") && saved.contains("learned.shared=minecraft\\:coal"), saved);
        assertFalse(saved.contains("a=") || saved.contains("b="), saved);

        Console.write(Console.saved(world), "shared.balance=7\na=100\n");
        // When shared.balance exists, the old a=100 no longer counts.
        assertTrue(Console.run(world, "/emc balance").contains("EMC: 7"));
    }

    @Test
    void dataPackValuesAndReload() throws Exception {
        // Coal's negative value and dirt's text value are skipped, so those items sell at 32 and
        // 1, and the unknown and malformed ids do not stop the other values from loading.
        Console.write(Console.pack(world), "{\"values\": {\"minecraft:stick\": 4, \"minecraft:diamond\": 9000,"
                + " \"minecraft:coal\": -1, \"minecraft:dirt\": \"x\", \"minecraft:nope\": 5, \"Bad Id\": 3}}");
        // Each Runnable rewrites the pack while the server runs, and the /reload after it loads
        // the new file.
        String out = Console.run(world, "/give minecraft:stick 1", "/emc sellhand 1", "/give minecraft:diamond 1",
                "/emc sellhand 1", "/give minecraft:coal 1", "/emc sellhand 1", "/give minecraft:dirt 1", "/emc sellhand 1",
                (Runnable) () -> Console.write(Console.pack(world), "{\"replace\": true, \"values\": {\"minecraft:stick\": 5}}"),
                "/reload", "/give minecraft:coal 1", "/emc sellhand 1", "/emc buy minecraft:stick 1",
                (Runnable) () -> Console.write(Console.pack(world), "{\"replace\": true}"),
                "/reload", "/emc buy minecraft:stick 1",
                (Runnable) () -> Console.write(Console.pack(world), "{\"values\": {"),
                "/reload", "/emc buy minecraft:cobblestone 1");
        // The sales earn 4 + 9000 + 32 + 1 = 9037, and buying a stick at 5 and cobblestone at 1
        // leaves the 9031 checked last.
        assertTrue(out.contains("Sold 1x for 4 EMC.") && out.contains("Sold 1x for 9000 EMC."), out);
        assertTrue(out.contains("Sold 1x for 32 EMC.") && out.contains("Sold 1x for 1 EMC."), out);
        // With replace set, coal loses its value and the stick, now at 5, is the only item left
        // with one.
        assertTrue(out.contains("Reloading!\nGave 1 [Coal] to Player\nfailure: This item has no EMC value.\n"
                + "Bought 1x for 5 EMC."), out);
        // A file that does not parse leaves the built-ins.
        assertTrue(out.endsWith("Reloading!\nfailure: This item has no EMC value.\n"
                + "Reloading!\nBought 1x for 1 EMC. New balance: 9031\n"), out);
    }
}
