// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    public final List<String> received = new ArrayList<>();
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location = new Location("world", 0, 64, 0, 0, 0);
    private boolean sneaking;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    public String getName() { return name; }
    /**
     * Only names given at construction count; Bukkit also grants permissions by op status and
     * declared defaults.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location; }
    public void setSneaking(boolean sneak) { sneaking = sneak; }
    public Spigot spigot() { return new Spigot(); }

    /**
     * Always succeeds and fires no event, unlike Bukkit, which fires PlayerTeleportEvent and may
     * cancel.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public void sendMessage(String message) { receive("", message); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { receive(" sound", sound.name()); }
    public void closeInventory() { receive(" inventory", "closed"); }

    private void receive(String kind, String text) {
        received.add("[" + name + kind + "] " + text);
        System.out.println(received.get(received.size() - 1));
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent component) {
            receive(" " + position.name().toLowerCase().replace('_', ' '), component.toPlainText());
        }
    }

    // Host side: a cancelled launch throws nothing (null).
    public EnderPearl throwPearl() {
        EnderPearl pearl = new EnderPearl(this);
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(pearl);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled() ? null : pearl;
    }
}
