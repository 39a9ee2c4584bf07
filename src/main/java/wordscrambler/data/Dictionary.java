/*
 * Loads the gzipped word list on first use into a set for lookups and a list of its ten-letter
 * entries. It answers three questions: whether a string is a word, which ten-letter word to pick
 * at random, and whether some unplayed word can be formed from a hand of letters. Both collections
 * are static and shared by all callers.
 */
package wordscrambler.data;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * The game's word list: the words of 2 to 10 letters, read once from data/words.txt.gz.
 */
public class Dictionary {

	public static final int MINIMUM_WORD_LENGTH = 2;
	public static final int MAXIMUM_WORD_LENGTH = 10;

	private static Set<String> words;
	private static List<String> longestWords;
	private static Random random = new Random();

	/**
	 * Synchronized so that concurrent first calls load the file once; longestWords is set before
	 * words, so a non-null words means both are ready.
	 */
	private static synchronized Set<String> getWords() {
		if (words == null) {
			Set<String> allWords = new HashSet<String>();
			List<String> allLongestWords = new ArrayList<String>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						new GZIPInputStream(Gdx.files.internal("data/words.txt.gz").read()), "UTF-8"));
				String word;
				while ((word = reader.readLine()) != null) {
					// Lines are stored exactly as read, so isWord, which lower-cases its argument,
					// matches only lower-case entries.
					allWords.add(word);
					if (word.length() == MAXIMUM_WORD_LENGTH) {
						allLongestWords.add(word);
					}
				}
				reader.close();
			} catch (IOException e) {
				throw new RuntimeException("Could not read the word list", e);
			}
			longestWords = allLongestWords;
			words = allWords;
		}
		return words;
	}

	public static boolean isWord(String word) {
		return getWords().contains(word.toLowerCase());
	}

	public static String getRandomLongestWord() {
		getWords();
		// nextInt throws IllegalArgumentException if the list holds no ten-letter word.
		return longestWords.get(random.nextInt(longestWords.size()));
	}

	/**
	 * @return if a word of at least two letters that is not in playedWords
	 *         can be built from the letters
	 */
	public static boolean canBuildNewWord(List<Letter> letters, Collection<String> playedWords) {
		int[] available = new int[26];
		for (Letter letter : letters) {
			// Counts the hand letter by letter, using only the first character of each letter and
			// ignoring anything outside a to z.
			char c = letter.getCharacter().toLowerCase().charAt(0);
			if (c >= 'a' && c <= 'z') {
				available[c - 'a']++;
			}
		}
		for (String word : getWords()) {
			// A word longer than the hand is skipped before the costlier count, and the first
			// buildable unplayed word ends the scan.
			if (word.length() <= letters.size() && !playedWords.contains(word)
					&& canBuild(word, available)) {
				return true;
			}
		}
		return false;
	}

	private static boolean canBuild(String word, int[] available) {
		// Counts each letter of the word and fails as soon as one is used more often than the hand
		// holds it, e.g. 'eel' against a single e fails at the second e.
		int[] used = new int[26];
		for (int i = 0; i < word.length(); i++) {
			int index = word.charAt(i) - 'a';
			if (++used[index] > available[index]) {
				return false;
			}
		}
		return true;
	}
}
