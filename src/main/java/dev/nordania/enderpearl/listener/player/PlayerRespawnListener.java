/*
 * While listeners.give-at-death is on, puts the plugin's pearl item back into the configured
 * item.slot after a player respawns, the same steps PlayerJoinListener runs on join.
 */
package dev.nordania.enderpearl.listener.player;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.function.PearlManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawnListener implements Listener {

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();

        if (!ConfigManager.getConfig().getBoolean("listeners.give-at-death")) {
            return;
        }

        int slot = ConfigManager.getConfig().getInt("item.slot");

        PearlManager.givePearl(1);

        // The slot is overwritten whatever it held.
        player.getInventory().setItem(slot, PearlManager.itemStack);
    }
}
