// Stand-in for the Minecraft server's own classes (see README.md): a chat text component.
package net.minecraft.server.v1_11_R1;

import com.google.gson.JsonParser;

public class IChatBaseComponent {
    final String text;

    private IChatBaseComponent(String text) {
        this.text = text;
    }

    public static class ChatSerializer {
        /** Reads a JSON text component; malformed JSON throws. */
        public static IChatBaseComponent a(String json) {
            // Keeps only the top-level text.
            return new IChatBaseComponent(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
        }
    }
}
