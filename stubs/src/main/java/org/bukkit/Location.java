// Stand-in for the game server's API: a place in a world.
package org.bukkit;

public class Location {

	final World w;
	final double x, y, z;

	public Location(World w, double x, double y, double z) {
		this.w=w;
		this.x=x;
		this.y=y;
		this.z=z;
	}
	public World getWorld() {
		return w;
	}
	public double getX() {
		return x;
	}
	public double getY() {
		return y;
	}
	public double getZ() {
		return z;
	}
}
