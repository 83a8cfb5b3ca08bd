/*
 * Creates the requested number of particles once and forwards update and render to each one in
 * list order; a number of 0 gives an inert weather.
 */
package map.weather;

import java.util.ArrayList;

import map.Camera;

public class Weather {
	
	private ArrayList<WeatherParticle> particles;
	
	public Weather(int number) {
		particles = new ArrayList<WeatherParticle>();
		for (int i = 0; i < number; ++i) {
			WeatherParticle particle = new WeatherParticle();
			particles.add(particle);
		}
	}
	
	public void render(Camera cam) {
		for (WeatherParticle particle : particles) {
			particle.render(cam);
		}
	}
	
	public void update() {
		for (WeatherParticle particle : particles) {
			particle.update();
		}
	}

}
