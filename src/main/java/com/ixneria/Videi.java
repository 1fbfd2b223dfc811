/*
 * Reuses Sito's WebView screen, changing only the address it loads.
 */
package com.ixneria;

/**
 * Plays the video that the tapped shortcut on the home screen set in MainActivity.video.
 */
public class Videi extends Sito {

	@Override
	protected String indirizzo() {
		return MainActivity.video;
	}
}
