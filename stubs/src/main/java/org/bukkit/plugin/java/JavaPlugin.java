// Stand-in for the Minecraft server's API (see README.md): what a plug-in gets from its server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration defaults;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable, with plugin.yml's commands, the data folder and the jar's config.yml. */
    public void init(Map<String, ?> declared, File dataFolder, FileConfiguration defaults) {
        for (String name : declared.keySet()) {
            commands.put(name, new Command());
        }
        configFile = new File(dataFolder, "config.yml");
        this.defaults = defaults;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** Loads config.yml from the data folder on the first call, then keeps that same object. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(defaults);
            try {
                if (configFile.exists()) {
                    config.load(new FileInputStream(configFile));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Bukkit logs a failed save; this stub throws.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
