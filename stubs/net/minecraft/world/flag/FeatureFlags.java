// Stand-in for Minecraft's FeatureFlags: no flags are simulated.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final Object VANILLA_SET = new Object();
}
