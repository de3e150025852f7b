/*
 * Animates a player's tab-list header and footer by sending the next configured frame once a
 * second, and stops when the player goes offline.
 */
package net.zalvafen.titlewelcomemessage.bukkit.tablist;

import java.util.List;

import net.zalvafen.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TablistSender {

    public void sendTablist(Player player) {
        // One-element arrays let the lambda advance the frame counter and read the task id, which
        // is stored once scheduling returns.
        int[] frame = {0}, task = {0};
        task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(TWMBukkit.getInstance(), () -> {
            if (!player.isOnline()) {
                Bukkit.getScheduler().cancelTask(task[0]);
                return;
            }
            TWMBukkit.getInstance().getTablist().send(player, frame(player, "header", frame[0]), frame(player, "footer", frame[0]));
            frame[0]++;
        }, 0, 20);
    }

    private String frame(Player player, String part, int frame) {
        TWMBukkit plugin = TWMBukkit.getInstance();
        List<String> frames = plugin.getConfig().getStringList("tablist." + part);
        // Frames cycle by modulo, so three frames at counter 4 give index 1, and an empty list
        // cannot be used. Placeholders are filled after colouring, so the values they insert are
        // not colour-translated.
        return plugin.setPlaceholders(player, plugin.color(frames.get(frame % frames.size()).replaceAll("%player%", player.getName())));
    }
}
