/*
 * Keeps one SpeakerBox per screen name in a single lazily made instance; registering a name
 * already present replaces the earlier box, and boxes are never removed.
 */
package com.evteza.db.speaker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The speaker boxes of the screens, by screen name; a screen registering again replaces its box. */
public final class SpeakerManager {
	private static SpeakerManager instance;
	private final Map<String, SpeakerBox> boxes = new HashMap<String, SpeakerBox>();

	private SpeakerManager() {
	}

	public static synchronized SpeakerManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpeakerManager();
		}
		return instance;
	}

	public void register(String name, SpeakerBox box) {
		boxes.put(name, box);
	}
}
