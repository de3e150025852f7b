/*
 * Blocks argument suggestions for titlesend and titlereload for senders who hold that command's
 * permission, by returning an empty list.
 */
package net.zalvafen.titlewelcomemessage.bukkit.bukkitutil;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PluginTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("titlesend")) {
            if (sender.hasPermission("titlewelcomemsg.title")) {
                return Collections.emptyList();
            }
        }
        if (command.getName().equalsIgnoreCase("titlereload")) {
            if (sender.hasPermission("titlewelcomemsg.reload")) {
                return Collections.emptyList();
            }
        }
        // Bukkit treats null as "use default completion", which suggests online player names.
        return null;
    }
}
