/*
 * Reuses Sito's screen; a null News.passaggio throws here when onCreate asks for the address.
 */
package com.ixneria;

/**
 * The article of the News item tapped last. News.passaggio holds its id with a closing "."
 * (e.g. "4917." from news_4917.jpg), which the address leaves out.
 */
public class WebViews extends Sito {

	@Override
	protected String indirizzo() {
		return "http://www.football-portal.example/news/leggi/"
				+ News.passaggio.substring(0, News.passaggio.length() - 1);
	}
}
