/*
 * Builds the app's home screen. It inflates the layout, binds ten WebViews plus several image
 * views and buttons, and writes a marker file on the first launch. Each onCreate also schedules
 * NewService to start every 100 seconds through a repeating wake-up alarm, then prepares the
 * WebViews through caricaWeb. Thumbnails and buttons call hasConnection before opening Videi,
 * News, Sito or RisWeb, and first store the target URL in the static field video or sitozzo;
 * Contatti opens without the check. The WebViews and those URL fields are static, so they are
 * shared across instances and reachable from other classes as MainActivity members.
 */
package com.ixneria;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.Calendar;

public class MainActivity extends Activity {
	
	Bitmap mIcon11;
	public static boolean chiudo=false;
	/**
	 * Static, so other classes can reach them as MainActivity.webbe and so on. Each onCreate
	 * rebinds them to the newly inflated views, and caricaWeb dereferences them, so it must run
	 * after those assignments.
	 */
	public static WebView webbe;
	public static WebView webbe2;
	public static WebView webbe3;
	public static WebView titolo4;
	public static WebView titolo5;
	public static WebView webbe4;
	public static WebView webbe5;
	public static WebView titolo;
	public static WebView titolo2;
	public static WebView titolo3;
	private ImageButton bot;
	  private ImageButton bottoneSito;
	  private ImageButton notiziona;
	  private ImageButton contatti;
	  private ImageButton faceb;
	  private ImageButton workinp;
	    public static String testoN="";
	    WebView web;
	    private PendingIntent pendingIntent;
	    private PendingIntent pendingIntent2;
	    /**
	     * Target URL set by the site and news buttons before they start Sito or RisWeb. The Intent
	     * itself carries no URL, so the value stays until another button overwrites it.
	     */
	    public static String sitozzo="";
	    private ImageView miniaturaVideo;
	    private ImageView miniaturaVideo3;
	    private ImageView miniaturaVideo4;
	    private ImageView miniaturaVideo5;
	    private ImageView miniaturaVideo6;
	    private ImageView miniaturaVideo15;
	private String[] arrota;
	private String dato;
	/**
	 * Target URL for Videi, assigned by whichever thumbnail was tapped. The Intent carries no
	 * extra, so the last tap decides what this holds.
	 */
	public static String video ;
	/**
	 * Used as the name of a private file in app storage, not as its content; the first-run branch
	 * writes into a file called VALORE.
	 */
	public static String VALORE ="VALORE";
	public static String ultimo ="";
	public static String videi="a----a----a----a";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before the findViewById calls below, which would otherwise
		// return null.
		setContentView(R.layout.activity_main);
		
		webbe=(WebView) findViewById(R.id.webView123);
		webbe2=(WebView) findViewById(R.id.webView2);
		webbe3=(WebView) findViewById(R.id.webView33);
		webbe4=(WebView) findViewById(R.id.webView4);
		webbe5=(WebView) findViewById(R.id.webView5);
		titolo=(WebView) findViewById(R.id.webView1);
		titolo2=(WebView) findViewById(R.id.webView3);
		titolo3=(WebView) findViewById(R.id.webView6);
		titolo4=(WebView) findViewById(R.id.webView7);
		titolo5=(WebView) findViewById(R.id.webView1234);
		
