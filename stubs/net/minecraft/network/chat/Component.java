// Stand-in for Minecraft's chat Component: text with a style, and appended text.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public final class Component {
    private String text;
    private Style style = Style.EMPTY;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    /**
     * Joins the text and drops the sibling's style, where the game keeps a styled sibling.
     */
    public Component append(Component sibling) {
        text += sibling.text;
        return this;
    }

    public String getString() {
        return text;
    }
}
