// Stand-in for Minecraft's EditBox: typed text with Backspace and a responder; looks are not kept.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox {
    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private int maxLength = 32;
    private boolean focused;
    private Consumer<String> responder = text -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setBordered(boolean bordered) {
    }

    public void setVisible(boolean visible) {
    }

    public void setTextColor(int color) {
    }

    public void setHint(Component hint) {
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    private void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean keyPressed(KeyEvent event) {
        // Focus is not checked and true is always returned; Minecraft's EditBox ignores keys and
        // returns false when it cannot take input.
        if (event.key() == GLFW.GLFW_KEY_BACKSPACE && !value.isEmpty()) {
            setValue(value.substring(0, value.length() - 1));
        }
        return true;
    }

    public boolean charTyped(CharacterEvent event) {
        // Characters go in whatever the focus, while Minecraft's EditBox also requires focus and
        // drops disallowed characters.
        if (value.length() < maxLength) {
            setValue(value + Character.toString(event.codepoint()));
        }
        return true;
    }

    public void extract(GuiGraphicsExtractor graphics) {
        if (!value.isEmpty()) {
            graphics.text(font, Component.literal(value), x, y, 0xFFFFFFFF, false);
        }
    }
}
