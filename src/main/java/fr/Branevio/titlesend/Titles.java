package fr.Branevio.titlesend;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutTitle;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;

public class Titles {

	
	/**
	 * Sends the title, then the subtitle, then the timing packet to one player. The player must be
	 * a CraftPlayer or the cast fails.
	 */
	public void sendTitle(CommandSender player, String title, String subtitle, int ticks) {
    // Convert the parameters into IChatBaseComponent objects that NMS can use
    IChatBaseComponent basetitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(title) + "\"}");
    // Text is escaped before being placed in the JSON. For example, a"b becomes {"text": "a\"b"}.
    IChatBaseComponent basesubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(subtitle) + "\"}");
    // Create the title and subtitle packets
    PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, basetitle);
    PacketPlayOutTitle subtitlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, basesubtitle);
 
    // Send the packets
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlepacket);
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(subtitlepacket);
 
    sendTime(player, ticks);
	}
	
	private void sendTime(CommandSender player, int ticks) {
    // Fade-in and fade-out are fixed at 20 ticks each, about one second. For example, ticks = 60
    // gives a 1 s fade-in, 3 s on screen and a 1 s fade-out.
    PacketPlayOutTitle titlepacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, 20, ticks, 20);
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlepacket);
	}

	// Escapes backslashes and quotes so the text stays inside the JSON string
	private String escapeJson(String text) {
    if (text == null) {
        return null;
    }
    // Backslashes are escaped first so the backslashes added for quotes are not doubled.
    return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	 
    
}
