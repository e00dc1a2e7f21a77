// Stand-in for Bukkit's API: a player is its own inventory; its held slot is 0.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {

	public final String name;
	public final Set<String> permissions = new HashSet<>();
	public final ItemStack[] slots = new ItemStack[36];
	public final List<PotionEffect> effects = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	/**
	 * Exact names only; Bukkit also honours operators and permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public Player getInventory() {
		return this;
	}

	public ItemStack getItemInMainHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public int getHeldItemSlot() {
		return 0;
	}

	public void clear(int slot) {
		slots[slot] = null;
	}

	/**
	 * Takes the first empty slot without stacking, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack stack) {
		slots[Arrays.asList(slots).indexOf(null)] = stack;
	}
}
