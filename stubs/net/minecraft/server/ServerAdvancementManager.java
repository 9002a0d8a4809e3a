// Stand-in for Minecraft's ServerAdvancementManager: reads data/<ns>/advancement/<path>.json from the packs.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final ResourceManager resources;

    public ServerAdvancementManager(ResourceManager resources) {
        this.resources = resources;
    }

    /**
     * Reads and parses the file on every call, where the game parses all advancements once at
     * reload and looks them up in a map.
     */
    public AdvancementHolder get(Identifier id) {
        List<Resource> stack = resources.getResourceStack(
                Identifier.fromNamespaceAndPath(id.namespace(), "advancement/" + id.path() + ".json"));
        if (stack.isEmpty()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(stack.getLast().open(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            return new AdvancementHolder(id, json.getAsJsonObject("display").get("title").getAsString(),
                    json.getAsJsonObject("criteria").keySet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
