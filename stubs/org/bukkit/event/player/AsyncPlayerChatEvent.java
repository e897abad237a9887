// Stand-in for Bukkit's chat event.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	private final String text;

	public AsyncPlayerChatEvent(String name, String text) {
		this.text = text;
		message = "<" + name + "> " + text;
	}

	public String getMessage() { return text; }
	/**
	 * False cannot undo an earlier cancel, unlike Bukkit.
	 */
	public void setCancelled(boolean cancel) { if(cancel) message = null; }
}
