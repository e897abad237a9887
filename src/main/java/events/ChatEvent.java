/*
 * Takes over chat by cancelling every chat event and broadcasting the message itself in the
 * configured format, but only after checking a per-player chat ban in the player config, a word
 * blacklist and a cooldown. The plugin's Blacklist and Spam name lists are shared state: a name
 * added to Blacklist by the word scan is consumed and removed in the same call, while a Spam entry
 * is cleared by a scheduled task. The join, quit and kick handlers fill in player defaults and
 * replace the server's join and leave messages.
 */
package events;

import java.io.IOException;

import main.ChatManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatEvent implements Listener {
	private ChatManager plugin;
	public ChatEvent(ChatManager plugin) {
		this.plugin = plugin;
	}

	@EventHandler 
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// the message is sent manually below using the configured format
		e.setCancelled(true);
		// Each word is matched as a substring of the lowercased message, so only lowercase entries
		// can ever match. Players with the ignore permission are never added to the list.
		for(final String word : plugin.cfg.getStringList("DeniedWords.Blacklist")) {
			if(!p.hasPermission(plugin.cfg.getString("DeniedWords.IgnoreBlacklistPermission"))) {
				if(e.getMessage().toLowerCase().contains(word) && !plugin.Blacklist.contains(p.getName()))
					plugin.Blacklist.add(p.getName());
			}
		}
		// Any value of zero or less lets the player chat. Blocked players are told the remaining
		// minutes.
		if(plugin.PlayerCfg.getInt("Players." + p.getUniqueId() + ".ChatBan(min)") <= 0) {
			if(!plugin.Blacklist.contains(p.getName())) {
				if(!plugin.Spam.contains(p.getName())) {
					// Players without the bypass permission are put into Spam, and a task removes
					// them after the configured seconds, converted at 20 ticks per second (3
					// seconds gives 60 ticks). Their messages before then take the Spam branch.
					if(!p.hasPermission(plugin.cfg.getString("Spam.IgnoreWaitingTimePermission"))) {
						plugin.Spam.add(p.getName());
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							@Override
							public void run() {
								plugin.Spam.remove(p.getName());
							}
						}, 20 * plugin.cfg.getInt("Spam.WaitingTime(sek)"));
					}
					if(plugin.cfg.getBoolean("TeamChatSettings.Enable")) {
						if(p.hasPermission(plugin.cfg.getString("TeamChatSettings.Permission"))) {
							// Every occurrence of the chat letter is stripped from the text, not
							// just the leading one. The message goes only to players holding the
							// team permission, and the return skips the public broadcast.
							if(e.getMessage().startsWith(plugin.cfg.getString("TeamChatSettings.ChatLetter"))) {
								String msg = String.format(plugin.cfg.getString("TeamChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage().replace(plugin.cfg.getString("TeamChatSettings.ChatLetter"), ""));
								for(Player pl : Bukkit.getOnlinePlayers()) {
									if(pl.hasPermission(plugin.cfg.getString("TeamChatSettings.Permission")))
										pl.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
									}
								return;
							}
						}
						// Team members whose message lacks the chat letter fall through to the
						// same public format used when team chat is disabled.
						String msg = String.format(plugin.cfg.getString("ChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage());
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
					} else {
						String msg = String.format(plugin.cfg.getString("ChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage());
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
					}
				} else
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("Spam.Message")));
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("DeniedWords.Message")));
				// Removing the name means the block applies only to this message; the next message
				// is scanned again.
				plugin.Blacklist.remove(p.getName());
			}
		} else {
			// [TIME] is replaced after the colour codes are translated.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("ChatBan.Message")).replace("[TIME]", String.valueOf(plugin.PlayerCfg.getInt("Players." + p.getUniqueId() + ".ChatBan(min)"))));
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The name is refreshed on every join, while PrivateMsg and the ban are written only when
		// absent, so stored values survive. A failed save is printed and the join still goes
		// ahead.
		plugin.PlayerCfg.set("Players." + e.getPlayer().getUniqueId() + ".Name", e.getPlayer().getName());
		if(!plugin.PlayerCfg.contains("Players." + e.getPlayer().getUniqueId() + ".PrivateMsg"))
			plugin.PlayerCfg.set("Players." + e.getPlayer().getUniqueId() + ".PrivateMsg", true);
		if(!plugin.PlayerCfg.contains("Players." + e.getPlayer().getUniqueId() + ".ChatBan(min)"))
			plugin.PlayerCfg.set("Players." + e.getPlayer().getUniqueId() + ".ChatBan(min)", 0);
		try {
			plugin.PlayerCfg.save(plugin.PlayerFile);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if(plugin.cfg.getBoolean("JoinMessage.Disable"))
			e.setJoinMessage(null);
		else {
			String msg = String.format(plugin.cfg.getString("JoinMessage.JoinMessage")).replace("[PLAYER]", e.getPlayer().getName());
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		if(plugin.cfg.getBoolean("QuitMessage.Disable"))
			e.setQuitMessage(null);
		else {
			// onKick reads the same QuitMessage keys, so a kick shows the same text as a quit.
			String msg = String.format(plugin.cfg.getString("QuitMessage.JoinMessage")).replace("[PLAYER]", e.getPlayer().getName());
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		if(plugin.cfg.getBoolean("QuitMessage.Disable"))
			e.setLeaveMessage(null);
		else {
			String msg = String.format(plugin.cfg.getString("QuitMessage.JoinMessage")).replace("[PLAYER]", e.getPlayer().getName());
			e.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
}
