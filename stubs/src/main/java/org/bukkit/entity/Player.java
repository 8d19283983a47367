// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit's Player, this interface extends no Entity type.
 */
public interface Player {
    ItemStack getItemInHand();
    <T extends Entity> T launchProjectile(Class<? extends T> projectile);
    World getWorld();
    Location getLocation();
    PlayerInventory getInventory();
    void sendMessage(String message);
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
