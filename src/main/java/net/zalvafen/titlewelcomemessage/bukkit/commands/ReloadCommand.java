/*
 * Command executor for titlereload that re-reads the plugin's config from disk and replies with
 * the freshly loaded reload-message, coloured.
 */
package net.zalvafen.titlewelcomemessage.bukkit.commands;

import net.zalvafen.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    private TWMBukkit plugin;

    public ReloadCommand(TWMBukkit plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("titlereload")) {
            // Senders without the permission get no reply from this executor.
            if (sender.hasPermission("titlewelcomemsg.reload")) {
                plugin.reloadConfig();
                sender.sendMessage(plugin.color(plugin.getConfig().getString("reload-message")));
            }
        }
        // Returning true in every case keeps Bukkit from printing the command's usage text.
        return true;
    }
}
