/*
 * Wraps one private SharedPreferences file that holds the app's settings and counters, and gathers
 * device identity details for the web service. Every getter and setter opens that same file by
 * name, so a value written by one call is seen by the next; writes use commit, which saves before
 * returning.
 */
package studio.elmelin.eurodrop.c;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Random;

public class Prefs {

	public static String soundKey = "SOUND";
	public static String languageKey = "LANGUAGE";
	public static String memberIdKey = "MEMBERID";
	public static String recordKey = "record";

	/**
	 * Returns a value from min to max inclusive, e.g. min 1 and max 6 gives nextInt(6) + 1, so 1
	 * to 6; when max is below min the bound is zero or negative and nextInt throws.
	 */
	public static int randomInt(int min, int max) {
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}

	/**
	 * Returns the first account of the Google type, or null when the device has none.
	 */
	private static Account findGoogleAccount(android.accounts.AccountManager m) {
		Account[] accounts = m.getAccountsByType("com.google");
		if (accounts.length > 0)
			return accounts[0];
		else
			return null;
	}

	/**
	 * Null from the system settings becomes an empty string, so callers never receive null.
	 */
	public static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			androidId = "";
		}
		return androidId;
	}

	public static void saveString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * The sound key defaults to true so sound starts on; every other key, including the
	 * per-language update flags, defaults to false.
	 */
	public static boolean getBoolean(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		if (key.equals(Prefs.soundKey))
			return settings.getBoolean(key, true);
		else
			return settings.getBoolean(key, false);
	}

	public static String getAccountName(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = findGoogleAccount(accountManager);
		String accountName = "";
		if (account != null) {
			accountName = account.name;
			if (accountName == null)
				accountName = "";
		}

		return accountName;
	}

	/**
	 * A missing key reads as an empty string, which callers test with length() to apply their own
	 * default, such as "en" for the language.
	 */
	public static String getString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		return settings.getString(key, "");
	}

	/**
	 * getLine1Number can return null, which becomes an empty string here.
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String str = mTelephonyMgr.getLine1Number();
		if (str == null)
			str = "";
		return str;

	}

	/**
	 * The count is stored as a string and parsed on each call; a missing value starts from "0", so
	 * the first call stores "1".
	 */
	public static void incrementAdFail(Context context) {
		// get access to the AdFailed count..
		SharedPreferences settings = context.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String adFailed = settings.getString("adFail", "0");
		int failCount = Integer.parseInt(adFailed);
		failCount += 1;
		editor.putString("adFail", "" + failCount);
		editor.commit();
	}

	/**
	 * Same pattern as incrementAdFail, on its own adLoaded key.
	 */
	public static void incrementAdLoaded(Context context) {
		// get access to the adloaded count
		SharedPreferences settings = context.getSharedPreferences(
				"SHARED_PREFERENCES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String adLoaded = settings.getString("adLoaded", "0");
		int loadCount = Integer.parseInt(adLoaded);
		loadCount += 1;
		editor.putString("adLoaded", "" + loadCount);
		editor.commit();
	}
}
