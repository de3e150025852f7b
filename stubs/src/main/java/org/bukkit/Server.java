// Stand-in for Bukkit's server, its managers, scheduler and scoreboard.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.milkbowl.vault.chat.Chat;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.Team;

public class Server implements BukkitScheduler {
    public final StringBuffer console = new StringBuffer();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final Set<String> ops = new HashSet<>(Collections.singleton("CONSOLE"));
    public final Map<String, Command> commands = new HashMap<>();
    public final Map<String, Team> teams = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new CopyOnWriteArrayList<>();
    private final String version;
    private final List<String> plugins;
    private long currentTick;

    public Server(String version, List<String> plugins) {
        this.version = version;
        this.plugins = plugins;
        Bukkit.server = this;
    }

    public void print(String line) {
        System.out.println(line);
        console.append(line).append('\n');
    }

    public String getVersion() { return version; }
    public String getBukkitVersion() { return version.replaceAll(".*MC: (.*)\\)", "$1-R0.1-SNAPSHOT"); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public CommandSender getConsoleSender() { return new CommandSender("CONSOLE"); }
    public Server getPluginManager() { return this; }
    public Server getServicesManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    /**
     * Returns the name, not a Plugin, when the plugin is listed.
     */
    public Object getPlugin(String name) { return plugins.contains(name) ? name : null; }
    public boolean isPluginEnabled(String name) { return plugins.contains(name); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public Team getTeam(String name) { return teams.get(name); }
    /**
     * A taken name returns the existing team here, whereas Bukkit throws IllegalArgumentException.
     */
    public Team registerNewTeam(String name) { return teams.computeIfAbsent(name, key -> new Team()); }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
        listeners.clear();
        tasks.clear();
        commands.clear();
    }

    /**
     * With Vault listed, any service class gets a Chat here, whereas Bukkit returns only
     * registered providers.
     */
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return plugins.contains("Vault") ? new RegisteredServiceProvider<>(service.cast(new Chat())) : null;
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method handler : listener.getClass().getMethods()) {
                if (handler.isAnnotationPresent(EventHandler.class)) {
                    handler.invoke(listener, event);
                }
            }
        }
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" +");
        commands.get(words[0]).execute(sender, Arrays.copyOfRange(words, 1, words.length));
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        scheduleSyncRepeatingTask(plugin, task, 0, Long.MAX_VALUE);
        return null;
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task).start();
        return null;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        long start = currentTick + delay + 1;
        tasks.add(() -> {
            if (currentTick >= start && (currentTick - start) % period == 0) {
                task.run();
            }
        });
        return tasks.size();
    }

    public void cancelTask(int taskId) { tasks.set(taskId - 1, () -> { }); }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            tasks.forEach(Runnable::run);
        }
    }
}
