/*
 * Opens the lobby against GameServer and waits for the profile reply. It then checks the room list
 * and what a tap on a room starts.
 */
package com.evteza.GoldenFlower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evteza.stub.GameServer;
import com.evteza.stub.StubPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LobbiesActivityTest {
	@Test
	public void listsRoomsFillsTheProfileAndOpensTheTappedRoomWithItsExtras() throws Exception {
		StubPlayer self = GameServer.start().player(10001);
		LobbiesActivity lobby = Robolectric.setupActivity(LobbiesActivity.class);
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s, because the gems arrive from the server thread and idling the
		// looper delivers them.
		while (GameApplication.getInstance().getGems() != self.getGems() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(self.getGems(), GameApplication.getInstance().getGems());
		assertEquals(self.getCoins(), GameApplication.getInstance().getGold());
		ListView list = findList(lobby);
		// Five rows; the first and last are checked by name.
		assertEquals(5, list.getCount());
		assertEquals("美女视频场", list.getItemAtPosition(0));
		assertEquals("老虎机", list.getItemAtPosition(4));

		// Row 1 is the second room; the tap starts its activity and also records its id in
		// GameApplication.
		shadowOf(list).performItemClick(1);
		Intent started = shadowOf(lobby).getNextStartedActivity();
		assertEquals("com.evteza.GoldenFlower.wrSlot.WrSlotActivity", started.getComponent().getClassName());
		// Room id and index travel as intent extras.
		assertEquals(201L, started.getLongExtra("roomId", 0));
		assertEquals(2, started.getIntExtra("dwRoomIndex", 0));
		assertEquals(201, GameApplication.getInstance().getRoomId());
	}

	private static ListView findList(LobbiesActivity lobby) {
		android.view.ViewGroup content = lobby.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ListView);
		return (ListView) content.getChildAt(0);
	}
}
