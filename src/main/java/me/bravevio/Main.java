/*
 * Registers one Commands executor for all five room commands when the plugin is enabled and hands
 * it the shared PlayerInv.
 */
package me.bravevio;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	Commands c=new Commands();
	PlayerInv pi=new PlayerInv();
	public void onEnable(){
		/*commands*/
		getCommand("roomcreate").setExecutor(c);
		getCommand("roomdelete").setExecutor(c);
		getCommand("gotoroom").setExecutor(c);
		getCommand("goback").setExecutor(c);
		getCommand("roomlist").setExecutor(c);
		// Commands uses pi for every inventory save and restore, so it must be set here before
		// players run commands.
		c.pi=pi;
		getDataFolder().mkdir();
	}
}
