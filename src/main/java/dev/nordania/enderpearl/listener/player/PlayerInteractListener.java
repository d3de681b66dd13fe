/*
 * While spawn.enabled is on, a left click, on a block or in the air, with the item named as the
 * configured item.name cancels the interaction. It then teleports the player to the saved
 * spawn.location and plays the configured spawn.sound. A per-player record of the last action,
 * kept in lastAction, suppresses a left-click-air that directly follows a right-click-air.
 * PlayerQuitListener clears that record.
 */
package dev.nordania.enderpearl.listener.player;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.util.ColorFixer;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This class handles the PlayerInteractEvent event in Bukkit.
 */
public class PlayerInteractListener implements Listener {

    /**
     * Keyed by Player object; an entry is removed on quit or when the suppressed pair occurs.
     */
    static HashMap<Player, Action> lastAction = new HashMap<>();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (!ConfigManager.getConfig().getBoolean("spawn.enabled")) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Such a left-click-air event is dropped and the record cleared, so only the first left
        // click after a right click in the air is ignored.
        if (event.getAction().equals(Action.LEFT_CLICK_AIR) && lastAction.get(player) == Action.RIGHT_CLICK_AIR) {
            lastAction.remove(player);
            return;
        }

        lastAction.put(player, event.getAction());

        if (event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            teleportToSpawn(player, item, event);
        }

        if (event.getAction().equals(Action.LEFT_CLICK_AIR)) {
            teleportToSpawn(player, item, event);
        }
    }

    private static void teleportToSpawn(Player player, ItemStack item, PlayerInteractEvent event) {
        if (item == null) {
            return;
        }

        if (item.getItemMeta() == null) {
            return;
        }

        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        String nameConfig = ColorFixer.removeColor(ConfigManager.getConfig().getString("item.name"));

        if (!nameConfig.equals(name)) {
            return;
        }

        event.setCancelled(true);

        Location location = ConfigManager.getConfig().getLocation("spawn.location");

        // A missing location sends the spawn.error message, and the interaction stays cancelled.
        if (location == null) {
            player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("spawn.error")));
            return;
        }

        player.teleport(location);
        player.playSound(player.getLocation(), Sound.valueOf(ConfigManager.getConfig().getString("spawn.sound")), Integer.MAX_VALUE, 0);
    }
}
