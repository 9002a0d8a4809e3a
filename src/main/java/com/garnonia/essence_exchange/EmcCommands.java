/*
 * Registers a server command tree "/emc" with balance, sellhand and buy subcommands. Each handler
 * resolves the calling player, reads its arguments and passes them to EmcTradeService. The
 * EmcTradeResult it gets back decides whether the message goes out as success or failure. The
 * handlers work only for a player source: getPlayerOrException throws a CommandSyntaxException
 * otherwise, and Brigadier reports that to the sender.
 */
package com.garnonia.essence_exchange;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public final class EmcCommands {
    private EmcCommands() {
    }

    /**
     * Must run during mod initialization so the callback is in place before commands are built.
     * IntegerArgumentType.integer(1) rejects counts below 1 at parse time, so the handlers never
     * see zero or negative counts.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register(
                (CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess,
                        net.minecraft.commands.Commands.CommandSelection environment) -> {
            dispatcher.register(Commands.literal("emc")
                    .then(Commands.literal("balance").executes(EmcCommands::balance))
                    .then(Commands.literal("sellhand")
                            .then(Commands.argument("count", IntegerArgumentType.integer(1)).executes(EmcCommands::sellHand)))
                    .then(Commands.literal("buy")
                            .then(Commands.argument("item", ItemArgument.item(registryAccess))
                                    .then(Commands.argument("count", IntegerArgumentType.integer(1)).executes(EmcCommands::buy)))));
        });
    }

    private static int balance(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // The message is built lazily by the supplier, and false keeps it from being broadcast to
        // operators.
        ctx.getSource().sendSuccess(() -> EmcTradeService.balanceMessage(player), false);
        return 1;
    }

    private static int sellHand(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        int count = IntegerArgumentType.getInteger(ctx, "count");
        EmcTradeResult result = EmcTradeService.sellFromHand(player, count);
        // Brigadier treats the returned 0 as failure and 1 as success, matching the result flag.
        if (!result.ok()) {
            ctx.getSource().sendFailure(result.message());
            return 0;
        }
        ctx.getSource().sendSuccess(() -> result.message(), false);
        return 1;
    }

    private static int buy(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        int count = IntegerArgumentType.getInteger(ctx, "count");
        ItemInput itemInput = ItemArgument.getItem(ctx, "item");
        // A one-item stack is created only to read its Item, so any components in the typed input
        // are dropped and the plain item is bought.
        Item item = itemInput.createItemStack(1).getItem();
        EmcTradeResult result = EmcTradeService.buy(player, item, count);
        if (!result.ok()) {
            ctx.getSource().sendFailure(result.message());
            return 0;
        }
        ctx.getSource().sendSuccess(() -> result.message(), false);
        return 1;
    }
}
