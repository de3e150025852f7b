// The stand-in server's console.
package standin;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        start(System.getProperty("standin.version", "git-Spigot-standin (MC: 1.13.2)"), System.getProperty("standin.plugins", "Vault,PlaceholderAPI"));
        // Ticks go through the synchronized console, so a tick and a command never overlap, as on
        // Bukkit's single main thread.
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> console("tick 1"), 50, 50, TimeUnit.MILLISECONDS);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            console(in.nextLine());
        }
    }

    private static synchronized void console(String line) {
        try {
            run(line);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static JavaPlugin start(String version, String plugins) throws ReflectiveOperationException {
        new Server(version, Arrays.asList(plugins.split(",")));
        String main = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml")).getString("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        plugin.setEnabled(true);
        return plugin;
    }

    public static void run(String line) throws ReflectiveOperationException {
        Server server = Bukkit.getServer();
        String[] words = Arrays.copyOf(line.trim().split(" +"), 5);
        Player player = server.players.get(words[1]);
        switch (words[0]) {
            case "join":
                player = new Player(words[1], words[2], words[3], words[4]);
                server.players.put(words[1], player);
                server.callEvent(new PlayerJoinEvent(player));
                break;
            case "quit":
                server.players.remove(words[1]);
                break;
            case "op":
                server.ops.add(words[1]);
                break;
            case "tab":
                player.sendMessage("tab: " + server.commands.get(words[2]).tabComplete(player, new String[0]));
                break;
            case "tick":
                server.tick(Integer.parseInt(words[1]));
                break;
            case "list":
                for (Player each : server.getOnlinePlayers()) {
                    Team team = server.teams.values().stream().filter(t -> t.entries.contains(each.getName())).findAny().orElse(new Team());
                    server.print(team.prefix + each.getName() + team.suffix + " | " + each.lastPacket);
                }
                break;
            case "stop":
                // This exits at once without disabling the plugin, unlike Bukkit's stop, which
                // calls onDisable first.
                System.exit(0);
            default:
                server.dispatchCommand(line.startsWith("/") ? server.getConsoleSender() : server.players.get(words[0]), line.substring(line.indexOf('/') + 1));
        }
    }
}
