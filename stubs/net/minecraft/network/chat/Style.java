// Stand-in for Minecraft's Style: a text colour.
package net.minecraft.network.chat;

public record Style(int color) {
    public static final Style EMPTY = new Style(-1);

    public Style withColor(int color) {
        return new Style(color);
    }
}
