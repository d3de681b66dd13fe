// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class EnderPearl extends Projectile {

    public EnderPearl(Player shooter) { super(shooter); }
}
