/*
 * Language picker that is only shown until a language has been chosen. onCreate forwards straight
 * to EuroMain and closes itself when Prefs already holds a non-empty language code. Otherwise a
 * flag tap saves its code ("en", "fr", "ge", "it", "pt" or "sp") under Prefs.languageKey, which is
 * where EuroSettings and EuroRanking later read it. The tap then closes this screen and opens
 * EuroMain, so the picker is not left on the back stack.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import studio.elmelin.eurodrop.c.Prefs;

public class EuroSelectLanguage extends Activity implements View.OnClickListener {
	private ImageView englishBtn, frenchBtn, germanBtn, italianBtn,
			portugueseBtn, spanishBtn;
	private String currentLanguage;

	private void setLanguage(String lang) {
		Prefs.saveString(this, Prefs.languageKey, lang);
		finish();
		startActivity(new Intent(EuroSelectLanguage.this, EuroMain.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLangEn:
			setLanguage("en");
			break;
		case R.id.btnLangFr:
			setLanguage("fr");
			break;
		case R.id.btnLangGe:
			setLanguage("ge");
			break;
		case R.id.btnLangIt:
			setLanguage("it");
			break;
		case R.id.btnLangPt:
			setLanguage("pt");
			break;
		case R.id.btnLangSp:
			setLanguage("sp");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.languages);
		englishBtn = (ImageView) findViewById(R.id.btnLangEn);
		frenchBtn = (ImageView) findViewById(R.id.btnLangFr);
		germanBtn = (ImageView) findViewById(R.id.btnLangGe);
		italianBtn = (ImageView) findViewById(R.id.btnLangIt);
		portugueseBtn = (ImageView) findViewById(R.id.btnLangPt);
		spanishBtn = (ImageView) findViewById(R.id.btnLangSp);
		englishBtn.setOnClickListener(this);
		frenchBtn.setOnClickListener(this);
		germanBtn.setOnClickListener(this);
		italianBtn.setOnClickListener(this);
		portugueseBtn.setOnClickListener(this);
		spanishBtn.setOnClickListener(this);
		currentLanguage = Prefs.getString(this, Prefs.languageKey);
		// A saved code means the choice was already made; listeners were set above but the screen
		// closes before any tap.
		if (currentLanguage.length() > 0) {
			finish();
			startActivity(new Intent(EuroSelectLanguage.this, EuroMain.class));
		}
	}

}
