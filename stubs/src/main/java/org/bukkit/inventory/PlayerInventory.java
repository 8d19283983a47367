// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory {
    /**
     * Returns nothing; Bukkit's returns the items not removed.
     */
    void removeItem(ItemStack... items);
    int getHeldItemSlot();
    void setItem(int index, ItemStack item);
}
