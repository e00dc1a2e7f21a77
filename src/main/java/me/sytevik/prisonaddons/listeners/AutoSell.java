/*
 * Only player pickups are handled. The price for each item comes from autosell.items.<MATERIAL> as
 * an integer. A sold item is paid through the Vault economy, its entity is removed and the pickup
 * is cancelled, so nothing reaches the inventory.
 */
package me.sytevik.prisonaddons.listeners;

import java.io.File;

import me.sytevik.prisonaddons.Core;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

/**
 * Sells picked-up items for money when autosell.enabled and the picking player's flag are on.
 */
public class AutoSell implements Listener {
	
	Core plugin;
	
	
	public AutoSell(Core instance) {
		this.plugin = instance;
	}

	
	@EventHandler
	public void onPickup(EntityPickupItemEvent e) {
		
		if (e.getEntity() instanceof Player) {
			Player player = (Player) e.getEntity();
			File pFile = new File(this.plugin.getDataFolder() + File.separator + "playerdata" 
					+ File.separator + player.getUniqueId() + ".yml");

			FileConfiguration pConfig = YamlConfiguration.loadConfiguration(pFile);
			
			// Both flags are checked on every pickup. The player's file is re-read each time, so a
			// toggle takes effect immediately.
			if(pConfig.getBoolean("autosell") && plugin.getConfig().getBoolean("autosell.enabled")){
				Material item = e.getItem().getItemStack().getType();
				// A material with no configured price reads as 0 and is picked up normally. For
				// example, a price of 5 and a stack of 12 deposit 60.
				int price = plugin.getConfig().getInt("autosell.items." + e.getItem().getItemStack().getType());
				int quantity = e.getItem().getItemStack().getAmount();
				
				if (price == 0) {
					return;
				} else {
				
					// INK_SACK items are sold only when the entity's name matches this dye name.
					// Other INK_SACK items return early and are picked up as usual.
					if (item == Material.INK_SACK) {
						
						if (e.getItem().getName().equalsIgnoreCase("item.item.dyePowder.blue")) {
							Core.getEconomy().depositPlayer(player, price * quantity);
							e.getItem().remove();
							e.setCancelled(true);
						} else {
							return;
						}

					} else {
						
						Core.getEconomy().depositPlayer(player, price * quantity);
						e.getItem().remove();
						e.setCancelled(true);
						
					}
				
				}
			}
			
		}
		
	}
	
}
