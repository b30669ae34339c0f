/*
 * Singleton that loads the emoji table into a list kept in file order and a map from code to
 * drawable, then turns codes in text into 24 dp image spans. The stored context doubles as the
 * loaded flag. It is set only after a full read, so a failed read is retried on the next call, and
 * getExpressionString returns plain text until a load succeeds.
 */
package com.fenberix.live.sdk.lib.view.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import com.zrspysz.mv.dz.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes in chat text and their pictures. The table is the raw file live_sdk_emoji, one
 * "drawable name,code" per line; getFileText loads it once. Codes are "/" and four characters.
 */
public class FaceConversionUtil {
	private static final String TAG = "FaceConversionUtil";
	private static final FaceConversionUtil instance = new FaceConversionUtil();
	/**
	 * Matches a slash, one lower-case letter and three digits; table codes of any other form are
	 * never turned into pictures.
	 */
	private static final Pattern FACE_PATTERN = Pattern.compile("/[a-z][0-9]{3}");
	private final List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
	/**
	 * When a later line repeats a code, its id replaces the earlier one here, while the list keeps
	 * both entries.
	 */
	private final Map<String, Integer> faceIds = new HashMap<String, Integer>();
	private Context context;

	public static FaceConversionUtil getInstace() {
		return instance;
	}

	public synchronized void getFileText(Context context) {
		if (this.context != null) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.live_sdk_emoji), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split(",");
				// Blank lines and lines without a comma are skipped; any parts after the second
				// are ignored.
				if (parts.length < 2) {
					continue;
				}
				// Looks up the drawable by name in the app's package; 0 means there is no such
				// drawable, and that line is dropped.
				int id = context.getResources().getIdentifier(parts[0], "drawable", context.getPackageName());
				if (id != 0) {
					emojis.add(new ChatEmoji(id, parts[1]));
					faceIds.put(parts[1], id);
				}
			}
			reader.close();
			// Keeps the application context so the singleton doesn't hold on to a screen's
			// context.
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		} catch (Exception e) {
			Log.e(TAG, "emoji table: " + e);
		}
	}

	public synchronized List<ChatEmoji> getEmojis() {
		// Returns a copy, so callers can't change the table.
		return new ArrayList<ChatEmoji>(emojis);
	}

	/** The code as text that shows the emoji picture. */
	public SpannableString addFace(Context context, int imgId, String code) {
		SpannableString text = new SpannableString(code);
		text.setSpan(new ImageSpan(faceDrawable(context, imgId)), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return text;
	}

	/** The text with every known code shown as its picture; null gives empty text. */
	public synchronized SpannableString getExpressionString(String str) {
		SpannableString text = new SpannableString(str == null ? "" : str);
		if (str == null || context == null) {
			return text;
		}
		Matcher matcher = FACE_PATTERN.matcher(str);
		while (matcher.find()) {
			Integer id = faceIds.get(matcher.group());
			if (id != null) {
				// Unknown codes stay as text. For "hi /f001", with /f001 in the table, the span
				// covers indexes 3 to 8, end exclusive.
				text.setSpan(new ImageSpan(faceDrawable(context, id)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return text;
	}

	private static Drawable faceDrawable(Context context, int id) {
		Drawable drawable = context.getResources().getDrawable(id);
		// 24 dp in pixels, cut to an int: a density of 1.5 gives 36.
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		drawable.setBounds(0, 0, size, size);
		return drawable;
	}
}
