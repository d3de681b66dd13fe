// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no from or to location and only one cause; in Bukkit it extends PlayerMoveEvent and has
 * many causes.
 */
public class PlayerTeleportEvent extends PlayerEvent {

    public enum TeleportCause { ENDER_PEARL }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, TeleportCause cause) {
        super(player);
        this.cause = cause;
    }

    public TeleportCause getCause() { return cause; }
}
