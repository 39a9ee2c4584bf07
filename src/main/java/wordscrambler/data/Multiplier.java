/*
 * Letter multipliers; NONE is what Letter's one-argument constructor gives alphabet letters.
 */
package wordscrambler.data;

public enum Multiplier {
	NONE, DL, TL, DW, TW
}
