// Stand-in for Bukkit's PluginDescriptionFile: a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {
    /**
     * Unlike Bukkit, no field is checked here, so a plugin.yml with no name or main is not
     * rejected.
     */
    public PluginDescriptionFile(InputStream in) { load(in); }
    public String getName() { return getString("name"); }
    public String getVersion() { return getString("version"); }
}
