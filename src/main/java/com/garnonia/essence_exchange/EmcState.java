/*
 * Holds one EMC balance and one set of learned item ids that every player shares, kept in static
 * fields and persisted to a properties file in the world's root folder. load must run first: it
 * resets both values and sets the save path, and save does nothing until then. The ServerPlayer
 * parameters on the accessors are not used, so every player reads and changes the same pool. The
 * balance is clamped so it never goes below zero.
 */
package com.garnonia.essence_exchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public final class EmcState {
    private static final String FILE_NAME = "essence_exchange_emc.properties";
    private static final String LEARNED_PREFIX = "learned.";
    private static final String SHARED_BALANCE_KEY = "shared.balance";
    private static final String SHARED_LEARNED_KEY = "learned.shared";

    private static long sharedBalance = 0L;
    private static final Set<String> SHARED_LEARNED = new HashSet<>();
    /**
     * Stays null until load runs; save checks it.
     */
    private static Path saveFilePath;

    private EmcState() {
    }

    public static void load(MinecraftServer server) {
        // Both values are reset before reading, so a world without a file never inherits the
        // previous world's data in the same process.
        sharedBalance = 0L;
        SHARED_LEARNED.clear();
        saveFilePath = server.getWorldPath(LevelResource.ROOT).resolve(FILE_NAME);
        // With no file, the world starts at a zero balance and no learned items.
        if (!Files.exists(saveFilePath)) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(saveFilePath)) {
            properties.load(in);
            long legacyBalanceTotal = 0L;
            for (String key : properties.stringPropertyNames()) {
                String value = properties.getProperty(key);
                if (value == null) {
                    continue;
                }
                // Every key starting with "learned.", the shared key included, adds
                // comma-separated ids. For example "minecraft:dirt, minecraft:coal" yields two ids
                // after trimming, and empty pieces are skipped.
                if (key.startsWith(LEARNED_PREFIX)) {
                    for (String s : value.split(",")) {
                        String trimmed = s.trim();
                        if (!trimmed.isEmpty()) {
                            SHARED_LEARNED.add(trimmed);
                        }
                    }
                    continue;
                }
                try {
                    // Values that are not whole numbers are skipped silently by the empty catch
                    // below.
                    long parsed = Long.parseLong(value);
                    if (SHARED_BALANCE_KEY.equals(key)) {
                        // A negative stored balance is clamped to 0.
                        sharedBalance = Math.max(0L, parsed);
                    } else {
                        // Any other numeric key counts as a legacy balance, summed into the shared pool.
                        legacyBalanceTotal += parsed;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            // Legacy totals count only when no positive shared balance was read. For example, with
            // no shared.balance, keys a=100 and b=50 give 150. With shared.balance=10, the legacy
            // keys are ignored.
            if (sharedBalance == 0L && legacyBalanceTotal > 0L) {
                sharedBalance = Math.max(0L, legacyBalanceTotal);
            }
            EssenceExchangeMod.LOGGER.info("Loaded shared EMC balance {} and {} learned items.", sharedBalance,
                    SHARED_LEARNED.size());
        } catch (IOException e) {
            EssenceExchangeMod.LOGGER.error("Failed to load EMC data.", e);
        }
    }

    public static void save() {
        if (saveFilePath == null) {
            return;
        }
        Properties properties = new Properties();
        // Only the shared balance key and one learned key are written, so legacy keys disappear
        // after the first save.
        properties.setProperty(SHARED_BALANCE_KEY, Long.toString(Math.max(0L, sharedBalance)));
        if (!SHARED_LEARNED.isEmpty()) {
            // The ids are joined in HashSet iteration order, so their order in the file can change
            // between saves.
            properties.setProperty(SHARED_LEARNED_KEY, String.join(",", SHARED_LEARNED));
        }
        try {
            Path parent = saveFilePath.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            // newOutputStream truncates the existing file. Write errors are logged, not thrown, so
            // shutdown continues.
            try (OutputStream out = Files.newOutputStream(saveFilePath)) {
                properties.store(out, "Essence Exchange EMC data");
            }
        } catch (IOException e) {
            EssenceExchangeMod.LOGGER.error("Failed to save EMC data.", e);
        }
    }

    public static long getBalance(ServerPlayer player) {
        return Math.max(0L, sharedBalance);
    }

    public static void add(ServerPlayer player, long amount) {
        // A negative amount lowers the balance but stops at zero. For example, balance 5 plus -8
        // becomes 0.
        sharedBalance = Math.max(0L, sharedBalance + amount);
    }

    public static boolean spend(ServerPlayer player, long amount) {
        long current = getBalance(player);
        // A negative amount is refused. Spending exactly the balance is allowed and leaves 0.
        if (amount < 0L || current < amount) {
            return false;
        }
        sharedBalance = current - amount;
        return true;
    }

    public static boolean learnItem(ServerPlayer player, String itemId) {
        // Returns true only when the id was not already learned.
        return SHARED_LEARNED.add(itemId);
    }

    public static Set<String> getLearnedItems(ServerPlayer player) {
        if (SHARED_LEARNED.isEmpty()) {
            return Collections.emptySet();
        }
        // The returned view reflects later changes to the set, but callers cannot modify the set
        // through it.
        return Collections.unmodifiableSet(SHARED_LEARNED);
    }
}
