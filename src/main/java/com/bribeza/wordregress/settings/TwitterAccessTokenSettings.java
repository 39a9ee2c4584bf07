/*
 * Holds a Twitter access token and secret, both empty until set, and writes them as TOKEN= and
 * SECRET= lines that the desktop manager reads back by key.
 */
package com.bribeza.wordregress.settings;

public class TwitterAccessTokenSettings {
	public static final String TOKEN = "TOKEN";
	public static final String SECRET = "SECRET";

	private String token = "";
	private String secret = "";

	public void setToken(String token) {
		this.token = token;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String toFileContents() {
		return TOKEN + "=" + token + "\n" + SECRET + "=" + secret + "\n";
	}
}
