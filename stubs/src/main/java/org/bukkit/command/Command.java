// Stand-in for Bukkit's Command and PluginCommand.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name, permission;
    private String permissionMessage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String name, String permission) {
        this.name = name;
        this.permission = permission;
    }

    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setPermissionMessage(String permissionMessage) { this.permissionMessage = permissionMessage; }
    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    /**
     * Calls the completer directly, whereas PluginCommand falls back to its executor and then to
     * player names.
     */
    public List<String> tabComplete(CommandSender sender, String[] args) {
        return tabCompleter.onTabComplete(sender, this, name, args);
    }

    public void execute(CommandSender sender, String[] args) {
        if (sender.hasPermission(permission)) {
            executor.onCommand(sender, this, name, args);
        } else {
            sender.sendMessage(permissionMessage);
        }
    }
}
