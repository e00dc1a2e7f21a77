// Stand-in for a Bukkit server, its world and Vault: loads plugin.yml's plug-in, runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	public final Map<String, Player> players = new HashMap<>();
	public final List<Item> items = new ArrayList<>();
	public final Map<Player, Double> balances = new HashMap<>();
	private Economy economy;
	private final List<Listener> listeners = new ArrayList<>();
	public final JavaPlugin plugin;

	public Server(File folder, boolean vault) throws Exception {
		if (vault)
			economy = (player, amount) -> balances.merge(player, amount, Double::sum);
		plugin = JavaPlugin.load(this, new File(folder, "plugins"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), !Arrays.asList(args).contains("--no-vault"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try {
				server.run(line.trim());
			} catch (Exception e) {
				System.out.println("Cannot run '" + line + "': " + (e.getCause() != null ? e.getCause() : e.getMessage()));
			}
		server.plugin.onDisable();
	}

	public void run(String line) throws Exception {
		String[] a = line.split(" +");
		switch (a[0]) {
		case "join":
			players.put(a[1], new Player(a[1]));
			callEvent(new PlayerJoinEvent(player(a[1])));
			break;
		case "perm":
			player(a[1]).permissions.add(a[2]);
			break;
		case "cmd":
			dispatch(player(a[1]), Arrays.copyOfRange(a, 2, a.length));
			break;
		case "break":
			callEvent(new BlockBreakEvent(new Block(Material.valueOf(a[2]), this), player(a[1])));
			break;
		case "pickup":
			Player picker = player(a[1]);
			List<Item> lying = a.length < 3 ? new ArrayList<>(items) : Arrays.asList(new Item(items,
					new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])), a.length > 4 ? a[4] : a[2]));
			for (Item item : lying)
				if (!callEvent(new EntityPickupItemEvent(picker, item)).isCancelled()) {
					item.remove();
					picker.addItem(item.getItemStack());
				}
			break;
		case "use":
			callEvent(new PlayerInteractEvent(player(a[1])));
			break;
		case "status":
			Player p = player(a[1]);
			System.out.println(p.name + " balance " + balances.getOrDefault(p, 0.0) + ", effects " + p.effects);
			for (ItemStack stack : p.slots)
				if (stack != null)
					System.out.println("  " + stack);
			break;
		default:
			dispatch((CommandSender) System.out::println, a);
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name))
			throw new IllegalArgumentException("unknown player " + name);
		return players.get(name);
	}

	private void dispatch(CommandSender sender, String[] a) {
		Command command = plugin.getCommand(a[0]);
		if (command == null)
			throw new IllegalArgumentException("unknown command " + a[0]);
		command.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	public <E> E callEvent(E event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
		return event;
	}

	/**
	 * Returns the server itself for plug-in manager calls, where Bukkit returns a separate
	 * PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// Only Vault and its economy are asked for; the economy stands for Vault.
	public Object getPlugin(String name) {
		return name.equals("Vault") ? economy : null;
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
		return economy != null ? new RegisteredServiceProvider<>((T) economy) : null;
	}

	/**
	 * Adds the item to items and returns nothing, while Bukkit's World.dropItemNaturally takes a
	 * Location and returns the Item.
	 */
	public void dropItemNaturally(Block location, ItemStack stack) {
		new Item(items, stack, stack.getType().name());
	}
}
