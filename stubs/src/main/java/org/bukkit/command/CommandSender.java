// Stand-in for the Minecraft server's API (see README.md): whoever types a command.
package org.bukkit.command;

public class CommandSender {
    private final String prefix;
    private final boolean permitted;

    protected CommandSender(String prefix, boolean permitted) {
        this.prefix = prefix;
        this.permitted = permitted;
    }

    public boolean hasPermission(String name) {
        // Ignores the name, unlike Bukkit.
        return permitted;
    }

    public void sendMessage(String message) {
        System.out.println(prefix + message);
    }
}
