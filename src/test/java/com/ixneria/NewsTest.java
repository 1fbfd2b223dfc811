/*
 * Robolectric tests of the News screen against the local NewsSite server. Each test starts the
 * server and routes the app's plain-HTTP requests to it through the JVM proxy properties, then
 * clears them. apriNews follows the real path from the home screen's button and polls until the
 * progress bar hides, since the load finishes asynchronously. The tests then check titles,
 * pictures, load time, article links, offline and server-down warnings, refresh, archive and
 * sponsors.
 */
package com.ixneria;

import static com.ixneria.MainActivityTest.avviata;
import static com.ixneria.MainActivityTest.pagina;
import static com.ixneria.MainActivityTest.senzaRete;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.text.DateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** News through the stand-in for the news site (stubs/), reached as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Slot i's title and picture sit at the same index in both arrays.
	 */
	private static final int[] TITOLI = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView6,
			R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11, R.id.textView12};
	private static final int[] FOTO = {R.id.imageView1, R.id.imageView2, R.id.ImageView01, R.id.ImageView02,
			R.id.ImageView03, R.id.ImageView04, R.id.ImageView05, R.id.ImageView06, R.id.ImageView07, R.id.ImageView08};

	private HttpServer sito;

	@Before
	public void avviaIlSito() throws Exception {
		// Port 0 lets the system choose a free port, read back below for the proxy setting.
		sito = NewsSite.avvia(0);
		// http.proxyHost covers only http: addresses, which the news URLs use, so they reach the
		// local server unchanged.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(sito.getAddress().getPort()));
	}

	@After
	public void fermaIlSito() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		sito.stop(0);
	}

	/** Opens News from the home screen's News button and waits until its page has loaded. */
	private News apriNews() throws Exception {
		MainActivity principale = Robolectric.setupActivity(MainActivity.class);
		principale.findViewById(R.id.imageButton1).performClick();
		News news = avviata(principale, News.class);
		View progresso = news.findViewById(R.id.progressBar1111);
		// Polls at most 500 times 20 ms, about ten seconds, running queued main-thread work each
		// time so the load's UI updates land.
		for (int i = 0; i < 500 && progresso.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails if the bar never hid within that time.
		assertEquals(View.INVISIBLE, progresso.getVisibility());
		return news;
	}

	@Test
	public void caricaLeDieciNotizie() throws Exception {
		News news = apriNews();

		// Item numbers the server's page gives the ten slots, in order.
		int[] notizie = {1, 2, 3, 4, 9, 10, 11, 12, 13, 14};
		for (int i = 0; i < 10; i++) {
			assertEquals("Titolo della notizia " + notizie[i], ((TextView) news.findViewById(TITOLI[i])).getText().toString());
			ImageView foto = news.findViewById(FOTO[i]);
			assertNotNull(((BitmapDrawable) foto.getDrawable()).getBitmap());
		}
		String ora = ((TextView) news.findViewById(R.id.textView5)).getText().toString();
		// Parses with the default locale's date-time format, so the shown time must use it and lie
		// within a minute of now.
		long caricata = DateFormat.getDateTimeInstance().parse(ora).getTime();
		assertTrue(ora, Math.abs(System.currentTimeMillis() - caricata) < 60000);
	}

	@Test
	public void unTitoloApreLaSuaNotizia() throws Exception {
		News news = apriNews();

		news.findViewById(R.id.textView6).performClick();
		// The address ends in the tapped item's id without its closing dot.
		assertEquals("http://www.football-portal.example/news/leggi/104", pagina(avviata(news, WebViews.class)));

		senzaRete();
		news.findViewById(R.id.textView12).performClick();
		assertEquals("Connessione Internet assente", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void senzaIlSitoAvvisaEITitoliNonApronoNulla() throws Exception {
		// Stopped before News opens, so its load fails and the toast appears; the titles then have
		// nothing to open.
		sito.stop(0);
		News news = apriNews();

		assertEquals("Connessione Internet troppo lenta o assente", ShadowToast.getTextOfLatestToast());
		news.findViewById(R.id.textView1).performClick();
		assertNull(shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void aggiornaEArchivio() throws Exception {
		News news = apriNews();

		news.findViewById(R.id.imageButton2222).performClick();
		assertEquals("http://www.football-portal.example/news/archivio/1", pagina(avviata(news, Sito.class)));

		news.findViewById(R.id.imageButton1).performClick();
		// Refresh finishes this News and starts a new one, which loads again.
		assertTrue(news.isFinishing());
		assertEquals(News.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ogniSponsorApreIlSuoIndirizzo() throws Exception {
		News news = apriNews();

		int[] banner = {R.id.imageButton2, R.id.imagefisio, R.id.imagemedio, R.id.imageButton44, R.id.imageButtonDD};
		String[] indirizzi = {"http://www.facebook.com/pages/Garage-Esempio/100000000001",
				"http://www.facebook.com/pages/Fisioterapia-Esempio/100000000002",
				"http://www.facebook.com/pages/Agenzia-Immobiliare-Esempio/100000000003",
				"http://www.vehicle-sales.example/", "http://www.sports-shop.example"};
		for (int i = 0; i < 5; i++) {
			news.findViewById(banner[i]).performClick();
			Intent apre = shadowOf(news).getNextStartedActivity();
			// Sponsors leave the app through ACTION_VIEW with the address as data, not through
			// Sito.
			assertEquals(Intent.ACTION_VIEW, apre.getAction());
			assertEquals(indirizzi[i], apre.getDataString());
		}
	}
}
