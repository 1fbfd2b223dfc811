/*
 * Robolectric tests of the home screen: launch and first-run markers, the repeating alarm that
 * starts NewService, offline warnings, and where each button leads. Its three static helpers are
 * shared with NewsTest. Because MainActivity keeps its WebViews and addresses in static fields,
 * each assertion reads them right after the launch or click that set them.
 */
package com.ixneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Mobile and Wi-Fi both DISCONNECTED: hasConnection() answers false. */
	static void senzaRete() {
		ConnectivityManager rete = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (int tipo : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			// Both entries stay available but DISCONNECTED, so the offline case is a known network
			// with no connection, not a missing one.
			shadowOf(rete).setNetworkInfo(tipo, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					tipo, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** The screen that the activity started last, created as the system would. */
	static <T extends Activity> T avviata(Activity da, Class<T> classe) {
		// This call consumes the intent, so a second call returns the following start or null,
		// which the offline checks rely on.
		Intent avvio = shadowOf(da).getNextStartedActivity();
		assertEquals(classe.getName(), avvio.getComponent().getClassName());
		// Fails if the manifest does not declare the activity, which a class-name check alone
		// would miss.
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(avvio, 0));
		// setup() runs the lifecycle through resume, so the screen's onCreate has already loaded
		// its page.
		return Robolectric.buildActivity(classe, avvio).setup().get();
	}

	static String pagina(Sito sito) {
		return shadowOf((WebView) sito.findViewById(R.id.webViewSito)).getLastLoadedUrl();
	}

	@Test
	public void laSchermataPrincipaleSiApre() throws Exception {
		// The launch intent comes from the manifest's launcher entry, so the assertion below
		// checks that MainActivity is that entry.
		Intent lancio = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixneria");
		MainActivity attivita = Robolectric.buildActivity(MainActivity.class, lancio).setup().get();
		assertEquals(MainActivity.class.getName(), lancio.getComponent().getClassName());

		// After the first launch the app has written the file VALORE holding prima and set
		// FIRSTRUN to false.
		try (FileInputStream valore = attivita.openFileInput("VALORE")) {
			assertEquals("prima", new String(valore.readAllBytes()));
		}
		assertFalse(PreferenceManager.getDefaultSharedPreferences(attivita).getBoolean("FIRSTRUN", true));
		// The default shadow network is connected, so both WebViews get JavaScript; the offline
		// test expects the opposite for webbe.
		assertTrue(MainActivity.webbe.getSettings().getJavaScriptEnabled());
		assertTrue(MainActivity.titolo5.getSettings().getJavaScriptEnabled());

		// A second launch reschedules the same alarm rather than adding one.
		Robolectric.setupActivity(MainActivity.class);
		List<ScheduledAlarm> allarmi = shadowOf(attivita.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, allarmi.size());
		// Two launches leave one alarm, repeating every 100000 ms, whose pending intent starts
		// NewService, a service the manifest must declare.
		assertEquals(100000, allarmi.get(0).getIntervalMs());
		Intent servizio = shadowOf(allarmi.get(0).operation).getSavedIntent();
		assertEquals(NewService.class.getName(), servizio.getComponent().getClassName());
		assertNotNull(attivita.getPackageManager().resolveService(servizio, 0));
	}

	@Test
	public void senzaReteAvvisaCheIVideiNonSiCaricano() {
		senzaRete();
		Robolectric.setupActivity(MainActivity.class);

		assertEquals("Errore nel caricamento dei video, connessione Internet assente", ShadowToast.getTextOfLatestToast());
		assertFalse(MainActivity.webbe.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void unVideoSiApreSoloConLaRete() {
		MainActivity attivita = Robolectric.setupActivity(MainActivity.class);

		attivita.findViewById(R.id.imageView3).performClick();
		assertEquals("http://www.regionalsports.example/news/leggi/4917", pagina(avviata(attivita, Videi.class)));

		senzaRete();
		attivita.findViewById(R.id.imageView2).performClick();
		assertEquals("Connessione Internet assente", ShadowToast.getTextOfLatestToast());
		// Null means the offline tap started no screen at all.
		assertNull(shadowOf(attivita).getNextStartedActivity());
	}

	@Test
	public void iPulsantiApronoLeLoroSchermate() {
		MainActivity attivita = Robolectric.setupActivity(MainActivity.class);

		attivita.findViewById(R.id.imageButton1).performClick();
		assertEquals(News.class.getName(), shadowOf(attivita).getNextStartedActivity().getComponent().getClassName());

		attivita.findViewById(R.id.imageButton23).performClick();
		// Sito and RisWeb both read MainActivity.sitozzo, so each button must set it before
		// starting its screen.
		assertEquals("http://www.regionalsports.example", pagina(avviata(attivita, Sito.class)));

		attivita.findViewById(R.id.imageButton2222).performClick();
		assertEquals("http://www.leaguegame.example/league/notizia.html", pagina(avviata(attivita, RisWeb.class)));

		// Contatti opens even with no network.
		senzaRete();
		attivita.findViewById(R.id.imageButton12).performClick();
		// The contatti layout's root is the first child of the content frame and must be a
		// TextView holding the name and the site.
		ViewGroup contenuto = avviata(attivita, Contatti.class).findViewById(android.R.id.content);
		String testo = ((TextView) contenuto.getChildAt(0)).getText().toString();
		assertTrue(testo, testo.contains("Eccellenza Calcio") && testo.contains("http://www.regionalsports.example"));
	}
}
