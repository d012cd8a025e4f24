// Stand-in for the game server's API: a player, with a place and an inventory; the server prints what is sent to them.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

	final String name;
	Location l;
	final Inventory inv=new Inventory();

	public Player(String name, Location l) {
		this.name=name;
		this.l=l;
	}
	public String getName() {
		return name;
	}
	public Location getLocation() {
		return l;
	}
	public boolean teleport(Location l) {
		this.l=l;
		return true;
	}
	public Inventory getInventory() {
		return inv;
	}
	@Override
	public void sendMessage(String s) {
		System.out.println("["+name+"] "+s);
	}
}
