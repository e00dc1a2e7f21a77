// Stand-in for Bukkit's API.
package org.bukkit.potion;

public class PotionEffect {

	/**
	 * Keeps only this text.
	 */
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		text = type + " " + duration + " ticks, amplifier " + amplifier;
	}

	@Override
	public String toString() {
		return text;
	}
}
