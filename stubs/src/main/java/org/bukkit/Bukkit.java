// Stand-in for Bukkit's static access to the server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static String getVersion() { return server.getVersion(); }
    /**
     * The name and offline mode are fixed here, whereas Bukkit reports those of the running
     * server.
     */
    public static String getName() { return "StandIn"; }
    public static boolean getOnlineMode() { return false; }
}
