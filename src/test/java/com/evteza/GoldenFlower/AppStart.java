/*
 * Starts GameServer and the lobby, and can follow a tap on a named room to the screen that tap
 * starts. It then alternates simulated time and real time so that work from network threads
 * reaches the main looper. For a VCRActivity it updates and draws the game controller by hand.
 * Whatever screen is current at the end is the one printed and saved.
 */
package com.evteza.GoldenFlower;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.evteza.stub.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, against the stand-in servers:
 * mvn test -Dtest=AppStart [-Droom=NAME] [-Dseconds=N]
 * Prints the texts and toasts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		GameServer.start();
		Activity screen = Robolectric.setupActivity(LobbiesActivity.class);
		// An empty name, the default, keeps the lobby as the screen.
		String room = System.getProperty("room", "");
		if (!room.isEmpty()) {
			ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
			for (int i = 0; i < list.getCount(); i++) {
				// Matches the whole item text; every matching row is clicked, and only the next
				// started activity is used.
				if (room.equals(list.getItemAtPosition(i))) {
					shadowOf(list).performItemClick(i);
				}
			}
			// Null when no row matched, in which case the run goes on with the lobby.
			Intent intent = shadowOf(screen).getNextStartedActivity();
			if (intent == null) {
				System.out.println("no room named " + room);
			} else {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				screen = Robolectric.buildActivity(type, intent).setup().get();
			}
		}
		// Run time comes from -Dseconds, 5 by default, which gives 5000 ms.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 5);
		int toasts = 0;
		while (System.currentTimeMillis() < end) {
			// Moves the main looper's clock on 20 ms, then gives other threads 20 ms of real time
			// to answer.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
			if (screen instanceof VCRActivity && ((VCRActivity) screen).getGameController() != null) {
				// The table's frames run on its surface's thread, which this host has no surface for.
				((VCRActivity) screen).getGameController().update();
			}
			// Counting toasts prints each new one once, but only the latest text is read, so two
			// toasts in one 20 ms step print one text.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// A window that was never laid out has size 0; at least 1x1 keeps createBitmap from
		// rejecting it.
		Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		root.draw(canvas);
		if (screen instanceof VCRActivity && ((VCRActivity) screen).getGameController() != null) {
			// The table is drawn on a surface, which the window drawing does not hold.
			((VCRActivity) screen).getGameController().draw(canvas, new Paint());
		}
		File file = new File("target/app-start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + screen.getClass().getSimpleName() + " saved to " + file.getAbsolutePath());
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped, and a hidden view hides its whole subtree.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		// A list's rows come from its adapter, so the list prints its items and its child views
		// are not walked.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println("item: " + list.getItemAtPosition(i));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
