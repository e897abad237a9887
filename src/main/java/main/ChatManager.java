/*
 * Loads config.yml and players.yml into public YAML fields when the server enables the plug-in,
 * then registers a chat listener that is handed this instance.
 */
package main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import events.ChatEvent;

public class ChatManager extends JavaPlugin {
	public YamlConfiguration cfg;
	public YamlConfiguration PlayerCfg;
	public File PlayerFile;
	public ArrayList<String> Blacklist = new ArrayList<>();
	public ArrayList<String> Spam = new ArrayList<>();

	@Override
	public void onEnable() {
		// Runs before the load below, so a first start reads the bundled defaults.
		saveDefaultConfig();
		cfg = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		PlayerFile = new File(getDataFolder(), "players.yml");
		PlayerCfg = YamlConfiguration.loadConfiguration(PlayerFile);
		Bukkit.getPluginManager().registerEvents(new ChatEvent(this), this);
	}
}
