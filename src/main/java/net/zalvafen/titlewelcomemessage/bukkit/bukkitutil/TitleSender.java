/*
 * Sends a title and subtitle to a single player.
 */
package net.zalvafen.titlewelcomemessage.bukkit.bukkitutil;

import org.bukkit.entity.Player;

public class TitleSender {

    public void send(Player player, String title, String subtitle) {
        player.sendTitle(title, subtitle);
    }
}
