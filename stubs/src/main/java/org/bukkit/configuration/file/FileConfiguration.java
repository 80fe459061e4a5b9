// Stand-in for the Minecraft server's API (see README.md): a YAML config kept by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract and keeps nested sections. This stub is concrete and
 * holds only leaf values under dotted keys.
 */
public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final FileConfiguration defaults;
    private boolean copyDefaults;

    public FileConfiguration(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A value that is present but not a number gives 0 here, whereas Bukkit falls back to the
        // default's number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** A path that this config lacks answers from its defaults. */
    private Object get(String path) {
        return values.containsKey(path) || defaults == null ? values.get(path) : defaults.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public FileConfiguration options() {
        return this;
    }

    /** With true, save also writes the default paths that this config lacks. */
    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void load(InputStream in) throws IOException {
        try (InputStream stream = in) {
            flatten("", new Yaml().load(stream));
        }
    }

    private void flatten(String prefix, Object node) {
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                flatten(prefix + entry.getKey() + ".", entry.getValue());
            }
        } else if (!prefix.isEmpty()) {
            // An empty map leaves no path behind here, unlike Bukkit, which keeps it as an empty
            // section.
            values.put(prefix.substring(0, prefix.length() - 1), node);
        }
    }

    @SuppressWarnings("unchecked")
    public void save(File file) throws IOException {
        if (copyDefaults) {
            defaults.values.forEach(values::putIfAbsent);
        }
        Map<String, Object> root = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String[] keys = entry.getKey().split("\\.");
            Map<String, Object> section = root;
            for (int i = 0; i < keys.length - 1; i++) {
                section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
            }
            section.put(keys[keys.length - 1], entry.getValue());
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, out);
        }
    }
}
