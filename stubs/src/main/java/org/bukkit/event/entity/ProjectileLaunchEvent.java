// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

/**
 * Extends Event directly here, while in Bukkit it extends EntitySpawnEvent.
 */
public class ProjectileLaunchEvent extends Event {

    private final Projectile entity;

    public ProjectileLaunchEvent(Projectile entity) { this.entity = entity; }

    public Projectile getEntity() { return entity; }
}
