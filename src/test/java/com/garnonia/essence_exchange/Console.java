/*
 * Test helper that runs a whole game start from console lines. run joins its parts into one stdin
 * stream, sends stdout to a buffer, calls the client Main with the world folder and returns all
 * that was printed. write, pack and saved let a test lay down the data pack's value file or the
 * saved balance file, either before a run or from a Runnable during one.
 */
package com.garnonia.essence_exchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.main.Main;

/**
 * Runs the console start on a world folder and returns what it printed. A Runnable among the lines
 * runs when the console reaches it, so a test can change files while the server runs.
 */
final class Console {
    /**
     * Gives the player a table, places it at 1 64 0 and uses it, so the table's menu is open for
     * the lines that follow.
     */
    static final String[] TABLE = {"/give essence_exchange:exchange_table 1", "place 1 64 0", "use 1 64 0"};

    private Console() {
    }

    static String run(Path world, Object... parts) throws Exception {
        Iterator<Object> next = List.of(parts).iterator();
        // SequenceInputStream takes its first part when it is built, before Main starts, and takes
        // each later part only once the one before is read to its end, so an action runs after
        // every earlier line has been read.
        InputStream in = new SequenceInputStream(new Enumeration<InputStream>() {
            public boolean hasMoreElements() {
                return next.hasNext();
            }

            public InputStream nextElement() {
                Object part = next.next();
                if (part instanceof Runnable action) {
                    action.run();
                }
                // A Runnable adds only a line break, and a String[] gives one line for each entry.
                String lines = part instanceof String[] many ? String.join("\n", many) : part instanceof String one ? one : "";
                return new ByteArrayInputStream((lines + "\n").getBytes(StandardCharsets.UTF_8));
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(in);
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[] {world.toString()});
        } finally {
            // Stdout is put back even when Main throws, so later output does not land in this
            // run's buffer.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static void write(Path file, String text) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        } catch (Exception e) {
            // The checked exception becomes unchecked so that write can be called inside a
            // Runnable lambda, whose run cannot throw it.
            throw new IllegalStateException(e);
        }
    }

    static Path pack(Path world) {
        return world.resolve("datapacks/test/data/essence_exchange/emc/item_emc.json");
    }

    static Path saved(Path world) {
        return world.resolve("essence_exchange_emc.properties");
    }
}
