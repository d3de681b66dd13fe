/*
 * Cancels the spawn of an endermite caused by an ender pearl, but only while the boolean setting
 * listeners.block-endermite-spawn is true; every other spawn goes ahead.
 */
package dev.nordania.enderpearl.listener;

import dev.nordania.enderpearl.config.ConfigManager;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

/**
 * This class handles the CreatureSpawnEvent event in Bukkit.
 */
public class CreatureSpawnListener implements Listener {

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        if (!ConfigManager.getConfig().getBoolean("listeners.block-endermite-spawn")) {
            return;
        }

        // The spawn reason is checked before the entity type, so endermites from other spawn
        // reasons still appear.
        if (!event.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.ENDER_PEARL)) {
            return;
        }

        if (!event.getEntityType().equals(EntityType.ENDERMITE)) {
            return;
        }

        event.setCancelled(true);
    }
}
