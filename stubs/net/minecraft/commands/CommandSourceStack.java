// Stand-in for Minecraft's CommandSourceStack: prints feedback and failures, one line each.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer server, ServerPlayer player) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // Prints to standard output and ignores broadcastToAdmins; Minecraft sends the message and
        // may tell operators.
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println("failure: " + message.getString());
    }
}