		miniaturaVideo=(ImageView) findViewById(R.id.imageView2);
		miniaturaVideo3=(ImageView) findViewById(R.id.imageView3);
		miniaturaVideo4=(ImageView) findViewById(R.id.imageView4);
		miniaturaVideo5=(ImageView) findViewById(R.id.imageView5);
		miniaturaVideo6=(ImageView) findViewById(R.id.imageView6);
		miniaturaVideo15=(ImageView) findViewById(R.id.imageView77);
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// FIRSTRUN defaults to true when the key is absent, so this branch runs on a fresh install
		// or after app data is cleared.
		boolean isFirstRun = pref.getBoolean("FIRSTRUN", true);
		if (isFirstRun){
			try{
			     String cont = "prima";
			     // MODE_PRIVATE replaces any existing content, so the file ends up holding exactly
			     // the five bytes of "prima" in the platform default charset.
			     FileOutputStream fos1 = openFileOutput(VALORE,Context.MODE_PRIVATE);
			     fos1.write(cont.getBytes());
			     fos1.close();
			 }catch (Exception e){
			   e.printStackTrace();
			 }
	         SharedPreferences.Editor editor = pref.edit();
	         editor.putBoolean("FIRSTRUN", false);
	         // commit writes synchronously on the main thread; its boolean result is ignored.
	         editor.commit();
	     }

		Intent myIntent2 = new Intent(this, NewService.class);
	    AlarmManager alarmManager2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	    // Request code 0 with no flags yields a matching PendingIntent on every onCreate.
	    // setRepeating with an equal PendingIntent replaces the earlier alarm rather than adding a
	    // second one.
	    pendingIntent2 = PendingIntent.getService(this, 0, myIntent2, 0);
	    // The first trigger is now, then one every 100000 ms, that is 100 seconds. RTC_WAKEUP
	    // wakes the device for each trigger, and on newer API levels the system may batch
	    // repeating alarms, so the spacing is not exact.
	    alarmManager2.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(),100000, pendingIntent2);
	    
	    
		// Runs only after every WebView field above is bound; it applies settings only when
		// online.
		caricaWeb();


				// Each thumbnail listener follows the same order: set video, check connectivity,
				// then start Videi or show a toast.
				miniaturaVideo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// The URL is stored before the connection check, so even an offline tap
						// overwrites video.
						video="http://www.leaguegame.example";
						if(hasConnection()) {
							Intent myIntent = new Intent(MainActivity.this, Videi.class);
						      startActivity(myIntent);
						} else {
							Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
						}
						
					}
				});
				
				miniaturaVideo3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						video="http://www.regionalsports.example/news/leggi/4917";
						if(hasConnection()) {
							Intent myIntent = new Intent(MainActivity.this, Videi.class);
						      startActivity(myIntent);
						} else {
							Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
						}
					}
				});
				
				miniaturaVideo4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						video="http://www.regionalsports.example/news/leggi/3193";
						if(hasConnection()) {
							Intent myIntent = new Intent(MainActivity.this, Videi.class);
						      startActivity(myIntent);
						} else {
							Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
						}
					}
				});
				
				miniaturaVideo15.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						video="http://www.leaguegame.example/league/video.html";
						if(hasConnection()) {
							Intent myIntent = new Intent(MainActivity.this, Videi.class);
						      startActivity(myIntent);
						} else {
							Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
						}
					}
				});
				
				miniaturaVideo5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						video="http://www.regionalsports.example/news/leggi/2863";
						if(hasConnection()) {
							Intent myIntent = new Intent(MainActivity.this, Videi.class);
						      startActivity(myIntent);
						} else {
							Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
						}
					}
				});
				
				miniaturaVideo6.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						video="http://www.regionalsports.example/news/leggi/1926";
						if(hasConnection()) {
							Intent myIntent = new Intent(MainActivity.this, Videi.class);
						      startActivity(myIntent);
						} else {
							Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
						}
					}
				});

	      bot = (ImageButton) findViewById(R.id.imageButton1);
	      bot.setOnClickListener(new OnClickListener() 
	      {

	      @Override
	      public void onClick(View arg0) {

	    	  // News gets no URL field set and opens only when hasConnection returns true.
	    	  if(hasConnection()) {
	    		  Intent i = new Intent(MainActivity.this, News.class);
	  	      	startActivity(i);
	    	  } else 
	    	  {
	    		  Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
	    	  }
		      }
		  });
	      
	      bottoneSito= (ImageButton) findViewById(R.id.imageButton23);
		   bottoneSito.setOnClickListener(new OnClickListener() 
		     {
	
		      @Override
		      public void onClick(View arg0) {
		    	  
		    	  if(hasConnection()) {
		    		  // Unlike the thumbnails, this assigns sitozzo only when online, so an
		    		  // offline tap leaves the previous URL in place.
		    		  sitozzo="http://www.regionalsports.example";
		    		  Intent l = new Intent(MainActivity.this, Sito.class);
		  	      	startActivity(l);
		    	  } else {
		    		  Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
			      }
		      }
		  });
		   
		   notiziona= (ImageButton) findViewById(R.id.imageButton2222);
		   notiziona.setOnClickListener(new OnClickListener() 
		     {
	
		      @Override
		      public void onClick(View arg0) {
		    	  
		    	  if(hasConnection()) {
		    		  // This is the same static field the site button uses, but the target is
		    		  // RisWeb; whichever of the two was tapped last decides the value.
		    		  sitozzo="http://www.leaguegame.example/league/notizia.html";
		    		  Intent l = new Intent(MainActivity.this, RisWeb.class);
		  	      	startActivity(l);
		    	  } else {
		    		  Toast.makeText(getApplicationContext(),"Connessione Internet assente", Toast.LENGTH_LONG  ).show();
			      }
		      }
		  });
		   
		   
		   contatti= (ImageButton) findViewById(R.id.imageButton12);
		   contatti.setOnClickListener(new OnClickListener() 
		     {
	
		      @Override
		      public void onClick(View arg0) {
		    	    // There is no connectivity check here, so Contatti opens even when offline.
		    	    Intent l = new Intent(MainActivity.this, Contatti.class);
		  	      	startActivity(l);
		      }
		  });
		   
	
	
	
	}


	
	
