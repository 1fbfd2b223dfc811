/*
 * Inflates the sito layout, turns on JavaScript in its WebView and loads whatever indirizzo()
 * returns, once, in onCreate.
 */
package com.ixneria;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one page in a WebView: MainActivity.sitozzo, which the caller sets before starting it.
 * RisWeb, Videi and WebViews are the same screen with another address.
 */
public class Sito extends Activity {

	WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sito);

		web = (WebView) findViewById(R.id.webViewSito);
		web.getSettings().setJavaScriptEnabled(true);
		// Links stay inside this view, and the chrome client lets videos play.
		web.setWebViewClient(new WebViewClient());
		web.setWebChromeClient(new WebChromeClient());
		web.loadUrl(indirizzo());
	}

	/**
	 * Subclasses override only this; the static field is read at creation, so it must already hold
	 * the wanted address when the activity starts.
	 */
	protected String indirizzo() {
		return MainActivity.sitozzo;
	}
}
