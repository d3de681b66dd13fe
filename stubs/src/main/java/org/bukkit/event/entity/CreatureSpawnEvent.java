// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

    /**
     * Only two of Bukkit's many spawn reasons exist here.
     */
    public enum SpawnReason { ENDER_PEARL, NATURAL }

    private final EntityType entityType;
    private final SpawnReason spawnReason;

    /**
     * Takes a type instead of a spawned entity, so there is no getEntity or spawn location as in
     * Bukkit.
     */
    public CreatureSpawnEvent(EntityType entityType, SpawnReason spawnReason) {
        this.entityType = entityType;
        this.spawnReason = spawnReason;
    }

    public EntityType getEntityType() { return entityType; }
    public SpawnReason getSpawnReason() { return spawnReason; }
}
