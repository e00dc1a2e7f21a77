// Stand-in for Bukkit's API: a block is its own location.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.Server;

public class Block {

	private final Material type;
	private final Server world;

	public Block(Material type, Server world) {
		this.type = type;
		this.world = world;
	}

	public Material getType() {
		return type;
	}

	public Server getWorld() {
		return world;
	}

	public Block getLocation() {
		return this;
	}
}
