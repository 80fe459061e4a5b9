// Stand-in for the Minecraft server (see README.md): loads one plug-in and runs the commands typed on standard input.
// Arguments: the plug-in jar or classes folder, then the names of the online players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface with no main method. Here it is a class that starts, drives and
 * stops a single plug-in.
 */
public class Server {
    final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** A plain line is typed at the console; a line "Name: command" by that online player. */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for (String name : Arrays.copyOfRange(args, 1, args.length)) {
            server.players.put(name, new CraftPlayer(name));
        }
        Bukkit.server = server;
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        FileConfiguration defaults = new FileConfiguration(null);
        URL config = loader.findResource("config.yml");
        if (config != null) {
            defaults.load(config.openStream());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init((Map<String, ?>) description.get("commands"), new File("plugins", (String) description.get("name")), defaults);
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            int colon = line.indexOf(": ");
            CommandSender sender = colon > 0 ? server.players.get(line.substring(0, colon)) : null;
            if (sender == null) {
                sender = server.console;
            } else {
                line = line.substring(colon + 2);
            }
            String[] words = line.trim().split(" ");
            // Only the lower-cased first word is matched; plugin.yml aliases are ignored, unlike
            // Bukkit, which also resolves them.
            Command command = plugin.getCommand(words[0].toLowerCase());
            try {
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            } catch (RuntimeException e) {
                sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }
}
