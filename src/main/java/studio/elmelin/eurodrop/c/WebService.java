/*
 * Calls the game server's SOAP service for the quiz's online features: server time, member
 * registration, score upload, rank lookup and database version checks. Each public method builds a
 * SoapObject with its named properties and hands it to callService, which wraps it in a SOAP 1.1
 * envelope in .NET style, posts it with a five-second timeout and returns the reply as text. Every
 * failure is printed and becomes an empty string, so callers cannot tell an error from an empty
 * reply.
 */
package studio.elmelin.eurodrop.c;

import android.content.Context;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService {
	/**
	 * ScoreUploadTask encrypts this reply as its timestamp when no local clock offset is known.
	 */
	public String fetchTimes() {
		String response = "";
		try {
			response = callService("GetTimes",
					AppConfig.serviceUrl, new SoapObject(
							"http://tempuri.org/", "GetTimes"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * The saved language, upper-cased and defaulting to "EN", is sent as the country code; for
	 * example "fr" is sent as "FR".
	 */
	public String submitScore(Context context, String code, int memberId,
			int scorePositive, int scoreNegative) {
		String response = "";
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					"MemberScore_Upload_Mutil");
			// send language code...
			String countryCode = Prefs.getString(context, Prefs.languageKey);
			if (countryCode.length() == 0)
				countryCode = "en";
			countryCode = countryCode.toUpperCase();
			request.addProperty("memberId", memberId);
			request.addProperty("scorePositive", scorePositive);
			request.addProperty("scoreNegative", scoreNegative);
			request.addProperty("code", code);
			request.addProperty("countryCode", countryCode);

			response = callService("MemberScore_Upload_Mutil",
					AppConfig.serviceUrl, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Registers with this device's Android id, first Google account name and phone number, each
	 * empty when unavailable, and with both starting counts sent as the string "0".
	 */
	public String registerMember(Context context, String code, String name) {
		String response = "";
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					"MemberScore_Register");
			request.addProperty("deviceId", Prefs.getAndroidId(context));
			request.addProperty("name", name);
			request.addProperty("email", Prefs.getAccountName(context));
			request.addProperty("phone", Prefs.getPhoneNumber(context));
			request.addProperty("scorePositive", "0");
			request.addProperty("scoreNegative", "0");
			request.addProperty("code", code);

			// Make the call..
			response = callService("MemberScore_Register",
					AppConfig.serviceUrl, request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	public String fetchDbVersion(String code) {
		String response = "";
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					"DBVersion_GetNew_Mutil");
			request.addProperty("code", code);
			response = callService("DBVersion_GetNew_Mutil",
					AppConfig.serviceUrl, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	public String callService(String method, String url, SoapObject request) {
		String response = "";
		try {
			// Envelope of 110 / SOAP 1.1
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// dotNet Format
			envelope.dotNet = true;
			// Add the request that we built
			envelope.setOutputSoapObject(request);
			HttpTransportSE basicHttpBinding = new HttpTransportSE(url, 5000);
			// The SOAP action is the namespace followed by the method name, so method must match
			// the name given to the request object.
			basicHttpBinding.call("http://tempuri.org/" + method, envelope);
			response = envelope.getResponse().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Uses the same language-to-country-code rule as submitScore.
	 */
	public String rankMember(Context context, String memberScoreId, String code) {
		String response = "";
		try {
			SoapObject request = new SoapObject("http://tempuri.org/",
					"MemberScore_Rank_Mutil");
			String countryCode = Prefs.getString(context, Prefs.languageKey);
			if (countryCode.length() == 0)
				countryCode = "en";
			countryCode = countryCode.toUpperCase();
			request.addProperty("memberScoreId", memberScoreId);
			request.addProperty("code", code);
			request.addProperty("countryCode", countryCode);

			response = callService("MemberScore_Rank_Mutil",
					AppConfig.serviceUrl, request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
