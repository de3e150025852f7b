// Stand-in for Vault's Chat: the rank that the console's join gave.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public class Chat {
    public String getPlayerPrefix(Player player) { return player.prefix; }
    public String getPlayerSuffix(Player player) { return player.suffix; }
    public String getPrimaryGroup(Player player) { return player.group; }
}
