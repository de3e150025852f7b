/*
 * Handles player joins. If the config enables them, it sends a title and subtitle built from
 * config text and then the tablist. It then starts a once-a-second task for that player which
 * reapplies the tab prefix and suffix until the player goes offline. Prefixes come from the
 * player's rank or from per-group config entries, with "default-prefixes" as the fallback.
 */
package net.zalvafen.titlewelcomemessage.bukkit.listeners;

import com.mysql.jdbc.StringUtils;

import net.zalvafen.titlewelcomemessage.bukkit.TWMBukkit;
import net.zalvafen.titlewelcomemessage.bukkit.bukkitutil.PlayerUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final TWMBukkit plugin;

    public JoinListener(TWMBukkit plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void joined(final PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (plugin.getConfig().getBoolean("enable-title")) {
            // "%player%" is replaced first, then the colour codes are translated, then
            // PlaceholderAPI placeholders are filled in if that plugin is enabled.
            String titleMessage = plugin.setPlaceholders(player, plugin.color(plugin.getConfig().getString("title-message").replaceAll("%player%", player.getName())));
            String subTitle = plugin.setPlaceholders(player, plugin.color(plugin.getConfig().getString("subtitle-message").replaceAll("%player%", player.getName())));
            PlayerUtil.sendFullTitle(player, titleMessage, subTitle);
        }
        if (plugin.getConfig().getBoolean("tablist.enable")) {
            PlayerUtil.sendTitleTablist(player);
        }

        // A one-element array lets the lambda read the task id, which is only known after
        // scheduling returns.
        int[] task = {0};
        // Starts with no delay and repeats every 20 ticks, which is one second at the normal 20
        // ticks per second.
        task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, () -> {
            // The task cancels itself the first time it runs after the player has left.
            if (!player.isOnline()) {
                Bukkit.getScheduler().cancelTask(task[0]);
                return;
            }
            setPrefixSuffix(player);
            // With tab prefixes turned off, any team the player has is unregistered on every run.
            if (!plugin.getConfig().getBoolean("enable-tab-prefix") && (PlayerUtil.getTeam(player) != null)) {
                PlayerUtil.getTeam(player).unregister();
            }
        }, 0, 20);
    }

    private void setPrefixSuffix(Player player) {
        if (plugin.getConfig().getBoolean("enable-tab-prefix")) {
            if (plugin.getConfig().getBoolean("get-rank-prefixes")) {
                String prefix = PlayerUtil.getPlayerPrefix(player);
                String suffix = PlayerUtil.getPlayerSuffix(player);
                // An empty or missing prefix replaces both values with the defaults, even if a
                // rank suffix was found.
                if (StringUtils.isNullOrEmpty(prefix)) {
                    prefix = plugin.getConfig().getString("default-prefixes.prefix");
                    suffix = plugin.getConfig().getString("default-prefixes.suffix");
                }
                if (prefix.length() > 16) {
                    prefix = cutString(prefix);
                }
                if (suffix != null && suffix.length() > 16) {
                    suffix = cutString(suffix);
                }
                // An empty or missing suffix sets only the prefix.
                if (StringUtils.isNullOrEmpty(suffix)) {
                    PlayerUtil.setTablistPrefix(player, prefix);
                    return;
                }
                PlayerUtil.setTablistPrefixSuffix(player, prefix, suffix);
            } else {
                String playerGroup = PlayerUtil.getPlayerGroup(player);
                // The player's group chooses the config path, so group "admin" reads
                // "custom-prefixes.admin.prefix".
                String prefix = plugin.getConfig().getString("custom-prefixes." + playerGroup + ".prefix");
                String suffix = plugin.getConfig().getString("custom-prefixes." + playerGroup + ".suffix");
                if (StringUtils.isNullOrEmpty(prefix)) {
                    prefix = plugin.getConfig().getString("default-prefixes.prefix");
                    suffix = plugin.getConfig().getString("default-prefixes.suffix");
                }
                if (prefix.length() > 16) {
                    prefix = cutString(prefix);
                }
                if (suffix != null && suffix.length() > 16) {
                    suffix = cutString(suffix);
                }
                if (StringUtils.isNullOrEmpty(suffix)) {
                    PlayerUtil.setTablistPrefix(player, prefix);
                    return;
                }
                PlayerUtil.setTablistPrefixSuffix(player, prefix, suffix);
            }
        }
    }

    /**
     * Strings over 16 characters keep only their first 15, so a 20-character prefix becomes 15
     * characters long. Shorter strings are returned unchanged.
     */
    private String cutString(String s) {
        if (s.length() > 16) {
            s = s.substring(0, 15);
            }
        return s;
    }
}
