// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    Item dropItem(Location location, ItemStack item);
    boolean createExplosion(Location location, float power);
    List<Entity> getEntities();
}
