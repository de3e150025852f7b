/*
 * Runs the plugin's startup and shared services. onEnable needs a Vault chat provider and disables
 * the plugin without one. It then sets up metrics, reports whether PlaceholderAPI is present,
 * creates the tablist and title senders, saves the default config, and registers the join listener
 * and two commands. Last, it picks a version-specific tablist from the server version string, and
 * disables the plugin when none matches. Other classes reach the config, colour translation,
 * placeholders, chat provider and senders through this object or the static instance.
 */
package net.zalvafen.titlewelcomemessage.bukkit;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.chat.Chat;
import net.zalvafen.titlewelcomemessage.bukkit.bukkitutil.PluginTabCompleter;
import net.zalvafen.titlewelcomemessage.bukkit.bukkitutil.TitleSender;
import net.zalvafen.titlewelcomemessage.bukkit.commands.ReloadCommand;
import net.zalvafen.titlewelcomemessage.bukkit.commands.TitleSendCommand;
import net.zalvafen.titlewelcomemessage.bukkit.listeners.JoinListener;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.TablistSender;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.ATablist;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_10;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_11;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_12;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_13;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_13_1;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_8;
import net.zalvafen.titlewelcomemessage.bukkit.tablist.nms.Tablist1_9;
import net.zalvafen.titlewelcomemessage.other.metrics.MetricsBukkit;
import net.zalvafen.titlewelcomemessage.other.updatecheck.UpdateCheckerBukkit;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class TWMBukkit extends JavaPlugin {

    private TitleSender titleSender;
    private ATablist tablist;
    /**
     * Turns '&' colour codes into Bukkit's section-sign codes, so "&aHi" comes back as "Hi" in
     * green.
     */
    public String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
    private Chat chat = null;
    private TablistSender sender;
    private static TWMBukkit instance;
    /**
     * Read once, when the plugin object is constructed. versionInitializer and parseVersionNumber
     * both run substring tests against this value.
     */
    private String serverVersion = getServer().getVersion();

    public static TWMBukkit getInstance() {
        return instance;
    }


    @Override
    public void onEnable() {
        // Assigned before anything can fail, so getInstance returns this object from here on, even
        // if the plugin disables itself below.
        instance = this;
        // Vault handler
        if (!setupChat()) {
            getLogger().severe("Vault (or Vault Provider such as LP, PEX) cannot be found. Please add these and restart the server!");
            getLogger().severe("Plugin disabled!");
            getServer().getPluginManager().disablePlugin(this);
            // Returning here keeps the listener and commands from being registered while the
            // plugin is disabled.
            return;
        } else {
            getLogger().info("Hooked into Vault and valid provider successfully!");
        }
        // metrics
        setupMetrics();
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            getLogger().info("PlaceholderAPI found!");
        } else {
            getLogger().warning("PlaceholderAPI cannot be found, you cannot use his cool placeholders :(");
        }
        sender = new TablistSender();
        titleSender = new TitleSender();
        // Must run before setupCommands, because registerCommand reads "noperm-message" from the
        // config.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new JoinListener(this), this);
        setupCommands();
        // The version is checked only after the listener and commands are registered. A failed
        // check then disables the plugin.
        if (versionInitializer()) {
            getLogger().info("Found valid version: " + parseVersionNumber());
            getServer().getConsoleSender().sendMessage(color("\n&2  _________          ____  __ \n&2 |__   __\\ \\        / /  \\/  |\n&2    | |   \\ \\  /\\  / /| \\  / |   &3Developer: &9ExampleDev\n&2    | |    \\ \\/  \\/ / | |\\/| |   &aStable version: &6" + getDescription().getVersion() + "\n&2    | |     \\  /\\  /  | |  | |   &3Plugin running on API version: &9" + getServer().getBukkitVersion() + "\n&2    |_|      \\/  \\/   |_|  |_|\n"));
            // The update check runs only when the config's "update-checking" flag is true.
            if (getConfig().getBoolean("update-checking")) {
                new UpdateCheckerBukkit(this, 57500, "titlwelcomemsg.updatechecking").fetch();
            }
        } else {
            getLogger().severe("Valid version can't be found! Please run the server at one of the supported versions.");
            getLogger().severe("You are running the plugin on unsupported Spigot version: " + getServer().getVersion());
            getLogger().severe("Minimal supported Minecraft version: 1.8");
            getLogger().severe("Plugin's getting disabled.");
            getServer().getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin disabled!");
    }

    /**
     * Returns false when Vault is not loaded, when no Chat service is registered, or when the
     * registration yields a null provider. Only on success is the provider kept in chat for
     * getChat.
     */
    private boolean setupChat() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Chat> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
        if (rsp == null) {
            return false;
        }
        chat = rsp.getProvider();
        return chat != null;
    }

    /**
     * Hands the player to the TablistSender created in onEnable.
     */
    public void sendAnimatedTablist(Player player) {
        sender.sendTablist(player);
    }

    public Chat getChat() {
        return chat;
    }

    /**
     * Tests run in order and the first match wins. A server version such as "... (MC: 1.12.2)"
     * contains "1.12" and gets Tablist1_12. Returns false, leaving tablist unset, when no test
     * matches.
     */
    private boolean versionInitializer() {
        if (serverVersion.contains("1.8")) {
            tablist = new Tablist1_8();
            return true;
        }
        if (serverVersion.contains("1.9")) {
            tablist = new Tablist1_9();
            return true;
        }
        if (serverVersion.contains("1.10")) {
            tablist = new Tablist1_10();
            return true;
        }
        if (serverVersion.contains("1.11")) {
            tablist = new Tablist1_11();
            return true;
        }
        if (serverVersion.contains("1.12")) {
            tablist = new Tablist1_12();
            return true;
        }
        // This exact build string also contains "1.13", so it has to be tested before the generic
        // 1.13 check below.
        if (serverVersion.equalsIgnoreCase("git-Spigot-fe3ab0d-162bda9 (MC: 1.13)")) {
            tablist = new Tablist1_13();
            getLogger().severe("You are running obsolete build of 1.13 that contains lot of bugs");
            getLogger().severe("Please update atleast to 1.13.1 or use 1.12-");
            getLogger().severe("Server will continue loading after 20 seconds");
            try {
                // Holds the calling thread for 20000 ms, which is 20 seconds, before loading
                // continues.
                Thread.sleep(20000);
            } catch (InterruptedException exc) {
                exc.printStackTrace();
            }
            return true;
        }
        if (serverVersion.contains("1.13")) {
            tablist = new Tablist1_13_1();
            return true;
        }
        return false;
    }

    /**
     * Gives only a label for the log, using the same ordered substring tests. 1.13 is refined
     * further, so "(MC: 1.13.2)" gives "1.13.2". Anything unmatched gives "Unknown".
     */
    private String parseVersionNumber() {
        String version = "Unknown";
        if (serverVersion.contains("1.8")) {
            version = "1.8";
        } else if (serverVersion.contains("1.9")) {
            version = "1.9";
        } else if (serverVersion.contains("1.10")) {
            version = "1.10";
        } else if (serverVersion.contains("1.11")) {
            version = "1.11";
        } else if (serverVersion.contains("1.12")) {
            version = "1.12";
        } else if (serverVersion.contains("1.13")) {
            version = "1.13";
            if (serverVersion.contains("1.13.1")) {
                version = "1.13.1";
            } else if (serverVersion.contains("1.13.2")) {
                version = "1.13.2";
            }
        }
        return version;
    }

    private void setupCommands() {
        registerCommand("titlereload", new ReloadCommand(this));
        registerCommand("titlesend", new TitleSendCommand(this));
    }

    /**
     * The name must be declared as a plugin command, since each getCommand result is dereferenced.
     * Every command gets its own PluginTabCompleter and the coloured permission message from the
     * config.
     */
    private void registerCommand(String name, CommandExecutor commandExecutor) {
        getCommand(name).setExecutor(commandExecutor);
        getCommand(name).setPermissionMessage(color(getConfig().getString("noperm-message")));
        getCommand(name).setTabCompleter(new PluginTabCompleter());
    }

    /**
     * PlaceholderAPI is called only if it is enabled at call time. Otherwise the text comes back
     * unchanged.
     */
    public String setPlaceholders(Player player, String toSet) {
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            return PlaceholderAPI.setPlaceholders(player, toSet);
        } else {
            return toSet;
        }
    }

    public TitleSender getTitleSender() {
        return titleSender;
    }

    public ATablist getTablist() {
        return tablist;
    }

    /**
     * Registers one pie chart that counts this server once under "Yes" or "No". The chart checks
     * only whether PlaceholderAPI is present, not whether it is enabled, unlike setPlaceholders.
     */
    private void setupMetrics() {
        MetricsBukkit metrics = new MetricsBukkit(this);
        metrics.addCustomChart(new MetricsBukkit.AdvancedPie("using_placeholderapi", () -> {
            Map<String, Integer> map = new HashMap<>();
            if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                map.put("Yes", 1);
            }
            else {
                map.put("No", 1);
            }
            return map;
        }));
    }
}
