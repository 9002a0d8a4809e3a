// Stand-in for Minecraft's ResourceManager: the mods' own data/ on the class path, then each world data pack by name.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(Path datapacks) {
        try (Stream<Path> folders = Files.isDirectory(datapacks) ? Files.list(datapacks) : Stream.empty()) {
            packs = folders.filter(Files::isDirectory).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The copies of a file from the bottom pack to the top one. */
    public List<Resource> getResourceStack(Identifier id) {
        String path = "data/" + id.namespace() + "/" + id.path();
        List<Resource> stack = new ArrayList<>();
        try {
            URL own = ResourceManager.class.getClassLoader().getResource(path);
            if (own != null) {
                stack.add(new Resource(own));
            }
            for (Path pack : packs) {
                if (Files.isRegularFile(pack.resolve(path))) {
                    stack.add(new Resource(pack.resolve(path).toUri().toURL()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return stack;
    }
}
