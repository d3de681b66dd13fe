package dev.nordania.enderpearl.config;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * This class keeps cooldowns.yml (primary group -> seconds) in the plugin's data folder.
 */
public class CooldownManager {

    private static YamlConfiguration config;

    public static void start() {
        config = ConfigManager.load("cooldowns.yml");
    }

    public static YamlConfiguration getConfig() {
        return config;
    }

    // The player is told once, by ConfigManager.reload.
    public static void reload(Player player) {
        start();
    }
}
