/*
 * Main menu screen. onCreate applies the saved language before inflating the layout, wires the
 * buttons, and starts DatabaseUpdateThread. It plays a start-up sound only when the sound
 * preference is on, and starts loading an AdMob interstitial, a Facebook interstitial and a
 * Facebook banner. Menu taps go through openScreen; the contact button opens a URL from resources
 * in a viewer instead. The paused flag set in onPause limits onResume's work to resumes that
 * follow a pause.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Prefs;

public class EuroMain extends Activity implements View.OnClickListener {
	private LinearLayout btnRule, btnHighScores,btnSettings,btnContact;
	private ImageView btnPlay;
	private MediaPlayer player;
	Context context;
	
	/**
	 * Must run after every setContentView, because a new layout replaces the views these fields
	 * and click listeners point to.
	 */
	private void initViews() {
		btnRule = (LinearLayout)findViewById(R.id.btnRule);
		btnHighScores = (LinearLayout)findViewById(R.id.btnHighScores);
		btnPlay = (ImageView)findViewById(R.id.btnPlay);
		btnSettings = (LinearLayout)findViewById(R.id.btnSettings);
		btnContact = (LinearLayout)findViewById(R.id.btnContact);
		
		btnRule.setOnClickListener(this);
		btnHighScores.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		btnSettings.setOnClickListener(this);
		btnContact.setOnClickListener(this);
	}
	boolean enableSound;
	private InterstitialAd interstitial;
	private com.facebook.ads.InterstitialAd fanInterstitialAd;
	
	/**
	 * Stops the start-up sound if it is still playing. An AdMob interstitial that has not finished
	 * loading is skipped, so the screen opens without an ad.
	 */
	private void openScreen(Class<?> c) {
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		Intent in = new Intent();
		in.setClass(context, c);
		startActivity(in);
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == btnRule.getId()) {
			openScreen(EuroRule.class);
		}
		if(v.getId() == btnHighScores.getId()) {
			openScreen(EuroRanking.class);
		}
		if(v.getId() == btnPlay.getId()) {
			openScreen(EuroPlay.class);
		}
		if(v.getId() == btnSettings.getId()) {
			openScreen(EuroSettings.class);
		}
		if(v.getId() == btnContact.getId()) {
			String url = getString(R.string.url_team);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Runs before setContentView so the layout is built after the language has been applied.
		AppConfig.applyLanguage(context);
		setContentView(R.layout.main);
		initViews();
		new DatabaseUpdateThread(this).start();
		enableSound = Prefs.getBoolean(context,Prefs.soundKey);
		if (enableSound) {
			// Created only when sound is on; otherwise player stays null, which openScreen and
			// onDestroy check for.
			player = MediaPlayer.create(getBaseContext(), R.raw.khoidong);
			player.start();
		}
		// Create the AdMob interstitial.
		AdRequest adRequest = new AdRequest.Builder()
		    .build();
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.intr_ad_unit_id));
		interstitial.loadAd(adRequest);
		
		//Facebook advertising
		fanInterstitialAd = new com.facebook.ads.InterstitialAd(context, getString(R.string.intr_ad_fan));
		fanInterstitialAd.loadAd();
		
		//Facebook banner advertising
		RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
		com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, getString(R.string.banner_ad_fan), com.facebook.ads.AdSize.BANNER_320_50);
		adViewContainer.addView(adView);

		adView.loadAd();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Exceptions while releasing are only logged, so teardown still completes.
			if(player!=null){
				player.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	boolean paused;
	
	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}
	
	@Override
	protected void onResume() {
		// paused is still false on the first onResume after onCreate, so the language rebuild and
		// the Facebook interstitial wait for a later resume.
		if (paused) {
			//Reapply language
			if (AppConfig.languageChanged) {
				AppConfig.applyLanguage(context);
				// setContentView replaces every view, so initViews must run again to rebind fields
				// and listeners.
				setContentView(R.layout.main);
				initViews();
			}
			//Show the facebook interstitial once it is loaded
			if (fanInterstitialAd.isAdLoaded()) {
				fanInterstitialAd.show();
			}
		}
		super.onResume();
	}
}
