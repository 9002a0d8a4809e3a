// Stand-in for Minecraft's Window: a real GLFW window on the X display, with no graphics context.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class Window {
    private final long handle;

    public Window() {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: is there an X display (xvfb-run)?");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Essence Exchange", 0L, 0L);
        // The keyboard's events go to the focused window.
        GLFW.glfwFocusWindow(handle);
    }

    public long handle() {
        return handle;
    }
}
