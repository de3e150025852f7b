/*
 * Binds bStats' Bukkit metrics to a plugin with the service id BSTATS_ID, and nests a subclass
 * that passes its arguments straight to bStats' AdvancedPie chart.
 */
package net.zalvafen.titlewelcomemessage.other.metrics;

import java.util.Map;
import java.util.concurrent.Callable;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class MetricsBukkit extends Metrics {

    public static final int BSTATS_ID = 0;

    public MetricsBukkit(JavaPlugin plugin) {
        super(plugin, BSTATS_ID);
    }

    public static class AdvancedPie extends org.bstats.charts.AdvancedPie {

        public AdvancedPie(String chartId, Callable<Map<String, Integer>> callable) {
            super(chartId, callable);
        }
    }
}
