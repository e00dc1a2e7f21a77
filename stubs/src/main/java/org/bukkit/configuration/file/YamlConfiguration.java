// Stand-in for Bukkit's API: a missing file loads empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists())
			try (InputStream in = new FileInputStream(file)) {
				// Unlike Bukkit, this stub never checks that the YAML root is a map.
				config.values = new Yaml().load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		return config;
	}
}
