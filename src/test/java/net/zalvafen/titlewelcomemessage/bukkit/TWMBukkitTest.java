/*
 * Drives the plugin through StandInServer console lines and checks the printed console text. Each
 * test starts a new server with a fresh config. It ticks the clock so the tab-list task runs, then
 * uses list to print each player's team prefix, name, suffix and last tab-list packet.
 */
package net.zalvafen.titlewelcomemessage.bukkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.StandInServer;

public class TWMBukkitTest {

    private static final Path CONFIG = Paths.get("plugins/TWM/config.yml");

    private TWMBukkit start(String version, String plugins, String... lines) throws Exception {
        // Deleting the old config makes the plugin copy its defaults again, and writing enabled:
        // false to the bStats config keeps metrics off.
        Files.deleteIfExists(CONFIG);
        Files.write(Files.createDirectories(Paths.get("plugins/bStats")).resolve("config.yml"), "enabled: false".getBytes());
        TWMBukkit plugin = (TWMBukkit) StandInServer.start("(MC: " + version + ")", plugins);
        run(lines);
        return plugin;
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) {
            StandInServer.run(line);
        }
    }

    private boolean shown(String... texts) {
        // a colour code reads as &, a raw & as !
        String console = Bukkit.getServer().console.toString().replace('&', '!').replace('\u00a7', '&');
        return Arrays.stream(texts).allMatch(console::contains);
    }

    private void edit(String from, String to) throws Exception {
        Files.write(CONFIG, new String(Files.readAllBytes(CONFIG)).replace(from, to).getBytes());
        // The reload, the 20 ticks and the list let one tab-list frame run under the edited config
        // before the caller checks the output.
        run("/titlereload", "tick 20", "list");
    }

    @Test
    public void startPicksTablistOrDisables() throws Exception {
        for (String version : "1.8.8 1_8,1.9.4 1_9,1.10.2 1_10,1.11.2 1_11,1.12.2 1_12,1.13.1 1_13_1,1.13.2 1_13_1".split(",")) {
            // The second word of each pair is the expected class suffix, and both 1.13.1 and
            // 1.13.2 map to Tablist1_13_1.
            assertEquals("Tablist" + version.split(" ")[1], start(version.split(" ")[0], "Vault").getTablist().getClass().getSimpleName());
        }
        assertFalse(start("1.13.2", "").isEnabled());
        assertFalse(start("1.7.10", "Vault").isEnabled());
    }

    @Test
    public void joinShowsTitleTablistAndPrefixes() throws Exception {
        for (String version : new String[] {"1.12.2", "1.13.2"}) {
            start(version, "Vault,PlaceholderAPI", "join Ann", "tick 1", "list", "tick 20", "list");
            // tick 1 lets the first frame run and tick 20 the next one, so &6Hi and then &eHi are
            // expected in the footer.
            assertTrue(shown("[Ann] title: &6Welcome Ann | subtitle: &7Online: 1\n", "&7Ann | &6Hi Ann | &7Online: 1\n", "&7Ann | &eHi Ann | "));
        }
        start("1.13.2", "Vault", "join Al admin &c[Admin] &4*", "join Bo vip &aVeryLongPrefix12", "join Cy", "tick 1", "list");
        // Without PlaceholderAPI the placeholder stays raw, and Bo's long prefix is expected cut
        // short.
        assertTrue(shown("Online: %server_online%\n", "&c[Admin]Al&4* |", "&aVeryLongPrefiBo |", "&7Cy |"));
        Player cy = Bukkit.getServer().players.get("Cy");
        cy.lastPacket = null;
        Bukkit.getServer().teams.clear();
        run("quit Cy", "tick 40");
        // After Cy quits, the repeating task must cancel itself instead of sending a packet or
        // registering a team again.
        assertTrue(cy.lastPacket == null && !Bukkit.getServer().teams.containsKey("Cy"));
        edit("get-rank-prefixes: true", "get-rank-prefixes: false");
        assertTrue(shown("&c[Admin] Al &4* |", "&7Bo |"));
        edit("enable-tab-prefix: true", "enable-tab-prefix: false");
        // With the tab prefix off, Al's line is expected to show neither prefix nor suffix.
        assertTrue(shown("\nAl |"));
    }

    @Test
    public void commandsSendReloadAndComplete() throws Exception {
        start("1.13.2", "Vault", "op Ann", "join Ann", "join Bo", "Ann /titlesend", "Ann /titlesend &aHi all", "Bo /titlesend no",
            "tab Ann titlesend", "tab Bo titlereload");
        // Ann is an op and Bo is not, so only Ann may send titles or get completions, and Bo's
        // title is never sent.
        assertTrue(shown("[Ann] &cUsage: /titlesend <message>\n", "[Ann] title: &aHi all  | subtitle: \n", "[Bo] title: &aHi all ",
            "[Ann] &aTitle sent.\n", "[Bo] &cNo permission.\n", "[Ann] tab: []\n", "[Bo] tab: null\n") && !shown("title: no"));
        edit("Title sent.", "Sent.");
        run("/titlesend yes");
        assertTrue(shown("[CONSOLE] &aReloaded.\n", "[CONSOLE] &aSent.\n"));
    }

    @Test(timeout = 10000)
    public void updateCheckTellsPermittedPlayers() throws Exception {
        Files.write(Paths.get("update-57500"), "9.9.9".getBytes());
        start("1.13.2", "Vault", "op Ann");
        // The check runs on its own thread, so Ann rejoins until the message appears, and the
        // timeout bounds the wait.
        while (!shown("[Ann] New version 9.9.9 is out, this server runs 1.0.0")) {
            run("join Ann");
        }
        run("join Bo");
        // Bo is no op, so hasPermission is false for him and the notice must not reach him.
        assertFalse(shown("[Bo] New"));
    }
}
