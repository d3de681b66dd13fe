/*
 * Bootstraps the plugin on enable: it stores a static self-reference and logger for other classes,
 * checks the descriptor's name and author list, and starts bStats metrics. It then registers three
 * commands through the Aikar command manager and eleven event listeners, and only after that loads
 * the main and cooldown configurations. Commands and listeners read configuration only when they
 * run, so loading it last works as long as none of them fire during enable. On disable, the list
 * of players riding a pearl is emptied.
 */
package dev.nordania.enderpearl;

import co.aikar.commands.BukkitCommandManager;

import dev.nordania.enderpearl.command.GiveCommand;
import dev.nordania.enderpearl.command.ReloadCommand;
import dev.nordania.enderpearl.command.SetspawnCommand;
import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.config.CooldownManager;
import dev.nordania.enderpearl.function.PearlManager;
import dev.nordania.enderpearl.listener.CreatureSpawnListener;
import dev.nordania.enderpearl.listener.EntityDismountListener;
import dev.nordania.enderpearl.listener.ProjectileLaunchListener;
import dev.nordania.enderpearl.listener.inventory.InventoryClickListener;
import dev.nordania.enderpearl.listener.inventory.InventoryDropListener;
import dev.nordania.enderpearl.listener.inventory.InventorySwapListener;
import dev.nordania.enderpearl.listener.player.PlayerInteractListener;
import dev.nordania.enderpearl.listener.player.PlayerJoinListener;
import dev.nordania.enderpearl.listener.player.PlayerQuitListener;
import dev.nordania.enderpearl.listener.player.PlayerRespawnListener;
import dev.nordania.enderpearl.listener.player.PlayerTeleportListener;

import java.util.logging.Logger;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class MagicPearl extends JavaPlugin {

    /**
     * Set in onEnable, so getInstance returns null before then.
     */
    private static MagicPearl instance;
    private PluginManager pluginManager;
    /**
     * Public and static so other classes can log through the plugin's logger; it is null until
     * onEnable runs.
     */
    public static Logger logger;

    @Override
    public void onEnable() {

        instance = this;
        this.pluginManager = Bukkit.getPluginManager();
        logger = getLogger();

        if (!getDescription().getName().equals("MagicPearl") || !getDescription().getAuthors().contains("PearlDev")) {
            logger.info(ChatColor.RED + "You have replaced the plugin.yml file! Upload the plugin again!");
            Bukkit.getPluginManager().disablePlugin(this);
        }

        new Metrics(this, 16629);

        this.registerCommands();
        this.registerListeners();

        ConfigManager.start();
        CooldownManager.start();
    }

    @Override
    public void onDisable() {
        // Only the rider name list is cleared here; cooldown lists and per-player maps are left as
        // they are.
        PearlManager.playerList.clear();
    }

    private void registerCommands() {
        // Catching Throwable keeps a failure while building the manager or registering a command
        // from aborting onEnable. Commands registered before the failure stay registered, and the
        // rest are skipped.
        try {
            final BukkitCommandManager manager = new BukkitCommandManager(this);
            manager.registerCommand(new GiveCommand());
            manager.registerCommand(new ReloadCommand());
            manager.registerCommand(new SetspawnCommand());

            logger.info(ChatColor.GREEN + "Successfully loaded all commands");
        } catch (Throwable e) {
            logger.info(ChatColor.RED + "An error occurred while loading commands");
            e.printStackTrace();
        }
    }

    private void registerListeners() {
        // As with commands, a failure is logged, and every listener after the failing one stays
        // unregistered.
        try {
            this.pluginManager.registerEvents(new ProjectileLaunchListener(), this);
            this.pluginManager.registerEvents(new PlayerJoinListener(), this);
            this.pluginManager.registerEvents(new PlayerQuitListener(), this);
            this.pluginManager.registerEvents(new PlayerTeleportListener(), this);
            this.pluginManager.registerEvents(new PlayerRespawnListener(), this);
            this.pluginManager.registerEvents(new PlayerInteractListener(), this);
            this.pluginManager.registerEvents(new CreatureSpawnListener(), this);
            this.pluginManager.registerEvents(new EntityDismountListener(), this);
            this.pluginManager.registerEvents(new InventoryDropListener(), this);
            this.pluginManager.registerEvents(new InventorySwapListener(), this);
            this.pluginManager.registerEvents(new InventoryClickListener(), this);

            logger.info(ChatColor.GREEN + "Successfully loaded all events");
        } catch (Throwable e) {
            logger.info(ChatColor.RED + "An error occurred while loading events");
            e.printStackTrace();
        }
    }

    public static MagicPearl getInstance() {
        return instance;
    }
}
