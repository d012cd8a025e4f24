// Stand-in for the game server's API: a player's 36 inventory slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	final ItemStack[] items=new ItemStack[36];

	public int getSize() {
		return items.length;
	}
	public ItemStack[] getContents() {
		return items.clone();
	}
	public ItemStack getItem(int i) {
		return items[i];
	}
	public void setItem(int i, ItemStack is) {
		items[i]=is;
	}
	public void clear() {
		Arrays.fill(items, null);
	}
}
