// Stand-in for the game server's API: makes a world's folder with its level.dat, or loads it, and puts the world in the server's list.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class WorldCreator {

	final String name;
	World.Environment env=World.Environment.NORMAL;
	WorldType type=WorldType.NORMAL;
	boolean structures=true;

	public WorldCreator(String name) {
		this.name=name;
	}
	public WorldCreator environment(World.Environment env) {
		this.env=env;
		return this;
	}
	public WorldCreator type(WorldType type) {
		this.type=type;
		return this;
	}
	public WorldCreator generateStructures(boolean structures) {
		this.structures=structures;
		return this;
	}
	public World createWorld() {
		World w=Bukkit.getWorld(name);
		if (w!=null) return w;
		File f=new File(name, "level.dat");
		f.getParentFile().mkdirs();
		try {
			if (!f.exists()) Files.writeString(f.toPath(), "environment="+env+"\ntype="+type+"\nstructures="+structures+"\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		w=new World(name);
		Bukkit.worlds.add(w);
		return w;
	}
}
