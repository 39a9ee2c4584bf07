/*
 * Kinds of share request passed to the communication manager's share method; the desktop version
 * only logs the kind.
 */
package com.bribeza.wordregress.settings;

public enum SharePlatform {
	INTENT, TWITTER
}
