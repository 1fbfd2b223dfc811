/*
 * Does its whole job in onStart, so each start, such as the repeating alarm MainActivity
 * schedules, is one independent check of the local clock. Only at 20:11 or 20:12 does it build a
 * notification whose tap opens News, play the default notification sound and post it; at any other
 * time it posts nothing. It then stops itself, so nothing carries over between starts, and
 * mManager is set only when a post happens.
 */
package com.ixneria;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import java.util.Calendar;

/**
 * Started service that posts a single market-news notification when it runs inside an evening time
 * window.
 */
public class NewService extends Service
{
  private NotificationManager mManager;
  private String dato;
  private String[] arrota;
  private String ultimo;
  private int gogo=0;
  private String testoN;
  private String testone;
  private String text;

  @Override
  public IBinder onBind(Intent arg0)
  {

    // Returning null means the service can only be started, not bound.
    return null;
  }

  @Override
  public void onCreate()
  {

    super.onCreate();
  }

  @Override
  public void onStart(Intent intent, int startId)
  {

    super.onStart(intent, startId);
    Calendar cal = Calendar.getInstance();
    // HOUR_OF_DAY is 0 to 23 in the default time zone, which is what the tests shift to reach the
    // window.
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    int minute = cal.get(Calendar.MINUTE);
    
    // Both tests together pass only at 20:11 and 20:12. For example, 20:13 fails minute <= 12
    // here, and 19:11 fails hour >= 20 below.
    if(hour<= 20 && minute <= 12) 
    {
    	if(hour >= 20 && minute >= 11)
    	{
    		mManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    		  
    		    Intent intent1 = new Intent(this.getApplicationContext(), News.class);
    		    Notification notification = new Notification(R.drawable.iconaecc,"MERCATO : TUTTE LE ULTIME NOTIZIE IN TEMPO REALE", System.currentTimeMillis());
    		    // If News is already on top, it is reused with the new intent instead of a second
    		    // copy being stacked.
    		    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		    // NEW_TASK is required because the activity is started from a Service context.
    		    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		    // With request code 0 and FLAG_UPDATE_CURRENT, a later post updates the same
    		    // pending intent rather than making another.
    		    PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this.getApplicationContext(),0, intent1,PendingIntent.FLAG_UPDATE_CURRENT);
    		    // Tapping the notification also removes it.
    		    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    		    notification.setLatestEventInfo(this.getApplicationContext(), "Eccellenza Calcio","MERCATO : TUTTE LE ULTIME NOTIZIE IN TEMPO REALE",pendingNotificationIntent);
    		    
    		    // A failure to play the sound is only printed, so the notification below is still
    		    // posted.
    		    try {
	    	   	     Uri suonoNotifica = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	    	   	      Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), suonoNotifica);
	    	   	         r.play();
	    	   	     } catch (Exception e) {
	    	   	         e.printStackTrace();
	    	   	     }
    		      
    		    // The fixed id 1 makes a repeat post replace the earlier notification instead of
    		    // adding a second one.
    		    mManager.notify(1, notification);

    	}
    	
    }
    // The work is done once per start, so the service does not stay running.
    stopSelf();

	    
 
	    
  }

}
