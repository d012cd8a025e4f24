// Stand-in for the game server's API: who types a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String s);
}
