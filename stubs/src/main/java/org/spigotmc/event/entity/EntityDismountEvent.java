// Stand-in for the Spigot API.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Extends Event directly here, while in Spigot it extends EntityEvent and implements Cancellable.
 */
public class EntityDismountEvent extends Event {

    private final Entity entity;
    private final Entity dismounted;

    public EntityDismountEvent(Entity what, Entity dismounted) {
        this.entity = what;
        this.dismounted = dismounted;
    }

    public Entity getEntity() { return entity; }
    public Entity getDismounted() { return dismounted; }
}
