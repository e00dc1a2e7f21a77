// Stand-in for Bukkit's API: an item lying in the world.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Item {

	private final List<Item> world;
	private final ItemStack stack;
	private final String name;

	/**
	 * Unlike Bukkit, where Item is an interface, construction adds itself to the list.
	 */
	public Item(List<Item> world, ItemStack stack, String name) {
		this.world = world;
		this.stack = stack;
		this.name = name;
		world.add(this);
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public String getName() {
		return name;
	}

	public void remove() {
		world.remove(this);
	}
}
