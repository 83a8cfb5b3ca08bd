/*
 * Keeps looping music tracks by name and plays one at a time, stopping the previous track when a
 * different one starts.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import java.util.HashMap;

public class Songs {
	
	public static HashMap<String, Music> songs;
	private static Music song;
	
	public static void load(String path, String name, float volume) {
		Music music = Gdx.audio.newMusic(Gdx.files.internal(path + "/" + name + ".mp3"));
		music.setLooping(true);
		songs.put(name, music);
	}
	
	public static void play(String name) {
		play(name, 1f);
	}
	
	public static void play(String name, float volume) {
		// Keys come from LuminexAssets, so the file music/theme.mp3 is played as play("theme").
		Music music = songs.get("music/" + name);
		music.setVolume(volume);
		if (song != null && !music.equals(song)) {
			song.stop();
		}
		song = music;
		song.play();
	}

}
