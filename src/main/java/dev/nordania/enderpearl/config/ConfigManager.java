/*
 * Keeps one shared YamlConfiguration for config.yml. start reads it into the static field, and
 * getConfig gives null until start has run. load copies the bundled resource into the plugin's
 * data folder only when the file is missing, so edits made there survive later starts, and
 * CooldownManager reuses load for cooldowns.yml. save writes the shared object back to that file.
 * reload rereads the file before messaging, so the reply text comes from the fresh copy.
 */
package dev.nordania.enderpearl.config;

import dev.nordania.enderpearl.MagicPearl;
import dev.nordania.enderpearl.util.ColorFixer;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * This class keeps config.yml in the plugin's data folder.
 */
public class ConfigManager {

    private static YamlConfiguration config;

    public static void start() {
        config = load("config.yml");
    }

    public static YamlConfiguration getConfig() {
        return config;
    }

    public static void save() {
        try {
            config.save(new File(MagicPearl.getInstance().getDataFolder(), "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reload(Player player) {
        start();
        player.sendMessage(ColorFixer.chat(config.getString("commands.reload.message")));
    }

    // Writes the bundled file into the data folder the first time, then reads it.
    static YamlConfiguration load(String name) {
        File file = new File(MagicPearl.getInstance().getDataFolder(), name);

        if (!file.exists()) {
            MagicPearl.getInstance().saveResource(name, false);
        }

        return YamlConfiguration.loadConfiguration(file);
    }
}
