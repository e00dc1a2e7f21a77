/*
 * Handles /autosell for players by flipping the autosell flag in their playerdata YAML file,
 * saving it and sending a colour-coded reply that starts with the configured prefix. When
 * autosell.enabled is false in the main config, the flag is left unchanged and the player is told
 * the feature is disabled. Console senders get a refusal message.
 */
package me.sytevik.prisonaddons.commands;

import java.io.File;
import java.io.IOException;

import me.sytevik.prisonaddons.Core;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CommandAutoSell implements CommandExecutor {
	
	Core plugin;
	
	public CommandAutoSell(Core instance) {
		this.plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Command for players only.");
			return true;
		}

		Player player = (Player) sender;
		File pFile = new File(plugin.getDataFolder() + File.separator + "playerdata" 
				+ File.separator + player.getUniqueId() + ".yml");

		FileConfiguration pConfig = YamlConfiguration.loadConfiguration(pFile);
		
		//Feature enabled?
		if(plugin.getConfig().getBoolean("autosell.enabled")){
			// A missing file or key reads as false, so the first toggle turns autosell on.
			if (!pConfig.getBoolean("autosell")){
				pConfig.set("autosell", true);
				try {
					pConfig.save(pFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The '&' codes in the prefix and the message are converted into chat colour
				// codes.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (plugin.getConfig().getString("prefix") +  " AutoSell toggled on.")));
			} else {
				pConfig.set("autosell", false);
				try {
					pConfig.save(pFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (plugin.getConfig().getString("prefix") +  " AutoSell toggled off.")));
			}
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', (plugin.getConfig().getString("prefix") +  "AutoSell disabled")));

		}
		
		// Returns true on every path, so Bukkit never prints the command's usage text.
		return true;
	}

}
