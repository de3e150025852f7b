/*
 * Static helpers that pass title, animated tab-list and Vault chat lookups on to the TWMBukkit
 * instance. They also give each player a scoreboard team named after the player, which carries a
 * coloured tab-list prefix and suffix. setTablistPrefixSuffix relies on setTablistPrefix having
 * found or created that team first.
 */
package net.zalvafen.titlewelcomemessage.bukkit.bukkitutil;

import net.zalvafen.titlewelcomemessage.bukkit.TWMBukkit;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

public class PlayerUtil {

    public static void sendFullTitle(Player player, String title, String subtitle) {
        TWMBukkit.getInstance().getTitleSender().send(player, title, subtitle);
    }

    public static void sendTitleTablist(Player player) {
        TWMBukkit.getInstance().sendAnimatedTablist(player);
    }

    public static String getPlayerPrefix(Player player) {
        return TWMBukkit.getInstance().getChat().getPlayerPrefix(player);
    }

    public static String getPlayerSuffix(Player player) {
        return TWMBukkit.getInstance().getChat().getPlayerSuffix(player);
    }

    public static String getPlayerGroup(Player player) {
        return TWMBukkit.getInstance().getChat().getPrimaryGroup(player);
    }

    /**
     * Null when the player's scoreboard has no team whose name equals the player's name.
     */
    public static Team getTeam(Player player) {
        return player.getScoreboard().getTeam(player.getName());
    }

    public static void setTablistPrefix(Player player, String prefix) {
        Team team = getTeam(player);
        if (team == null) {
            team = player.getScoreboard().registerNewTeam(player.getName());
        }
        // Runs for a found team too, so the player is always an entry of the team whose prefix is
        // set.
        team.addEntry(player.getName());
        team.setPrefix(TWMBukkit.getInstance().color(prefix));
    }

    public static void setTablistPrefixSuffix(Player player, String prefix, String suffix) {
        setTablistPrefix(player, prefix);
        // Cannot be null here, since setTablistPrefix has just found or registered this team.
        getTeam(player).setSuffix(TWMBukkit.getInstance().color(suffix));
    }
}
