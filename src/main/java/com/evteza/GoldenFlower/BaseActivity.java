package com.evteza.GoldenFlower;

import android.app.Activity;

/** The activity the app's room screens extend. */
public class BaseActivity extends Activity {
}
