// Stand-in for Bukkit's YamlConfiguration, handing its work on to bspf's.
package org.bukkit.configuration.file;

import java.io.*;

import org.bspfsystems.yamlconfiguration.configuration.MemoryConfiguration;

public class YamlConfiguration extends MemoryConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file).getValues(false).forEach(cfg::set);
		return cfg;
	}

	public void save(File file) throws IOException {
		var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
		getValues(false).forEach(yaml::set);
		yaml.save(file);
	}
}
