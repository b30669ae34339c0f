package com.evteza.GoldenFlower;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.zrspysz.mv.dz.R;

/** A spinner shown while a room loads; Back cancels it. */
public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context) {
		super(context, R.style.Login_Fullscreen);
		setContentView(new ProgressBar(context));
		setCancelable(true);
	}
}
