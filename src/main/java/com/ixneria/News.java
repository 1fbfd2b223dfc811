/*
 * Shows ten news headlines with pictures taken from one web page, and lets the user open each
 * item, refresh, browse an archive or follow banner links. onCreate binds the views, stamps the
 * current date and time, and calls caricaNews(), which works on a background thread: it downloads
 * the page as text, cuts titles out of it into finale…finale10 and image paths into lastt…lastt10,
 * builds the picture URLs in superimma…superimma10, downloads the bitmaps, and then hands
 * everything to the UI thread to fill the views. These fields are written by the worker thread and
 * read later by UI-thread code (the final runnable and the title listeners). A title tap copies
 * lastt*[0] into the static passaggio and opens WebViews. The static flag MainActivity.chiudo is
 * set true on creation and false whenever the screen is left.
 */
package com.ixneria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;

public class News extends Activity {
	/**
	 * Decoded pictures for the ten slots, written by the worker thread. A slot whose download or
	 * decode fails keeps its old value, which is null on a fresh activity, so its image view is
	 * cleared.
	 */
	Bitmap bitmap;
	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	Bitmap bitmap5;
	Bitmap bitmap6;
	Bitmap bitmap7;
	Bitmap bitmap8;
	Bitmap bitmap9;
	Bitmap bitmap10;
	private ProgressBar barraCaricamento;
	/**
	 * Full picture URLs, each made of the image prefix, lastt*[0] and "jpg". Set only after
	 * parsing succeeds.
	 */
	String superimma;
	String superimma2;
	String superimma3;
	String superimma4;
	String superimma5;
	String superimma6;
	String superimma7;
	String superimma8;
	String superimma9;
	String superimma10;
	
	/**
	 * The ten picture slots; imma3 to imma10 are bound to the layout ids ImageView01 to
	 * ImageView08, so slot numbers and id numbers differ by two.
	 */
	ImageView imma;
	ImageView imma2;
	ImageView imma3;
	ImageView imma4;
	ImageView imma5;
	ImageView imma6;
	ImageView imma7;
	ImageView imma8;
	ImageView imma9;
	ImageView imma10;
	
	/**
	 * Title slots 1 to 10 pair with imma to imma10. tView4 onward are bound to textView6 onward,
	 * so ids and slot numbers do not line up.
	 */
	TextView  tView;
	TextView  tView2;
	TextView  tView3;
	TextView  tView4;
	TextView  tView5;
	TextView  tView6;
	TextView  tView7;
	TextView  tView8;
	TextView  tView9;
	TextView  tView10;
	TextView  tView11;
	/**
	 * Shows the date and time at which this screen was created.
	 */
	TextView  data;

	ByteArrayOutputStream bo ;

	HttpEntity entity ;
	private ArrayAdapter<String> listAdapter;
	String str = "" ;

	/**
	 * For each slot, the text before the first "</a>" of its piece, split on ">"; index 1 is the
	 * title shown. A piece with no ">" yields a one-element array, and reading index 1 then
	 * throws.
	 */
	String[] finale;
	String[] finale2;
	String[] finale3;
	String[] finale4;
	String[] finale5;
	String[] finale6;
	String[] finale7;
	String[] finale8;
	String[] finale9;
	String[] finale10;
	String[] difensori;

	/**
	 * For each slot, the text after an image prefix, split on "jpg". Index 0 serves both as the
	 * picture file name and as the value a title tap hands to WebViews. These stay null until the
	 * worker thread has parsed the page.
	 */
	private String[] lastt;
	private String[] lastt2;
	private String[] lastt3;
	private String[] lastt4;
	private String[] lastt5;
	private String[] lastt6;
	private String[] lastt7;
	private String[] lastt8;
	private String[] lastt9;
	private String[] lastt10;


	private ImageButton refre;
	private ImageButton archivio;
	private ImageButton banner;
	private ImageButton fisio;
	private ImageButton medioc;
	private ImageButton banner33;
	private ImageButton bannerdd;
	/**
	 * Static handoff to WebViews; it is written just before that activity is started, and the
	 * Intent carries no extras.
	 */
	public static String passaggio = "";
	/**
	 * Set in onCreate and cleared only in the finish() override, so it is not cleared when the
	 * activity ends without finish() being called.
	 */
	public static News instance = null;
	public static String leggipiu = " >>>";

