/*
 * Handles titlesend. It joins all arguments into one coloured title, shows it to every online
 * player with an empty subtitle, and confirms to the sender using a config message.
 */
package net.zalvafen.titlewelcomemessage.bukkit.commands;

import net.zalvafen.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TitleSendCommand implements CommandExecutor {

    private TWMBukkit plugin;

    public TitleSendCommand(TWMBukkit plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (command.getName().equalsIgnoreCase("titlesend")) {
            if (sender.hasPermission("titlewelcomemsg.title")) {
                // With no arguments, the sender gets the config's "usage" text instead.
                if (args.length == 0) {
                    sender.sendMessage(plugin.color(plugin.getConfig().getString("usage")));
                    return true;
                }
                StringBuilder titleBuilder = new StringBuilder();
                // Each argument is followed by a space, so the arguments "Hello" and "world" give
                // "Hello world " with a trailing space.
                for (int i = 0; i < args.length; i++) {
                    titleBuilder.append(args[i]).append(" ");
                }
                String title = plugin.color(titleBuilder.toString());
                plugin.getServer().getOnlinePlayers().forEach(player -> plugin.getTitleSender().send(player, title, ""));
                sender.sendMessage(plugin.color(plugin.getConfig().getString("sucess-title-send")));
                return true;
            }
        }
        // Also returns true when the sender lacks permission, so Bukkit prints no usage line and
        // the sender gets no reply.
        return true;
    }
}
