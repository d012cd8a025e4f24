// Stand-in for the game server's API: a few materials.
package org.bukkit;

public enum Material {
	STONE, DIRT;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
