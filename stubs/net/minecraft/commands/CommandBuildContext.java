// Stand-in for Minecraft's CommandBuildContext: the registries come from BuiltInRegistries here.
package net.minecraft.commands;

public class CommandBuildContext {
}
