// Stand-in for Minecraft's Items: air, the items the mod names, stick, ender pearl and a list of plain vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Air is a plain item here, while Minecraft's air item is tied to the air block.
     */
    public static final Item AIR = register("air");
    public static final Item COBBLESTONE = register("cobblestone", new Item.Properties(), Blocks.COBBLESTONE);
    public static final Item DIRT = register("dirt", new Item.Properties(), Blocks.DIRT);
    public static final Item COAL = register("coal");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item REDSTONE = register("redstone");
    public static final Item STICK = register("stick");
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16), null);

    static {
        // Crafting table, furnace, anvil, chest and emerald block are plain items here, while
        // Minecraft makes them block items.
        for (String name : ("crafting_table furnace anvil chest apple arrow bone book bowl bread brick clay_ball "
                + "copper_ingot egg feather flint glass_bottle glowstone_dust gunpowder honeycomb ink_sac "
                + "iron_nugget gold_nugget lapis_lazuli leather melon_slice nether_star netherite_ingot "
                + "netherite_scrap paper prismarine_crystals prismarine_shard quartz rabbit_hide raw_copper "
                + "raw_gold raw_iron amethyst_shard blaze_powder blaze_rod bamboo beetroot carrot cocoa_beans "
                + "potato poisonous_potato pumpkin_pie cookie cod salmon tropical_fish pufferfish string "
                + "slime_ball spider_eye sugar sugar_cane wheat wheat_seeds snowball shulker_shell phantom_membrane "
                + "rotten_flesh nautilus_shell heart_of_the_sea echo_shard ghast_tear magma_cream fermented_spider_eye "
                + "emerald_block charcoal").split(" ")) {
            register(name);
        }
    }

    private static Item register(String name) {
        return register(name, new Item.Properties(), null);
    }

    private static Item register(String name, Item.Properties properties, Block block) {
        Identifier id = Identifier.withDefaultNamespace(name);
        properties.setId(ResourceKey.create(Registries.ITEM, id));
        return Registry.register(BuiltInRegistries.ITEM, id,
                block == null ? new Item(properties) : new BlockItem(block, properties));
    }
}
