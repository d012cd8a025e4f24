// Stand-in for the game server's API: the server's lists of worlds, players and commands.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Bukkit {

	static final List<World> worlds=new ArrayList<World>();
	static final Map<String,Player> players=new HashMap<String,Player>();
	static final Map<String,Command> commands=new HashMap<String,Command>();
	static final Server server=new Server();

	public static Server getServer() {
		return server;
	}
	public static List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}
	public static World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equals(name)) return w;
		}
		return null;
	}
	public static Command getPluginCommand(String name) {
		return commands.get(name);
	}
	/**
	 * The save argument is ignored and nothing is written to disk, unlike Bukkit, which saves the
	 * world first when it is true.
	 */
	public static boolean unloadWorld(String name, boolean save) {
		World w=getWorld(name);
		if (w==null || w==worlds.get(0)) return false;
		for (Player p : players.values()) {
			if (p.getLocation().getWorld()==w) return false;
		}
		return worlds.remove(w);
	}
}
