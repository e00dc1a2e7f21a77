/*
 * Gives permitted players a chance of a gold ingot named "Haste" when they break a block listed in
 * specialdrops.blocks. It also lets permitted players use such an ingot from the main hand to gain
 * a mining-speed effect. onUse recognises the drop by its material, a lore of exactly two lines
 * and the display name "Haste", so ordinary gold ingots are ignored. A single cooldown timestamp
 * on the listener limits accepted uses to one per second across all players.
 */
package me.sytevik.prisonaddons.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.sytevik.prisonaddons.Core;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpecialDrops implements Listener {
	
	Core plugin;

	
	public SpecialDrops(Core instance) {
		this.plugin = instance;
	}
	
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		
		if (e.getPlayer().hasPermission("prisonaddons.collect") || e.getPlayer().hasPermission("prisonaddons.*")) {
		
			boolean enableDrops = this.plugin.getConfig().getBoolean("specialdrops.enabled");
			List<?> blocks = this.plugin.getConfig().getList("specialdrops.blocks");
			
			//Check whether the broken block is listed.

			if (enableDrops) {
				// The list holds material names as strings, so entries must match Material.name()
				// exactly, for example STONE.
				if (blocks.contains(e.getBlock().getType().name())) {

					/*
					 * Generate a random number.
					 * Higher rarity means lower chance of getting item.
					 */
					Random rand = new Random();
					// nextInt(rarity) returns 0 to rarity-1, so n runs from 1 to rarity and the
					// drop chance is 1 in rarity; a rarity of 50 gives 2%. A rarity of 0 or less
					// makes nextInt throw.
					int n = rand.nextInt(this.plugin.getConfig().getInt("specialdrops.rarity")) + 1;

					if (n == 1) {
						
						ItemStack haste = new ItemStack(Material.GOLD_INGOT, 1);
						ItemMeta hasteMeta = haste.getItemMeta();
						
						hasteMeta.setDisplayName("Haste");
						
						ArrayList<String> hasteLore = new ArrayList<>();
						hasteLore.add("Duration:");
						// The lore shows the duration in effect at drop time. onUse reads the
						// current config value instead, so a later config change also applies to
						// older ingots.
						hasteLore.add(plugin.getConfig().getInt("specialdrops.haste.duration") + "s");
						hasteMeta.setLore(hasteLore);
						
						haste.setItemMeta(hasteMeta);
						
						e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), haste);
					}

				}

			}
			
		}
		
	}

	/**
	 * Holds the time, in milliseconds, of the last accepted use and is shared by every player.
	 */
	public long cooldown = 0;

	//Usage of Items.
	@EventHandler
	public void onUse(PlayerInteractEvent e) {

		Player player = e.getPlayer();

		if (player.hasPermission("prisonaddons.use") || e.getPlayer().hasPermission("prisonaddons.*"))
			if (player.getInventory().getItemInMainHand().getType() == Material.GOLD_INGOT) {

				if (player.getInventory().getItemInMainHand().getItemMeta().hasLore()
						&& player.getInventory().getItemInMainHand().getItemMeta().getLore().size() == 2) {

					if ("Haste".equals(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName())) {
						
						// A use within 1000 ms of the last accepted one is cancelled and consumes
						// nothing.
						if (cooldown + 1000 > System.currentTimeMillis()) {
							e.setCancelled(true);
							return;
						}

						cooldown = System.currentTimeMillis();

						// The duration is multiplied by 20 to turn seconds into ticks. The level
						// is passed as the amplifier, where 0 means level I.
						player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, plugin.getConfig().getInt("specialdrops.haste.duration") * 20, plugin.getConfig().getInt("specialdrops.haste.level")));
						
						ItemStack stack = player.getInventory().getItemInMainHand();
						
						// Removes one ingot; when only one is left, the held slot is cleared
						// instead.
						if (stack.getAmount() > 1) {
							stack.setAmount(stack.getAmount() - 1);
						} else {
							player.getInventory().clear(player.getInventory().getHeldItemSlot());
						}

					}

				}
		
			}
		
	}
	
}