/**
 * Returns false only when neither network is connected or connecting and at least one reports
 * DISCONNECTED. prova starts as true, so the result stays true in two cases: both states are
 * something else, such as UNKNOWN or SUSPENDED, or any Throwable occurs. One such Throwable is a
 * NullPointerException when getNetworkInfo returns null for an unsupported network type. Example:
 * mobile DISCONNECTED with Wi-Fi CONNECTED gives true from the first branch, while mobile
 * DISCONNECTED with Wi-Fi DISCONNECTING gives false.
 */
public boolean hasConnection() {
        boolean prova=true;
        try
        {
        ConnectivityManager connec =  (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
         // The Wi-Fi state is read once and reused, while the mobile state is queried again for
         // each comparison below.
         android.net.NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();


         // Mobile and Wi-Fi each count when CONNECTED or CONNECTING.
         if  (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTED ||
        	      connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.CONNECTING ||
        	      wifi == android.net.NetworkInfo.State.CONNECTED || wifi == android.net.NetworkInfo.State.CONNECTING )
        	    {
        	      prova=true;
        	    }
        	    else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == android.net.NetworkInfo.State.DISCONNECTED ||
        	               connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == android.net.NetworkInfo.State.DISCONNECTED  )
        	    {
        	    	// Reached only when no network is up or connecting; a single DISCONNECTED
        	    	// network is enough to return false.
        	    	prova=false;
        	    }

        }
        catch(Throwable e)
        {}

        // A caught Throwable skips both branches, so prova keeps its initial true.
        return prova;
    }

    /**
     * Applies one shared set of settings to all ten WebViews but loads no URL itself. When
     * hasConnection is false, none are configured and only a toast appears, so the views keep
     * their default settings.
     */
    public void caricaWeb() {
    	if(hasConnection()) {
			
    		// An initial scale of 1 together with overview mode and a wide viewport makes the page
    		// zoom out until its full width fits the view.
    		webbe.setInitialScale(1);
    		webbe.getSettings().setLoadWithOverviewMode(true);
    		webbe.getSettings().setUseWideViewPort(true);
    		webbe.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		webbe.setScrollbarFadingEnabled(false);
    		webbe.getSettings().setJavaScriptEnabled(true);
    		webbe.getSettings().setDomStorageEnabled(true);
    		webbe.getSettings().setPluginState(WebSettings.PluginState.ON);
    		webbe.getSettings().setAllowFileAccess(true);
    		// A plain WebViewClient keeps link navigation inside this WebView instead of handing
    		// URLs to an external browser.
    		webbe.setWebViewClient(new WebViewClient());
    		webbe.getSettings().setRenderPriority(RenderPriority.HIGH);
    		// LOAD_NO_CACHE fetches every resource from the network and never serves cached
    		// copies.
    		webbe.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		webbe2.setInitialScale(1);
    		webbe2.getSettings().setLoadWithOverviewMode(true);
    		webbe2.getSettings().setUseWideViewPort(true);
    		webbe2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		webbe2.setScrollbarFadingEnabled(false);
    		webbe2.getSettings().setJavaScriptEnabled(true);
    		webbe2.getSettings().setDomStorageEnabled(true);
    		webbe2.getSettings().setPluginState(WebSettings.PluginState.ON);
    		webbe2.getSettings().setAllowFileAccess(true);
    		webbe2.setWebViewClient(new WebViewClient());
    		webbe2.getSettings().setRenderPriority(RenderPriority.HIGH);
    		webbe2.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		webbe3.setInitialScale(1);
    		webbe3.getSettings().setLoadWithOverviewMode(true);
    		webbe3.getSettings().setUseWideViewPort(true);
    		webbe3.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		webbe3.setScrollbarFadingEnabled(false);
    		webbe3.getSettings().setJavaScriptEnabled(true);
    		webbe3.getSettings().setDomStorageEnabled(true);
    		webbe3.getSettings().setPluginState(WebSettings.PluginState.ON);
    		webbe3.getSettings().setAllowFileAccess(true);
    		webbe3.setWebViewClient(new WebViewClient());
    		webbe3.getSettings().setRenderPriority(RenderPriority.HIGH);
    		webbe3.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		webbe4.setInitialScale(1);
    		webbe4.getSettings().setLoadWithOverviewMode(true);
    		webbe4.getSettings().setUseWideViewPort(true);
    		webbe4.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		webbe4.setScrollbarFadingEnabled(false);
    		webbe4.getSettings().setJavaScriptEnabled(true);
    		webbe4.getSettings().setDomStorageEnabled(true);
    		webbe4.getSettings().setPluginState(WebSettings.PluginState.ON);
    		webbe4.getSettings().setAllowFileAccess(true);
    		webbe4.setWebViewClient(new WebViewClient());
    		webbe4.getSettings().setRenderPriority(RenderPriority.HIGH);
    		webbe4.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		webbe5.setInitialScale(1);
    		webbe5.getSettings().setLoadWithOverviewMode(true);
    		webbe5.getSettings().setUseWideViewPort(true);
    		webbe5.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		webbe5.setScrollbarFadingEnabled(false);
    		webbe5.getSettings().setJavaScriptEnabled(true);
    		webbe5.getSettings().setDomStorageEnabled(true);
    		webbe5.getSettings().setPluginState(WebSettings.PluginState.ON);
    		webbe5.getSettings().setAllowFileAccess(true);
    		webbe5.setWebViewClient(new WebViewClient());
    		webbe5.getSettings().setRenderPriority(RenderPriority.HIGH);
    		webbe5.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		titolo5.setInitialScale(1);
    		titolo5.getSettings().setLoadWithOverviewMode(true);
    		titolo5.getSettings().setUseWideViewPort(true);
    		titolo5.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		titolo5.setScrollbarFadingEnabled(false);
    		titolo5.getSettings().setJavaScriptEnabled(true);
    		titolo5.getSettings().setDomStorageEnabled(true);
    		titolo5.getSettings().setPluginState(WebSettings.PluginState.ON);
    		titolo5.getSettings().setAllowFileAccess(true);
    		// The titolo views get the same settings as the webbe ones plus a default
    		// WebChromeClient; webbe through webbe5 have none.
    		titolo5.setWebChromeClient(new WebChromeClient());
    		titolo5.setWebViewClient(new WebViewClient());
    		titolo5.getSettings().setRenderPriority(RenderPriority.HIGH);
    		titolo5.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		titolo.setInitialScale(1);
    		titolo.getSettings().setLoadWithOverviewMode(true);
    		titolo.getSettings().setUseWideViewPort(true);
    		titolo.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		titolo.setScrollbarFadingEnabled(false);
    		titolo.getSettings().setJavaScriptEnabled(true);
    		titolo.getSettings().setDomStorageEnabled(true);
    		titolo.getSettings().setPluginState(WebSettings.PluginState.ON);
    		titolo.getSettings().setAllowFileAccess(true);
    		titolo.setWebChromeClient(new WebChromeClient());
    		titolo.setWebViewClient(new WebViewClient());
    		titolo.getSettings().setRenderPriority(RenderPriority.HIGH);
    		titolo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		titolo2.setInitialScale(1);
    		titolo2.getSettings().setLoadWithOverviewMode(true);
    		titolo2.getSettings().setUseWideViewPort(true);
    		titolo2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		titolo2.setScrollbarFadingEnabled(false);
    		titolo2.getSettings().setJavaScriptEnabled(true);
    		titolo2.getSettings().setDomStorageEnabled(true);
    		titolo2.getSettings().setPluginState(WebSettings.PluginState.ON);
    		titolo2.getSettings().setAllowFileAccess(true);
    		titolo2.setWebChromeClient(new WebChromeClient());
    		titolo2.setWebViewClient(new WebViewClient());
    		titolo2.getSettings().setRenderPriority(RenderPriority.HIGH);
    		titolo2.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		titolo3.setInitialScale(1);
    		titolo3.getSettings().setLoadWithOverviewMode(true);
    		titolo3.getSettings().setUseWideViewPort(true);
    		titolo3.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		titolo3.setScrollbarFadingEnabled(false);
    		titolo3.getSettings().setJavaScriptEnabled(true);
    		titolo3.getSettings().setDomStorageEnabled(true);
    		titolo3.getSettings().setPluginState(WebSettings.PluginState.ON);
    		titolo3.getSettings().setAllowFileAccess(true);
    		titolo3.setWebChromeClient(new WebChromeClient());
    		titolo3.setWebViewClient(new WebViewClient());
    		titolo3.getSettings().setRenderPriority(RenderPriority.HIGH);
    		titolo3.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    		
    		titolo4.setInitialScale(1);
    		titolo4.getSettings().setLoadWithOverviewMode(true);
    		titolo4.getSettings().setUseWideViewPort(true);
    		titolo4.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    		titolo4.setScrollbarFadingEnabled(false);
    		titolo4.getSettings().setJavaScriptEnabled(true);
    		titolo4.getSettings().setDomStorageEnabled(true);
    		titolo4.getSettings().setPluginState(WebSettings.PluginState.ON);
    		titolo4.getSettings().setAllowFileAccess(true);
    		titolo4.setWebChromeClient(new WebChromeClient());
    		titolo4.setWebViewClient(new WebViewClient());
    		titolo4.getSettings().setRenderPriority(RenderPriority.HIGH);
    		titolo4.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			// caricaWeb runs only from onCreate, so the WebViews are configured again only when
			// the activity is recreated.
			Toast.makeText(getApplicationContext(),"Errore nel caricamento dei video, connessione Internet assente", Toast.LENGTH_LONG  ).show();
		}
    }


	/**
	 * Only forwards to super. The repeating alarm set in onCreate stays scheduled after pause and
	 * destroy, because neither override touches AlarmManager.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
