package character;

/**
 * An inventory entry: the item name and how many are held.
 */
public class Item {

	private String item;
	private int quantity;
	
	public Item(String item, int quantity) {
		this.item = item;
		this.quantity = quantity;
	}
	
	public String getItem() {
		return item;
	}
	
	public int getQuantity() {
		return quantity;
	}
	
	public void addQuantity(int amount) {
		quantity += amount;
	}
	
}
