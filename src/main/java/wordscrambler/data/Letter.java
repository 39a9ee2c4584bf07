/*
 * Holds a letter's character, point value, multiplier and swapped flag, all of them settable after
 * construction.
 */
package wordscrambler.data;

public class Letter {

	private Multiplier multiplier;
	private int pointValue;
	private String character;
	private boolean swapped = false;

	/**
	 * An alphabet letter: it has no point value.
	 */
	public Letter(String character) {
		// A point value of -1 marks an alphabet letter, whose multiplier is NONE.
		this(Multiplier.NONE, -1, character);
	}

	public Letter(Multiplier multiplier, int pointValue, String character) {
		this.multiplier = multiplier;
		this.pointValue = pointValue;
		this.character = character;
	}

	public String getCharacter() {
		return character;
	}

	public void setCharacter(String character) {
		this.character = character;
	}

	public int getPointValue() {
		return pointValue;
	}

	public void setPointValue(int pointValue) {
		this.pointValue = pointValue;
	}

	public Multiplier getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(Multiplier multiplier) {
		this.multiplier = multiplier;
	}

	public boolean isSwapped() {
		return swapped;
	}

	public void setSwapped(boolean swapped) {
		this.swapped = swapped;
	}

	@Override
	public Letter clone() {
		// Copies all four fields through the constructor rather than Object.clone, so the copy can
		// be changed without touching the original.
		Letter letter = new Letter(multiplier, pointValue, character);
		letter.setSwapped(swapped);
		return letter;
	}
}
