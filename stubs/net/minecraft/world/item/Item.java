// Stand-in for Minecraft's Item: an id, a name made from it and a stack size.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Item {
    private final Identifier id;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.id = properties.id.location();
        this.maxStackSize = properties.maxStackSize;
    }

    /** "iron_ingot" is named "Iron Ingot". */
    public Component getName(ItemStack stack) {
        // Builds the name from the id path, where the game returns a translatable component keyed
        // by the item's description id.
        StringBuilder name = new StringBuilder();
        for (String word : id.path().split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
