// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.spigotmc.event.entity.EntityDismountEvent;

public class Entity {

    /**
     * This stub holds a single passenger, whereas Bukkit entities can carry several.
     */
    private Entity passenger;
    private Entity vehicle;

    public Entity getPassenger() { return passenger; }

    public boolean setPassenger(Entity passenger) {
        if (this.passenger != null) {
            this.passenger.vehicle = null;
        }
        this.passenger = passenger;
        if (passenger != null) {
            passenger.vehicle = this;
        }
        return true;
    }

    public boolean leaveVehicle() {
        if (vehicle == null) {
            return false;
        }
        EntityDismountEvent event = new EntityDismountEvent(this, vehicle);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled() && vehicle.setPassenger(null);
    }
}
