// Stand-in for Bukkit's API.
package org.bukkit.potion;

public enum PotionEffectType {
	FAST_DIGGING
}
