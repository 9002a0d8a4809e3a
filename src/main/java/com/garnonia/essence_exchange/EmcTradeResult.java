/*
 * Pairs a success flag with the chat message that the command handlers send as success or failure.
 */
package com.garnonia.essence_exchange;

import net.minecraft.network.chat.Component;

public record EmcTradeResult(boolean ok, Component message) {
}
