/*
 * An item lying on the map, built either from an existing item or from drop data. It falls in a
 * spinning arc until it reaches the ground under its centre, then hovers there. After looted is
 * called it arcs toward the looter and fades out, and hasBeenLooted reports when it has fully
 * disappeared. Ground height comes from the map's footholds, sampled at the item image's
 * horizontal centre.
 */
package monster;

import character.Item;

import com.renlevex.luminex.Image;
import com.renlevex.luminex.Oscillation;

import data.monsters.DropData;

import map.Camera;
import map.Map;
import map.MapObject;

import utility.Randomizer;

public class Drop extends MapObject{

	private Map map;
	
	private String item;
	private int amount;
	
	private float dx,dy;
	private float angle,alpha;
	private Oscillation hover;
	private boolean looting;
	
	public Drop(Map map, Item item, float x, float y, int dx, int dy){
		this.map = map;
		this.item = item.getItem();
		this.amount = item.getQuantity();
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.angle = 0f;
		this.alpha = 255f;
		this.hover = new Oscillation(25);
		this.looting = false;
	}
	
	public Drop(Map map,DropData dropInfo,float x, float y, int dx, int dy){
		this.map = map;
		this.item = dropInfo.getItem();
		this.amount = getNewAmount(dropInfo);
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.angle = 0f;
		this.alpha = 255f;
		this.hover = new Oscillation(25);
		this.looting = false;
	}
	
	private int getNewAmount(DropData dropInfo) {
		
		// Items other than "sol" keep their listed amount, with a minimum of 1. A "sol" amount is
		// randomised within about a fifth either side: 100 gives a difference of 20, so the range
		// is 80 to 120.
		if(!dropInfo.getItem().equals("sol")){
			return dropInfo.getAmount()>0?dropInfo.getAmount():1;
		}
		int difference = dropInfo.getAmount()/5;
		return Randomizer.nextRange(dropInfo.getAmount()-difference, dropInfo.getAmount()+difference);
	}

	public String getItem(){
		return item;
	}

	public int getAmount() {
		return amount;
	}
	
	@Override
	public void render(Camera camera){
		Image.draw("items/"+item, x+camera.getDisplayX(), getCalculatedY()+camera.getDisplayY()-10, angle*20, alpha/255f);
	}

	/**
	 * While falling or being looted, the drop is drawn at its real y. Once landed, it is pinned 32
	 * units above the ground and bobs by the hover value times 10.
	 */
	private float getCalculatedY(){
		if(looting){
			return y;
		}
		if(!hasLanded()){
			return y;
		}
		return ((int)getGround() - 32) - (hover.getValue()* 10);
	}
	
	public boolean hasLanded(){

		if(this.y > getGround() - 32){
			return true;
		}
		return false;
	}
	
	private float getGround(){
		Image image = Image.get("items/"+item);
		return map.getFootholds().getGroundAtX(x+image.getWidth()/2, y);
	}
	
	@Override
	public void update(){
		
		// Looting keeps the drop flying under gravity and cuts alpha by 20 per update. From 255 it
		// reaches 0 on the 13th update, because the last step is clamped to zero.
		if(looting){
			
			x += dx;
			y += dy;
			dy += 1f;
			alpha -= 20f;
			alpha = Math.max(alpha,0f);
			
		}else{
			if(hasLanded()){
				angle = 0f;
				hover.update();			
			}else{
				x += dx;
				// Only two thirds of dy is applied while falling, which slows the drop. The angle
				// grows by one per update, and render multiplies it by 20 to make the drop spin.
				y += dy*2f/3;
				angle += 1;
				dy += 1f;
			}
		}
	}

	public void looted(character.Character looter) {
		
		looting = true;
		// dx closes the horizontal gap to the looter's position at pickup over 20 updates, while
		// dy of -10 gives an initial upward pop.
		dx = (looter.getX() - x)/20f;
		dy = -10f;
		
	}

	public boolean hasBeenLooted() {
		
		// An exact comparison works here because update clamps alpha at zero.
		if(alpha==0f){
			return true;
		}
		return false;
	}
}
