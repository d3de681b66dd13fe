// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerSwapHandItemsEvent extends PlayerEvent {

    private final ItemStack offHandItem;

    /**
     * Only the off-hand item is kept; Bukkit's constructor also takes the main-hand item and
     * offers getMainHandItem.
     */
    public PlayerSwapHandItemsEvent(Player player, ItemStack offHandItem) {
        super(player);
        this.offHandItem = offHandItem;
    }

    public ItemStack getOffHandItem() { return offHandItem; }
}
