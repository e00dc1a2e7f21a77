/*
 * Starts the plugin. On enable it creates the playerdata folder, writes config defaults and
 * registers the three listeners and the autosell command, then looks for a Vault economy. The
 * result is stored in config as vault_installed. When no economy is found, autosell.enabled is
 * also forced to false and saved. The economy is held in a static field that AutoSell reads
 * through getEconomy.
 */
package me.sytevik.prisonaddons;

import java.io.File;
import java.util.logging.Logger;

import me.sytevik.prisonaddons.commands.CommandAutoSell;
import me.sytevik.prisonaddons.listeners.AutoSell;
import me.sytevik.prisonaddons.listeners.SpecialDrops;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {


	public static final Logger log = Logger.getLogger("Minecraft");
	public static Economy econ = null;
	
	
	public void onEnable(){

		// The folder is created before the listeners are registered, so PlayerData can write into
		// it on the first join.
		pDataFolder();
		loadConfig();
		loadListeners();
		
		//Commands
		this.getCommand("autosell").setExecutor(new CommandAutoSell(this));
		

		//Setup Vault
		if (!setupEconomy() ) {
			// Forcing autosell.enabled off keeps AutoSell from reaching Core.getEconomy(), which
			// would return null on this path.
			getConfig().set("vault_installed", false);
			getConfig().set("autosell.enabled", false);
			saveConfig();
			log.severe(String.format("[%s] AutoSell disabled. Vault not detected.", getDescription().getName()));
			return;
		}
		
		getConfig().set("vault_installed", true);
		saveConfig();
		
		log.info(String.format("[%s] Vault detected.", getDescription().getName()));

	}
	
	@Override
	public void onDisable(){
		
	}
	
	private void loadConfig(){
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void pDataFolder() {
		File pFolder = new File(getDataFolder() + File.separator + "playerdata");
		
		if (!pFolder.exists()) 
			pFolder.mkdirs();
	}
	
	
	private void loadListeners() {
		getServer().getPluginManager().registerEvents(new SpecialDrops(this), this);
		getServer().getPluginManager().registerEvents(new AutoSell(this), this);
		getServer().getPluginManager().registerEvents(new PlayerData(this), this);
	}

	/**
	 * Returns true only when the Vault plugin is loaded and a registered Economy provider is
	 * non-null. As a side effect it assigns econ.
	 */
	private boolean setupEconomy(){
		if (getServer().getPluginManager().getPlugin("Vault") == null) 
			return false;

		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);

		if (rsp == null) 
			return false;

		econ = rsp.getProvider();
		
		if (econ != null) 
			return true;
		
		return false;
	}
	
	
	public static Economy getEconomy() {
		return econ;
	}
	
	
}
