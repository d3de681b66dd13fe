// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    /**
     * Only 36 slots; Bukkit's player inventory also has armour and off-hand slots. The held slot
     * stays 0 because this stub has no setter.
     */
    private final ItemStack[] items = new ItemStack[36];
    private int heldItemSlot;

    public int getHeldItemSlot() { return heldItemSlot; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item == null ? null : item.clone(); }
    public void setItemInMainHand(ItemStack item) { setItem(heldItemSlot, item); }

    public ItemStack getItemInMainHand() {
        return items[heldItemSlot] == null ? new ItemStack(Material.AIR, 0) : items[heldItemSlot];
    }

    /**
     * Puts the whole stack into the first empty slot without merging it into matching stacks, and
     * drops it silently when full; Bukkit merges and returns what did not fit.
     */
    public void addItem(ItemStack item) {
        int slot = Arrays.asList(items).indexOf(null);
        if (slot >= 0) {
            setItem(slot, item);
        }
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (item.equals(items[i])) {
                items[i] = null;
            }
        }
    }
}
