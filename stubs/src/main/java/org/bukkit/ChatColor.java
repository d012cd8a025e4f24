// Stand-in for the game server's API: chat colours, written as the game's colour codes.
package org.bukkit;

public enum ChatColor {
	RED('c'), GOLD('6');

	final char code;
	ChatColor(char code) {
		this.code=code;
	}
	@Override
	public String toString() {
		return "\u00a7"+code;
	}
}
