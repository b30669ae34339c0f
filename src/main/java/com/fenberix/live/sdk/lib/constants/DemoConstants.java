/*
 * Local folders under the external storage root, built once when the class loads, where the live
 * room keeps its downloaded pictures and its voice files.
 */
package com.fenberix.live.sdk.lib.constants;

import android.os.Environment;

import java.io.File;

/**
 * Local folders of the live room: path keeps downloaded gift icons and video pictures,
 * voice_path recorded and downloaded voice messages.
 */
public class DemoConstants {
	public static String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "fenberix" + File.separator + "images";
	public static String voice_path = Environment.getExternalStorageDirectory().getPath() + File.separator + "fenberix" + File.separator + "voice";
}
