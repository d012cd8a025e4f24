// Stand-in for the game server's API: the base of a plug-in; the server names it when it loads it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin {

	public String name;

	public void onEnable() {
	}
	public Command getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}
	public File getDataFolder() {
		return new File("plugins", name);
	}
}
