// Stand-in for the Bukkit 1.12 server and API, written from this plug-in's calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** The config as a YAML file; keys are read as strings. */
public class FileConfiguration extends ConfigurationSection {
    private final Map<String, Object> root;

    private FileConfiguration(Map<String, Object> root) {
        super(root);
        this.root = root;
    }

    /**
     * A read error throws here, while Bukkit's YamlConfiguration.loadConfiguration logs read and
     * parse errors and returns an empty config.
     */
    public static FileConfiguration load(File file) {
        if (!file.exists()) {
            return new FileConfiguration(new LinkedHashMap<>());
        }
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object yaml = new Yaml().load(in);
            return new FileConfiguration(yaml instanceof Map ? strings((Map<?, ?>) yaml) : new LinkedHashMap<>());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> strings(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        map.forEach((k, v) -> copy.put(String.valueOf(k), v instanceof Map ? strings((Map<?, ?>) v) : v));
        return copy;
    }

    /**
     * Errors come out unchecked, while Bukkit's save declares IOException.
     */
    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
