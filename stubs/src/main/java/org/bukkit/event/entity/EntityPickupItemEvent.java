// Stand-in for Bukkit's API; only players pick up items.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class EntityPickupItemEvent {

	private final Player entity;
	private final Item item;
	private boolean cancelled;

	public EntityPickupItemEvent(Player entity, Item item) {
		this.entity = entity;
		this.item = item;
	}

	/**
	 * Returns Player here, while Bukkit's version returns LivingEntity.
	 */
	public Player getEntity() {
		return entity;
	}

	public Item getItem() {
		return item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
