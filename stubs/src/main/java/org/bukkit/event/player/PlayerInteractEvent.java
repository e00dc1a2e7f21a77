// Stand-in for Bukkit's API: a right click with the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent {

	private final Player player;
	private boolean cancelled;

	public PlayerInteractEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
