// Stand-in for Bukkit's Team.
package org.bukkit.scoreboard;

import java.util.*;
import org.bukkit.Bukkit;

public class Team {
    public final Set<String> entries = new HashSet<>();
    public String prefix = "", suffix = "";

    public void setPrefix(String prefix) { this.prefix = prefix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    public void addEntry(String entry) { entries.add(entry); }
    /**
     * A second unregister does nothing here, while Bukkit throws IllegalStateException.
     */
    public void unregister() { Bukkit.getServer().teams.values().remove(this); }
}
