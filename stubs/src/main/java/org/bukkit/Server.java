// Stand-in for the game server, and its start: run in a server folder, it makes or loads the world "world",
// loads each plug-in jar in plugins/ and runs the lines typed on standard input: "alice /cmd args" as player alice, "/cmd args" as the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a class with a main loop that reads command
 * lines from standard input.
 */
public class Server {

	static final CommandSender console=s -> System.out.println(s);

	public World getWorld(String name) {
		return Bukkit.getWorld(name);
	}

	public static void main(String[] a) throws Exception {
		File d=new File("plugins");
		d.mkdirs();
		new WorldCreator("world").createWorld();
		for (File f : d.listFiles()) {
			if (f.getName().endsWith(".jar")) load(new URLClassLoader(new URL[] {f.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader r=new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l=r.readLine())!=null; ) {
			run(l);
		}
	}

	@SuppressWarnings("unchecked")
	public static JavaPlugin load(ClassLoader cl) throws Exception {
		Map<String,Object> y=new Yaml().load(cl.getResourceAsStream("plugin.yml"));
		JavaPlugin pl=(JavaPlugin)cl.loadClass((String)y.get("main")).getDeclaredConstructor().newInstance();
		pl.name=(String)y.get("name");
		for (String n : ((Map<String,Object>)y.get("commands")).keySet()) {
			Bukkit.commands.put(n, new Command(n));
		}
		pl.onEnable();
		return pl;
	}

	public static void run(String line) {
		if (line.isBlank()) return;
		try {
			String[] t=line.trim().split("\\s+");
			int i=t[0].startsWith("/") ? 0 : 1;
			CommandSender s=i==0 ? console : Bukkit.players.computeIfAbsent(t[0], n -> new Player(n, Bukkit.getWorld("world").getSpawnLocation()));
			String label=t[i].substring(1);
			String[] args=Arrays.copyOfRange(t, i+1, t.length);
			Command c=Bukkit.commands.get(label);
			// This give takes a material and an amount for the sender and puts the whole amount in
			// the first empty slot, unlike the game's /give, which names a target player first and
			// merges into matching stacks.
			if (label.equals("give")) {
				Inventory inv=((Player)s).getInventory();
				ItemStack is=new ItemStack(Material.valueOf(args[0]));
				is.setAmount(Integer.parseInt(args[1]));
				int k=0;
				while (inv.getItem(k)!=null) k++;
				inv.setItem(k, is);
			} else if (label.equals("where")) {
				Player p=(Player)s;
				Location l=p.getLocation();
				p.sendMessage(l.getWorld()+" "+l.getX()+" "+l.getY()+" "+l.getZ()+" "+Arrays.stream(p.getInventory().getContents()).filter(is -> is!=null).toList());
			} else if (c!=null) {
				c.execute(s, label, args);
			} else
				System.out.println("Unknown command.");
		} catch (RuntimeException e) {
			System.out.println(e);
		}
	}
}
