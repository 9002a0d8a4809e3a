// Stand-in for Brigadier's CommandDispatcher: walks the builders' tree word by word and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // The input is cut at spaces, one word per node, and only the first argument child is
        // tried; Brigadier reads from a StringReader and tries every child.
        for (String word : input.trim().split(" +")) {
            // A literal that matches wins over an argument, as in Brigadier.
            ArgumentBuilder<S> next = node.children.stream().filter(c -> c.type == null && c.name.equals(word))
                    .findFirst().orElse(node.children.stream().filter(c -> c.type != null).findFirst().orElse(null));
            if (next == null) {
                throw new CommandSyntaxException(UNKNOWN);
            }
            if (next.type != null) {
                arguments.put(next.name, next.type.parse(word));
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException(UNKNOWN);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
