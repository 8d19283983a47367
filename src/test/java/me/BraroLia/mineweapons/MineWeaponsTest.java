// Mockito plays the server. main is the example.
package me.BraroLia.mineweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class MineWeaponsTest {

    /**
     * Deep stubs make chained calls such as getPluginManager() and getScheduler() return mocks
     * that the constructor can stub further.
     */
    final Server server = mock(Server.class, RETURNS_DEEP_STUBS);
    final World world = mock(World.class);
    /**
     * Deep stubs give getInventory() and getTargetBlock(null, 100) a mock that is returned again
     * on each call, so tests can verify on it.
     */
    final Player player = mock(Player.class, RETURNS_DEEP_STUBS);
    /**
     * Stub Location has no equals, so verifying an explosion or drop at feet or target matches
     * only these very objects.
     */
    final Location feet = new Location(world, 10, 64, 20);
    final Location target = new Location(world, 40, 70, 20);
    final List<ShapedRecipe> recipes = new ArrayList<>();
    /**
     * Maps delay in ticks to task; the map is sorted, so main runs tasks by rising delay, and a
     * task with the same delay replaces the earlier one.
     */
    final TreeMap<Long, Runnable> tasks = new TreeMap<>();
    final List<Entity> entities = new ArrayList<>();
    final List<Entity> removed = new ArrayList<>();
    JavaPlugin plugin;
    Object listener;
    /**
     * Read on each getItemInHand() call, so assigning it changes what the player holds.
     */
    ItemStack held;
    int arrows;

    /**
     * JUnit 4 builds a new instance per test, so each test starts with fresh mocks and empty
     * lists.
     */
    public MineWeaponsTest() {
        when(server.addRecipe(any())).then(a -> recipes.add(a.getArgument(0)));
        PluginManager pm = server.getPluginManager();
        doAnswer(a -> listener = a.getArgument(0)).when(pm).registerEvents(any(), any());
        // Records the task under its delay, argument 2; nothing runs until a test runs it.
        when(server.getScheduler().scheduleSyncDelayedTask(any(), any(), anyLong())).then(a -> {
            tasks.put(a.getArgument(2), a.getArgument(1));
            return 1;
        });
        when(player.getWorld()).thenReturn(world);
        when(player.getLocation()).thenReturn(feet);
        when(player.getItemInHand()).then(a -> held);
        // Only this exact argument pair is stubbed to give the target.
        when(player.getTargetBlock(null, 100).getLocation()).thenReturn(target);
        doAnswer(a -> {
            arrows++;
            return null;
        }).when(player).launchProjectile(Arrow.class);
        // Routes drops through drop so the plugin's dropped items join entities and record their
        // removal.
        when(world.dropItem(any(), any())).then(a -> drop(a.getArgument(1)));
        when(world.getEntities()).thenReturn(entities);
    }

    // Starts the main class that plugin.yml names.
    @Before
    public void enable() throws Exception {
        Properties yml = new Properties();
        // Properties reads a line like main: some.Class as key main and value some.Class, since a
        // colon also separates key and value.
        yml.load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        // init must come before onEnable so getServer() returns the mock.
        plugin.init(server);
        plugin.onEnable();
    }

    /**
     * Mocks a dropped item; remove() records it in removed but leaves it in entities.
     */
    Item drop(ItemStack stack) {
        Item item = mock(Item.class);
        when(item.getItemStack()).thenReturn(stack);
        doAnswer(a -> removed.add(item)).when(item).remove();
        entities.add(item);
        return item;
    }

    /**
     * The stub recipe hands back its own result stack, so held and the recipe share one object and
     * setAmount changes both.
     */
    void hold(int recipe, int amount) {
        held = recipes.get(recipe).getResult();
        held.setAmount(amount);
    }

    // Delivers the event as a server does.
    void call(Object event) throws Exception {
        // Each public @EventHandler method whose first parameter is exactly the event's class is
        // called; a handler for a superclass is skipped.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
                m.invoke(listener, event);
            }
        }
    }

    void click(Action action) throws Exception {
        call(new PlayerInteractEvent(player, action));
    }

    @Test
    public void enableRegistersListenerAndRecipes() {
        assertEquals(plugin, listener);
        String names = "";
        for (ShapedRecipe recipe : recipes) {
            names += recipe.getResult().getItemMeta().getDisplayName();
        }
        // Recipes must be added in this order, since hold picks them by index 0, 1 and 2.
        assertEquals(ChatColor.RED + "Machine Gun" + ChatColor.BLACK + "MineBomb" + ChatColor.DARK_BLUE + "Rocket Launcher", names);
    }

    @Test
    public void machineGunFiresSevenArrowsIntoTheAir() throws Exception {
        hold(0, 1);
        click(Action.RIGHT_CLICK_BLOCK);
        assertEquals(0, arrows);
        click(Action.RIGHT_CLICK_AIR);
        assertEquals(7, arrows);
    }

    @Test
    public void mineBombExplodesWherePlacedAndRemovesOnlyBombs() throws Exception {
        // A non-bomb item dropped first sits at entities index 0; the bomb the click drops lands
        // at index 1.
        drop(recipes.get(0).getResult());
        hold(1, 5);
        click(Action.RIGHT_CLICK_AIR);
        verify(world).dropItem(feet, held);
        // The deep-stubbed inventory's getHeldItemSlot gives 0, matching the slot checked here.
        verify(player.getInventory()).setItem(0, held);
        assertEquals(4, held.getAmount());
        verify(player).sendMessage(ChatColor.AQUA + "You placed a MineBomb!");
        assertEquals(1, tasks.size());
        // Moving the player first proves the explosion uses the place saved at the click, not the
        // current one.
        when(player.getLocation()).thenReturn(target);
        tasks.get(60L).run();
        verify(world).createExplosion(feet, 4);
        // entities is [machine gun, bomb], so only the bomb at index 1 may be removed.
        assertEquals(entities.subList(1, 2), removed);
        hold(1, 1);
        click(Action.RIGHT_CLICK_AIR);
        // With one left, placing it empties the slot by setting null.
        verify(player.getInventory()).setItem(0, null);
    }

    @Test
    public void pickUpOfMineBombIsCancelled() throws Exception {
        hold(1, 1);
        PlayerPickupItemEvent bomb = new PlayerPickupItemEvent(drop(held));
        PlayerPickupItemEvent plain = new PlayerPickupItemEvent(drop(new ItemStack(Material.TNT)));
        call(bomb);
        call(plain);
        assertTrue(bomb.isCancelled() && !plain.isCancelled());
    }

    @Test
    public void rocketLauncherExplodesAtTargetLater() throws Exception {
        hold(2, 1);
        click(Action.RIGHT_CLICK_AIR);
        assertEquals(1, tasks.size());
        // Changing the target after the click checks that the launcher kept the earlier target.
        when(player.getTargetBlock(null, 100).getLocation()).thenReturn(feet);
        tasks.get(120L).run();
        verify(world).createExplosion(target, 4);
    }

    @Test
    public void disableLogs() {
        List<String> logged = new ArrayList<>();
        ((MineWeapons) plugin).logger.setFilter(r -> logged.add(r.getMessage()));
        plugin.onDisable();
        assertTrue(logged.contains("MineWeapons Has Been Disabled!"));
    }

    /**
     * Fires each weapon with 5 in hand, tries every pick-up, then runs tasks by delay, printing
     * each step.
     */
    public static void main(String[] args) throws Exception {
        MineWeaponsTest s = new MineWeaponsTest();
        s.enable();
        doAnswer(a -> {
            System.out.println("  message: " + a.getArgument(0));
            return null;
        }).when(s.player).sendMessage(any());
        when(s.world.createExplosion(any(), anyFloat())).then(a -> {
            Location l = a.getArgument(0);
            System.out.println("explosion of power " + a.getArgument(1) + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
            return true;
        });
        for (int r = 0; r < s.recipes.size(); r++) {
            ShapedRecipe recipe = s.recipes.get(r);
            System.out.println(recipe.getResult().getItemMeta().getDisplayName() + ": " + String.join("|", recipe.getShape()) + recipe.getIngredientMap());
            s.hold(r, 5);
            s.arrows = 0;
            s.click(Action.RIGHT_CLICK_AIR);
            System.out.println("  arrows " + s.arrows + ", in hand " + s.held.getAmount());
        }
        for (Entity e : s.entities) {
            PlayerPickupItemEvent pickUp = new PlayerPickupItemEvent((Item) e);
            s.call(pickUp);
            System.out.println("pick-up of a dropped item cancelled: " + pickUp.isCancelled());
        }
        for (long delay : s.tasks.keySet()) {
            System.out.print("after " + delay + " ticks: ");
            s.tasks.get(delay).run();
        }
        System.out.println("removed " + s.removed.size());
        s.plugin.onDisable();
    }
}
