// Stand-in for the Minecraft server's own classes (see README.md).
package net.minecraft.server.v1_11_R1;

public class EntityPlayer {
    public final PlayerConnection playerConnection;

    public EntityPlayer(String name) {
        playerConnection = new PlayerConnection(name);
    }
}
