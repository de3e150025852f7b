// Stand-in for Bukkit's CommandSender; ops hold every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;

    public CommandSender(String name) { this.name = name; }
    public String getName() { return name; }
    public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }
    /**
     * The permission name is ignored and only ops pass, unlike Bukkit, which checks each
     * permission and its default.
     */
    public boolean hasPermission(String permission) { return Bukkit.getServer().ops.contains(name); }
}
