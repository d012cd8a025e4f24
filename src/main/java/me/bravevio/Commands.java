/*
 * Handles five chat commands that create, delete, enter and leave flat per-room worlds, and list
 * the loaded worlds. Each room is a world folder in the server's working directory plus a file of
 * the same name under plugins/Rooms, which Password reads to decide whether the room is protected.
 * Moving a player from the main world "world" into a room first saves their inventory through
 * PlayerInv, and returning restores it, so pi must be assigned before any command runs. onCommand
 * dispatches on the label, and isWithin and deleteAll guard and carry out folder removal.
 */
package me.bravevio;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	HashMap<Player,World> world= new HashMap<Player,World>();
	/**
	 * Shared Password helper; it holds no fields, so every check rereads the room file from disk.
	 */
	Password ps=new Password();
	/**
	 * Assigned by Main.onEnable and null until then.
	 */
	PlayerInv pi;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//room create command
		if (label.equalsIgnoreCase("roomcreate")) {
			if (sender instanceof Player) {
				Player p=(Player)sender;
				// Accepts one or two arguments: the room name and an optional password.
				if (args.length<1 || args.length>2) {
					p.sendMessage(ChatColor.RED+"Wrong usage! /roomcreate <name> <password, optional>");
				} else {
					File f=new File(args[0]);
					// The name must resolve to a path strictly inside the working directory, so a
					// name such as ../x is refused, and an existing folder of that name counts as
					// taken.
					if (isWithin(new File("."), f) && !f.exists()) {
						WorldCreator wc=new WorldCreator(args[0]);
						wc.environment(World.Environment.NORMAL);
						wc.generateStructures(false);
						wc.type(WorldType.FLAT);
						World w=wc.createWorld();
						
						//password
						if (args.length==2) {
							String s=args[1];
							ps.putPass(s, w);
						} else {
							try {
								new File("plugins/Rooms" + File.separator + args[0]).createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						p.sendMessage(ChatColor.GOLD+"Your room created successfully.");
						double x=w.getSpawnLocation().getX();
						double y=w.getSpawnLocation().getY();
						double z=w.getSpawnLocation().getZ();
						Location l=new Location (w, x, y, z);
						// Inventory is saved only when leaving the main world, so moving between
						// rooms keeps the saved main-world inventory.
						if (p.getLocation().getWorld().getName().equals("world"))
							pi.saveInv(p);
						p.teleport(l);
					} else
						p.sendMessage(ChatColor.RED+"This room name is taken.");
				}
			} else
				sender.sendMessage(ChatColor.RED+"This is an user-only command.");
		}
		//room delete command

		if (label.equalsIgnoreCase("roomdelete")) {
			if (args.length==1 || args.length==2) {
				File f=new File(args[0]);
				File wf=new File("plugins/Rooms" + File.separator + args[0]);
				// Both the world folder and its marker file must resolve inside their base
				// directories before anything is deleted.
				boolean inBase=isWithin(new File("."), f) && isWithin(new File("plugins/Rooms"), wf);
				if (sender instanceof Player) {
					Player p=(Player)sender;
					World w=Bukkit.getWorld(args[0]);
					// Players need both the folder and the marker file; console senders further
					// down only need the folder.
					if (inBase && f.exists() && wf.exists()){
						if (w!=null) {
							if (ps.hasPassword(w)) {
								if (args.length==2) {
									String s=args[1];
									if (ps.checkPass(s, w)) {
										// A player standing in the room is sent to the main
										// world's spawn and gets their saved inventory back before
										// the world is unloaded.
										if (p.getLocation().getWorld().equals(Bukkit.getWorld(args[0]))) {
											p.teleport(Bukkit.getServer().getWorld("world").getSpawnLocation());
											pi.loadInv(p);
											// Unloads without saving before deleteAll removes the
											// folder.
											Bukkit.unloadWorld(args[0], false);
											deleteAll(f);
											wf.delete();
											sender.sendMessage(ChatColor.GOLD+"Successfully deleted.");
										} else {
											Bukkit.unloadWorld(args[0], false);
											deleteAll(f);
											wf.delete();
											sender.sendMessage(ChatColor.GOLD+"Successfully deleted.");
										}
									} else
										sender.sendMessage(ChatColor.RED+"Wrong password.");
								} else
									sender.sendMessage(ChatColor.RED+"This room has a password.");
							} else {
								// An unprotected room ignores any second argument.
								if (p.getLocation().getWorld().equals(w)) {
									p.teleport(Bukkit.getServer().getWorld("world").getSpawnLocation());
									pi.loadInv(p);
								}
								Bukkit.unloadWorld(args[0], false);
								deleteAll(f);
								wf.delete();
								sender.sendMessage(ChatColor.GOLD+"Successfully deleted.");
							}
						}else
							sender.sendMessage(ChatColor.RED+"World not found.");
					} else
						sender.sendMessage(ChatColor.RED+"There is no room like that.");
				} else {
					// Console deletion skips the password check and does not require the marker
					// file to exist.
					if (inBase && f.exists()) {
						Bukkit.unloadWorld(args[0], false);
						deleteAll(f);
						wf.delete();
						sender.sendMessage(ChatColor.GOLD+"Successfully deleted.");
					}
				}
			} else
				sender.sendMessage(ChatColor.RED+"Wrong usage! /roomdelete <name>");
		}
		//room teleport yourself command
		if (label.equalsIgnoreCase("gotoroom")) {
			if (sender instanceof Player) {
				Player p=(Player)sender;
				if (args.length==1 || args.length==2) {
					File world=new File(args[0]);
					// The folder is checked relative to the working directory, and the world must
					// also be loaded on the server.
					if (world.exists()) {
						World w=Bukkit.getWorld(args[0]);
						if (w!=null) {
							if (ps.hasPassword(w)) {
								if (args.length==2) {
									String s=args[1];
									if (ps.checkPass(s, w)) {
										Location l=w.getSpawnLocation();
										if (p.getLocation().getWorld().getName().equals("world"))
											pi.saveInv(p);
										p.teleport(l);
										p.sendMessage(ChatColor.GOLD+"Successfully teleported. To go back type /goback.");
									} else
										p.sendMessage(ChatColor.RED+"Wrong password.");
								} else
									p.sendMessage(ChatColor.RED+"This room has a password.");
							} else {
								if (p.getLocation().getWorld().getName().equals("world"))
									pi.saveInv(p);
								p.teleport(w.getSpawnLocation());
								p.sendMessage(ChatColor.GOLD+"Successfully teleported. To go back type /goback.");
							}
						} else
							p.sendMessage(ChatColor.RED+"Spawn location not found.");
					} else
						p.sendMessage(ChatColor.RED+"There is no room like that.");
				} else
					p.sendMessage(ChatColor.RED+"Wrong usage! /gotoroom <name>");
			} else
				sender.sendMessage(ChatColor.RED+"This is an user-only command.");
		}
		//go back command
		if (label.equalsIgnoreCase("goback")) {
			if (sender instanceof Player) {
				Player p=(Player)sender;
				World w=Bukkit.getWorld("world");
				double x=w.getSpawnLocation().getX();
				double y=w.getSpawnLocation().getY();
				double z=w.getSpawnLocation().getZ();
				Location l=new Location (w, x, y, z);
				// Restores the inventory only when the player is outside the main world, so
				// /goback from the main world leaves the current inventory alone.
				if (!p.getLocation().getWorld().equals(w))
					pi.loadInv(p);
				p.teleport(l);
				p.sendMessage(ChatColor.GOLD+"Successfully teleported.");
			} else
				sender.sendMessage(ChatColor.RED+"This is an user-only command.");
		}
		//room list command
		if (label.equalsIgnoreCase("roomlist")) {
			// Prints every loaded world, the main world included, as the list's toString text.
			sender.sendMessage(ChatColor.GOLD+""+Bukkit.getWorlds().toString());
				
		}
		// Always returns true, so Bukkit never falls back to printing the command's usage message.
		return true;
	}
	
	/**
	 * Canonical paths resolve . and .. segments first; the appended separator means base itself
	 * and a sibling such as /srv/rooms2 against base /srv/rooms do not match, while /srv/rooms/a
	 * does. An IOException counts as outside.
	 */
	private static boolean isWithin(File base, File f) {
		try {
			String b=base.getCanonicalPath() + File.separator;
			return f.getCanonicalPath().startsWith(b);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Depth-first: children are deleted before their parent because File.delete cannot remove a
	 * non-empty directory, and listFiles returns null for a plain file, which ends the recursion.
	 */
	private static void deleteAll(File f) {
		File[] fs=f.listFiles();
		if (fs!=null) {
			for (File c : fs) {
				deleteAll(c);
			}
		}
		f.delete();
	}

}
