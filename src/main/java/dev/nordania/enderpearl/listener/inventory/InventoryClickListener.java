/*
 * While listeners.block-inventory-click is on, cancels any inventory click on an item whose
 * colour-stripped display name equals the configured item.name, and closes the clicker's
 * inventory.
 */
package dev.nordania.enderpearl.listener.inventory;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.util.ColorFixer;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!ConfigManager.getConfig().getBoolean("listeners.block-inventory-click")) {
            return;
        }

        ItemStack item = event.getCurrentItem();

        if (item == null) {
            return;
        }

        // Items without meta are skipped before the name lookup.
        if (item.getItemMeta() == null) {
            return;
        }

        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        String nameConfig = ColorFixer.removeColor(ConfigManager.getConfig().getString("item.name"));
        // Unlike the launch check, this match is exact equality after colour codes are stripped
        // from both names.
        if (name.equals(nameConfig)) {
            event.setCancelled(true);
            event.getWhoClicked().closeInventory();
        }
    }
}
