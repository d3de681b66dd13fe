/*
 * Removes every piece of per-player state held by PearlManager and PlayerInteractListener when a
 * player leaves, and cancels the player's scheduled task.
 */
package dev.nordania.enderpearl.listener.player;

import dev.nordania.enderpearl.function.PearlManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * This class handles the PlayerQuitEvent event in Bukkit.
 */
public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        // The two lists are keyed by name, and the maps are keyed by Player.
        PearlManager.playerList.remove(player.getName());
        PearlManager.playerCooldown.remove(player.getName());
        // getOrDefault supplies -1 when no task is recorded, an id that matches no scheduled task.
        Bukkit.getScheduler().cancelTask(PearlManager.taskPlayer.getOrDefault(player, -1));
        PearlManager.taskPlayer.remove(player);
        PearlManager.counterPlayer.remove(player);
        PearlManager.slotPlayer.remove(player);
        PlayerInteractListener.lastAction.remove(player);
    }
}
