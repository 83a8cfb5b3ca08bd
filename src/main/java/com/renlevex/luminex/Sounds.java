/*
 * Stores short sounds by name and plays them at a given volume. Names are asset paths without
 * extension, such as "sounds/hit" for sounds/hit.wav.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public class Sounds {
	
	public static HashMap<String, Sound> sounds;
	
	public static void load(String path, String name, String format) {
		System.out.println(path + "." + format);
		Sound sound = Gdx.audio.newSound(Gdx.files.internal(path + "." + format));
		sounds.put(name, sound);
	}
	
	public static void play(String name, float volume) {
		Sound sound = sounds.get(name);
		sound.play(volume);
	}
	
}
