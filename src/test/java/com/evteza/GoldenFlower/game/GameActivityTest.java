/*
 * Drives the table screen through seating, the grab round, the peek overlay, a grab win and friend
 * notices. It checks state through game accessors and through drawn pixels. One GameServer serves
 * every test, with the table room's round set to 2000 ms, and each test resets the player's coins.
 * Taps hit fixed points of the 800x480 landscape layout. idleUntil advances simulated time in 40
 * ms steps and sleeps between steps so server messages can arrive.
 */
package com.evteza.GoldenFlower.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.GoldenFlower.game.data.GrabInfo;
import com.evteza.stub.GameServer;
import com.zrspysz.mv.dz.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The table screen opened from the lobby against the stand-in table (player at server seat 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	/**
	 * Static so the server starts once per class; later tests reuse it and its table state.
	 */
	private static GameServer server;
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get(GameServer.SETTINGS)), StandardCharsets.UTF_8));
			// Entry 3 of the settings' rooms gets roundMillis 2000 before the server starts.
			settings.getJSONArray("rooms").getJSONObject(3).put("roundMillis", 2000);
			server = GameServer.start(settings);
		}
		// Coins are reset for each test, since a test may lower them.
		server.player(10001).setCoins(2000000L);
	}

	@After
	public void close() {
		if (controller != null) {
			// Destroys the screen even when the test failed.
			controller.destroy();
		}
	}

	/** Opens the table from the lobby; created only, so no message of the table ran yet. */
	private void openFromLobby() {
		LobbiesActivity lobby = Robolectric.setupActivity(LobbiesActivity.class);
		// Row 3 is the table room. The tap only records the start, and the screen is built from
		// the intent.
		shadowOf((ListView) ((ViewGroup) lobby.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(3);
		controller = Robolectric.buildActivity(GameActivity.class, shadowOf(lobby).getNextStartedActivity()).create();
		game = controller.get();
	}

	private void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 400 rounds, which is 16 s of looper time and at least 4 s of real time before the
		// assert fails.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private void seated() throws InterruptedException {
		openFromLobby();
		controller.start().resume().visible();
		idleUntil(() -> game.getGame().getState() == GameState.STATE_SITDOWN);
	}

	private void tap(int x, int y) {
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private int pixel(int x, int y) {
		// Draws the whole view on every read, so each call sees the current frame.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		game.gameView.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	/** The countdown's red circle at the local seat's corner. */
	private boolean countdownShown() {
		return pixel(466, 348) == 0xFFD32F2F;
	}

	private boolean grabButtonShown() {
		// Compares against a pixel of the button bitmap itself, so the check follows the drawable.
		return pixel(250, 240) == game.loadBitmap(R.drawable.game_qw_bt_zq0).getPixel(5, 5);
	}

	@Test
	public void opensTheTableShowsFiveSeatsAndPlaysSoundsOnlyWhenLoadedOnAndNotLoading() throws Exception {
		openFromLobby();
		// At 800x480 mdpi no scaling applies.
		assertEquals(1.0f, ScreenScaler.scaleX, 0f);
		GameSoundPlayer sounds = game.getGame().getEffects();
		// Sounds load off the main thread; this waits up to 5 s for the effects to report enabled.
		for (int i = 0; i < 500 && !sounds.enabled; i++) {
			Thread.sleep(10);
		}
		// Still 0 here, before the screen starts.
		assertEquals(0, sounds.playSound(1));
		controller.start().resume().visible();
		idleUntil(() -> game.getGame().getState() == GameState.STATE_SITDOWN);
		assertEquals("玩家10001", game.getGame().getMyInfo().getNickname());
		String[] names = {"玩家10001", "阿强", "老王", "小红", "小明"};
		for (int seat = 0; seat < 5; seat++) {
			assertEquals(names[seat], game.getGame().getPlayer(seat).getNickname());
			// Each seat's lower-left corner shows the seat background color.
			assertEquals(0xFF2E6B3A, pixel(SeatLayout.seatX[seat] + 4, SeatLayout.seatY[seat] + SeatLayout.SEAT_HEIGHT - 4));
		}
		// Once the player is seated, the same sound plays.
		assertNotEquals(0, sounds.playSound(1));
		// An unknown effect number plays nothing.
		assertEquals(0, sounds.playSound(77));
		GameApplication.getInstance().setSoundOff(true);
		assertEquals(0, sounds.playSound(1));
		GameApplication.getInstance().setSoundOff(false);
	}

	@Test
	public void grabStartShowsBannerCardsCountdownAndSkipThenTheCatchResult() throws Exception {
		seated();
		OperatePanel panel = game.getGame().getOperatePanel();
		idleUntil(this::countdownShown);
		// Read when the countdown first shows, with 8 seconds left.
		assertEquals(8, panel.getCountdown().getSecondsLeft());
		assertTrue(grabButtonShown());
		// The accused bot (server seat 4, local 2) gets the banner; the local seat its cards.
		assertEquals(0xFFF57C00, pixel(SeatLayout.seatX[2] + 4, SeatLayout.seatY[2] - 26));
		assertEquals(0xFF1565C0, pixel(SeatLayout.seatX[0] + 100, SeatLayout.seatY[0] + 70));
		// Tapping this point hides the grab button; this is the skip in the test's name.
		tap(480, 250);
		assertFalse(grabButtonShown());
		// A bot grabbed: its box runs to the accused, then the catch shows.
		idleUntil(() -> game.grabPhase.getChipCount() == 1);
		assertFalse(countdownShown());
		assertTrue(game.grabPhase.getChipped()[2]);
		// The accused's banner turns to the catch color.
		idleUntil(() -> pixel(SeatLayout.seatX[2] + 4, SeatLayout.seatY[2] - 26) == 0xFFC62828);
	}

	@Test
	public void grabFlagOtherThanOneShowsTheFeeTipAndFlagZeroShowsNoButtons() throws Exception {
		// 5 coins can't pay the grab fee.
		server.player(10001).setCoins(5);
		seated();
		idleUntil(this::countdownShown);
		// This is the grab button: tapping it shows the fee tip, and the button stays.
		tap(260, 250);
		assertEquals("抓千费不足（抓千费为您当局下注额的10%）", ShadowToast.getTextOfLatestToast());
		assertTrue(grabButtonShown());

		GrabInfo info = new GrabInfo();
		// A grab start parsed from a fixed body; passing it to onGrabStart removes the grab
		// button.
		info.parse(new byte[] {0, 0, 0, 4, 0x41, 0x20, 0, 0, 1, 1, 0, 1, 0});
		game.grabPhase.onGrabStart(info);
		assertFalse(grabButtonShown());
	}

	@Test
	public void peekButtonOpensTheOverlayAnEyePeeksAndTheMiddleCloses() throws Exception {
		seated();
		// The peek button opens the overlay, which then takes even a touch at 0,0.
		tap(665, 415);
		assertTrue(game.peekPanel.onTouch(0, 0, false));
		// An eye is drawn over seat 1.
		assertEquals(game.loadBitmap(R.drawable.game_qw_eyes).getPixel(20, 12), pixel(SeatLayout.seatX[1] + 30, SeatLayout.seatY[1] + 12));
		// Tapping an eye peeks that seat and closes the overlay; seat 1 then can't be peeked
		// again.
		tap(60, 260);
		assertFalse(game.peekPanel.onTouch(0, 0, false));
		idleUntil(() -> !game.getGame().getPlayer(1).canBePeeked());
		tap(665, 415);
		assertTrue(game.peekPanel.onTouch(0, 0, true));
		tap(400, 220);
		assertFalse(game.peekPanel.onTouch(0, 0, false));
	}

	@Test
	public void peekWithNoCandidateToastsAndOneIsPeekedAtOnceAndOverlayClosesWhenAllGo() throws Exception {
		seated();
		OperatePanel panel = game.getGame().getOperatePanel();
		for (int seat = 1; seat < 5; seat++) {
			TablePlayer player = game.getGame().getPlayer(seat);
			// Only seat 3 keeps the last flag true, so it is the one candidate.
			player.set(player.getId(), player.getNickname(), 0, seat == 3);
		}
		// With a single candidate, the button peeks it at once and no overlay opens.
		tap(665, 415);
		idleUntil(() -> !game.getGame().getPlayer(3).canBePeeked());
		assertFalse(game.peekPanel.onTouch(0, 0, true));

		// With no candidates left, startPeek shows the toast.
		game.peekPanel.startPeek();
		assertEquals("没有玩家可以透视了^_^", ShadowToast.getTextOfLatestToast());
		// The peek button is disabled, yet startPeek still opens the overlay once two candidates
		// exist.
		panel.setButtonEnabled(5, false);
		game.getGame().getPlayer(1).set(9004, "x", 0, true);
		game.getGame().getPlayer(2).set(9005, "y", 0, true);
		game.peekPanel.startPeek();
		assertTrue(game.peekPanel.onTouch(0, 0, true));
		// Giving both candidates cards leaves none, so the next update closes the overlay.
		game.getGame().getPlayer(1).setCards(new byte[3]);
		game.getGame().getPlayer(2).setCards(new byte[3]);
		game.update();
		assertFalse(game.peekPanel.onTouch(0, 0, true));
		// After that, the panel still takes the peek button's point.
		assertTrue(panel.onTouch(665, 415, true));
	}

	@Test
	public void grabWinAddsTheAmountToOwnChipsOnceAndPlaysEffect3() throws Exception {
		seated();
		idleUntil(this::countdownShown);
		int chips = game.getGame().getMyInfo().getChips();
		tap(260, 250);
		idleUntil(() -> game.getGame().getMyInfo().getChips() != chips);
		// Sixty more frames check that the win is added only once.
		for (int i = 0; i < 60; i++) {
			game.update();
		}
		// The win adds exactly 100.
		assertEquals(chips + 100, game.getGame().getMyInfo().getChips());
		assertTrue(shadowOf(game.getGame().getEffects().soundPool).wasResourcePlayed(R.raw.g_alarm));
	}

	@Test
	public void friendAddedByAnotherPlayerToastsItsNicknameAndOwnAddToastsSuccess() throws Exception {
		seated();
		// A bot adds the player as a friend once seated; the wait ends on its toast.
		idleUntil(() -> "阿强加您为好友。".equals(ShadowToast.getTextOfLatestToast()));
		// A direct call with the same id shows the same text again.
		game.friendNotifier.onFriendAdded(9001, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("阿强加您为好友。", ShadowToast.getTextOfLatestToast());
		// Id 0 gives the player's own success toast.
		game.friendNotifier.onFriendAdded(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("添加好友成功！", ShadowToast.getTextOfLatestToast());
	}
}
