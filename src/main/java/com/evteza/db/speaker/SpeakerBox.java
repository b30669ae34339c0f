/*
 * Shows and hides a screen's speaker container and moves the focus to match. The setters return
 * this, so a screen can chain them; container, speaker button, focus-clear view and, for hiding,
 * the bound activity must all be set before toggle runs, or it throws NullPointerException.
 */
package com.evteza.db.speaker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * The speaker box of a screen: a container shown and hidden by toggle. Showing gives the focus to
 * its speaker button; hiding moves the focus to the focus-clear view and closes the keyboard.
 */
public final class SpeakerBox {
	private ViewGroup container;
	private View speakerButton;
	private View focusClearView;
	private SpeakerMode mode;
	private Activity activity;

	public SpeakerBox setContainer(ViewGroup container) {
		this.container = container;
		return this;
	}

	public SpeakerBox setSpeakerButton(View speakerButton) {
		this.speakerButton = speakerButton;
		return this;
	}

	public SpeakerBox setFocusClearView(View focusClearView) {
		this.focusClearView = focusClearView;
		return this;
	}

	public SpeakerBox setMode(SpeakerMode mode) {
		this.mode = mode;
		return this;
	}

	public void bindActivity(Activity activity) {
		this.activity = activity;
	}

	/** Shows the box when hidden and hides it when shown; true when it shows now. */
	public boolean toggle() {
		// Any state other than VISIBLE, INVISIBLE included, counts as hidden, so toggle then shows
		// the box; hiding always uses GONE.
		boolean show = container.getVisibility() != View.VISIBLE;
		container.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			speakerButton.requestFocus();
		} else {
			focusClearView.requestFocus();
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The container's window token names the window whose keyboard is closed; this has an
			// effect only while the container is attached.
			manager.hideSoftInputFromWindow(container.getWindowToken(), 0);
		}
		return show;
	}
}
