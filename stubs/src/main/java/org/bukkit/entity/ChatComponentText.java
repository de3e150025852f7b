// Stand-in for NMS's ChatComponentText, beside its handle, the player.
package org.bukkit.entity;

public class ChatComponentText {
    private final String text;

    public ChatComponentText(String text) { this.text = text; }
    @Override public String toString() { return text; }
}
