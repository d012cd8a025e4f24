/*
 * Drives the Rooms plug-in end to end by typing command lines into the game server and checking
 * what it prints and which folders appear or vanish. The setup runs once for the whole class. It
 * empties the working folder, makes the main world "world" and loads the plug-in from the test
 * classpath. Every test then shares that one server, its players and its worlds, so each test uses
 * its own player and room names to stay clear of the others whatever order they run in.
 */
package me.bravevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.WorldCreator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Runs in the scratch server folder target/server (see pom.xml), through the stand-in server's start.
class RoomsTest {

	@BeforeAll
	static void start() throws Exception {
		Path d=Path.of("").toAbsolutePath();
		// This check must pass before the walk below, because that walk deletes everything under
		// the working folder.
		assertEquals(Path.of("target", "server"), d.subpath(d.getNameCount()-2, d.getNameCount()));
		try (Stream<Path> s=Files.walk(d)) {
			// Reverse order puts each path after its children, so files and subfolders go before
			// the folder holding them; the working folder itself is kept.
			s.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(d)).forEach(f -> f.toFile().delete());
		}
		new File("plugins").mkdirs();
		// The world must exist before any line runs, since players named in a line are created at
		// this world's spawn.
		new WorldCreator("world").createWorld();
		// Reads plugin.yml and the main class through the test class loader, so the plug-in is
		// loaded from the classpath rather than from a jar.
		Server.load(RoomsTest.class.getClassLoader());
	}

	/**
	 * Returns everything printed while one line runs, player messages prefixed "[name] ";
	 * System.out is restored in finally even if the line throws.
	 */
	static String run(String line) {
		PrintStream out=System.out;
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			Server.run(line);
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}

	@Test
	void loadsFromPluginYml() {
		assertTrue(new File("plugins/Rooms").isDirectory());
		assertTrue(run("/roomcreate lobby").contains("This is an user-only command."));
	}

	@Test
	void roomcreate() {
		assertTrue(run("bob /roomcreate den").contains("Your room created successfully."));
		assertTrue(new File("den/level.dat").exists());
		// /where prints the world name first, so this shows the creator was moved into the new
		// room.
		assertTrue(run("bob /where").startsWith("[bob] den "));
		run("bob /roomcreate safe pw");
		assertTrue(new File("plugins/Rooms/safe").exists());
		assertTrue(run("bob /roomcreate den").contains("This room name is taken."));
		assertTrue(run("bob /roomcreate a b c").contains("Wrong usage!"));
	}

	@Test
	void gotoroom() {
		run("carol /roomcreate open");
		run("carol /roomcreate shut pw");
		assertTrue(run("dave /gotoroom open").contains("Successfully teleported. To go back type /goback."));
		assertTrue(run("dave /where").startsWith("[dave] open "));
		assertTrue(run("dave /gotoroom shut").contains("This room has a password."));
		assertTrue(run("dave /gotoroom shut no").contains("Wrong password."));
		// "PW" is accepted for the password "pw", so the password match ignores case.
		assertTrue(run("dave /gotoroom shut PW").contains("Successfully teleported."));
		assertTrue(run("dave /where").startsWith("[dave] shut "));
		assertTrue(run("dave /gotoroom nowhere").contains("There is no room like that."));
	}

	@Test
	void goback() {
		run("erin /roomcreate cave");
		assertTrue(run("erin /goback").contains("Successfully teleported."));
		assertTrue(run("erin /where").startsWith("[erin] world "));
	}

	@Test
	void roomlist() {
		run("frank /roomcreate hall");
		String l=run("/roomlist");
		assertTrue(l.contains("[world, ") && l.contains("hall"));
	}

	@Test
	void roomdelete() {
		run("gus /roomcreate vault pw");
		assertTrue(run("gus /roomdelete vault no").contains("Wrong password."));
		assertTrue(run("gus /roomdelete vault pw").contains("Successfully deleted."));
		// Deleting the room gus stands in sends him back to world first.
		assertTrue(run("gus /where").startsWith("[gus] world "));
		assertFalse(new File("vault").exists() || new File("plugins/Rooms/vault").exists());
		assertFalse(run("/roomlist").contains("vault"));
		run("gus /roomcreate vault");
		assertTrue(run("gus /roomdelete vault").contains("Successfully deleted."));
		assertTrue(run("gus /where").startsWith("[gus] world ") && !new File("vault").exists());
		assertTrue(run("gus /roomdelete world").contains("There is no room like that."));
		run("gus /roomcreate vault");
		run("gus /goback");
		// After gus leaves, the console can delete an unprotected room.
		assertTrue(run("/roomdelete vault").contains("Successfully deleted."));
		assertFalse(new File("vault").exists() || run("/roomlist").contains("vault"));
	}

	@Test
	void inventoryPutAsideInRooms() {
		run("hal /give STONE 5");
		run("hal /give DIRT 2");
		run("hal /roomcreate attic");
		String w=run("hal /where").trim();
		// Entering a room leaves the inventory empty.
		assertTrue(w.startsWith("[hal] attic ") && w.endsWith(" []"));
		run("hal /roomcreate cellar");
		run("hal /goback");
		w=run("hal /where").trim();
		// From attic into cellar, /goback lands in world, not attic, and the items held before the
		// first room come back.
		assertTrue(w.startsWith("[hal] world ") && w.endsWith(" [5 STONE, 2 DIRT]"));
		run("hal /give DIRT 1");
		run("hal /goback");
		// Another /goback while already in world leaves the inventory as it was, with the new DIRT
		// added in the next free slot.
		assertTrue(run("hal /where").trim().endsWith(" [5 STONE, 2 DIRT, 1 DIRT]"));
	}
}
