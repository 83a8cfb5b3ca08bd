/*
 * Job classes, each with the display name returned by getName.
 */
package character;

public enum Job {
	BEGINNER("Beginner"),
	
	//FIRST JOB
	WARRIOR("Warrior"),
	ARCHER("Archer"),
	MAGICIAN("Magician"),
	THIEF("Thief"),
	PIRATE("Pirate");
	
	private String name;
	
	Job(String n) {
		this.name = n;
	}
	
	public String getName() {
		return name;
	}
}
