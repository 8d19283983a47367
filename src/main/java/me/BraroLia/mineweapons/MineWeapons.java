/*
 * A Bukkit plugin that adds three named weapons: on enable it registers itself as the event
 * listener and adds crafting recipes for a red-named bow, a black-named TNT and a blue-named blaze
 * rod. onInteract recognizes each weapon by its material plus its exact colored display name, and
 * acts only on a right-click into air. Using a MineBomb leaves a dropped item and schedules an
 * explosion, while onPickUp stops players picking that item back up before the scheduled task
 * removes it.
 */
package me.BraroLia.mineweapons;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MineWeapons extends JavaPlugin implements Listener {

    public MineWeapons plugin;
    /**
     * Writes through the logger named Minecraft rather than the plugin's own logger.
     */
    public final Logger logger = Logger.getLogger("Minecraft");

    @Override
    public void onDisable() {
        logger.info("===========================");
        logger.info("MineWeapons Has Been Disabled!");
        logger.info("===========================");
    }

    @Override
    public void onEnable() {
        logger.info("===========================");
        logger.info("MineWeapons Has Been Enabled!");
        logger.info("===========================");

        PluginManager pm = this.getServer().getPluginManager();
        // The plugin is its own listener, so this registration is what lets both handlers below
        // receive events.
        pm.registerEvents(this, this);
        //======== MACHINE GUN RECIPE =========
        ItemStack mg = new ItemStack(Material.BOW);
        ItemMeta mgmeta = mg.getItemMeta();
        mgmeta.setDisplayName(ChatColor.RED + "Machine Gun");
        mg.setItemMeta(mgmeta);
        ShapedRecipe machineGun = new ShapedRecipe(mg);
        // String fills the right column, sticks form the left arc and redstone sits in the center,
        // so a bow layout with redstone added yields the Machine Gun.
        machineGun.shape(" %*", "%R*", " %*");
        machineGun.setIngredient('*', Material.STRING);
        machineGun.setIngredient('%', Material.STICK);
        machineGun.setIngredient('R', Material.REDSTONE);
        this.getServer().addRecipe(machineGun);

        //=========MINE BOMB RECIPE =========
        ItemStack mb = new ItemStack(Material.TNT);
        ItemMeta mbmeta = mb.getItemMeta();
        mbmeta.setDisplayName(ChatColor.BLACK + "MineBomb");
        mb.setItemMeta(mbmeta);
        ShapedRecipe mineBomb = new ShapedRecipe(mb);
        // Four redstone in a plus around one TNT; the rocket launcher uses the same plus shape
        // with blaze powder around a blaze rod.
        mineBomb.shape(" R ", "RTR", " R ");
        mineBomb.setIngredient('T', Material.TNT);
        mineBomb.setIngredient('R', Material.REDSTONE);
        this.getServer().addRecipe(mineBomb);

        //===========ROCKET LAUNCHER RECIPE===========
        ItemStack rl = new ItemStack(Material.BLAZE_ROD);
        ItemMeta rlmeta = rl.getItemMeta();
        rlmeta.setDisplayName(ChatColor.DARK_BLUE + "Rocket Launcher");
        rl.setItemMeta(rlmeta);
        ShapedRecipe rocketLauncher = new ShapedRecipe(rl);
        rocketLauncher.shape(" R ", "RTR", " R ");
        rocketLauncher.setIngredient('T', Material.BLAZE_ROD);
        rocketLauncher.setIngredient('R', Material.BLAZE_POWDER);
        this.getServer().addRecipe(rocketLauncher);
    }

    @EventHandler
    public void onInteract(final PlayerInteractEvent e) {
        final Player p = e.getPlayer();
        ItemStack i = p.getItemInHand();

        //===========MACHINE GUN==============
        if (i.getType() == Material.BOW) {
            if (i.hasItemMeta() && i.getItemMeta().hasDisplayName() && i.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.RED + "Machine Gun") && (e.getAction() == Action.RIGHT_CLICK_AIR)) {
                // Each right-click in air fires seven arrows at once from the player, with no
                // ammunition or cooldown check.
                for (int a = 0; a < 7; a++) {
                    p.launchProjectile(Arrow.class);
                }
            }
        }
        //===========MINE BOMB==============
        if (i.getType() == Material.TNT) {
            if (i.hasItemMeta() && i.getItemMeta().hasDisplayName() && i.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLACK + "MineBomb") && (e.getAction() == Action.RIGHT_CLICK_AIR)) {
                // The held stack is spawned as an item entity at the player's feet to mark the
                // bomb, and that entity's stack is then reused to rewrite the held slot.
                ItemStack dropped = p.getWorld().dropItem(p.getLocation(), p.getItemInHand()).getItemStack();
                p.getInventory().removeItem(dropped);
                int slot = p.getInventory().getHeldItemSlot();
                // One bomb is used per click: holding 3 leaves 2 in the held slot, while holding 1
                // gives 0 and the slot is cleared with null.
                int amount = dropped.getAmount() - 1;
                dropped.setAmount(amount);
                p.getInventory().setItem(slot, amount > 0 ? dropped : null);

                // Captured now, so the blast happens where the bomb was placed even if the player
                // walks away.
                final Location l = p.getLocation();
                p.sendMessage(ChatColor.AQUA + "You placed a MineBomb!");
                // The delay is in server ticks, so 60 ticks is three seconds at the normal 20
                // ticks per second.
                this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                    @Override
                    public void run() {
                        p.getWorld().createExplosion(l, 4);
                        // Removes every dropped item in the player's world whose name exactly
                        // matches MineBomb, which clears this bomb and also any other MineBomb
                        // items lying in that world.
                        for (Entity entity : p.getWorld().getEntities()) {
                            if (entity instanceof Item) {
                                Item item = (Item) entity;
                                ItemStack itemstack = item.getItemStack();
                                if (itemstack.hasItemMeta() && itemstack.getItemMeta().hasDisplayName()&& itemstack.getItemMeta().getDisplayName().equals(ChatColor.BLACK + "MineBomb")) {
                                    entity.remove();
                                }
                            }
                        }
                    }
                }, 60L);
            }
        }
        //============ROCKET LAUNCHER==============
        if (i.getType() == Material.BLAZE_ROD) {
            if (i.hasItemMeta() && i.getItemMeta().hasDisplayName() && i.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_BLUE + "Rocket Launcher") && (e.getAction() == Action.RIGHT_CLICK_AIR)) {
                // The target block is fixed at click time, up to 100 blocks along the line of
                // sight, so aiming elsewhere does not move the power-4 blast that follows 120
                // ticks later.
                final Location loc = p.getTargetBlock(null, 100).getLocation();
                this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                    @Override
                    public void run() {
                        p.getWorld().createExplosion(loc, 4);
                    }
                }, 120L);
            }
        }

    }

    @EventHandler
    public void onPickUp(PlayerPickupItemEvent e) {
        ItemStack i = e.getItem().getItemStack();

        //===============MINE BOMB PICKUP==================
        if (i.getType() == Material.TNT) {
            if (i.hasItemMeta() && i.getItemMeta().hasDisplayName() && i.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BLACK + "MineBomb")) {
                // Cancelling the pickup keeps a placed bomb on the ground until the scheduled task
                // removes it, while ordinary TNT is picked up as usual.
                e.setCancelled(true);
            }
        }
    }

}
