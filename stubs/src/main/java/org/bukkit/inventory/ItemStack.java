// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta.copy(); }

    /**
     * This stub always returns true and cannot take null, whereas Bukkit clears the meta on null
     * and can report failure.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.copy();
        return true;
    }

    public ItemStack clone() {
        ItemStack clone = new ItemStack(type, amount);
        clone.meta = meta;
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        // Compares type, amount, name and lore only; Bukkit's equality also weighs durability and
        // every other meta field.
        return o instanceof ItemStack item && type == item.type && amount == item.amount && meta.equals(item.meta);
    }
}
