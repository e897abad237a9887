// Stand-in for a Bukkit player; its messages go to the console.
package org.bukkit.entity;

import java.util.*;

public record Player(String name, List<String> permissions) {
	public String getName() { return name; }
	/**
	 * Fixed to the name; Bukkit's can change.
	 */
	public String getDisplayName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { System.out.println(name + " <- " + message); }
}
