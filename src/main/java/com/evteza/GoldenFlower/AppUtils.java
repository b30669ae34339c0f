package com.evteza.GoldenFlower;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evteza.GoldenFlower.util.Logger;
import com.evteza.stub.BillingStub;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Static helpers shared by the screens. */
public final class AppUtils {
	private static SimpleDateFormat timeFormat;

	private static boolean soundOffBeforeVoice;

	private AppUtils() {
	}

	public static void init() {
		if (timeFormat == null) {
			timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		}
	}

	public static String formatTime(long millis) {
		init();
		return timeFormat.format(new Date(millis));
	}

	public static void showFloatingHint(Activity activity) {
		Toast.makeText(activity, activity.getTitle(), Toast.LENGTH_SHORT).show();
	}

	/** The value's text with the characters from start (inclusive) to end (exclusive) as '*'. */
	public static String maskRange(int start, int end, Object value) {
		StringBuilder text = new StringBuilder(String.valueOf(value));
		for (int i = Math.max(0, start); i < Math.min(end, text.length()); i++) {
			text.setCharAt(i, '*');
		}
		return text.toString();
	}

	/** The int under key, or 0 when the key is missing or not a number. */
	public static int getJsonInt(JSONObject json, String key) {
		return json.optInt(key, 0);
	}

	/** The yuan an SMS payment takes for a shortfall of gems: 1 yuan = 1 gem, at least 1. */
	public static double getChargeAmount(int gems) {
		return Math.max(1, gems);
	}

	/** Hands an SMS payment of that many yuan to the billing service. */
	public static boolean startPayment(Context context, double amount) {
		boolean paid = BillingStub.pay(context, amount);
		Logger.log("AppUtils", "payment of " + amount + (paid ? " paid" : " not paid"));
		if (paid) {
			GameApplication app = GameApplication.getInstance();
			app.setGems(app.getGems() + (int) amount);
		}
		return paid;
	}

	/** The payment of the smallest amount. */
	public static boolean startDefaultPayment(Context context) {
		return startPayment(context, getChargeAmount(1));
	}

	/** Keeps game sounds quiet while the player talks. */
	public static void onVoiceStart() {
		GameApplication app = GameApplication.getInstance();
		soundOffBeforeVoice = app.isSoundOff();
		app.setSoundOff(true);
	}

	public static void onVoiceEnd() {
		GameApplication.getInstance().setSoundOff(soundOffBeforeVoice);
	}
}
