// Stand-in for a Bukkit player, and for its NMS handle and connection.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public final String group, prefix, suffix;
    public final Player playerConnection = this;
    public Object lastPacket = " | ";

    public Player(String name, String group, String prefix, String suffix) {
        super(name);
        this.group = group;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public void sendTitle(String title, String subtitle) { sendMessage("title: " + title + " | subtitle: " + subtitle); }
    public Server getScoreboard() { return Bukkit.getServer(); }
    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
    /**
     * The handle and its connection are this same object, and sendPacket only records the packet
     * for the list command instead of sending it.
     */
    public Player getHandle() { return this; }
    public void sendPacket(Object packet) { lastPacket = packet; }
}
