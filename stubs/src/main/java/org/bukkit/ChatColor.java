// Stand-in for the Minecraft server's API (see README.md): chat colours as section-sign codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Five colours only; Bukkit's ChatColor has every code.
     */
    GOLD('6'), AQUA('b'), WHITE('f'), RED('c'), YELLOW('e');

    private static final String CODES = "0123456789abcdefklmnor";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns altChar followed by a colour or format code into the section sign and that code; any other altChar stays. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
