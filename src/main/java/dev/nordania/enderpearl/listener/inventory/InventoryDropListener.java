/*
 * While listeners.block-inventory-drop is on, stops a player in PearlManager.playerCooldown from
 * dropping an item whose colour-stripped name equals the configured item.name; players not on
 * cooldown may drop it.
 */
package dev.nordania.enderpearl.listener.inventory;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.function.PearlManager;
import dev.nordania.enderpearl.util.ColorFixer;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryDropListener implements Listener {

    @EventHandler
    public void onInventoryDrop(PlayerDropItemEvent event) {
        if (!ConfigManager.getConfig().getBoolean("listeners.block-inventory-drop")) {
            return;
        }

        // The cooldown check comes first, so drops by players who are not on cooldown skip the
        // name comparison.
        if (!PearlManager.playerCooldown.contains(event.getPlayer().getName())) {
            return;
        }

        ItemStack item = event.getItemDrop().getItemStack();

        if (item.getItemMeta() == null) {
            return;
        }

        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        String nameConfig = ColorFixer.removeColor(ConfigManager.getConfig().getString("item.name"));

        // This is an exact match after colour codes are stripped from both names.
        if (nameConfig.equals(name)) {
            event.setCancelled(true);
        }
    }
}
