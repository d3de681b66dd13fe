/*
 * Each test boots a fresh Server over a JUnit temporary plugins folder, loads the plugin from the
 * bundled plugin.yml and joins Steve with the give, use, reload and setspawn permissions. Commands
 * go through dispatchCommand and events go through the plugin manager. Results are read from
 * inventory slots, locations, cancel flags and the received log of messages, sounds and action-bar
 * lines. PearlManager's lists and maps are static, so they are cleared before each server starts.
 * Config changes are made by rewriting config.yml on disk and reloading with pr, and the helpers
 * clear received so each assertion sees only what came after.
 */
package dev.nordania.enderpearl;

import static org.junit.jupiter.api.Assertions.*;

import dev.nordania.enderpearl.function.PearlManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MagicPearlTest {

    /**
     * A new folder per test; calling start() again inside a test builds a new Server over the same
     * folder, which is how the restart tests check what was written to disk.
     */
    @TempDir
    File plugins;
    Server server;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        // These static collections outlive any one Server, so without clearing them a rider or
        // cooldown left by an earlier test would change the next test's results.
        List.of(PearlManager.playerList, PearlManager.playerCooldown).forEach(List::clear);
        List.of(PearlManager.counterPlayer, PearlManager.slotPlayer, PearlManager.taskPlayer).forEach(Map::clear);
        server = new Server(plugins);
        server.getPluginManager().loadPlugin(getClass().getClassLoader(), getClass().getResource("/plugin.yml"));
        steve = join("Steve");
    }

    /**
     * Joins a player with all four plugin permissions; the permission test builds Alex without any
     * instead.
     */
    Player join(String name) {
        return server.join(new Player(name, "magicpearl.give", "magicpearl.use", "magicpearl.reload", "magicpearl.setspawn"));
    }

    /**
     * Gives a pearl with gp, drops the give message and sound from received, then throws; the
     * tests expect null back when the throw is refused.
     */
    EnderPearl giveAndThrow(Player player) {
        server.dispatchCommand(player, "gp");
        player.received.clear();
        return player.throwPearl();
    }

    /**
     * Fires the ender-pearl teleport that ends a flight and returns slot 0, where the pearl comes
     * back; its amount shows the seconds left, as with 2 after cooldowns.yml sets default to 2.
     */
    ItemStack land(Player player) {
        cancelled(new PlayerTeleportEvent(player, PlayerTeleportEvent.TeleportCause.ENDER_PEARL));
        return player.getInventory().getItem(0);
    }

    /**
     * Reports the flag after every listener has run; an event object is used once, since a flag
     * once set stays set on it.
     */
    boolean cancelled(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * A plain text replace over the whole file, so every match changes: edit(": false", ": true")
     * turns every false switch on at once.
     */
    void edit(String from, String to) throws Exception {
        Path config = plugins.toPath().resolve("MagicPearl/config.yml");
        Files.writeString(config, Files.readString(config).replace(from, to));
        server.dispatchCommand(steve, "pr");
        steve.received.clear();
    }

    @Test
    void startWritesTheConfigsOnceAndStopClearsTheRiders() throws Exception {
        edit("&5Magic", "&bSky");
        giveAndThrow(steve);
        server.getPluginManager().disablePlugins();
        assertTrue(PearlManager.playerList.isEmpty());
        start();
        server.dispatchCommand(steve, "gp");
        assertEquals("§bSky Pearl", steve.getInventory().getItem(0).getItemMeta().getDisplayName());

        File yml = new File(plugins, "plugin.yml");
        Files.writeString(yml.toPath(), "name: MagicPearl\nmain: dev.nordania.enderpearl.MagicPearl\nauthors: [Thief]");
        assertFalse(server.getPluginManager().loadPlugin(getClass().getClassLoader(), yml.toURI().toURL()).isEnabled());
    }

    @Test
    void givePearl() {
        // Uses the long command name where other tests use gp; the name and lore must arrive with
        // their & codes turned into § codes.
        server.dispatchCommand(steve, "givepearl");
        ItemStack pearl = steve.getInventory().getItem(0);
        assertEquals("§5Magic Pearl", pearl.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Right-click: ride it.", "§7Left-click: go to spawn."), pearl.getItemMeta().getLore());
        assertEquals(List.of("[Steve] §aYou got the Magic Pearl.", "[Steve sound] ENTITY_ITEM_PICKUP"), steve.received);
    }

    @Test
    void withoutPermissionNothingIsDoneAndTheConsoleIsIgnored() {
        Player alex = server.join(new Player("Alex"));
        List.of("gp", "pr", "ps").forEach(command -> server.dispatchCommand(alex, command));
        server.dispatchCommand(steve, "gp");
        alex.getInventory().setItem(0, steve.getInventory().getItem(0));
        assertNull(alex.throwPearl());
        assertEquals(List.of("[Alex] §cYou may not give it.", "[Alex] §cYou may not reload.", "[Alex] §cYou may not set it.",
                "[Alex] §cYou may not use the Magic Pearl."), alex.received);
        server.dispatchCommand(message -> fail(message), "gp");
    }

    @Test
    void reloadReadsBothFilesFromDisk() throws Exception {
        // cooldowns.yml is written before the reload, so the amount 2 on the returned pearl shows
        // that both files were read again.
        Files.writeString(new File(plugins, "MagicPearl/cooldowns.yml").toPath(), "cooldowns:\n  default: 2\n");
        edit("&5Magic", "&bSky");
        server.dispatchCommand(steve, "pearlreload");
        assertEquals(List.of("[Steve] §aMagicPearl reloaded.", "[Steve sound] BLOCK_NOTE_BLOCK_PLING"), steve.received);
        giveAndThrow(steve);
        ItemStack pearl = land(steve);
        assertEquals("§bSky Pearl", pearl.getItemMeta().getDisplayName());
        assertEquals(2, pearl.getAmount());
    }

    @Test
    void setSpawnIsSavedAndSurvivesARestart() throws Exception {
        // Location is a record here, so assertEquals compares world, coordinates, yaw and pitch;
        // the spawn is checked after start() builds a new Server, so it must have come from disk.
        Location spawn = new Location("world", 90, 70, -20, 45, 0);
        steve.teleport(spawn);
        server.dispatchCommand(steve, "pearlsetspawn");
        assertEquals(List.of("[Steve] §aSpawn set here.", "[Steve sound] BLOCK_NOTE_BLOCK_PLING"), steve.received);
        start();
        server.dispatchCommand(steve, "gp");
        cancelled(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, steve.getInventory().getItem(0)));
        assertEquals(spawn, steve.getLocation());
    }

    @Test
    void throwingTheNamedPearlRidesItAndOnlyItsRiderCannotGetOff() throws Exception {
        assertEquals(steve, giveAndThrow(steve).getPassenger());
        assertFalse(steve.leaveVehicle());
        assertNull(steve.getInventory().getItem(0));
        assertEquals(List.of("[Steve sound] ENTITY_ENDER_PEARL_THROW", "[Steve action bar] §dWhoosh!"), steve.received);
        Player alex = join("Alex");
        server.dispatchCommand(alex, "gp");
        edit("&5Magic", "&bSky");
        EnderPearl pearl = alex.throwPearl();
        assertNull(pearl.getPassenger());
        assertNotNull(land(alex));
        pearl.setPassenger(alex);
        assertTrue(alex.leaveVehicle());
    }

    @Test
    void anUnknownGroupOrACooldownRefusesTheThrowAndMessagesFollowTheirSwitches() throws Exception {
        server.dispatchCommand(steve, "lp user Steve parent set guest");
        assertNull(giveAndThrow(steve));
        assertEquals(List.of("[Steve] §cNo cooldown is set for your group."), steve.received);
        server.dispatchCommand(steve, "lp user Steve parent set default");
        edit(": false", ": true");
        giveAndThrow(steve);
        land(steve);
        assertNull(steve.throwPearl());
        assertEquals(List.of("[Steve sound] ENTITY_ENDER_PEARL_THROW", "[Steve] §dWhoosh!", "[Steve action bar] §dWhoosh!",
                "[Steve sound] ENTITY_VILLAGER_NO", "[Steve] §cWait 4s.", "[Steve action bar] §cWait 4s."), steve.received);
        edit(": true", ": false");
        assertNull(steve.throwPearl());
        server.tick(100);
        steve.throwPearl();
        assertEquals(List.of("[Steve sound] ENTITY_VILLAGER_NO", "[Steve sound] ENTITY_ENDER_PEARL_THROW"), steve.received);
    }

    @Test
    void landingGivesThePearlBackAndCountsTheGroupCooldownDown() {
        Player alex = join("Alex");
        giveAndThrow(alex);
        giveAndThrow(steve);
        land(steve);
        land(alex);
        steve.received.clear();
        assertNull(steve.throwPearl());
        assertEquals(List.of("[Steve sound] ENTITY_VILLAGER_NO", "[Steve] §cWait 4s."), steve.received);
        List<Integer> shown = new ArrayList<>();
        // Each value is sampled before the next 20-tick step, so the first is taken right after
        // landing: 5, 5 again after one second, then one less each second down to 1, where it
        // stays.
        for (int second = 0; second < 8; second++, server.tick(20)) {
            shown.add(steve.getInventory().getItem(0).getAmount());
        }
        assertEquals(List.of(5, 5, 4, 3, 2, 1, 1, 1), shown);
        assertNotNull(steve.throwPearl());
        assertNotNull(alex.throwPearl());
        // Alex is moved to guest while in flight, so his returned pearl shows 1, because no
        // cooldown is counted for that group.
        server.dispatchCommand(alex, "lp user Alex parent set guest");
        land(steve);
        server.tick(20);
        assertEquals(1, land(alex).getAmount());
    }

    @Test
    void endermitesFromPearlsAreBlocked() {
        // Only an endermite spawned for an ender pearl is blocked; another spawn reason or another
        // creature passes.
        assertTrue(cancelled(new CreatureSpawnEvent(EntityType.ENDERMITE, SpawnReason.ENDER_PEARL)));
        assertFalse(cancelled(new CreatureSpawnEvent(EntityType.ENDERMITE, SpawnReason.NATURAL)));
        assertFalse(cancelled(new CreatureSpawnEvent(EntityType.ZOMBIE, SpawnReason.ENDER_PEARL)));
    }

    @Test
    void givenOnJoinAndRespawnWhenSwitchedOn() throws Exception {
        assertNull(join("Alex").getInventory().getItem(8));
        edit(": false", ": true");
        assertEquals("§5Magic Pearl", join("Alex").getInventory().getItem(8).getItemMeta().getDisplayName());
        cancelled(new PlayerRespawnEvent(steve));
        assertNotNull(steve.getInventory().getItem(8));
    }

    @Test
    void thePearlIsGuardedOnCooldownUnlessSwitchedOff() throws Exception {
        server.dispatchCommand(steve, "gp");
        ItemStack pearl = steve.getInventory().getItem(0);
        assertFalse(cancelled(new PlayerDropItemEvent(steve, new Item(pearl))));
        assertFalse(cancelled(new PlayerSwapHandItemsEvent(steve, pearl)));
        steve.throwPearl();
        land(steve);
        assertFalse(cancelled(new InventoryClickEvent(steve, new ItemStack(Material.DIRT, 1))));
        // Suppliers build a new event for each check, because a cancelled flag stays on the event
        // object.
        List<Supplier<Event>> guarded = List.of(() -> new InventoryClickEvent(steve, pearl), () -> new PlayerDropItemEvent(steve, new Item(pearl)),
                () -> new PlayerSwapHandItemsEvent(steve, pearl), () -> new CreatureSpawnEvent(EntityType.ENDERMITE, SpawnReason.ENDER_PEARL),
                () -> new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, pearl));
        guarded.forEach(event -> assertTrue(cancelled(event.get())));
        assertFalse(cancelled(new PlayerSwapHandItemsEvent(steve, null)));
        assertTrue(steve.received.contains("[Steve inventory] closed"));
        // Turning every true switch false lifts all five guards, the endermite block included.
        edit(": true", ": false");
        guarded.forEach(event -> assertFalse(cancelled(event.get())));
    }

    @Test
    void leftClickGoesToTheSpawn() {
        server.dispatchCommand(steve, "gp");
        ItemStack pearl = steve.getInventory().getItem(0);
        assertTrue(cancelled(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK, pearl)));
        assertTrue(steve.received.contains("[Steve] §cNo spawn is set: /pearlspawn"));
        Location spawn = steve.getLocation();
        server.dispatchCommand(steve, "ps");
        steve.teleport(new Location("world", 9, 64, 9, 0, 0));
        cancelled(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, pearl));
        assertFalse(cancelled(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, pearl)));
        assertTrue(cancelled(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR, pearl)));
        assertEquals(spawn, steve.getLocation());
        assertTrue(steve.received.contains("[Steve sound] ENTITY_ENDERMAN_TELEPORT"));
    }

    @Test
    void quittingClearsTheRiderAndTheCooldown() {
        giveAndThrow(steve);
        server.quit(steve);
        assertTrue(steve.leaveVehicle());
        Player alex = join("Alex");
        giveAndThrow(alex);
        ItemStack cooling = land(alex);
        server.quit(alex);
        Player back = join("Alex");
        back.getInventory().setItem(0, cooling);
        assertNotNull(back.throwPearl());
        land(back);
        server.tick(200);
        assertEquals(1, back.getInventory().getItem(0).getAmount());
    }
}
