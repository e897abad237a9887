// Stand-in for the Bukkit server: console lines become player events for one plug-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	static final Map<String, Player> players = new LinkedHashMap<>();
	static final List<Listener> listeners = new ArrayList<>();

	public static Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Only prints to the console, whereas Bukkit also sends the message to every online player.
	 */
	public static void broadcastMessage(String message) { System.out.println(message); }
	public static Bukkit getPluginManager() { return new Bukkit(); }
	public static Bukkit getScheduler() { return new Bukkit(); }
	/**
	 * Ignores the plug-in, which Bukkit ties each registered listener to.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Returns no task id, where Bukkit returns an int.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) { thread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS); }

	public static void main(String[] args) throws Exception {
		try {
			((JavaPlugin) Class.forName(args[0]).getConstructor().newInstance()).onEnable();
			for(Scanner in = new Scanner(System.in); in.hasNextLine();) {
				String[] w = in.nextLine().split(" ", 3);
				thread.submit(() -> handle(w)).get();
			}
		} finally {
			thread.shutdownNow();
		}
	}

	static Object handle(String[] w) throws Exception {
		if(w[0].equals("join"))
			players.put(w[1], new Player(w[1], Arrays.asList(w.length > 2 ? w[2].split(" ") : new String[0])));
		PlayerEvent e = switch(w[0]) {
			case "join" -> new PlayerJoinEvent();
			case "chat" -> new AsyncPlayerChatEvent(w[1], w[2]);
			case "quit" -> new PlayerQuitEvent();
			default -> new PlayerKickEvent();
		};
		e.player = w[0].matches("quit|kick") ? players.remove(w[1]) : players.get(w[1]);
		for(Listener l : listeners)
			for(Method m : l.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e))
					m.invoke(l, e);
		if(e.message != null)
			System.out.println(e.message);
		return null;
	}
}
