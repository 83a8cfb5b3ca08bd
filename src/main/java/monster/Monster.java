/*
 * A map monster whose stats are loaded by name from MonsterFactory. It wanders the footholds at
 * random, jumps and turns, takes hits that spawn floating damage numbers, and respawns at a random
 * x shortly after dying. update runs the random decisions first, then height correction, foothold
 * movement and bounds clamping, and finally ages the damage numbers. The current sprite is chosen
 * from the state and a frame counter, and its size drives ground sampling, hit boxes and the
 * placement of the name plate and hp bar.
 */
package monster;

import character.Direction;
import character.Projectile;
import character.Status;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Sounds;
import com.renlevex.luminex.Text;

import data.monsters.MonsterData;
import data.monsters.MonsterFactory;

import java.util.ArrayList;

import map.AnimatedMapObject;
import map.Camera;
import map.Map;
import map.footholds.Foothold;

import renbedor.Config;
import renbedor.Constants;

import utility.Randomizer;

public class Monster extends AnimatedMapObject{

	/**
	 * The damage lines are updated and pruned in update and drawn in render, even while the
	 * monster is dead.
	 */
	private ArrayList<DamageLine> damageLines;
	
	/**
	 * Set at construction and on each kill; update measures the respawn delay from it.
	 */
	private long killedTime;
	private Foothold foothold;
	
	/**
	 * These counts are frames per animation and must be positive, because getFrameNumber takes a
	 * modulo by them.
	 */
	private int standingFrames,walkingFrames,jumpingFrames;
	
	public Monster(Map map, String monsterName){
		
		this.map = map;
		this.killedTime = System.currentTimeMillis();
		this.damageLines = new ArrayList<>();
		
		MonsterData data = MonsterFactory.getData(monsterName);
		this.name = data.getName();
		this.maxhp = data.getHp();
		this.speed = data.getSpeed();
		this.jump = data.getJump();
		this.exp = data.getExp();
		this.standingFrames = data.getStandingFrames();
		this.walkingFrames = data.getWalkingFrames();
		this.jumpingFrames = data.getJumpingFrames();
		
		// Must run after name and the frame counts are set, since respawn resolves the current
		// sprite image.
		respawn();
	}

	public void respawn(){
		this.state = Status.STANDING;
		// The sprite width keeps the random x inside the map: with a map width of 800 and w of 50,
		// x comes from nextInt(750).
		int w = (int)Image.get(getCurrentFrame()).getWidth();
		
		this.x = Randomizer.nextInt(map.getWidth()-w);
		this.y = 0;
		this.acceleration = 0f;
		this.hp = maxhp;
		this.direction = Randomizer.nextBoolean()?Direction.LEFT:Direction.RIGHT;
		// The cached foothold is what handleMovement compares against after each step.
		this.foothold = getFoothold();
	}
	
	/**
	 * The sprite height seen on the previous adjustHeight call. It starts at 0, so the first call
	 * lifts y by the full sprite height.
	 */
	private int lastHeight = 0;
	
	public void setPosition(int x){
		int w = (int)Image.get(getCurrentFrame()).getWidth();
		x = Randomizer.nextInt(map.getWidth()-w*2);
		this.y = 0;
		
	}
	
