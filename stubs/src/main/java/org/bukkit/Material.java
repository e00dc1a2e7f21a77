// Stand-in for Bukkit's API: the materials in use.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, COAL, COAL_ORE, GOLD_INGOT, INK_SACK
}
