// Stand-in for the Minecraft server's own classes (see README.md): prints each packet instead of sending it.
package net.minecraft.server.v1_11_R1;

public class PlayerConnection {
    private final String name;

    PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(PacketPlayOutTitle packet) {
        System.out.println("[packet to " + name + "] " + packet);
    }
}
