// Stand-in for the game server's API: a loaded world.
package org.bukkit;

public class World {

	public enum Environment { NORMAL }

	final String name;
	final Location spawn;

	World(String name) {
		this.name=name;
		spawn=new Location(this, 0, 4, 0);
	}
	public String getName() {
		return name;
	}
	public Location getSpawnLocation() {
		return spawn;
	}
	@Override
	public String toString() {
		return name;
	}
}