	@Override
	public String getName() {
		return name.toLowerCase();
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	@Override
	public void render(Camera camera){
		
		//Render Damage lines
		for(DamageLine line : damageLines){
			line.render(camera);
		}	
		
		if(Config.DEBUG){
			//ground line
			float ground = getGround();
			Shape.line(0, ground+camera.getDisplayY(), Constants.WIDTH, ground+camera.getDisplayY(), 1, Color.RED, 1f);
		}
		
		//Get sprite dimensions
		Image image = Image.get(getCurrentFrame());	
		int w = (int)image.getWidth();
		int h = (int)image.getHeight();
		
		if(Config.DEBUG){
			Shape.lineRectangle(x+camera.getDisplayX(), y+camera.getDisplayY(), w, h, 1f ,Color.BLACK, 1f);
		}
				
		//Do not render if dead
		if(isDead()){
			return;
		}
		
		if(this.isMirrored()){
			Image.draw(getCurrentFrame(),x+camera.getDisplayX(),y+camera.getDisplayY());
		}else{			
			Image.drawFlipped(getCurrentFrame(),x+camera.getDisplayX(),y+camera.getDisplayY());
		}
		
		//Render Monster Name
		renderMonsterName(camera);
		
		//Render Hp Bar
		renderHpBar(camera);
		
		renderDebug();
		
	}
	
	private void renderDebug() {
		
		if(Config.DEBUG){
			Text.right(""+isInAir(), 1270, 10);
			Text.right(""+state, 1270, 30);
			Text.right("Foothold ID: "+foothold.getId(),1270,50);
			Text.right("y: "+y, 1270, 70);
			Text.right("acc: "+acceleration, 1270, 90);
		}
		
	}

	/**
	 * The bar sits 25 below the top of the name plate and shares its width. The fill scales by
	 * hp/maxhp, so 30 of 120 hp on a 100-wide bar fills 25.
	 */
	private void renderHpBar(Camera camera){
		
		Image image = Image.get(getCurrentFrame());	
		int w = (int)image.getWidth();
		int h = (int)image.getHeight();

		float nameWidth = Text.width(name);
		float border = 10;
		float x1 = x+w/2 - nameWidth/2 - border +camera.getDisplayX();
		float y1 = y+h + camera.getDisplayY() + border + 25;
		
		Shape.rectangle(x1, y1, nameWidth + border *2, 5, Color.BLACK,1f);
		Shape.rectangle(x1, y1, (nameWidth + border *2)*hp/maxhp, 5, getHpBarColor(),0.5f);
		
	}
	
	private Color getHpBarColor() {
		
		// Below 25 percent is red and below 50 is yellow; 30 of 120 hp gives 25, which is yellow.
		float percent = (hp*100/maxhp);
		if(percent<25){
			return Color.RED;
		}
		if(percent<50){
			return Color.YELLOW;
		}
		return Color.GREEN;
		
	}

	private String getCurrentFrame(){
		
		// Any state other than standing or walking uses the jumping frames.
		if(isStanding()){			
			return "monsters/" + name.toLowerCase() + "/standing" + getFrameNumber(standingFrames);
		}else if(isWalking()){	
			return "monsters/" + name.toLowerCase() + "/walking" + getFrameNumber(walkingFrames);
		}
		return "monsters/" + name.toLowerCase() + "/jumping" + getFrameNumber(jumpingFrames);
	}
	
	private float getGround(){
		Image image = Image.get(getCurrentFrame());
		return map.getFootholds().getGroundAtX(x+image.getWidth()/2, y);
	}
	
	private Foothold getFoothold(){
		Image image = Image.get(getCurrentFrame());
		return map.getFootholds().getFootholdAtX(x+image.getWidth()/2,y);
	}
	
	private int getFrameNumber(int frames){
		// Each sprite frame lasts 25 update ticks: at frame 130 with 4 frames, 130/25 = 5 and 5 %
		// 4 = 1.
		return (frame/25)%frames;
	}
	
	private void renderMonsterName(Camera camera){
		Text.setFont("digital", Color.WHITE, 16);
		Image image = Image.get(getCurrentFrame());	
		int w = (int)image.getWidth();
		int h = (int)image.getHeight();

		float nameWidth = Text.width(name);
		float border = 10;
		Shape.rectangle(x+w/2 - nameWidth/2 - border +camera.getDisplayX(),y+h + camera.getDisplayY() + border, nameWidth + border *2, 25, Color.BLACK,0.5f);
		Text.center(name, x+w/2+camera.getDisplayX(), y+h+ camera.getDisplayY() + border);
	}
	
	/**
	 * Jumping only starts from the ground. The starting velocity is jump plus a small random
	 * bonus, and decrementing acceleration on each step acts as gravity. The first step is applied
	 * immediately.
	 */
	public void jump(){
		
		if(isInAir()){
			return;
		}
		acceleration = jump + Randomizer.nextInt(5);
		this.state = Status.JUMPING;
		
		y = y-(acceleration--);
	}
	
	public boolean isInAir(){
		
		int h = (int)Image.get(getCurrentFrame()).getHeight();
		if(y<getGround()-h){
			return true;
		}
		return false;
	}

	@Override
	public void update() {
		// Respawns once the monster has been dead for more than 30 ms.
		if(isDead()&&System.currentTimeMillis()-killedTime>30){
			respawn();
		}
		this.frame++;
		
		// Stopping is tried before starting, so a walk is attempted only in updates where stopping
		// was not chosen.
		if(Randomizer.succeed(100)){
			jump();
		}
		
		if(Randomizer.succeed(100)){
			switchDirection();
		}
		
		if(Randomizer.succeed(100)){		
			stopMoving();			
		}else if(Randomizer.succeed(50)){
			startMoving();
		}
		
		// adjustHeight runs before movement so a change in frame height is corrected before
		// snapping to the ground. The bounds clamp comes last, after x has moved.
		adjustHeight();	handleMovement(); handleOutOfBounds();
		
		
		
		for(DamageLine line : damageLines){	line.update();}	damageLines.removeIf(line -> line.shouldDestroy());
			
	}

	/**
	 * Shifts y by the change in sprite height so the bottom edge stays put: going from 40 to 48
	 * lowers y by 8.
	 */
	private void adjustHeight() {
		float imageHeight = Image.get(getCurrentFrame()).getHeight();
		if(lastHeight!=imageHeight){
			y -= imageHeight-lastHeight;
			lastHeight = (int)imageHeight;
		}
	}

	/**
	 * State changes are ignored in the air so a jump is not cut short.
	 */
	public void stopMoving(){
		if(!isInAir()){
			this.state = Status.STANDING;
		}
	}
	
	public void startMoving(){
		
		if(!isInAir()){
			this.state = Status.WALKING;	
		}
	}
	
	public void switchDirection(){
		
		direction = (direction==Direction.RIGHT?Direction.LEFT:Direction.RIGHT);
	}
	public void moveMonster(){
		
		if(state == Status.STANDING){
			return;
		}
		
		if(direction == Direction.LEFT){
			
			this.x -= speed;
		}else{
			this.x += speed;
		}
	}
	
	/**
	 * Moves horizontally unless standing, then compares the foothold under the sprite centre
	 * before and after the move. On the same foothold, walking or standing snaps the bottom to the
	 * ground, while jumping applies velocity until it reaches the old ground and then switches to
	 * walking. On a different foothold, the new one is adopted only if it touches the old one.
	 * Otherwise the monster reverses direction and keeps the x it has already moved to.
	 */
	public void handleMovement(){
		
		int height = (int)Image.get(getCurrentFrame()).getHeight();
		Foothold oldFoothold = foothold;
		float oldGround = getGround();

		if(state != Status.STANDING){
			if(direction == Direction.LEFT){				
				x -= speed;
			}else{
				x += speed;
			}
		}

		Foothold newFoothold = getFoothold();
		float newGround = getGround();

		// This is a reference comparison, so footholds count as the same only when they are the
		// identical object.
		if(oldFoothold==newFoothold){
			if(state == Status.WALKING || state == Status.STANDING){
				this.y = newGround - height;
			}else{
				this.y = y-(acceleration--);
				if(y>=oldGround-height){					
					this.y = oldGround-height;
					this.state = Status.WALKING;
				}
			}
			return;
		}
		
		if(oldFoothold != newFoothold){
			
			if(oldFoothold.isTouching(newFoothold)){
				this.foothold = newFoothold;
				this.y = newGround-height;
			}else{
				System.out.println("Footholds not touching X: "+x);
				this.switchDirection();				
			}
		}
	}

	public void handleMovementZZ(){
		
		// Snaps to the ground when at or below it, picking walking or standing at random after a
		// jump. In the air it applies velocity and resets to the original ground if the ground
		// grew or was reached.
		float g1 = getGround();
		int h = (int)Image.get(getCurrentFrame()).getHeight();
		
		if(y>=g1-h){
			h = (int)Image.get(getCurrentFrame()).getHeight();
			y = g1 - h;
			if(state == Status.JUMPING) {
				state = Randomizer.nextBoolean()?Status.WALKING:Status.STANDING;
			}
			adjustHeight();	
			System.out.println("(1) h: "+h+"y: "+y+" g1: "+g1+" s:"+state+" f:"+getCurrentFrame());
		}else{
			
			y = y-(acceleration--);
			
			float g2 = getGround();
			
			System.out.println("(2) h: "+h+"y: "+y+" g1: "+g1+" g2: "+g2+" g-h:"+(g2-h)+" f:"+getCurrentFrame());

			if(g1<g2|| y>=g2-h){
				state = Randomizer.nextBoolean()?Status.WALKING:Status.STANDING;	
				h = (int)Image.get(getCurrentFrame()).getHeight();
				y = g1 - h;
				acceleration = 0;
				System.out.println("(3) RESET");
			}
		}	
		System.out.println("s:"+state);
	}
	
	/**
	 * Clamps x to the range 0 to mapWidth minus w and turns the monster around: with a map width
	 * of 800, w of 50 and x of 760, x becomes 750 facing left.
	 */
	public void handleOutOfBounds(){
		
		int w = (int)Image.get(getCurrentFrame()).getWidth();
		if(this.x < 0){
			direction = Direction.RIGHT;
			this.x = 0;
		}else if(this.x + w >= map.getWidth()){
			direction = Direction.LEFT;
			this.x = map.getWidth()-w;
		}
		
	}
	
	/**
	 * Overlap test between the axis-aligned sprite box and the projectile's box.
	 */
	public boolean hasCollided(Projectile projectile){
		
		Image image = Image.get(getCurrentFrame());
		int w = (int)image.getWidth();
		int h = (int)image.getHeight();
		
		Rectangle rect1 = new Rectangle(x,y,w,h);
		Rectangle rect2 = new Rectangle(projectile.getX(),projectile.getY(), projectile.getWidth(),projectile.getHeight());
		return rect1.overlaps(rect2);
	}
	
	
	private void addNewLine(character.Character player,int amount){

		Image image = Image.get(getCurrentFrame());
		// The horizontal offset is random within the left half of the sprite. Lines stack upward
		// by 36 for every two existing lines, using integer division: with 5 lines, 5/2 = 2, so y
		// - 72 - 20.
		float newX = x + Randomizer.nextInt((int)(image.getWidth()/2));
		float newY = y - damageLines.size()/2*36 - 20;
		Color color = getDamageColor(player);
		DamageLine newLine = new DamageLine(newX, newY, amount, color);
		damageLines.add(newLine);		
		
	}
	
	private Color getDamageColor(character.Character player) {
		
		// valor takes precedence over offense when both buffs are active.
		if(player.hasActiveBuff("valor")){
			return Color.PURPLE;
		}
		if(player.hasActiveBuff("offense")){
			return Color.RED;
		}
		return Color.ORANGE;
	}


	public void damage(Projectile projectile){
		damage(projectile.getOwner(),projectile.getDamage());
	}
	
	/**
	 * The damage line is added before hp drops. When the hit kills, this call plays the kill
	 * sound, stamps killedTime for the respawn delay and awards exp to the player.
	 */
	public void damage(character.Character player, int amount){
		addNewLine(player,amount);
		this.hp -= amount;
		if(isDead()){
			Sounds.play("sounds/kill",Config.SOUND_EFFECT_VOLUME);
			this.killedTime = System.currentTimeMillis();
			player.gainExp(exp);
		}
	}
	
	public boolean isDead(){
		// Any hp below 1, including 0 and negatives, counts as dead.
		if(hp < 1){
			return true;
		}
		return false;
	}



}
