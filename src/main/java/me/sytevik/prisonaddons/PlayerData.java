/*
 * Ensures each joining player has a YAML file named by their UUID under playerdata, with an
 * autosell key defaulting to false. CommandAutoSell toggles that key and AutoSell reads it.
 */
package me.sytevik.prisonaddons;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerData implements Listener {

	/**
	 * Static, so each new PlayerData replaces the reference shared by all instances.
	 */
	static Core plugin;

	public PlayerData(Core instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		
		Player player = e.getPlayer();
		
		File pFile = new File(plugin.getDataFolder() + File.separator + "playerdata" 
				+ File.separator + player.getUniqueId() + ".yml");

		// A missing file loads as an empty configuration, which the default below then fills.
		FileConfiguration pConfig = YamlConfiguration.loadConfiguration(pFile);


		if (!pFile.exists()) {
			try{
				pFile.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		//Add config nodes.
		pConfig.addDefault("autosell", false);
		// copyDefaults only adds autosell when it is absent, so an existing true value survives
		// every join.
		pConfig.options().copyDefaults(true);

		try{
			pConfig.save(pFile);
		} catch (IOException e1){
			e1.printStackTrace();
		}
	}
	
}
