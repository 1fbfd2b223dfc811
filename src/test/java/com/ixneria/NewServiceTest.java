/*
 * Checks NewService's window without touching the system clock: avviaAlle sets a fixed-offset
 * default zone in which the current instant reads the wanted time, starts the service once and
 * returns every notification posted so far.
 */
package com.ixneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewServiceTest {

	private final TimeZone fusoOrario = TimeZone.getDefault();

	@After
	public void ripristina() {
		// Restores the zone so later tests in the same JVM see the real default.
		TimeZone.setDefault(fusoOrario);
	}

	/** Runs NewService in the time zone where the real clock now reads the given hour and minute. */
	private List<Notification> avviaAlle(int ore, int minuti) {
		long minutoUtc = System.currentTimeMillis() / 60000 % 1440;
		// Offset in minutes, first brought into 0..1439: for 20:11 (1211) with UTC now at 10:00
		// (600) it is 611, that is UTC+10:11.
		long scarto = ((ore * 60 + minuti - minutoUtc) % 1440 + 1440) % 1440;
		// Larger offsets become negative to stay within half a day: 1351 turns into -89, that is
		// UTC-1:29.
		if (scarto >= 720) {
			scarto -= 1440;
		}
		TimeZone.setDefault(new SimpleTimeZone((int) (scarto * 60000), "Prova"));
		// startCommand reaches the service's onStart through the default onStartCommand.
		Robolectric.buildService(NewService.class).create().startCommand(0, 1);
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
	}

	@Test
	public void alle2011AvvisaDelMercato() {
		List<Notification> avvisi = avviaAlle(20, 11);

		assertEquals(1, avvisi.size());
		Notification avviso = avvisi.get(0);
		assertEquals("Eccellenza Calcio", avviso.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("MERCATO : TUTTE LE ULTIME NOTIZIE IN TEMPO REALE",
				avviso.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent apre = shadowOf(avviso.contentIntent).getSavedIntent();
		assertEquals(News.class.getName(), apre.getComponent().getClassName());
	}

	@Test
	public void fuoriDallaFinestraNonAvvisa() {
		assertTrue(avviaAlle(20, 13).isEmpty());
		assertTrue(avviaAlle(19, 11).isEmpty());
	}
}
