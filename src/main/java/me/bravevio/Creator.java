/*
 * Writes a string to a room's file under plugins/Rooms and later compares a candidate against that
 * file's first line, ignoring case.
 */
package me.bravevio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.World;

public class Creator {
	
	public void putCre(String s,World w){
		File f=new File("plugins/Rooms" + File.separator + w.getName());
		try {
			FileWriter fw=new FileWriter(f);
			BufferedWriter bw=new BufferedWriter(fw);
			bw.write(s);
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * A missing or unreadable file prints the exception and falls through to false.
	 */
	public boolean checkCre(String s, World w){
		File f=new File("plugins/Rooms" + File.separator + w.getName());
		try {
			FileReader fr=new FileReader(f);
			BufferedReader br=new BufferedReader(fr);
			String ceo=br.readLine();
			br.close();
			if (!s.equalsIgnoreCase(ceo)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
