/*
 * Decides whether an ender pearl launch uses the plugin's pearl item and whether the thrower may
 * use it now. The colour-stripped name of the main-hand item must be contained in the configured
 * item.name. The player then needs the pearl-usage.permission and a LuckPerms primary group listed
 * under cooldowns in CooldownManager's config, or the throw is cancelled with a message. A hand
 * stack whose amount is not 1 also cancels the throw and reports the amount minus 1 as the
 * cooldown. Allowed throws go to PearlManager.usagePearl.
 */
package dev.nordania.enderpearl.listener;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.config.CooldownManager;
import dev.nordania.enderpearl.function.PearlManager;
import dev.nordania.enderpearl.util.ColorFixer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;

/**
 * This class handles the ProjectileLaunchEvent event in Bukkit.
 */
public class ProjectileLaunchListener implements Listener {

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        Projectile projectile = event.getEntity();

        if (!(projectile instanceof EnderPearl)) {
            return;
        }

        // The shooter is cast straight to Player, and the null check below handles a pearl with no
        // shooter.
        Player player = (Player) event.getEntity().getShooter();

        if (player == null) {
            return;
        }

        if (player.getInventory().getItemInMainHand().getType() == Material.AIR) {
            return;
        }

        if (!player.getInventory().getItemInMainHand().getItemMeta().hasDisplayName()) {
            return;
        }

        String itemHand = ChatColor.stripColor(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
        String itemConfig = ColorFixer.removeColor(ConfigManager.getConfig().getString("item.name"));

        // The test is containment, not equality, so a hand name that is a substring of the
        // configured name also passes; for example, a hand name "Pearl" passes against a
        // configured "Spawn Pearl".
        if (!itemConfig.contains(itemHand)) {
            return;
        }

        if (!player.hasPermission(ConfigManager.getConfig().getString("pearl-usage.permission"))) {
            player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("pearl-usage.no-permission")));
            event.setCancelled(true);
            return;
        }

        User user = LuckPermsProvider.get().getPlayerAdapter(Player.class).getUser(player);
        String groupPlayer = user.getPrimaryGroup();

        if (!CooldownManager.getConfig().getConfigurationSection("cooldowns").contains(groupPlayer)) {
            player.sendMessage(ColorFixer.chat(ConfigManager.getConfig().getString("pearl-usage.error")));
            event.setCancelled(true);
            return;
        }

        // A player not in playerCooldown gets the shared PearlManager.itemStack, set to amount 1,
        // placed in hand, so the amount check below passes.
        if (!PearlManager.playerCooldown.contains(player.getName())) {
            ItemStack item = PearlManager.itemStack;
            item.setAmount(1);
            player.getInventory().setItemInMainHand(item);
        }

        if (player.getInventory().getItemInMainHand().getAmount() != 1) {
            player.playSound(player.getLocation(), Sound.valueOf(ConfigManager.getConfig().getString("cooldown.sound")), Integer.MAX_VALUE, 0);
            // With a hand amount of 4, for example, %cooldown% becomes 3.
            String message = ColorFixer.chat(ConfigManager.getConfig().getString("cooldown.message.text").replaceAll("%cooldown%", String.valueOf(player.getInventory().getItemInMainHand().getAmount() - 1)));
            if (ConfigManager.getConfig().getBoolean("cooldown.message.chat")) {
                player.sendMessage(message);
            }
            if (ConfigManager.getConfig().getBoolean("cooldown.message.actionbar")) {
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(message));
            }
            event.setCancelled(true);
            return;
        }

        PearlManager.usagePearl(projectile, player, PearlManager.itemStack);
    }
}
