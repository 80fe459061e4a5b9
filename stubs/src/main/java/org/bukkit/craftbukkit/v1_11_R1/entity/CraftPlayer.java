// Stand-in for the Minecraft server's CraftBukkit classes (see README.md).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    public CraftPlayer(String name) {
        super(name);
        handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
