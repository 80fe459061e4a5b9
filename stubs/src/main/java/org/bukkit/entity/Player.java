// Stand-in for the Minecraft server's API (see README.md): an online player, not an operator, so holding no permission.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    protected Player(String name) {
        super("[to " + name + "] ", false);
    }
}
