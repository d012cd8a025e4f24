// Stand-in for the game server's API: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	final Material type;
	int amount=1;

	public ItemStack(Material type) {
		this.type=type;
	}
	public Material getType() {
		return type;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount=amount;
	}
	@Override
	public String toString() {
		return amount+" "+type;
	}
}
