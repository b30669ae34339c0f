/*
 * Drives SlotActivity after opening it from the lobby list, then checks its buttons and help
 * overlay by sending raw touch events to slotView and sampling pixels of a fresh 800×480 render.
 * Each test opens its own activity, so openFromLobby must run before tap or pixel, which both read
 * the slot field it sets.
 */
package com.evteza.GoldenFlower.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evteza.GoldenFlower.LobbiesActivity;
import com.zrspysz.mv.dz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotActivityTest {
	private SlotActivity slot;

	private void openFromLobby() {
		LobbiesActivity lobby = Robolectric.setupActivity(LobbiesActivity.class);
		// The lobby's content root holds a ListView as its first child; clicking position 4 makes
		// the lobby start SlotActivity, and the next line builds that activity from the recorded
		// intent.
		shadowOf((ListView) ((ViewGroup) lobby.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(4);
		slot = Robolectric.buildActivity(SlotActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
	}

	private void tap(int x, int y, boolean down) {
		// Down and up go out as separate events, so a test can press in one place and release in
		// another.
		slot.slotView.dispatchTouchEvent(MotionEvent.obtain(0, 0, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y, 0));
	}

	private int pixel(int x, int y) {
		// The whole view is redrawn on every call, so a pixel read after a touch shows the image
		// for the button's current state.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		slot.slotView.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void buttonShowsPressedImageRunsClickHandlerAndIgnoresTouchesInState2() {
		openFromLobby();
		int[] clicks = {0};
		slot.dialogButton.setClickHandler(() -> clicks[0]++);
		assertEquals(Color.rgb(239, 108, 0), pixel(676, 406));
		tap(676, 406, true);
		assertEquals(1, clicks[0]);
		assertEquals(Color.rgb(160, 70, 0), pixel(676, 406));
		// A release outside runs nothing and shows the normal image again.
		tap(100, 100, false);
		assertNull(slot.slotDialog);
		assertEquals(Color.rgb(239, 108, 0), pixel(676, 406));

		// A disabled help button takes a full press and release at its spot without opening help.
		slot.helpButton.setDisabled(true);
		tap(540, 420, true);
		tap(540, 420, false);
		assertFalse(slot.help.isVisible());
	}

	@Test
	public void helpButtonOpensHelpThatTakesEveryTouchUntilItsCloseArea() {
		openFromLobby();
		tap(540, 420, true);
		tap(540, 420, false);
		assertTrue(slot.help.isVisible());
		// Pixel (100, 200) of the help background appears at screen (157, 243), so the overlay is
		// drawn with its corner at (57, 43).
		assertEquals(slot.loadBitmap(R.drawable.slot_helpbg).getPixel(100, 200), pixel(157, 243));
		// The dialog button sits under the overlay: the overlay takes the tap.
		tap(676, 406, true);
		tap(676, 406, false);
		assertNull(slot.slotDialog);
		tap(650, 100, true);
		tap(650, 100, false);
		assertFalse(slot.help.isVisible());
	}

	@Test
	public void dialogButtonShowsTheDialogAndItsCloseViewDismissesIt() {
		openFromLobby();
		tap(676, 406, true);
		tap(676, 406, false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.slot_dialog_close).performClick();
		assertFalse(dialog.isShowing());
	}
}
