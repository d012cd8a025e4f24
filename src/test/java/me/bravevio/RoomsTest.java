package me.bravevio;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
		assertEquals(Path.of("target", "server"), d.subpath(d.getNameCount()-2, d.getNameCount()));
		try (Stream<Path> s=Files.walk(d)) {
			s.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(d)).forEach(f -> f.toFile().delete());
		}
		new File("plugins").mkdirs();
		new WorldCreator("world").createWorld();
		Server.load(RoomsTest.class.getClassLoader());
	}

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
}
