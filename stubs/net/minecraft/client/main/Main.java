// Stand-in for Minecraft's client launcher: loads the mods, starts the integrated server on a world folder and reads console lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Robot;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static boolean loaded;
    private static Robot keyboard;

    /** Loads the mods once a process; every call runs a new server on the world folder until end of input. */
    public static void main(String[] args) throws Exception {
        // Unlike Minecraft's Main, which parses launch options and runs the game loop, this takes
        // args[0] only as a world folder and lets standard input drive play.
        Minecraft mc = Minecraft.getInstance();
        if (!loaded) {
            loaded = true;
            // Vanilla items take the first raw ids, before the mods register theirs.
            Items.AIR.toString();
            JsonObject mod;
            try (var reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            for (String side : List.of("main", "client")) {
                // Each entry must be a plain class name, while fabric.mod.json also allows objects
                // with an adapter, which getAsString rejects here; in the game, Fabric Loader runs
                // these entrypoints, not Main.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                    Object instance = Class.forName(entrypoint.getAsString()).getConstructor().newInstance();
                    if (instance instanceof ModInitializer initializer) {
                        initializer.onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
            mc.getWindow();
        }
        MinecraftServer server = new MinecraftServer(Path.of(args[0]));
        server.start();
        server.player = new ServerPlayer(server.overworld());
        server.player.setPos(0, 64, 0);
        mc.level = server.overworld().clientView();
        mc.player = new Player(mc.level);
        mc.gameMode = new MultiPlayerGameMode(server.player);
        mc.screen = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                run(mc, server, line.trim());
            }
        }
        server.stop();
    }

    private static void run(Minecraft mc, MinecraftServer server, String line) throws Exception {
        String[] words = line.split(" +");
        List<String> flags = Arrays.asList(words);
        ServerPlayer player = server.player;
        Level level = server.overworld();
        AbstractContainerScreen<?> screen = mc.screen;
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(new net.minecraft.commands.CommandSourceStack(server, player), line);
        } else if (words[0].equals("place") && player.getMainHandItem().getItem() instanceof BlockItem item) {
            BlockPos pos = pos(words);
            BlockState state = item.getBlock().defaultBlockState();
            level.setBlock(pos, state);
            player.getMainHandItem().shrink(1);
            System.out.println("placed " + BuiltInRegistries.BLOCK.getKey(item.getBlock()) + " at " + words[1] + " "
                    + words[2] + " " + words[3] + ", light " + state.getLightEmission());
            if (state.getSoundType() != null) {
                level.playLocalSound(pos.x(), pos.y(), pos.z(), state.getSoundType().placeSound(), null, 1f, 1f, false);
            }
        } else if (words[0].equals("use") && level.getBlockState(pos(words)) instanceof BlockState state) {
            state.useWithoutItem(level, player, new BlockHitResult(pos(words)));
        } else if (words[0].equals("tick")) {
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                GLFW.glfwPollEvents();
                server.tick();
            }
        } else if (words[0].equals("look")) {
            GLFW.glfwPollEvents();
            if (screen != null) {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                screen.extractRenderState(graphics, words.length > 2 ? Integer.parseInt(words[1]) : -1,
                        words.length > 2 ? Integer.parseInt(words[2]) : -1, 0f);
                graphics.lines.forEach(System.out::println);
            }
            SubmitNodeCollector collector = new SubmitNodeCollector();
            BlockEntityRenderers.submitAll(mc.level, 0f, collector);
            collector.lines.forEach(System.out::println);
        } else if (words[0].equals("tab")) {
            List<Item> items = new ArrayList<>();
            for (String name : List.of("crafting_table", "furnace", "anvil", "chest")) {
                items.add(BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(name)));
            }
            var output = new CreativeModeTabEvents.Output(items);
            CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).listeners().forEach(l -> l.accept(output));
            System.out.println("tab " + CreativeModeTabs.FUNCTIONAL_BLOCKS + ": " + items);
        } else if (words[0].equals("shift")) {
            pressShift(mc, words[1].equals("down"));
        } else if (screen == null) {
            System.out.println("nothing happens: " + line);
        } else {
            int x = words.length > 2 ? Integer.parseInt(words[1]) : 0;
            int y = words.length > 2 ? Integer.parseInt(words[2]) : 0;
            MouseButtonEvent mouse = new MouseButtonEvent(x, y, flags.contains("right") ? 1 : 0,
                    flags.contains("shift") ? GLFW.GLFW_MOD_SHIFT : 0);
            switch (words[0]) {
                case "click" -> screen.mouseClicked(mouse, false);
                case "drag" -> screen.mouseDragged(mouse, 0, 0);
                case "release" -> screen.mouseReleased(mouse);
                case "scroll" -> screen.mouseScrolled(x, y, 0, Double.parseDouble(words[3]));
                case "type" -> line.substring(5).codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
                case "key" -> screen.keyPressed(new KeyEvent(switch (words[1]) {
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    default -> GLFW.GLFW_KEY_E;
                }, 0, 0));
                case "close" -> screen.onClose();
                default -> System.out.println("unknown line: " + line);
            }
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** Presses left shift on the X display as a person would, then polls until the window has seen it. */
    private static void pressShift(Minecraft mc, boolean down) throws Exception {
        if (keyboard == null) {
            keyboard = new Robot();
        }
        if (down) {
            keyboard.keyPress(java.awt.event.KeyEvent.VK_SHIFT);
        } else {
            keyboard.keyRelease(java.awt.event.KeyEvent.VK_SHIFT);
        }
        long window = mc.getWindow().handle();
        for (int i = 0; i < 200 && (GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS) != down; i++) {
            Thread.sleep(5);
            GLFW.glfwPollEvents();
        }
    }
}
