// Stand-in for Minecraft's CreativeModeTabs: tabs are named by string here.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    public static final String FUNCTIONAL_BLOCKS = "functional_blocks";
}
