/*
 * Settings screen for toggling sound and choosing one of six languages, both persisted in Prefs.
 * refreshIcons reads the saved values and marks the sound icon and exactly one language icon,
 * treating an empty language as English. A sound tap flips the cached soundEnabled flag and saves
 * it. A language tap saves the code, marks the icons and calls recreateView, which rebuilds this
 * screen in that language and flags EuroMain to rebuild too. soundEnabled is only loaded by
 * refreshIcons, so refreshIcons must run before the first tap for the toggle to start from the
 * stored state.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Prefs;

public class EuroSettings extends Activity implements View.OnClickListener {
	/**
	 * The LinearLayout rows receive the taps; the matching ImageViews only show on/off state.
	 */
	private LinearLayout soundEd, englishEd, frenchEd, italianEd, spanishEd,
			germanEd, portugueseEd;
	private ImageView soundImg, englishImg, frenchImg, italianImg, spanishImg,
			germanImg, portugueseImg;
	/**
	 * Cached copy of the sound preference, loaded in refreshIcons and flipped in onClick; it must
	 * stay in step with Prefs.
	 */
	private boolean soundEnabled;
	private String language;
	private Context context;

	/**
	 * Each branch turns on one language icon and turns off the other five. The codes match those
	 * saved in onClick and EuroSelectLanguage, with "ge" for German and "sp" for Spanish. A stored
	 * code outside these six leaves every language icon as the layout defined it.
	 */
	void refreshIcons() {
		// Sound settings
		soundEnabled = Prefs.getBoolean(context, Prefs.soundKey);
		if (soundEnabled) {
			soundImg.setImageResource(R.drawable.setting_sound_on);
		} else {
			soundImg.setImageResource(R.drawable.setting_sound_off);
		}
		// Language settings
		language = Prefs.getString(this, Prefs.languageKey);
		// No saved language yet: with an empty value the English icon is marked, the same as an
		// explicit "en".
		if (language.length() == 0)
			language = "en";
		if (language.equals("en")) {
			englishImg.setImageResource(R.drawable.setting_lang_on);
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
		} else if (language.equals("fr")) {
			frenchImg.setImageResource(R.drawable.setting_lang_on);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
		} else if (language.equals("it")) {
			italianImg.setImageResource(R.drawable.setting_lang_on);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
		} else if (language.equals("ge")) {
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_on);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
		} else if (language.equals("sp")) {
			italianImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_on);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
		} else if (language.equals("pt")) {
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_on);
		}
	}

	/**
	 * Finds seven rows and seven icons and routes every row tap to onClick. Must run again after
	 * each setContentView, as recreateView does.
	 */
	void initViews() {
		soundEd = (LinearLayout) findViewById(R.id.llSound);
		soundImg = (ImageView) findViewById(R.id.imgSound);
		englishImg = (ImageView) findViewById(R.id.imgEnglish);
		frenchImg = (ImageView) findViewById(R.id.imgFrench);
		italianImg = (ImageView) findViewById(R.id.imgItalian);
		germanImg = (ImageView) findViewById(R.id.imgGer);
		spanishImg = (ImageView) findViewById(R.id.imgSpain);
		portugueseImg = (ImageView) findViewById(R.id.imgPor);
		englishEd = (LinearLayout) findViewById(R.id.llEnglish);
		frenchEd = (LinearLayout) findViewById(R.id.llFrench);
		italianEd = (LinearLayout) findViewById(R.id.llItalian);
		germanEd = (LinearLayout) findViewById(R.id.llGer);
		spanishEd = (LinearLayout) findViewById(R.id.llSpain);
		portugueseEd = (LinearLayout) findViewById(R.id.llPor);
		soundEd.setOnClickListener(this);
		englishEd.setOnClickListener(this);
		frenchEd.setOnClickListener(this);
		italianEd.setOnClickListener(this);
		germanEd.setOnClickListener(this);
		spanishEd.setOnClickListener(this);
		portugueseEd.setOnClickListener(this);
	}

	/**
	 * Rebuilds the screen in the saved language. setContentView discards the old views, so
	 * initViews must run again before refreshIcons touches them. It then sets
	 * AppConfig.languageChanged so EuroMain rebuilds its own layout on resume.
	 */
	void recreateView() {
		AppConfig.applyLanguage(context);
		setContentView(R.layout.settings);
		initViews();
		refreshIcons();
		// Tell the main screen to reload its layout
		AppConfig.languageChanged = true;
	}

	@Override
	public void onClick(View v) {
		// Toggles from the cached value rather than rereading Prefs; on true it saves false and
		// shows the off icon.
		if (v.getId() == soundEd.getId()) {
			// Toggle
			soundEnabled = !soundEnabled;
			// Save Shared Preferences
			Prefs.saveBoolean(context, Prefs.soundKey, soundEnabled);
			if (soundEnabled) {
				soundImg.setImageResource(R.drawable.setting_sound_on);
			} else {
				soundImg.setImageResource(R.drawable.setting_sound_off);
			}
		}
		// Each language branch saves its code first so recreateView reads it. recreateView then
		// inflates fresh views, and refreshIcons marks them from the saved code, so the stored
		// value decides the icons finally shown.
		if (v.getId() == englishEd.getId()) {
			Prefs.saveString(this, Prefs.languageKey, "en");
			englishImg.setImageResource(R.drawable.setting_lang_on);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			recreateView();
		}
		// Same steps as English with code "fr".
		if (v.getId() == frenchEd.getId()) {
			Prefs.saveString(this, Prefs.languageKey, "fr");
			frenchImg.setImageResource(R.drawable.setting_lang_on);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			recreateView();
		}
		// Same steps with code "it".
		if (v.getId() == italianEd.getId()) {
			Prefs.saveString(this, Prefs.languageKey, "it");
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_on);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			recreateView();
		}
		// Same steps with code "ge", the code refreshIcons and EuroSelectLanguage use for German.
		if (v.getId() == germanEd.getId()) {
			Prefs.saveString(this, Prefs.languageKey, "ge");
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_on);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			recreateView();
		}
		// Same steps with code "sp", the code refreshIcons and EuroSelectLanguage use for Spanish.
		if (v.getId() == spanishEd.getId()) {
			Prefs.saveString(this, Prefs.languageKey, "sp");
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_off);
			spanishImg.setImageResource(R.drawable.setting_lang_on);
			recreateView();
		}
		// Same steps with code "pt".
		if (v.getId() == portugueseEd.getId()) {
			Prefs.saveString(this, Prefs.languageKey, "pt");
			frenchImg.setImageResource(R.drawable.setting_lang_off);
			englishImg.setImageResource(R.drawable.setting_lang_off);
			italianImg.setImageResource(R.drawable.setting_lang_off);
			germanImg.setImageResource(R.drawable.setting_lang_off);
			portugueseImg.setImageResource(R.drawable.setting_lang_on);
			spanishImg.setImageResource(R.drawable.setting_lang_off);
			recreateView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// context must be set before refreshIcons, which passes it to Prefs to read the sound
		// flag.
		context = this;
		initViews();
		refreshIcons();
	}

}
