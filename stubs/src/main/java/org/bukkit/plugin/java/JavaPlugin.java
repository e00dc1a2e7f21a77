// Stand-in for Bukkit's API: the plug-in base class and its loader.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private String name;
	private File dataFolder;
	private Server server;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<>();

	public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
		Map<String, Object> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		// Instantiates plugin.yml's main class through its no-argument constructor, without
		// Bukkit's own plug-in class loader.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.name = (String) yml.get("name");
		plugin.server = server;
		plugin.dataFolder = new File(pluginsFolder, plugin.name);
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet())
			plugin.commands.put((String) command, new Command());
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Returns the plug-in itself, not a PluginDescriptionFile.
	 */
	public JavaPlugin getDescription() {
		return this;
	}

	public String getName() {
		return name;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			config.defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}
}
