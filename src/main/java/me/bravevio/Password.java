/*
 * Keeps a room's password in its file under plugins/Rooms: putPass writes it, hasPassword treats
 * any non-empty file as protected, and checkPass compares a candidate against the stored line,
 * ignoring case.
 */
package me.bravevio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.World;

public class Password {

	public void putPass(String s,World w) {
		File f=new File("plugins/Rooms" + File.separator + w.getName());
		try {
			FileWriter fw=new FileWriter(f);
			BufferedWriter bw=new BufferedWriter(fw);
			
			FileReader fr=new FileReader(f);
			BufferedReader br=new BufferedReader(fr);
			// The file ends up as an empty first line followed by the password, the layout
			// checkPass reads back from its second line.
			if (br.readLine()==null) {
				br.close();
				bw.newLine();
				bw.write(s);
				bw.close();
			} else {
				bw.write(s);
				bw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean hasPassword(World w) {
		File f=new File("plugins/Rooms" + File.separator + w.getName());
		// A room created without a password has a zero-length file, and File.length also gives 0
		// for a missing file.
		if (f.length()>0) {
		return true;
		} else
		return false;
	}
	public boolean checkPass(String s, World w) {
		File f=new File("plugins/Rooms" + File.separator + w.getName());
		try {
			FileReader fr=new FileReader(f);
			BufferedReader br=new BufferedReader(fr);
			// For a file written by putPass, the first read returns the empty line and the second
			// the password; e.g. a file holding a newline then abc matches ABC.
			if (br.readLine()!=null) {
				String pass=br.readLine();
				br.close();
				if (s.equalsIgnoreCase(pass)) {
					return true;
				} else {
					return false;
				}
			} else {
				br.readLine();
				String pass=br.readLine();
				br.close();
				if (s.equalsIgnoreCase(pass)) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any read error yields false.
		return false;
	}
}
