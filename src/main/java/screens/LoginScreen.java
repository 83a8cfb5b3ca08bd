/*
 * Shows the title screen. The constructor loads the monster, buff, NPC and map factories, starts
 * the menu music and creates five shooting stars. Each frame moves the stars and draws them
 * between two background layers, under a version label and a play prompt.
 */
package screens;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Luminex;
import com.renlevex.luminex.Screen;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Songs;
import com.renlevex.luminex.Text;

import data.buffs.BuffFactory;
import data.maps.MapFactory;
import data.monsters.MonsterFactory;
import data.npcs.NpcFactory;

import java.util.ArrayList;

import renbedor.Config;
import renbedor.Constants;

public class LoginScreen extends Screen {

	private ArrayList<ShootingStar> stars;
	
	/**
	 * Loads the data factories, starts the menu music
	 * and creates the shooting stars.
	 */
	public LoginScreen() {
		MonsterFactory.load();
		BuffFactory.load();
		NpcFactory.load();
		MapFactory.load();
		
		Songs.play("mainmenu", Config.MUSIC_VOLUME);
		
		stars = new ArrayList<ShootingStar>();
		for(int i = 0; i < 5; i++) {
			stars.add(new ShootingStar());
		}
	}
	
	public void render(float delta) {
		Image.draw("login/loginbackground1", 0, 0);
		// Stars are drawn between the two background images, so the second layer covers them
		// wherever it is opaque.
		for(ShootingStar star : stars) {
			star.render();
		}
		Image.draw("login/loginbackground2", 0, 0);
		Image.draw("login/loginforeground", 0, 0);
		
		Text.setFont("script", Color.BLACK, 18);
		Text.right("Pre-Alpha Version " + Config.VERSION, 1265, 5);
		
		// A half-transparent black band behind the play prompt.
		Shape.rectangle(0, 675, Constants.WIDTH, 55, Color.BLACK, 0.5f);
		Text.setFont("script", Color.WHITE, 26);
		Text.center("Click anywhere to Play ", 670);
	
	}
	public void update(float delta) {
		for(ShootingStar star : stars) {
			star.update();
		}
	}
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Any button anywhere starts the game. Every click builds a new Gameplay, which refills
		// the static map cache.
		Screen gameplay = new Gameplay();
		Luminex.getInstance().setScreen(gameplay);
		return false;
	}
	
}
