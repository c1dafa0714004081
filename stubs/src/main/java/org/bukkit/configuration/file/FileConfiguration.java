// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(File file) throws IOException {
        root = new Yaml().load(Files.readString(file.toPath()));
    }

    public Path save(File file) throws IOException {
        return Files.writeString(file.toPath(), new Yaml().dumpAsMap(root));
    }

    /**
     * No default fallback here, unlike Bukkit's plugin config.
     */
    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }
}
