// Stand-in for Minecraft's Commands: the dispatcher with /give, /reload and /tp, then the mods' commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Commands {
    public enum CommandSelection { INTEGRATED }

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        CommandBuildContext context = new CommandBuildContext();
        IntegerArgumentType coordinate = IntegerArgumentType.integer(Integer.MIN_VALUE);
        // Unlike Minecraft's /give, which needs a target selector before the item, this gives to
        // the player who runs it.
        dispatcher.register(literal("give").then(argument("item", ItemArgument.item(context)).executes(c -> give(c, 1))
                .then(argument("count", IntegerArgumentType.integer(1))
                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count"))))));
        dispatcher.register(literal("reload").executes(c -> {
            c.getSource().sendSuccess(() -> Component.literal("Reloading!"), false);
            c.getSource().server().reloadResources();
            return 1;
        }));
        // Only whole absolute coordinates are accepted; Minecraft's /tp also takes decimals, ~
        // offsets and targets.
        dispatcher.register(literal("tp").then(argument("x", coordinate).then(argument("y", coordinate)
                .then(argument("z", coordinate).executes(c -> {
                    c.getSource().getPlayerOrException().setPos(IntegerArgumentType.getInteger(c, "x"),
                            IntegerArgumentType.getInteger(c, "y"), IntegerArgumentType.getInteger(c, "z"));
                    return 1;
                })))));
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, context, CommandSelection.INTEGRATED);
        }
    }

    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static <T> ArgumentBuilder<CommandSourceStack> argument(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }

    /** Runs a line that starts with "/"; a syntax error is printed as a failure. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            // The first character is always dropped, while Minecraft removes it only when it is a
            // slash.
            dispatcher.execute(command.substring(1), source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private static int give(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ItemStack stack = ItemArgument.getItem(context, "item").createItemStack(count);
        String name = stack.getItem().getName(stack).getString();
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
        context.getSource().sendSuccess(() -> Component.literal("Gave " + count + " [" + name + "] to Player"), false);
        return 1;
    }
}
