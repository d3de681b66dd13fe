/*
 * While listeners.block-inventory-swap is on, stops a player in PearlManager.playerCooldown from
 * swapping hands when the item headed for the off hand has a colour-stripped name equal to the
 * configured item.name.
 */
package dev.nordania.enderpearl.listener.inventory;

import dev.nordania.enderpearl.config.ConfigManager;
import dev.nordania.enderpearl.function.PearlManager;
import dev.nordania.enderpearl.util.ColorFixer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

public class InventorySwapListener implements Listener {

    @EventHandler
    public void onInventorySwap(PlayerSwapHandItemsEvent event) {
        if (!ConfigManager.getConfig().getBoolean("listeners.block-inventory-swap")) {
            return;
        }

        if (!PearlManager.playerCooldown.contains(event.getPlayer().getName())) {
            return;
        }

        // getOffHandItem is the item that will be in the off hand after the swap, that is, the one
        // now in the main hand.
        ItemStack item = event.getOffHandItem();

        if (item == null || item.getItemMeta() == null) {
            return;
        }

        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        String nameConfig = ColorFixer.removeColor(ConfigManager.getConfig().getString("item.name"));

        if (nameConfig.equals(name)) {
            event.setCancelled(true);
        }
    }
}
