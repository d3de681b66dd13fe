/*
 * Runs a pearl ride through static state keyed by player or name. usagePearl seats the thrower on
 * the projectile, removes the item and records the held slot; landingPearl puts the template back
 * there; startingCooldown refills that slot with a stack that counts down each second. The slot
 * must be recorded by usagePearl first, or unboxing the missing value throws, and givePearl must
 * have built the template.
 */
package dev.nordania.enderpearl.function;

import dev.nordania.enderpearl.MagicPearl;
import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.config.CooldownManager;
import dev.nordania.enderpearl.util.ColorFixer;

import java.util.ArrayList;
import java.util.HashMap;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PearlManager {

    public static ArrayList<String> playerList = new ArrayList<>();

    public static ArrayList<String> playerCooldown = new ArrayList<>();

    public static HashMap<Player, Integer> counterPlayer = new HashMap<>();

    public static HashMap<Player, Integer> slotPlayer = new HashMap<>();

    public static HashMap<Player, Integer> taskPlayer = new HashMap<>();

    public static ItemStack itemStack;

    /**
     * Last scheduler id, read by the countdown task on its first run.
     */
    private static int taskID;

    public static void givePearl(int amount) {
        ItemStack item = new ItemStack(Material.ENDER_PEARL, amount);
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(ColorFixer.chat(ConfigManager.getConfig().getString("item.name")));
        meta.setLore(ColorFixer.lore(ConfigManager.getConfig().getStringList("item.lore")));
        item.setItemMeta(meta);

        itemStack = item;
    }

    public static void usagePearl(Projectile projectile, Player player, ItemStack is) {
        // Sneaking is the vanilla dismount input, so it is cleared before seating the player.
        player.setSneaking(false);
        projectile.setPassenger(player);
        playerList.add(player.getName());

        player.playSound(player.getLocation(), Sound.valueOf(ConfigManager.getConfig().getString("pearl-usage.sound")), Integer.MAX_VALUE, 0);

        String message = ColorFixer.chat(ConfigManager.getConfig().getString("pearl-usage.message.text"));

        if (ConfigManager.getConfig().getBoolean("pearl-usage.message.chat")) {
            player.sendMessage(message);
        }

        if (ConfigManager.getConfig().getBoolean("pearl-usage.message.actionbar")) {
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
        }

        player.getInventory().remove(is);
        slotPlayer.put(player, player.getInventory().getHeldItemSlot());
    }

    public static void landingPearl(Player player) {
        player.getInventory().setItem(slotPlayer.get(player), itemStack);
        playerList.remove(player.getName());
        taskPlayer.remove(player);
    }

    public static void startingCooldown(Player player) {
        LuckPerms luckPerms = LuckPermsProvider.get();
        User user = luckPerms.getPlayerAdapter(Player.class).getUser(player);
        String groupPlayer = user.getPrimaryGroup();

        // Only a key equal to the player's LuckPerms primary group, ignoring case, starts a
        // cooldown; with no match nothing changes.
        CooldownManager.getConfig().getConfigurationSection("cooldowns").getKeys(false).forEach(key -> {
            if (key.equalsIgnoreCase(groupPlayer)) {
                playerCooldown.add(player.getName());
                int cooldown = CooldownManager.getConfig().getInt("cooldowns." + key);

                // A zero or negative cooldown is raised to 1 so the stack amount stays valid.
                if (cooldown <= 0) {
                    cooldown = 1;
                }

                // Cloned so the countdown changes this copy's amount, not the shared template.
                ItemStack item = itemStack.clone();
                item.setAmount(cooldown);
                int slot = slotPlayer.get(player);

                player.getInventory().setItem(slot, item);
                // Example: cooldown 3 stores 4, and runs at 0, 20 and 40 ticks show 3, 2 and 1;
                // the third run sees counter 2, ends the cooldown and cancels, about two seconds
                // in.
                counterPlayer.put(player, cooldown + 1);

                // Counts the pearl stack down once per second until the cooldown ends
                taskID = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MagicPearl.getInstance(), new Runnable() {
                    int counter = counterPlayer.get(player);

                    @Override
                    public void run() {
                        if (!taskPlayer.containsKey(player)) {
                            taskPlayer.put(player, taskID);
                        }

                        if (counter == 2) {
                            playerCooldown.remove(player.getName());
                            // Cancelling stops later runs, but this run still finishes and leaves
                            // one pearl.
                            Bukkit.getScheduler().cancelTask(taskPlayer.get(player));
                        }

                        --counter;
                        item.setAmount(counter);
                        player.getInventory().setItem(slot, item);
                    }
                }, 0L, 20L);
                taskPlayer.put(player, taskID);
            }
        });
    }
}
