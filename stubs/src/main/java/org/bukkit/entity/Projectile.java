// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Projectile extends Entity {

    private final Player shooter;

    public Projectile(Player shooter) { this.shooter = shooter; }

    public Player getShooter() { return shooter; }
}
