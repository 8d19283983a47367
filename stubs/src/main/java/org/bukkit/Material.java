// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    /**
     * Only these materials exist here.
     */
    BOW, TNT, BLAZE_ROD, BLAZE_POWDER, STRING, STICK, REDSTONE
}
