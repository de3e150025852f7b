/*
 * Compares the plugin's version with the first token read from an update URL, and tells joining
 * players who hold a given permission when the two differ. fetch registers the join listener and
 * then reads the URL on an asynchronous task. That task stores the message, which joined later
 * reads on the main thread.
 */
package net.zalvafen.titlewelcomemessage.other.updatecheck;

import java.net.URL;
import java.util.Scanner;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateCheckerBukkit implements Listener {

    private final JavaPlugin plugin;
    private final String url;
    private final String permission;
    /**
     * Volatile because the asynchronous task writes it while join handlers read it. It stays null
     * until a differing version has been read.
     */
    private volatile String message;

    public UpdateCheckerBukkit(JavaPlugin plugin, int resourceId, String permission) {
        this.plugin = plugin;
        // The system property twm.update-url replaces the base URL, and the resource id is
        // appended in either case.
        this.url = System.getProperty("twm.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
        this.permission = permission;
    }

    public void fetch() {
        String version = plugin.getDescription().getVersion();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            try (Scanner scanner = new Scanner(new URL(url).openStream())) {
                // An empty response makes next throw, which the catch below logs as a failed
                // check.
                String latest = scanner.next();
                // Any difference counts, so a remote version older than the running one also
                // produces the message.
                if (!latest.equals(version)) {
                    message = "New version " + latest + " is out, this server runs " + version;
                    plugin.getLogger().warning(message);
                }
            } catch (Exception exc) {
                plugin.getLogger().warning("Update check failed: " + exc);
            }
        });
    }

    @EventHandler
    public void joined(PlayerJoinEvent event) {
        if (message != null && event.getPlayer().hasPermission(permission)) {
            event.getPlayer().sendMessage(message);
        }
    }
}
