// Stand-in for the game server's API: a command that a plug-in declares, run by its executor.
package org.bukkit.command;

public class Command {

	final String name;
	CommandExecutor executor;

	public Command(String name) {
		this.name=name;
	}
	public void setExecutor(CommandExecutor executor) {
		this.executor=executor;
	}
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor!=null && executor.onCommand(sender, this, label, args);
	}
}
