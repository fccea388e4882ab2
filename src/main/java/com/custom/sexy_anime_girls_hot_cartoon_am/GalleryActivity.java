/*
 * Runs a one-screen image gallery that shows bundled asset pictures named img1.jpg to imgN.jpg,
 * with buttons to step through them, set one as wallpaper, save and share one, or open it zoomable
 * in a WebView. onCreate reads numeric settings from string resources, may fetch two sponsor
 * banners over HTTP as JSON, and builds an ordered list of enabled ad networks in ibanner. Each
 * page change goes through CheckBanner, which redraws the image and decides whether to show a
 * banner. MostraBanner then waits Tempo milliseconds on a background thread and, back on the UI
 * thread, shows the zone for the next network in the list. Adesso, PosBanner and the Zona layouts
 * are the state shared across these steps.
 */
package com.custom.sexy_anime_girls_hot_cartoon_am;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.mobfox.sdk.MobFoxView;
import com.mobfox.sdk.Mode;
import com.senddroid.SendDroid;
import com.uZhwSfLg.JOcgoZet73164.Airpush;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends Activity {
	/**
	 * Counts enabled networks while onCreate fills ibanner, is copied into MaxBanner, and is then
	 * reset to 0 so it becomes the index of the next banner to show.
	 */
	int PosBanner=0;
	// Dichiarazioni
	String[] ibanner=new String[7];
	/**
	 * Shared by the three sponsor requests in onCreate; each successful request overwrites it, and
	 * a failed one leaves the previous value in place.
	 */
	public InputStream is = null;
	/**
	 * 1-based number of the current picture, kept between 1 and MaxImg, and used to build the
	 * asset name "img" + Adesso + ".jpg".
	 */
	int Adesso;
	/**
	 * Shows a banner every Ogni pictures; 0 means CheckBanner picks 2 or 3 at random on each
	 * change.
	 */
	int Ogni;
	/**
	 * Delay in milliseconds passed to Ritardo before a banner appears.
	 */
	int Tempo;
	int MaxImg;
	int MaxBanner;
	int AbilitaSponsor;
	int GestoreAdMob;
	int GestoreInnerActive;
	int GestoreLeadBB;
	int GestoreLeadBN;
	int GestoreMobFox;
	int GestoreSendDroid;
	int GestoreAppLovin;
	String strMax="";
	String strOgni="";
	String strRit="";
	public String linkbanner1;
	public String linkbanner2;
	public String NumInnerActive;
	public String NumLeadBoltBB;
	public String NumLeadBoltB;
	public String NumLeadBoltN;
	public String NumAdMob;
	public String NumMobFox;
	public String NumSendDroid;
	
	//Sponsor
	int Sponsor1;
	int Sponsor2;	
	public String NumMio1;
	public String NumMio2; 
	public MobFoxView FoxView;

	/**
	 * One container per ad source; MostraBanner maps the tags AdMob, MobFox, Mio1, Mio2, AppLovin
	 * and InnerActive to zones 0 to 5 and keeps at most one visible.
	 */
	public LinearLayout Zona0;
	public LinearLayout Zona1;
	public LinearLayout Zona2;
	public LinearLayout Zona3;
	public LinearLayout Zona4;
	public LinearLayout Zona5;
	public TextView posiz;
	public LinearLayout mioBanner1;
	public ImageView mioIcona1;
	public TextView mioTitolo1;
	public TextView mioDescrizione1;
	public LinearLayout mioBanner2;
	public ImageView mioIcona2;
	public TextView mioTitolo2;
	public TextView mioDescrizione2;
	public AppLovinAdView appLovinAdView;

	
	LinearLayout lout;

	
	/**
	 * Builds the UI, starts the SendDroid and Airpush SDKs, and optionally loads sponsor data. It
	 * then shows picture 1 and fills ibanner in a fixed order, which becomes the banner rotation
	 * order.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		lout = (LinearLayout) this.findViewById(R.id.MioLayout);
		
		//INTEGRAZIONE SEND DROID
		NumSendDroid = getString(R.string.NumeroSendDroid);
		// Created only for its side effects; the instance is not kept.
		new SendDroid(this, NumSendDroid, getPackageName(), true);
		
		//INTEGRAZIONE AIRPUSH
		Airpush airpush = new Airpush(getApplicationContext());
				// Push notifications are started with false, followed by the icon ad and the smart
				// wall ad, all once per onCreate.
				airpush.startPushNotification(false);
				airpush.startIconAd();
				airpush.startSmartWallAd();
		
				mioBanner1=(LinearLayout) findViewById(R.id.banner1);
				mioIcona1=(ImageView) findViewById(R.id.icona1);
				mioTitolo1 =(TextView)findViewById(R.id.titolo1);
				mioDescrizione1 =(TextView)findViewById(R.id.descrizione1);
				posiz=(TextView)findViewById(R.id.pos);
	            posiz.setVisibility(View.GONE);
	            
	            mioBanner2=(LinearLayout) findViewById(R.id.banner2);
				mioIcona2=(ImageView) findViewById(R.id.icona2);
				mioTitolo2 =(TextView)findViewById(R.id.titolo2);
				mioDescrizione2 =(TextView)findViewById(R.id.descrizione2);
				
				// Right and left step forward and back, btSetWP sets the wallpaper, and btMenu
				// saves and shares the picture.
				Button bDx = (Button) findViewById(R.id.btnDx);
	    		bDx.setOnClickListener(CliccatoProssimo);
	    		
	    		Button bSx = (Button) findViewById(R.id.btnSx);
	    		bSx.setOnClickListener(CliccatoPrecedente);

	    		Button bSet = (Button) findViewById(R.id.btSetWP);
	    		bSet.setOnClickListener(ComeSfondo);
	    		
	    		Button bZm = (Button) findViewById(R.id.btMenu);
	    		bZm.setOnClickListener(MostraMenu);
	    		
	    		// VALORI COLONNA MIO SPONSOR
				
				//contenuto da passare a json, cioè tutti i parametri che mi aspetto
				ArrayList<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
				//imposto quale file php dovrà restituire i valori
		    	nameValuePairs.add(new BasicNameValuePair("nomapp", "sponsor"));
		    	
		    	//creo una stringa in cui verrà inserito il file JSON
				String result="";
				
				// Sponsor loading is skipped unless the resource parses to 1; a non-numeric value
				// throws NumberFormatException and stops onCreate.
				AbilitaSponsor=Integer.parseInt(getString(R.string.FlgSponsor));
				
				if(AbilitaSponsor==1)
				{
					//imposto un indirizzo in cui cercare il file php che restituirà valori in json
		    		//inviamo e riceviamo dati
		    		try{
		    			HttpClient httpclient = new DefaultHttpClient();
		    			// If the request throws, the error is swallowed and is stays null, so the
		    			// read below fails too.
		    			HttpPost httppost = new HttpPost("http://www.banner-host.example/android/importavalorisponsor.php");
		    			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		    			HttpResponse response = httpclient.execute(httppost);
		    			HttpEntity entity = response.getEntity();
		    			is = entity.getContent();
		    		}
		    		catch(Exception e)
		    		{
		    		} 
		    		//convertiamo la "risposta" in stringa
		    		try{
		    			// Reading a null stream throws inside this try, so result stays empty.
		    			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
		    			StringBuilder sb = new StringBuilder();
		    			String line = null;
		    			while ((line = reader.readLine()) != null)
		    			{
		    				sb.append(line + "\n");
		    			}
		    			is.close();    	
		    			result = sb.toString();        	
		    		}
		    		catch(Exception e)
		    		{
		    		} 
		    		
		    		//creo un oggetto JSONObject per recuperare i valori di un record (uno solo)
		    		try{
		    			// An empty or malformed reply throws JSONException here, which leaves
		    			// Sponsor1, Sponsor2, NumMio1 and NumMio2 at their defaults.
		    			JSONArray jArray = new JSONArray(result);
		    			JSONObject d = jArray.getJSONObject(0);

		    			Sponsor1=Integer.parseInt(d.getString("flagSponsor1"));
		    			Sponsor2=Integer.parseInt(d.getString("flagSponsor2"));
		    			NumMio1=d.getString("numBanner1");
		    			NumMio2=d.getString("numBanner2");
		    		}
		    		catch(JSONException e)
		    		{
		    		} 
				}
				
		    	// CARICO VALORI GENERALI
		    	
				//STO IMPORTANDO DA LOCALE!
				CaricaValoriDaLocale();
				
				// CaricaValoriDaLocale has just filled strOgni and strRit; parsing them before
				// that call would fail on the empty strings.
				strMax = getString(R.string.Massimo);				
				// All three values must be integer strings in the resources or parseInt throws and
				// onCreate aborts.
				Ogni=Integer.parseInt(strOgni);
				MaxImg=Integer.parseInt(strMax);
				Adesso=1;
				Tempo=Integer.parseInt(strRit);
				
				WebView wv=(WebView) findViewById(R.id.webView1);	
				wv.setVisibility(View.GONE);
				
				ImageView img=(ImageView) findViewById(R.id.imageView1);	
				img.setVisibility(View.VISIBLE);				
				img.setOnClickListener(Zumma);				
				// Picture 1 is drawn directly here because CheckBanner runs only after a button
				// press.
				Bitmap bitmap=readBitmap("img" + Adesso + ".jpg");
				img.setImageBitmap(bitmap);	
				
				Zona0=(LinearLayout)findViewById(R.id.zona0);
				Zona1=(LinearLayout)findViewById(R.id.zona1);
				Zona2=(LinearLayout)findViewById(R.id.zona2);
				Zona3=(LinearLayout)findViewById(R.id.zona3);
				Zona4=(LinearLayout)findViewById(R.id.zona4);
				Zona5=(LinearLayout)findViewById(R.id.zona5);
				
				// The order of these checks sets the rotation. For example, with MobFox, Sponsor1
				// and AppLovin enabled, ibanner becomes MobFox, Mio1, AppLovin and MaxBanner is 3.
				if(GestoreAdMob==1)
				{
					ibanner[PosBanner]="AdMob";
					PosBanner++;					
				}
				if(GestoreMobFox==1)
				{
					ibanner[PosBanner]="MobFox";
					PosBanner++;	
					
					String publisherId = NumMobFox;

	    		    boolean includeLocation = false;
	    		    Mode mode = Mode.LIVE;
	    		    boolean animation = false;

	    		    // Built once here with location and animation off, and added to Zona1;
	    		    // MostraBanner calls loadNextAd on it each time its turn comes.
	    		    FoxView = new MobFoxView(this, publisherId, mode, includeLocation, animation);
	    		    Zona1.addView(FoxView);
				}
				
				if(Sponsor1==1)
		    	{
			    	// Asks for one banner record by the id from the first reply.
			    	ArrayList<NameValuePair> nameValuePairs2=new ArrayList<NameValuePair>();
					//imposto quale file php dovrà restituire i valori
			    	nameValuePairs2.add(new BasicNameValuePair("idbanner", NumMio1));
			    	//creo una stringa in cui verrà inserito il file JSON
					result="";
			    	
					//imposto un indirizzo in cui cercare il file php che restituirà valori in json
		    		//inviamo e riceviamo dati
		    		try{
		    			HttpClient httpclient = new DefaultHttpClient();
		    			HttpPost httppost = new HttpPost("http://www.banner-host.example/android/caricabanner.php");
		    			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs2));
		    			HttpResponse response = httpclient.execute(httppost);
		    			HttpEntity entity = response.getEntity();
		    			is = entity.getContent();
		    		}
		    		catch(Exception e)
		    		{
		    		} 
		    		//convertiamo la "risposta" in stringa
		    		try{
		    			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
		    			StringBuilder sb = new StringBuilder();
		    			String line = null;
		    			while ((line = reader.readLine()) != null)
		    			{
		    				sb.append(line + "\n");
		    			}
		    			is.close();    	
		    			result = sb.toString();        	
		    		}
		    		catch(Exception e)
		    		{
		    		} 
		    		
		    		//creo un oggetto JSONObject per recuperare i valori di un record (uno solo)
		    		try{
		    			// If this parse fails, the banner keeps its empty title, text and image
		    			// but still joins the rotation below.
		    			JSONArray jArray = new JSONArray(result);
		    			JSONObject d = jArray.getJSONObject(0);

		    			//SPONSOR1
		    			BitmapFactory.Options bmOptions;
		        	    bmOptions = new BitmapFactory.Options();
		        	    bmOptions.inSampleSize = 1;
		        	    
		        	    // The JSON field holds only a file name; the full address is built by
		        	    // prefixing a fixed folder, and the same happens for the icon.
		        	    String imgbg = "http://www.banner-host.example/android/banner/" + d.getString("banner");
		    			Bitmap bitmapBanner = LoadImage(imgbg, bmOptions);
		        	    
		    			String titBanner = d.getString("titolo");
		    			mioTitolo1.setText(titBanner);	    			
		    			String descrBanner = d.getString("descrizione");
		    			mioDescrizione1.setText(descrBanner);	    			
		    			
		    			// The downloaded picture becomes the background of the whole banner
		    			// layout, with the title and description drawn over it.
		    			BitmapDrawable background = new BitmapDrawable(getResources(), bitmapBanner);
		    			mioBanner1.setBackgroundDrawable(background);

		    			imgbg = "http://www.banner-host.example/android/icons/" + d.getString("icona");
		    			Bitmap iconaBanner = LoadImage(imgbg, bmOptions);
		    			
		    			mioIcona1.setImageBitmap(iconaBanner);	
		    			
		    			// Read by ApriLink1 when the banner is tapped.
		    			linkbanner1 = d.getString("link");
		    			
		    			
		    		}
		    		catch(JSONException e)
		    		{
		    		} 
		    		
		    		//Evento per recuperare valore a schermo in ogni postazione (banner)
		    		mioBanner1.setOnClickListener(ApriLink1);
		    		
		    		// Added whether or not the record was parsed, so Zona2 can be shown empty.
		    		ibanner[PosBanner]="Mio1";
					PosBanner++;			
		    																					

		    	}
				
				// Works the same way as the Sponsor1 block, but fills the second banner's views,
				// linkbanner2 and the Mio2 tag.
				if(Sponsor2==1)
		    	{
			    	ArrayList<NameValuePair> nameValuePairs2=new ArrayList<NameValuePair>();
					//imposto quale file php dovrà restituire i valori
			    	nameValuePairs2.add(new BasicNameValuePair("idbanner", NumMio2));
			    	//creo una stringa in cui verrà inserito il file JSON
					result="";
			    	
					//imposto un indirizzo in cui cercare il file php che restituirà valori in json
		    		//inviamo e riceviamo dati
		    		try{
		    			HttpClient httpclient = new DefaultHttpClient();
		    			HttpPost httppost = new HttpPost("http://www.banner-host.example/android/caricabanner.php");
		    			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs2));
		    			HttpResponse response = httpclient.execute(httppost);
		    			HttpEntity entity = response.getEntity();
		    			is = entity.getContent();
		    		}
		    		catch(Exception e)
		    		{
		    		} 
		    		//convertiamo la "risposta" in stringa
		    		try{
		    			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
		    			StringBuilder sb = new StringBuilder();
		    			String line = null;
		    			while ((line = reader.readLine()) != null)
		    			{
		    				sb.append(line + "\n");
		    			}
		    			is.close();    	
		    			result = sb.toString();        	
		    		}
		    		catch(Exception e)
		    		{
		    		} 
		    		
		    		//creo un oggetto JSONObject per recuperare i valori di un record (uno solo)
		    		try{
		    			JSONArray jArray = new JSONArray(result);
		    			JSONObject d = jArray.getJSONObject(0);

		    			//SPONSOR2
		    			BitmapFactory.Options bmOptions;
		        	    bmOptions = new BitmapFactory.Options();
		        	    bmOptions.inSampleSize = 1;
		        	    
		        	    String imgbg = "http://www.banner-host.example/android/banner/" + d.getString("banner");
		    			Bitmap bitmapBanner = LoadImage(imgbg, bmOptions);
		        	    
		    			String titBanner = d.getString("titolo");
		    			mioTitolo2.setText(titBanner);	    			
		    			String descrBanner = d.getString("descrizione");
		    			mioDescrizione2.setText(descrBanner);	    			
		    			
		    			BitmapDrawable background = new BitmapDrawable(getResources(), bitmapBanner);
		    			mioBanner2.setBackgroundDrawable(background);

		    			imgbg = "http://www.banner-host.example/android/icons/" + d.getString("icona");
		    			Bitmap iconaBanner = LoadImage(imgbg, bmOptions);
		    			
		    			mioIcona2.setImageBitmap(iconaBanner);	
		    			
		    			linkbanner2 = d.getString("link");
		    			
		    			
		    		}
		    		catch(JSONException e)
		    		{
		    		} 
		    		
		    		//Evento per recuperare valore a schermo in ogni postazione (banner)
		    		mioBanner2.setOnClickListener(ApriLink2);
		    		
		    		ibanner[PosBanner]="Mio2";
					PosBanner++;		    																						
		    	}
				
				if(GestoreAppLovin==1)
				{
					ibanner[PosBanner]="AppLovin";
					PosBanner++;	
					
					// The banner view is placed in R.id.ad_home, while MostraBanner controls its
					// visibility through Zona4.
					final AppLovinSdk sdk = AppLovinSdk.getInstance(this);
					 
					appLovinAdView = new AppLovinAdView(sdk, AppLovinAdSize.BANNER, this);
					ViewGroup adHome = (ViewGroup)findViewById(R.id.ad_home);
					adHome.addView(appLovinAdView);
					 
					// Loads the first ad now, and MostraBanner loads a fresh one on each later
					// turn.
					appLovinAdView.loadNextAd();
				}
				
				if(GestoreInnerActive==1)
				{
					ibanner[PosBanner]="InnerActive";
					PosBanner++;							
				}
				
				// Every zone starts hidden until CheckBanner decides a banner is due.
				Zona0.setVisibility(View.GONE);
				Zona1.setVisibility(View.GONE);
				Zona2.setVisibility(View.GONE);
				Zona3.setVisibility(View.GONE);
				Zona4.setVisibility(View.GONE);
				Zona5.setVisibility(View.GONE);
				
				// With no network enabled, MaxBanner is 0 and ibanner[0] stays null, so
				// MostraBanner matches no tag and shows nothing.
				MaxBanner=PosBanner;
				PosBanner=0;
				

	}

	//Importo Valori Salvati
	public void CaricaValoriDaLocale() {
		    	
    	// Loads the display and network settings from string resources; onCreate must call it
    	// before parsing strOgni, strRit and the flags.
    	strMax = getString(R.string.Massimo);
    	strOgni = getString(R.string.Ogni);
    	strRit = getString(R.string.Ritardo);	    			
    	
		GestoreMobFox=Integer.parseInt(getString(R.string.FlgMobFox));

		GestoreSendDroid=Integer.parseInt(getString(R.string.FlgSendDroid));
		GestoreAppLovin=Integer.parseInt(getString(R.string.FlgAppLovin));

		NumMobFox=getString(R.string.NumeroMobFox);
		NumSendDroid=getString(R.string.NumeroSendDroid);
	}
	
	/**
	 * Opens the sponsor link in whatever app handles ACTION_VIEW; it does nothing while
	 * linkbanner1 is still null, which happens when the sponsor data never loaded.
	 */
	private View.OnClickListener ApriLink1 = new View.OnClickListener() {

		public void onClick(View v) {
			if (linkbanner1 == null) return;
			Intent intent = new Intent(Intent.ACTION_VIEW)
			.setData(Uri.parse(linkbanner1));
			startActivity(intent);
			}
	};	
	
	private View.OnClickListener ApriLink2 = new View.OnClickListener() {

		public void onClick(View v) {
			if (linkbanner2 == null) return;
			Intent intent = new Intent(Intent.ACTION_VIEW)
			.setData(Uri.parse(linkbanner2));
			startActivity(intent);
			}
	};		
	
	/**
	 * Advances with wrap-around, so with MaxImg 10, going past 10 returns to 1.
	 */
	private View.OnClickListener CliccatoProssimo = new View.OnClickListener() {

		public void onClick(View v) {
			Adesso++;
			if (Adesso > MaxImg) 
			{
				Adesso=1;
			}
			CheckBanner();				
		}
	};	
	
private View.OnClickListener ComeSfondo = new View.OnClickListener() {
		
		public void onClick(View v) {
    		// Sets the current asset picture as the device wallpaper; an IOException is only
    		// printed, and no failure toast follows.
    		Toast toast = Toast.makeText(GalleryActivity.this, "Wait, i'm setting Wallpaper", Toast.LENGTH_LONG);
    		toast.show();
			
			// mettiamo sfondo
    		 Bitmap img = readBitmap("img" + Adesso + ".jpg");
    		 
    		WallpaperManager WpM = WallpaperManager.getInstance(getApplicationContext());
    		try {
    			WpM.setBitmap(img);
    			
     		   Toast toaster = Toast.makeText(GalleryActivity.this, "Setting Wallpaper successful!", Toast.LENGTH_SHORT);
               toaster.show();
     		   
    		} catch (IOException e) {
    			e.printStackTrace();
    			
    		}							
		}
};	
	
	/**
	 * Steps back with wrap-around, so from 1 it goes to MaxImg.
	 */
	private View.OnClickListener CliccatoPrecedente = new View.OnClickListener() {

		public void onClick(View v) {
			Adesso--;
			if (Adesso < 1) 
			{
				Adesso=MaxImg;
			}
		
			CheckBanner();	
		}
	};	
	
	/**
	 * Writes the current picture as a JPEG into the download folder on external storage, named
	 * after the app and the picture number, then offers it through a share chooser.
	 */
	private View.OnClickListener MostraMenu = new View.OnClickListener() {
		
		public void onClick(View v) {
    		
			Bitmap img = readBitmap("img" + Adesso + ".jpg");
    		 
			File sd = Environment.getExternalStorageDirectory();
			String nomeapp = getString(R.string.app_name);
			String nameFile = nomeapp+"_" + Adesso;
			int quality = 100;
			
			try {

				// The file name is app_name + "_" + Adesso + ".jpg", so saving the same picture
				// again overwrites the earlier file.
				FileOutputStream fileOutputStream = new FileOutputStream(sd.toString() + "/download/"+nameFile+".jpg");

				BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

				// Quality 100 means the least JPEG compression.
				img.compress(Bitmap.CompressFormat.JPEG, quality, bos);

				try {
					bos.flush();
				} catch (IOException e) {

					Toast toast = Toast.makeText(GalleryActivity.this, "Error!", Toast.LENGTH_LONG);
					toast.show();					
				}

				// A close failure shows "Error!" and returns before sharing, and a failed flush
				// only shows the toast.
				try {
					bos.close();
					Toast toast = Toast.makeText(GalleryActivity.this, "Image saved in download folder", Toast.LENGTH_LONG);
					toast.show();			
				} catch (IOException e) {

					Toast toast = Toast.makeText(GalleryActivity.this, "Error!", Toast.LENGTH_LONG);
					toast.show();
					return;
				}

			} catch (FileNotFoundException e) {

				Toast toast = Toast.makeText(GalleryActivity.this, "Error!", Toast.LENGTH_LONG);
				toast.show();
				return;
			}
				
				
			// The path is rebuilt from the same parts used for the save, so the shared file is the
			// one just written.
			final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/jpeg");
	        File f = new File(sd.toString() + "/download/"+nameFile+".jpg");
  	      	Uri U = Uri.fromFile(f);
  	      	sharingIntent.putExtra(Intent.EXTRA_STREAM, U);
  	      	startActivity(Intent.createChooser(sharingIntent, "Share via"));
  	      	
		}
	};	
	
	/**
	 * Swaps the ImageView for a WebView that shows the same asset picture with pinch and built-in
	 * zoom controls.
	 */
	private View.OnClickListener Zumma = new View.OnClickListener() {
		
		
		public void onClick(View v) {
    		
			// The picture is referenced through the android_asset file URL, so the WebView reads
			// it from the app's assets.
			String html = "<h1></h1>" +
					"<body bgcolor='#FFFFFF'>"+
				    "<img src='file:///android_asset/img" +
			  		Adesso + ".jpg' /></body>";
			
			WebView wv=(WebView) findViewById(R.id.webView1);		
			// The empty base URL and history URL keep nothing to go back to; CheckBanner hides
			// this view again on the next page change.
			wv.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
			wv.setVisibility(View.VISIBLE);

			//abilita il controllo sullo zoom
			wv.getSettings().setSupportZoom(true);
			wv.getSettings().setBuiltInZoomControls(true);
			
			ImageView img=(ImageView) findViewById(R.id.imageView1);		
			img.setVisibility(View.GONE);
			
		}
	};
	
	/**
	 * Called after each page change; it redraws the picture, hides every ad zone, and then decides
	 * whether an interstitial or a banner is due for the new Adesso.
	 */
	public void CheckBanner() {
		
		WebView wv=(WebView) findViewById(R.id.webView1);		
		wv.setVisibility(View.GONE);
		
		ImageView img=(ImageView) findViewById(R.id.imageView1);	
		img.setVisibility(View.VISIBLE);			
		
		Bitmap bitmap=readBitmap("img" + Adesso + ".jpg");
		
		img.setImageBitmap(bitmap);	
		img.refreshDrawableState();	

		Zona0.setVisibility(View.GONE);
		Zona1.setVisibility(View.GONE);
		Zona2.setVisibility(View.GONE);
		Zona3.setVisibility(View.GONE);
		Zona4.setVisibility(View.GONE);
		Zona5.setVisibility(View.GONE);

		int Ogniquando;
    
		int DevoNonDevo = 0;
		
		// The interval is picked fresh on each call when Ogni is 0, so the banner pattern is not
		// fixed.
		if (Ogni==0)
		{
			// intervallo casuale: 2 o 3
			Ogniquando = new Random().nextInt(2) + 2;
		}
		else
		{
			Ogniquando=Ogni; 
		}
		
		// A banner is due when Adesso is a multiple of the interval; for example, with Ogni 3,
		// pictures 3, 6 and 9 trigger it.
		DevoNonDevo = (Adesso % Ogniquando);
		
		// Independently of the banner rule, every fifth picture (5, 10, 15 and so on) shows an
		// AppLovin interstitial.
		if ((Adesso % 5)==0)
		{
			//caricare l'interstitial
    		AppLovinInterstitialAd.show( this );
		}
		
		if (DevoNonDevo == 0)
		{
			
				MostraBanner();
		}
		
	}
	
	/**
	 * Blocks the calling thread for tempo milliseconds by waiting on the activity's monitor, and
	 * MostraBanner calls it off the UI thread. A value of 0 makes wait block until a notify on
	 * this activity, and a negative value makes wait throw IllegalArgumentException.
	 */
	private void Ritardo(int tempo) {
        synchronized (this) {
            try{ this.wait(tempo); 
            } catch (InterruptedException e) { 
            	e.printStackTrace();
            } 
    }
}
	
	/**
	 * Each call starts a new thread, so quick page changes can queue several delayed banner
	 * switches, and each one advances PosBanner.
	 */
	private void MostraBanner(){

		Thread thread1 = new Thread() {
			public void run() {
				Ritardo(Tempo);

				// View changes must happen on the UI thread, so the delay runs on the worker
				// thread and the zone switching runs here.
				runOnUiThread(new Runnable() {
					public void run() {

						// The tags are compared by reference; they match because ibanner holds the
						// same string literals written in onCreate, and Java interns those.
						String bann=ibanner[PosBanner];
						if (bann=="AdMob")
						{
							Zona0.setVisibility(View.VISIBLE);
							Zona1.setVisibility(View.GONE);
							Zona2.setVisibility(View.GONE);
							Zona3.setVisibility(View.GONE);
							Zona4.setVisibility(View.GONE);
							Zona5.setVisibility(View.GONE);
						}
						if (bann=="MobFox")
						{
							FoxView.loadNextAd();	
							
							Zona0.setVisibility(View.GONE);
							Zona1.setVisibility(View.VISIBLE);
							Zona2.setVisibility(View.GONE);
							Zona3.setVisibility(View.GONE);
							Zona4.setVisibility(View.GONE);
							Zona5.setVisibility(View.GONE);
						}
						if (bann=="Mio1")
						{
							Zona0.setVisibility(View.GONE);
							Zona1.setVisibility(View.GONE);
							Zona2.setVisibility(View.VISIBLE);
							Zona3.setVisibility(View.GONE);
							Zona4.setVisibility(View.GONE);
							Zona5.setVisibility(View.GONE);
						}
						if (bann=="Mio2")
						{
							Zona0.setVisibility(View.GONE);
							Zona1.setVisibility(View.GONE);
							Zona2.setVisibility(View.GONE);
							Zona3.setVisibility(View.VISIBLE);
							Zona4.setVisibility(View.GONE);
							Zona5.setVisibility(View.GONE);
						}
						if (bann=="AppLovin")
						{
							appLovinAdView.loadNextAd();
							
							Zona0.setVisibility(View.GONE);
							Zona1.setVisibility(View.GONE);
							Zona2.setVisibility(View.GONE);
							Zona3.setVisibility(View.GONE);
							Zona4.setVisibility(View.VISIBLE);
							Zona5.setVisibility(View.GONE);
						}
						if (bann=="InnerActive")
						{
							Zona0.setVisibility(View.GONE);
							Zona1.setVisibility(View.GONE);
							Zona2.setVisibility(View.GONE);
							Zona3.setVisibility(View.GONE);
							Zona4.setVisibility(View.GONE);
							Zona5.setVisibility(View.VISIBLE);
						}

						// Moves to the next network with wrap-around; for example, with MaxBanner
						// 3 the index cycles 0, 1, 2, 0.
						PosBanner++;
						if (PosBanner >= MaxBanner )
						{
							PosBanner = 0; 
						}
					}
				});
			}
		};
		thread1.start();
	}
	
	/**
	 * Decodes a picture from the app's assets and returns null if the asset cannot be opened; the
	 * stream is closed in every case.
	 */
	private Bitmap readBitmap(String nomeImmagine) {
		InputStream is = null;
		try {
			
			is = getAssets().open(nomeImmagine);
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			return null;
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				   // not important
				}
			}
		}
	}
	
	/**
	 * Downloads and decodes an image with the given options, returning null when the stream cannot
	 * be read; an IOException is swallowed.
	 */
	private Bitmap LoadImage(String URL, BitmapFactory.Options options)
	{
		Bitmap bitmap = null;
		InputStream in = null; 
		try {
			in = OpenHttpConnection(URL);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			if (in != null) {
				in.close();
			}
		} catch (IOException e1) {
		}
		return bitmap;
	}
	/**
	 * Opens a GET request and returns the body stream only for a 200 response; any other status or
	 * exception during connect gives null.
	 */
	private InputStream OpenHttpConnection(String strURL) throws IOException{
		InputStream inputStream = null;
		URL url = new URL(strURL);
		URLConnection conn = url.openConnection();

		try{
		// A URL that is not HTTP fails this cast, and the catch below turns that into a null
		// return.
		HttpURLConnection httpConn = (HttpURLConnection)conn;
		httpConn.setRequestMethod("GET");
		httpConn.connect();

		if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		inputStream = httpConn.getInputStream();
		} 
		}catch (Exception ex)
		{
		}
		return inputStream;
		}
	
}