	/**
	 * Holds the downloaded page; "ciao" until a fetch succeeds. A failed fetch ends the load before
	 * the parsing step.
	 */
	private String text = "ciao" ;
	/**
	 * The loaders declare their own local line, so this field is not the one they read into.
	 */
	String line  = "jjjj";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Published before the layout is set, so any code that reads News.instance during onCreate
		// already sees this activity.
		instance = this;
		setContentView(R.layout.news);

		imma = (ImageView) findViewById (R.id.imageView1);
		imma2 = (ImageView) findViewById (R.id.imageView2);
		imma3 = (ImageView) findViewById (R.id.ImageView01);
		imma4 = (ImageView) findViewById (R.id.ImageView02);
		imma5 = (ImageView) findViewById (R.id.ImageView03);
		imma6 = (ImageView) findViewById (R.id.ImageView04);
		imma7 = (ImageView) findViewById (R.id.ImageView05);
		imma8 = (ImageView) findViewById (R.id.ImageView06);
		imma9 = (ImageView) findViewById (R.id.ImageView07);
		imma10 = (ImageView) findViewById (R.id.ImageView08);
		
		tView = (TextView) findViewById (R.id.textView1);
		tView2 = (TextView) findViewById (R.id.textView2);
		tView3 = (TextView) findViewById (R.id.textView3);
		tView4 = (TextView) findViewById (R.id.textView6);
		tView5 = (TextView) findViewById (R.id.textView7);
		tView6 = (TextView) findViewById (R.id.textView8);
		tView7 = (TextView) findViewById (R.id.textView9);
		tView8 = (TextView) findViewById (R.id.textView10);
		tView9 = (TextView) findViewById (R.id.textView11);
		tView10 = (TextView) findViewById (R.id.textView12);
		tView11 = (TextView) findViewById (R.id.textView13);
		data = (TextView) findViewById (R.id.textView5);
		barraCaricamento = (ProgressBar) findViewById (R.id.progressBar1111);
		
		MainActivity.chiudo = true;
		// Formatted once with the device's default locale and style. A refresh recreates the
		// activity, and that is what brings this value up to date.
		String currentDateTimeString=   DateFormat.getDateTimeInstance().format(new Date());
        data.setText(currentDateTimeString);

 // caricaNews() only starts a thread and returns, so this catch sees errors from creating or
 // starting it. Exceptions thrown inside run() never reach here.
 try{
		// Starts the first load at once. The views it fills are bound above, and the listeners
		// bound below can fire before the load finishes.
		caricaNews();
	 }	catch  (Exception e) { 
			Toast.makeText(getApplicationContext(), 
					"Connessione Internet troppo lenta o assente", Toast.LENGTH_LONG).show();
	 }
		
