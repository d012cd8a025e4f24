/*
 * Saves a player's inventory to a text file named after the player under plugins/Rooms and
 * restores it from there. Each non-empty slot is stored as two lines, the material name and then
 * the amount. Commands calls saveInv when a player leaves the main world and loadInv when they
 * return.
 */
package me.bravevio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInv {

	@SuppressWarnings("deprecation")
	public void saveInv (Player p){
		File f= new File("plugins/Rooms" + File.separator + p.getName());
		if (f.exists()) {
			try {
				// Deleting and recreating empties the file, so only the current contents are
				// written.
				f.delete();
				f.createNewFile();
				BufferedWriter bw=new BufferedWriter(new FileWriter(f));
				if (p.getInventory().getSize()!=0) {
					for (ItemStack item : p.getInventory().getContents()) {
						if (item!=null) {
							bw.write(item.getType().name());
							bw.newLine();
							bw.write(String.valueOf(item.getAmount()));
							bw.newLine();
						
							p.getInventory().clear();
						}
					}
					bw.close();
				}
			} catch (Exception ex) {
			ex.printStackTrace();
			}
		} else {
			try {
				// A missing file is created first, and the recursive call then takes the branch
				// above.
				f.createNewFile();
				saveInv(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void loadInv (Player p){
		File f= new File("plugins/Rooms" + File.separator + p.getName());
		if (f.exists()) {
			try {
				BufferedReader br=new BufferedReader(new FileReader(f));
				if (p.getInventory().getSize()!=0) {
					p.getInventory().clear();
					
					// Slots fill from 0 upward in file order because empty slots were not
					// recorded; e.g. DIRT, 32, STONE, 5 puts 32 dirt in slot 0 and 5 stone in slot
					// 1, whatever their earlier positions.
					for (int i=0; i < p.getInventory().getSize(); i++) {
						String mat=br.readLine();
						if (mat!=null) {
							// The amount line must parse as an int; otherwise the exception is
							// printed and the restore stops after the inventory was already
							// cleared.
							int amount=Integer.parseInt(br.readLine());
							ItemStack is=new ItemStack(Material.getMaterial(mat));
							is.setAmount(amount);
							
							p.getInventory().setItem(i, is);
						}
					}
					br.close();
				}
			} catch (Exception ex) {
			ex.printStackTrace();
			}
		} else {
			try {
				// With no file, an empty one is created and the retry reads no lines, so it only
				// clears the inventory.
				f.createNewFile();
				loadInv(p);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
