// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * Built here directly from a stack; in Bukkit, Item is an interface whose instances the server
 * creates.
 */
public class Item extends Entity {

    private final ItemStack itemStack;

    public Item(ItemStack itemStack) { this.itemStack = itemStack; }

    public ItemStack getItemStack() { return itemStack; }
}
