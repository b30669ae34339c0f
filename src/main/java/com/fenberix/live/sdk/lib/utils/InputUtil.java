/*
 * Closes the soft keyboard for the window that holds a given text box.
 */
package com.fenberix.live.sdk.lib.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtil {

	public static void hideSoftInput(EditText editText) {
		InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard even when the user opened it explicitly.
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
