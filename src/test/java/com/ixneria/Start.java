/*
 * Prints the home screen instead of checking it: after a full setup of MainActivity, stampa walks
 * the view tree depth first from the content root, one line per view indented two spaces per
 * level, with its class, its entry name when it has an id, and its text.
 */
package com.ixneria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity on Robolectric, the app's host here, as the launcher does
 * (create, start, resume, visible), and prints what the home screen shows.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void avvia() {
		MainActivity attivita = Robolectric.buildActivity(MainActivity.class).setup().get();
		stampa(attivita.findViewById(android.R.id.content), "");
	}

	private void stampa(View vista, String rientro) {
		String riga = rientro + vista.getClass().getSimpleName();
		if (vista.getId() != View.NO_ID) {
			riga += " " + vista.getResources().getResourceEntryName(vista.getId());
		}
		// Buttons and EditTexts extend TextView, so their text prints too.
		if (vista instanceof TextView) {
			riga += " \"" + ((TextView) vista).getText() + "\"";
		}
		System.out.println(riga);
		if (vista instanceof ViewGroup) {
			ViewGroup gruppo = (ViewGroup) vista;
			for (int i = 0; i < gruppo.getChildCount(); i++) {
				stampa(gruppo.getChildAt(i), rientro + "  ");
			}
		}
	}
}
