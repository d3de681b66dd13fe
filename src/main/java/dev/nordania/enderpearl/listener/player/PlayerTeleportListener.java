/*
 * Reacts to an ender-pearl teleport of a player in PearlManager.playerList by calling landingPearl
 * and then startingCooldown.
 */
package dev.nordania.enderpearl.listener.player;

import dev.nordania.enderpearl.function.PearlManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * This class handles the PlayerTeleportEvent event in Bukkit.
 */
public class PlayerTeleportListener implements Listener {

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {

        if (!event.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)) {
            return;
        }

        if (!PearlManager.playerList.contains(event.getPlayer().getName())) {
            return;
        }

        // Landing is handled before the cooldown starts; other teleport causes and unlisted
        // players are ignored.
        PearlManager.landingPearl(event.getPlayer());
        PearlManager.startingCooldown(event.getPlayer());
    }
}