		refre = (ImageButton) findViewById(R.id.imageButton1);
		refre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// A refresh recreates the activity so that onCreate and caricaNews() run again;
				// finish() comes first so the old screen is not left under the new one.
				if (hasConnection()){

					finish();
					Intent i = new Intent(News.this, News.class);
					startActivity(i);

				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}}
		});
		
		// The archive address reaches Sito through the static MainActivity.sitozzo, not through
		// the Intent. It must therefore be assigned before startActivity. chiudo is cleared first,
		// as on every way out of this screen.
		archivio = (ImageButton) findViewById(R.id.imageButton2222); 
		archivio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (hasConnection()){

					MainActivity.chiudo = false;
					MainActivity.sitozzo = "http://www.football-portal.example/news/archivio/1";
					Intent i = new Intent(News.this, Sito.class);
					startActivity(i);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}}
		});

		// The banner buttons open their fixed addresses in whatever app handles ACTION_VIEW.
		// Unlike the refresh, archive and title taps, they do no connectivity check.
		banner = (ImageButton) findViewById(R.id.imageButton2);
		banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://www.facebook.com/pages/Garage-Esempio/100000000001");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		fisio = (ImageButton) findViewById(R.id.imagefisio);
		fisio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://www.facebook.com/pages/Fisioterapia-Esempio/100000000002");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		medioc = (ImageButton) findViewById(R.id.imagemedio);
		medioc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://www.facebook.com/pages/Agenzia-Immobiliare-Esempio/100000000003");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		banner33 = (ImageButton) findViewById(R.id.imageButton44);
		banner33.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://www.vehicle-sales.example/");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		
		bannerdd = (ImageButton) findViewById(R.id.imageButtonDD);
		bannerdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://www.sports-shop.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		
		tView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// lastt is assigned only inside the background thread, so a tap before then does
				// nothing. The same holds for lastt2 through lastt10 below.
				if (lastt == null) return;
				// passaggio is assigned before the connectivity check, so it changes even when the
				// toast is shown and WebViews does not open.
				passaggio = lastt[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt2 == null) return;
				passaggio = lastt2[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt3 == null) return;
				passaggio = lastt3[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt4 == null) return;
				passaggio = lastt4[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt5 == null) return;
				passaggio = lastt5[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt6 == null) return;
				passaggio = lastt6[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt7 == null) return;
				passaggio = lastt7[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt8 == null) return;
				passaggio = lastt8[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt9 == null) return;
				passaggio = lastt9[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

		tView10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (lastt10 == null) return;
				passaggio = lastt10[0];

				if (hasConnection()){

					Intent myIntent = new Intent(News.this, WebViews.class);
					News.this.startActivity(myIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), 
							"Connessione Internet assente", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Loads the same page and parses it the same way as caricaNews(). Each picture is downloaded
	 * in its own try block, so one failed picture leaves only its own bitmap unchanged and the
	 * remaining downloads still run.
	 */
	public void caricaNewsImmaginiSeparate(){

		// All network work runs on this thread. Every change to a view is posted with
		// runOnUiThread, because views may be touched only on the UI thread.
		new Thread(){public void run() {
			
			runOnUiThread(new Runnable() {
				public void run() {
					News.this.barraCaricamento.setVisibility(View.VISIBLE);
				}
			});
			
			// Accept-Charset is only a request header; InputStreamReader below decodes the bytes
			// with the platform default charset. Any failure in connecting or reading jumps to the
			// catch below.
			try { URLConnection connection = new URL("http://www.football-portal.example/news").openConnection();
			connection.setRequestProperty("Accept-Charset", "UTF-8"); 
			InputStream response = connection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(response));
			StringBuilder sb = new StringBuilder();
			String line = "";

			// readLine drops the line terminators and nothing is put back, so the whole page
			// becomes one string with no line breaks. A marker broken across two lines therefore
			// still matches.
			while((line=br.readLine())!=null) {
				sb.append(line);
			}
			br.close();
			text = sb.toString();
			// here you have finally the HTML into text variable

			String[] blocchi;
			String[] pezzi;
			String[] casc;

			// extract the news titles and image paths from the page
			blocchi = text.split("clicca");

			// blocchi holds the pieces between "clicca" markers. Slots 1-4 come from pieces 1-4 and
			// slots 5-10 from pieces 9-14; pieces 5-8 are never read. So the page must contain at
			// least 14 "clicca" markers, or an index here throws and the load ends with the
			// slow-connection message before the views are touched.
			pezzi = blocchi[1].split("</a>");
			// Keeps the text before the first "</a>" and splits it on ">"; finale[1] is what
			// follows the first ">". Example: the piece "\" href=\"x\">Gol al 90'</a>..." gives
			// pezzi[0] = "\" href=\"x\">Gol al 90'" and finale = {"\" href=\"x\"", "Gol al 90'"}.
			finale = pezzi[0].split(">");

			pezzi = blocchi[2].split("</a>");
			finale2 = pezzi[0].split(">");

			pezzi = blocchi[3].split("</a>");
			finale3 = pezzi[0].split(">");

			pezzi = blocchi[4].split("</a>");
			finale4 = pezzi[0].split(">");

			pezzi = blocchi[9].split("</a>");
			finale5 = pezzi[0].split(">");

			pezzi = blocchi[10].split("</a>");
			finale6 = pezzi[0].split(">");

			pezzi = blocchi[11].split("</a>");
			finale7 = pezzi[0].split(">");

			pezzi = blocchi[12].split("</a>");
			finale8 = pezzi[0].split(">");

			pezzi = blocchi[13].split("</a>");
			finale9 = pezzi[0].split(">");

			pezzi = blocchi[14].split("</a>");
			finale10 = pezzi[0].split(">");

			// casc[n] starts right after the n-th occurrence of the image prefix. As with blocchi,
			// casc[14] must exist, so the page needs at least 14 prefix occurrences.
			casc = text.split("http://www.football-portal.example/public/img/media/news_");

			// Example: if casc[1] begins with "123.jpg\" alt=…", then lastt = {"123.", "\" alt=…",
			// …}, and the rebuilt URL ends in "news_123.jpg". If no "jpg" follows, lastt[0] is the
			// whole rest of the page.
			lastt = casc[1].split("jpg");
			lastt2 = casc[2].split("jpg");
			lastt3 = casc[3].split("jpg");
			lastt4 = casc[4].split("jpg");
			lastt5 = casc[9].split("jpg");
			lastt6 = casc[10].split("jpg");
			lastt7 = casc[11].split("jpg");
			lastt8 = casc[12].split("jpg");
			lastt9 = casc[13].split("jpg");
			lastt10 = casc[14].split("jpg");

			} catch(Exception e) {  System.out.println("macheca");
				caricamentoFallito();
				return;
			}

		    // This point is reached only after every lastt array has been assigned, so index 0
		    // always exists here.
		    superimma =	"http://www.football-portal.example/public/img/media/news_"+lastt[0]+"jpg";
		    superimma2 = "http://www.football-portal.example/public/img/media/news_"+lastt2[0]+"jpg";
		    superimma3 = "http://www.football-portal.example/public/img/media/news_"+lastt3[0]+"jpg";
		    superimma4 = "http://www.football-portal.example/public/img/media/news_"+lastt4[0]+"jpg";
		    superimma5 = "http://www.football-portal.example/public/img/media/news_"+lastt5[0]+"jpg";
		    superimma6 = "http://www.football-portal.example/public/img/media/news_"+lastt6[0]+"jpg";
		    superimma7 = "http://www.football-portal.example/public/img/media/news_"+lastt7[0]+"jpg";
		    superimma8 = "http://www.football-portal.example/public/img/media/news_"+lastt8[0]+"jpg";
		    superimma9 = "http://www.football-portal.example/public/img/media/news_"+lastt9[0]+"jpg";
		    superimma10 = "http://www.football-portal.example/public/img/media/news_"+lastt10[0]+"jpg";
			
			// BitmapFactory.decodeStream returns null for data it cannot decode, so a reply that
			// is not an image leaves a null bitmap without throwing.
			try {     
				HttpURLConnection connection2 = (HttpURLConnection) new URL(superimma).openConnection();
			    connection2.setDoInput(true);
			    connection2.connect();
			    InputStream input = connection2.getInputStream();
			    bitmap = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}

			try {     
				HttpURLConnection connection3 = (HttpURLConnection) new URL(superimma2).openConnection();
			    connection3.setDoInput(true);
			    connection3.connect();
			    InputStream input = connection3.getInputStream();
			    bitmap2 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}

			try {     
				HttpURLConnection connection4 = (HttpURLConnection) new URL(superimma3).openConnection();
			    connection4.setDoInput(true);
			    connection4.connect();
			    InputStream input = connection4.getInputStream();
			    bitmap3 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}

			try {     
				HttpURLConnection connection5 = (HttpURLConnection) new URL(superimma4).openConnection();
			    connection5.setDoInput(true);
			    connection5.connect();
			    InputStream input = connection5.getInputStream();
			    bitmap4 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}
			try {     
				HttpURLConnection connection6 = (HttpURLConnection) new URL(superimma5).openConnection();
			    connection6.setDoInput(true);
			    connection6.connect();
			    InputStream input = connection6.getInputStream();
			    bitmap5 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}
			try {     
				HttpURLConnection connection7 = (HttpURLConnection) new URL(superimma6).openConnection();
			    connection7.setDoInput(true);
			    connection7.connect();
			    InputStream input = connection7.getInputStream();
			    bitmap6 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}
			try {     
				HttpURLConnection connection8 = (HttpURLConnection) new URL(superimma7).openConnection();
			    connection8.setDoInput(true);
			    connection8.connect();
			    InputStream input = connection8.getInputStream();
			    bitmap7 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}
			try {     
				HttpURLConnection connection9 = (HttpURLConnection) new URL(superimma8).openConnection();
			    connection9.setDoInput(true);
			    connection9.connect();
			    InputStream input = connection9.getInputStream();
			    bitmap8 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");         
			 }  
			 catch ( Exception e) {}
			try {     
				HttpURLConnection connection10 = (HttpURLConnection) new URL(superimma9).openConnection();
			    connection10.setDoInput(true);
			    connection10.connect();
			    InputStream input = connection10.getInputStream();
			    bitmap9 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}
			try {     
				HttpURLConnection connection11 = (HttpURLConnection) new URL(superimma10).openConnection();
			    connection11.setDoInput(true);
			    connection11.connect();
			    InputStream input = connection11.getInputStream();
			    bitmap10 = BitmapFactory.decodeStream(input);
			    Log.e("Bitmap","returned");          
			 }  
			 catch ( Exception e) {}
			
			// The views are filled in slot order inside one try. A title array without index 1
			// throws there and stops that slot's title and every later slot from being filled.
			// Slots before it keep what was already set.
			runOnUiThread(new Runnable() {
				public void run() {
					
					
					try {
						imma.setImageBitmap(bitmap);
						tView.setText(finale[1]);

						imma2.setImageBitmap(bitmap2);
						tView2.setText(finale2[1]);

						imma3.setImageBitmap(bitmap3);
						tView3.setText(finale3[1]);

						imma4.setImageBitmap(bitmap4);
						tView4.setText(finale4[1]);

						imma5.setImageBitmap(bitmap5);
						tView5.setText(finale5[1]);

						imma6.setImageBitmap(bitmap6);
						tView6.setText(finale6[1]);

						imma7.setImageBitmap(bitmap7);
						tView7.setText(finale7[1]);

						imma8.setImageBitmap(bitmap8);
						tView8.setText(finale8[1]);

						imma9.setImageBitmap(bitmap9);
						tView9.setText(finale9[1]);

						imma10.setImageBitmap(bitmap10);
						tView10.setText(finale10[1]);

					} catch (Exception e) { }
					// The progress bar is hidden outside the try, so it goes away even when
					// filling the views fails partway.
					News.this.barraCaricamento.setVisibility(View.INVISIBLE);
				}
			});


		}}.start();
	}
	

	/**
	 * Same scraping as caricaNewsImmaginiSeparate(), with one difference: all ten image downloads
	 * share one try block, so the first failed download skips every image after it, leaving those
	 * bitmaps as they were (null on a fresh activity).
	 */
	public void caricaNews(){

		new Thread(){public void run() {
			
			// The bar is shown by a posted runnable, so the download below may start before the
			// bar is actually visible.
			runOnUiThread(new Runnable() {
				public void run() {
					News.this.barraCaricamento.setVisibility(View.VISIBLE);
				}
			});
			
			// Same request, reading and decoding as the other loader. Failure before the end of
			// parsing goes to caricamentoFallito() and ends the thread.
			try { URLConnection connection = new URL("http://www.football-portal.example/news").openConnection();
			connection.setRequestProperty("Accept-Charset", "UTF-8"); 
			InputStream response = connection.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(response));
			StringBuilder sb = new StringBuilder();
			String line = "";

			while((line=br.readLine())!=null) {
				sb.append(line);
			}
			br.close();
			text = sb.toString();
			// here you have finally the HTML into text variable

			String[] blocchi;
			String[] pezzi;
			String[] casc;

			// extract the news titles and image paths from the page
			blocchi = text.split("clicca");

			pezzi = blocchi[1].split("</a>");
			finale = pezzi[0].split(">");

			pezzi = blocchi[2].split("</a>");
			finale2 = pezzi[0].split(">");

			pezzi = blocchi[3].split("</a>");
			finale3 = pezzi[0].split(">");

			pezzi = blocchi[4].split("</a>");
			finale4 = pezzi[0].split(">");

			pezzi = blocchi[9].split("</a>");
			finale5 = pezzi[0].split(">");

			pezzi = blocchi[10].split("</a>");
			finale6 = pezzi[0].split(">");

			pezzi = blocchi[11].split("</a>");
			finale7 = pezzi[0].split(">");

			pezzi = blocchi[12].split("</a>");
			finale8 = pezzi[0].split(">");

			pezzi = blocchi[13].split("</a>");
			finale9 = pezzi[0].split(">");

			pezzi = blocchi[14].split("</a>");
			finale10 = pezzi[0].split(">");

			// The same prefix and indices as caricaNewsImmaginiSeparate(); the title and image indices
			// must be changed together or the titles and pictures will no longer match.
			casc = text.split("http://www.football-portal.example/public/img/media/news_");

			lastt = casc[1].split("jpg");
			lastt2 = casc[2].split("jpg");
			lastt3 = casc[3].split("jpg");
			lastt4 = casc[4].split("jpg");
			lastt5 = casc[9].split("jpg");
			lastt6 = casc[10].split("jpg");
			lastt7 = casc[11].split("jpg");
			lastt8 = casc[12].split("jpg");
			lastt9 = casc[13].split("jpg");
			lastt10 = casc[14].split("jpg");

			} catch(Exception e) {  System.out.println("macheca");
				caricamentoFallito();
				return;
			}

		    // The URLs are rebuilt on every load, so a refresh always points at the current page's
		    // pictures.
		    superimma =	"http://www.football-portal.example/public/img/media/news_"+lastt[0]+"jpg";
		    superimma2 = "http://www.football-portal.example/public/img/media/news_"+lastt2[0]+"jpg";
		    superimma3 = "http://www.football-portal.example/public/img/media/news_"+lastt3[0]+"jpg";
		    superimma4 = "http://www.football-portal.example/public/img/media/news_"+lastt4[0]+"jpg";
		    superimma5 = "http://www.football-portal.example/public/img/media/news_"+lastt5[0]+"jpg";
		    superimma6 = "http://www.football-portal.example/public/img/media/news_"+lastt6[0]+"jpg";
		    superimma7 = "http://www.football-portal.example/public/img/media/news_"+lastt7[0]+"jpg";
		    superimma8 = "http://www.football-portal.example/public/img/media/news_"+lastt8[0]+"jpg";
		    superimma9 = "http://www.football-portal.example/public/img/media/news_"+lastt9[0]+"jpg";
		    superimma10 = "http://www.football-portal.example/public/img/media/news_"+lastt10[0]+"jpg";
			
			// The downloads run in slot order. The order decides which pictures survive a failure:
			// if the third download fails, bitmap and bitmap2 are set and bitmap3 to bitmap10 are
			// left untouched.
			try {     
				HttpURLConnection connection2 = (HttpURLConnection) new URL(superimma).openConnection();
			    connection2.setDoInput(true);
			    connection2.connect();
			    InputStream input = connection2.getInputStream();
			    bitmap = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection3 = (HttpURLConnection) new URL(superimma2).openConnection();
			    connection3.setDoInput(true);
			    connection3.connect();
			    input = connection3.getInputStream();
			    bitmap2 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection4 = (HttpURLConnection) new URL(superimma3).openConnection();
			    connection4.setDoInput(true);
			    connection4.connect();
			    input = connection4.getInputStream();
			    bitmap3 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection5 = (HttpURLConnection) new URL(superimma4).openConnection();
			    connection5.setDoInput(true);
			    connection5.connect();
			    input = connection5.getInputStream();
			    bitmap4 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection6 = (HttpURLConnection) new URL(superimma5).openConnection();
			    connection6.setDoInput(true);
			    connection6.connect();
			    input = connection6.getInputStream();
			    bitmap5 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection7 = (HttpURLConnection) new URL(superimma6).openConnection();
			    connection7.setDoInput(true);
			    connection7.connect();
			    input = connection7.getInputStream();
			    bitmap6 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection8 = (HttpURLConnection) new URL(superimma7).openConnection();
			    connection8.setDoInput(true);
			    connection8.connect();
			    input = connection8.getInputStream();
			    bitmap7 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection9 = (HttpURLConnection) new URL(superimma8).openConnection();
			    connection9.setDoInput(true);
			    connection9.connect();
			    input = connection9.getInputStream();
			    bitmap8 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection10 = (HttpURLConnection) new URL(superimma9).openConnection();
			    connection10.setDoInput(true);
			    connection10.connect();
			    input = connection10.getInputStream();
			    bitmap9 = BitmapFactory.decodeStream(input);
			    
			    HttpURLConnection connection11 = (HttpURLConnection) new URL(superimma10).openConnection();
			    connection11.setDoInput(true);
			    connection11.connect();
			    input = connection11.getInputStream();
			    bitmap10 = BitmapFactory.decodeStream(input);
			    
			} 
			        
			 catch ( Exception e) {}

			
			// Runs after every download has been tried. Titles and pictures therefore appear all
			// at once, never one by one.
			runOnUiThread(new Runnable() {
				public void run() {
					
					
					try {
						imma.setImageBitmap(bitmap);
						tView.setText(finale[1]);

						imma2.setImageBitmap(bitmap2);
						tView2.setText(finale2[1]);

						imma3.setImageBitmap(bitmap3);
						tView3.setText(finale3[1]);

						imma4.setImageBitmap(bitmap4);
						tView4.setText(finale4[1]);

						imma5.setImageBitmap(bitmap5);
						tView5.setText(finale5[1]);

						imma6.setImageBitmap(bitmap6);
						tView6.setText(finale6[1]);

						imma7.setImageBitmap(bitmap7);
						tView7.setText(finale7[1]);

						imma8.setImageBitmap(bitmap8);
						tView8.setText(finale8[1]);

						imma9.setImageBitmap(bitmap9);
						tView9.setText(finale9[1]);

						imma10.setImageBitmap(bitmap10);
						tView10.setText(finale10[1]);

					} catch (Exception e) { }
					News.this.barraCaricamento.setVisibility(View.INVISIBLE);
				}
			});


		}}.start();
	}
	




	/**
	 * Ends a load whose page could not be fetched or read: the user is told and the progress bar
	 * goes away.
	 */
	private void caricamentoFallito() {
		// Called from the worker thread, so both the toast and the change to the progress bar are
		// posted to the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), 
						"Connessione Internet troppo lenta o assente", Toast.LENGTH_LONG).show();
				News.this.barraCaricamento.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * The result starts as true and becomes false only when neither mobile nor Wi-Fi is connected
	 * or connecting, and one of the two reports DISCONNECTED.
	 */
	public boolean  hasConnection(){
		// Starts true, and any throwable below leaves it true. For example, getNetworkInfo can
		// return null for a network type the device lacks, and the null getState() call is then
		// caught, reporting a connection.
		boolean prova = true;
		try{
			ConnectivityManager connec =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

			// Example: mobile CONNECTING and Wi-Fi DISCONNECTED gives true, because this first
			// test wins. Both DISCONNECTED gives false. Mobile SUSPENDED and Wi-Fi UNKNOWN matches
			// neither test and stays true.
			if(connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTING || wifi   == State.CONNECTED || wifi  == State.CONNECTING)
			{
				prova = true;
			}

			else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED ||    connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() ==   NetworkInfo.State.DISCONNECTED   )  
			{

				prova = false;
			}
		} catch(Throwable t){
		}
		return prova;
	}

	/**
	 * Clears the static reference on every finish(), including the one the refresh button calls
	 * just before the new instance's onCreate sets it again.
	 */
	@Override public void finish(){
		super.finish();
		instance = null;
	}


	/**
	 * onPause, onStop and onUserLeaveHint all clear chiudo, so any way of leaving this screen
	 * resets the flag that onCreate set.
	 */
	public void onPause() {
		MainActivity.chiudo = false;
		super.onPause();        
	}
	public void onStop() {
		MainActivity.chiudo = false;
		super.onStop();        
	}
	public void onUserLeaveHint() {
		MainActivity.chiudo = false;
		super.onUserLeaveHint();        
	}

}
