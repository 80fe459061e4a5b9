// Stand-in for the Minecraft server's own classes (see README.md): a title packet.
package net.minecraft.server.v1_11_R1;

public class PacketPlayOutTitle {
    /**
     * Bukkit's server also has other actions, such as CLEAR and RESET; only these three exist
     * here.
     */
    public enum EnumTitleAction { TITLE, SUBTITLE, TIMES }

    private final EnumTitleAction action;
    private final IChatBaseComponent component;
    private final int fadeIn, stay, fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        this(action, component, -1, -1, -1);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.component = component;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        return action + " " + (action == EnumTitleAction.TIMES ? fadeIn + "/" + stay + "/" + fadeOut : component.text);
    }
}
