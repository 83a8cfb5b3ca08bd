/*
 * A floating damage number that rises one unit per update and fades out over time, drawn relative
 * to the camera; its owner discards it once shouldDestroy reports it nearly transparent.
 */
package monster;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Text;

import map.Camera;

public class DamageLine {

	private float x, y;
	private int amount;
	private Color color;
	private long creation;
	
	public DamageLine(float x, float y, int amount,Color color){
		this.x = x;
		this.y = y;
		this.amount = amount;
		this.color = color;
		
		creation = System.currentTimeMillis();
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
	
	public int getAmount(){
		return amount;
	}
	
	public void update(){
		
		y -= 1f;
		
	}
	
	public float getAlpha(){
		
		long duration = System.currentTimeMillis()-creation;
		if(duration<500){
			return 1f;
		}
		// Integer division makes the fade step down every 100 ms after the first 500: at 850 ms,
		// 350/100 = 3 gives 0.55. At 1200 ms the value falls below 0.05, so the line is destroyed
		// after about 1.2 seconds.
		return 1f-((duration-500)/100)*0.15f;
	}
	
	public boolean shouldDestroy(){
		if(getAlpha()<0.05f){
			return true;
		}
		return false;
	}
	
	public void render(Camera camera){
		
		Text.setFont("damage", color, 36, Color.BLACK, 3);
		Text.left(""+amount, x+camera.getDisplayX(), y+camera.getDisplayY(),getAlpha());
		
		
	}
}
