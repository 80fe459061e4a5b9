// Stand-in for the Minecraft server's API (see README.md): the console holds every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("", true);
    }
}
