/*
 * Stores the character's items as one entry per name, merging added amounts into an existing entry
 * and removing it once its quantity falls below 1. The name "sol" bypasses the list and changes a
 * separate counter. Drops are added through the same path as direct amounts.
 */
package character;

import java.util.ArrayList;

import monster.Drop;

public class Inventory {

	private ArrayList<Item> items;
	private int sols;
	
	public Inventory() {
		items = new ArrayList<Item>();
		sols = 0;
	}
	
	public ArrayList<Item> getItems() {
		return this.items;
	}
	
	public int getSols() {
		return this.sols;
	}
	
	public Item getItemByName(String name) {
		for(Item item: items) {
			if(item.getItem().equals(name)) return item;
		}
		return null;
	}
	
	public void addItem(Drop drop) {
		addItem(drop.getItem(), drop.getAmount());
	}
	
	public void addItem(String name, int amount) {
		// "sol" only changes the counter; it never creates an item entry.
		if(name.equals("sol")) {
			sols += amount;
			return;
		}
		Item item = getItemByName(name);
		if(item != null) {
			item.addQuantity(amount);
			// Negative amounts are how items are taken away.
			if(item.getQuantity() < 1) items.remove(item);
		} else {
			item = new Item(name, amount);
			items.add(item);
		}
	}
}
