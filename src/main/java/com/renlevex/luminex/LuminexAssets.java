package com.renlevex.luminex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains logic for finding and loading all images, sounds and music within the application's assets folder.
 * 
 */
public abstract class LuminexAssets {

	/**
	 * Relative path to the assets folder.
	 */
	private static final String ROOT = "../core/assets";
	
	/**
	 * Iterates through all files within the assets folder that match a compatible file extension such as .mp3, .wav or .png and loads them into the respective maps.
	 * @see Songs#load(String, String, float)
	 * @see Sounds#load(String, String, String)
	 * @see Image#load(String)
	 * 
	 */
	public static void load() {
		try {
			List<String> files = getAllFiles(ROOT);
			for (String file : files) {
				// The name is everything before the first dot, with backslashes turned into
				// forward slashes. A file name without a dot throws at index 1 below, which ends
				// loading with that error.
				String name = file.split("\\.")[0].replace("\\", "/");
				String extension = file.split("\\.")[1];
				switch (extension) {
					case "mp3":
						// Example: "music\theme.mp3" is stored under "music/theme", which
						// Songs.play("theme") looks up.
						Songs.load(ROOT + "/", name, 1f);
						break;
					case "wav":
						Sounds.load(name, name, "wav");
						break;
					case "png":
						Image.load(name);
						break;
				}
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public static List<String> getAllFiles(String directoryName) {
		File directory = new File(directoryName);
		System.out.println(directoryName);
		List<String> files = new ArrayList<>();
		// listFiles returns null for a missing directory. The resulting exception ends load.
		for (File file : directory.listFiles()) {
			if (file.isFile()) {
				String path = file.getPath();
				System.out.println(path);
				// Keeps the part after "\assets\" or "/assets/" (8 characters). For example,
				// "..\core\assets\music\a.mp3" becomes "music\a.mp3".
				path = path.substring(path.replace("\\", "/").lastIndexOf("/assets/") + 8);
				files.add(path);
			} else if (file.isDirectory()) {
				files.addAll(getAllFiles(file.getPath()));
			}
		}
		return files;
	}

}
