// Stand-in for PlaceholderAPI: %server_online% alone.
package me.clip.placeholderapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    /**
     * Only %server_online% is replaced here, unlike PlaceholderAPI, which expands every registered
     * placeholder.
     */
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%server_online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }
}
