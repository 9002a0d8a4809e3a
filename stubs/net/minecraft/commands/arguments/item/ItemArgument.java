// Stand-in for Minecraft's ItemArgument: an item id looked up in the ITEM registry.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemArgument implements ArgumentType<ItemInput> {
    /**
     * The build context is ignored here; the game's ItemArgument parses items through the
     * context's registry lookup.
     */
    public static ItemArgument item(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static <S> ItemInput getItem(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    /**
     * Takes the whole word as a String, where Brigadier's parse reads from a StringReader.
     */
    @Override
    public ItemInput parse(String word) throws CommandSyntaxException {
        Identifier id = Identifier.tryParse(word);
        Optional<Item> item = id == null ? Optional.empty() : BuiltInRegistries.ITEM.getOptional(id);
        if (item.isEmpty()) {
            throw new CommandSyntaxException("Unknown item '" + word + "'");
        }
        return new ItemInput(item.get());
    }
}
