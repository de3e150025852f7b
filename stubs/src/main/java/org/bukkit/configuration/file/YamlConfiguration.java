// Stand-in for Bukkit's YAML configurations: SnakeYAML maps read by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (InputStream in = new FileInputStream(file)) {
            config.load(in);
        } catch (IOException e) {
            // missing: empty
        }
        return config;
    }

    protected void load(InputStream in) { values = new Yaml().load(in); }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public boolean isSet(String path) { return get(path) != null; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return isSet(path) ? (Boolean) get(path) : def; }
    public String getString(String path) { return Objects.toString(get(path), null); }
    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) { return (List<String>) get(path); }
    public YamlConfigurationOptions options() { return options; }

    /**
     * A dotted path becomes one flat key here, which get cannot then reach.
     */
    public void addDefault(String path, Object value) { values.putIfAbsent(path, value); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes());
    }
}
