/*
 * Holds one process-wide flag telling whether the client's learned-item list is non-empty.
 */
package com.garnonia.essence_exchange;

public final class ExchangeVisualState {
    /**
     * Volatile so a write from one thread is seen by readers on others.
     */
    private static volatile boolean hasLearnedItems;

    private ExchangeVisualState() {}

    public static boolean hasLearnedItems() {
        return hasLearnedItems;
    }

    public static void setHasLearnedItems(boolean value) {
        hasLearnedItems = value;
    }
}
