/*
 * Keeps a player listed in PearlManager.playerList mounted on an ender pearl by cancelling the
 * dismount; dismounts from other entities, or by unlisted players, go ahead.
 */
package dev.nordania.enderpearl.listener;

import dev.nordania.enderpearl.function.PearlManager;

import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.spigotmc.event.entity.EntityDismountEvent;

/**
 * This class handles the EntityDismountEvent event in Bukkit.
 */
public class EntityDismountListener implements Listener {

    @EventHandler
    public void onEntityDismount(EntityDismountEvent event) {
        Entity entity = event.getDismounted();

        if (!(entity instanceof EnderPearl)) {
            return;
        }

        Player player = (Player) event.getEntity();

        // The list is keyed by player name, the same key PlayerQuitListener removes on quit.
        if (!PearlManager.playerList.contains(player.getName())) {
            return;
        }

        event.setCancelled(true);
    }
}
