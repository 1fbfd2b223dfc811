/*
 * Inflates the contatti layout and nothing more; the text it shows lives entirely in that
 * resource.
 */
package com.ixneria;

import android.app.Activity;
import android.os.Bundle;

/**
 * Contacts: names the app and its site.
 */
public class Contatti extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contatti);
	}
}
