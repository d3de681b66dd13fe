// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

/**
 * A concrete class here, while Bukkit's ItemMeta is an interface. Lore lists are stored and
 * returned as given, and copy shares them, whereas Bukkit copies lore on get and set.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return hasDisplayName() ? displayName : ""; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore);
    }
}
