/*
 * Dialog in a full-screen style that inflates the emoji grid, places its window at the bottom left
 * and hands the caller's listener straight to the grid. Picks and deletes reach the caller while
 * the dialog stays open.
 */
package com.fenberix.live.sdk.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.fenberix.live.sdk.lib.view.face.FaceRelativeLayout;
import com.zrspysz.mv.dz.R;

/**
 * Emoji menu shown at the bottom left, yOffset above the bottom edge, over the chat input.
 */
public class FaceMenuDialog extends Dialog {
	private final FaceRelativeLayout.OnCorpusSelectedListener listener;
	private final int yOffset;

	public FaceMenuDialog(Context context, FaceRelativeLayout.OnCorpusSelectedListener listener, int yOffset) {
		super(context, R.style.Chat_Fullscreen);
		this.listener = listener;
		this.yOffset = yOffset;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_sdk_face_menu_dialog);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		// With bottom gravity, y counts up from the bottom edge: a yOffset of 100 lifts the window
		// 100 px.
		params.y = yOffset;
		getWindow().setAttributes(params);
		((FaceRelativeLayout) findViewById(R.id.live_sdk_face_layout)).setOnCorpusSelectedListener(listener);
	}
}
