/*
 * Drives WrcActivity under Robolectric against one GameServer per class, with every Wrc room set
 * to 4000 ms rounds. Before each test the current user's server coins and gems are saved, and
 * after it they are restored. After each test, an open activity that is not already exiting also
 * gets handler message 35. Most tests enter through the lobby list and wait for the game to leave
 * STATE_LOADING. They then act through touches on R.id.wrc_view, the menu dialog, list adapters,
 * protocol calls or a raw socket. until() polls by advancing the paused main looper 200 fake ms
 * per step, and private fields of game objects are read through reflection.
 */
package com.evteza.GoldenFlower.wrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.stub.GameServer;
import com.evteza.stub.StubPlayer;
import com.zrspysz.mv.dz.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The Wrc room, each test from the real WrcActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WrcActivityTest {
	private static GameServer server;
	private WrcActivity activity;
	private WrcGame game;
	/**
	 * Snapshot of the server balance taken in keepAccount and written back in close.
	 */
	private long coins;
	private int gems;

	@BeforeClass
	public static void startServer() throws Exception {
		// The JSON is read with the charset name "UTF-8" and edited in memory only.
		JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get(GameServer.SETTINGS)), "UTF-8"));
		JSONArray rooms = settings.getJSONArray("rooms");
		for (int i = 0; i < rooms.length(); i++) {
			// Rooms are matched by the suffix of their activity name, so every Wrc room gets 4000
			// ms rounds whatever its index.
			if (rooms.getJSONObject(i).getString("activity").endsWith("WrcActivity")) {
				rooms.getJSONObject(i).put("roundMillis", 4000);
			}
		}
		server = GameServer.start(settings);
	}

	private StubPlayer player;

	private StubPlayer me() {
		return player;
	}

	@Before
	public void keepAccount() {
		player = server.player(GameApplication.getInstance().getUserId());
		coins = me().getCoins();
		gems = me().getGems();
	}

	@After
	public void close() {
		// Only an activity that is open and not yet exiting gets message 35. The idle then runs
		// the handling at once.
		if (activity != null && !activity.exiting) {
			activity.handler.sendEmptyMessage(35);
			shadowOf(Looper.getMainLooper()).idle();
		}
		me().setCoins(coins);
		me().setGems(gems);
	}

	/** Opens the room from the lobby's list. */
	private void open() throws Exception {
		LobbiesActivity lobby = Robolectric.setupActivity(LobbiesActivity.class);
		// Clicks item 2 of the ListView that is the first child of the lobby's content view.
		shadowOf((ListView) ((ViewGroup) lobby.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(2);
		// The activity is built from the very intent the lobby started, so it gets the lobby's
		// extras.
		activity = Robolectric.buildActivity(WrcActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
		game = activity.getGame();
		// The limit is 5 s of wall time.
		assertTrue(until(() -> game.getState() != WrcState.STATE_LOADING, 5000));
	}

	private void clickRoom(ListView list, int row, String toast) throws Exception {
		// The reset keeps an older toast from passing the check. String.valueOf turns no toast
		// into "null".
		ShadowToast.reset();
		list.getAdapter().getView(row, null, list).performClick();
		assertEquals(toast, String.valueOf(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the main looper, 200 ms of its clock a step, until the condition holds. */
	private boolean until(BooleanSupplier condition, long millis) throws Exception {
		// The deadline is on the wall clock. Each step idles 200 fake ms and sleeps 10 real ms, so
		// 3000 ms allows at most about 300 steps.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// Checked only after idling, so even a condition that already holds costs one step.
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	private boolean toastIs(String text) {
		return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
	}

	private void waitToast(String text, long millis) throws Exception {
		// until's result is ignored. The assertion below is what fails, and it names the last
		// toast seen.
		until(() -> toastIs(text), millis);
		assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
	}

	private void touch(int x, int y) {
		View view = activity.findViewById(R.id.wrc_view);
		// onTouchEvent is called directly, which skips dispatch and any touch listener on the
		// view.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void menu(int id) {
		activity.findViewById(R.id.bt_wrc_menu).performClick();
		// menuDialog is the dialog that the menu button's click opens. The idle runs whatever the
		// item's click posts.
		activity.menuDialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private boolean betting() {
		return game.getState() == WrcState.STATE_ADD;
	}

	private boolean bet(int chip, String toast) throws Exception {
		ShadowToast.reset();
		assertTrue(until(this::betting, 8000));
		// The chip is picked at x = 560 + chip * 58 on row 452, for example chip 3 at 734. The
		// second touch places it on the table.
		touch(560 + chip * 58, 452);
		touch(170, 300);
		// With no toast expected, success means a positive own bet total. Otherwise it means that
		// exact toast.
		return until(() -> toast == null ? game.getSelf().getBetTotal() > 0 : toastIs(toast), 3000);
	}

	@Test
	public void entersOnItsCanvasAndLeavesToTheLobby() throws Exception {
		open();
		waitToast("已进入万人场一号房", 2000);
		android.content.SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		assertEquals("1", prefs.getString("WRC", null));
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		activity.findViewById(R.id.wrc_view).draw(new Canvas(bitmap));
		assertEquals(800, activity.findViewById(R.id.wrc_view).getWidth());

		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(prefs.getString("WRC", null));
		assertTrue(activity.isFinishing());
		assertEquals(LobbiesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void roundsShowTheFiveSeatsInTurn() throws Exception {
		open();
		SeatManager seats = game.getSeatManager();
		org.robolectric.shadows.ShadowSoundPool pool = shadowOf(activity.getSoundManager().soundPool);
		assertTrue(bet(0, null));
		// the countdown ticks while bets are open
		assertTrue(until(() -> pool.wasResourcePlayed(R.raw.wrc_time), 8000));
		assertTrue(until(() -> game.getState() == WrcState.STATE_OPEN, 8000));
		// Seat 4's private state is polled until it equals 4. uncheck lets the reflective read
		// throw inside the lambda.
		assertTrue(until(() -> (Integer) uncheck(() -> field(seats.getSeat(4), "state")) == 4, 20000));
		for (int i = 1; i < 5; i++) {
			// Seats 1 to 4 must all have reached state 4 by then.
			assertEquals(4, field(seats.getSeat(i), "state"));
		}
		assertTrue(pool.wasResourcePlayed(R.raw.wrc_s_win) || pool.wasResourcePlayed(R.raw.wrc_s_lose));
	}

	/**
	 * BooleanSupplier cannot throw checked exceptions, so reflection goes through Thrower and
	 * uncheck, which rethrows as RuntimeException.
	 */
	private interface Thrower {
		Object get() throws Exception;
	}

	private static Object uncheck(Thrower t) {
		try {
			return t.get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void betsOnASeatWhileBetsAreOpen() throws Exception {
		open();
		assertTrue(bet(0, null));
		// Chip 0 places 1000, and the server record drops by the same amount.
		assertEquals(1000, game.getSelf().getBetTotal());
		assertEquals(coins - 1000, me().getCoins());
		// A result toast comes when the round ends.
		assertTrue(until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("本局您"), 8000));
	}

	@Test
	public void dealerQueueApplyAndCancel() throws Exception {
		open();
		menu(R.id.bt_wrc_menu_dealer);
		// The same spot first applies for the dealer queue and then withdraws.
		touch(280, 370);
		waitToast("恭喜您上庄成功！下一局您即将坐庄。", 3000);
		SeatInfo row = ((SeatInfo[]) field(game.getSeatSelectPanel(), "seats"))[0];
		assertEquals(GameApplication.getInstance().getNickName(), row.getName());
		// The row shows the server coins after an int cast and ChipPainter.formatChips.
		assertEquals(ChipPainter.formatChips((int) me().getCoins()), row.getChips());
		touch(280, 370);
		waitToast("下庄成功", 3000);
		// Touching (630, 30) closes the panel, which is read through its private visible field.
		touch(630, 30);
		assertFalse((Boolean) field(game.getSeatSelectPanel(), "visible"));
	}

	@Test
	public void coinShopBuysWithGemsOrAsksForSms() throws Exception {
		open();
		menu(R.id.bt_wrc_menu_shop);
		ChargeDialog shop = (ChargeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shop.findViewById(R.id.iv_wrc_charge1).performClick();
		assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
		// The first pack costs 5 gems for 50000 coins.
		assertEquals("恭喜您购买成功！获得了50000金币，剩余宝石" + (gems - 5) + "枚",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(gems - 5, GameApplication.getInstance().getGems());

		GameApplication.getInstance().setGems(30);
		shop.findViewById(R.id.iv_wrc_charge2).performClick();
		AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(sms).getMessage().toString().contains("获得70枚宝石"));
		// Confirming the payment dialog ends with the payment not completed and the local gems
		// unchanged at 30.
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(toastIs("支付未完成"));
		assertEquals(30, GameApplication.getInstance().getGems());

		// Only the server record is lowered to 2, while the local count stays 30, and the purchase
		// still fails.
		me().setGems(2);
		shop.findViewById(R.id.iv_wrc_charge1).performClick();
		waitToast("金币购买失败！", 3000);
	}

	@Test
	public void movesToAnotherRoomAfterAsking() throws Exception {
		open();
		menu(R.id.bt_wrc_menu_room);
		ListView list = (ListView) activity.roomDialog.findViewById(R.id.lv_wrc_rooms);
		// Also waits for a state other than STATE_OPEN, since the rules test shows a move during
		// STATE_OPEN is refused.
		assertTrue(until(() -> list.getAdapter().getCount() == 3 && game.getState() != WrcState.STATE_OPEN, 3000));
		list.getAdapter().getView(1, null, list).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("要进入万人场二号房吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitToast("已进入万人场二号房", 3000);
		assertEquals(2, game.getRoom().getId());
	}

	@Test
	public void playerListOpensInfoAndInvitesAPartner() throws Exception {
		open();
		// Applies for dealer straight through the protocol, without the menu.
		game.getProtocol().applyDealer(true);
		assertTrue(until(() -> game.getDealerState().canInvitePartner(), 15000));
		menu(R.id.bt_wrc_menu_players);
		ListView list = (ListView) activity.getPlayerListDialog().findViewById(R.id.lv_wrc_players);
		// Row 1 is expected to be user 10002 in a list of 4.
		assertTrue(until(() -> list.getAdapter().getCount() == 4, 3000));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("玩家10002", ((android.widget.TextView) row.findViewById(R.id.tv_wrc_player_name)).getText());
		View join = row.findViewById(R.id.iv_wrc_player_join);
		assertEquals(View.VISIBLE, join.getVisibility());
		join.performClick();
		waitToast("已邀请玩家10002合伙上庄", 3000);
		// After the invitation canInvitePartner turns false, so the second click gets the refusal.
		assertTrue(until(() -> !game.getDealerState().canInvitePartner(), 3000));
		join.performClick();
		assertTrue(toastIs("暂不可合伙上庄哦^_^"));
		// Clicking the row itself closes the list and opens an alert titled with the player's
		// name.
		row.performClick();
		assertFalse(activity.getPlayerListDialog().isShowing());
		assertEquals("玩家10002", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void emojiPagesMoveTheirDots() throws Exception {
		open();
		menu(R.id.bt_wrc_menu_chat);
		WrcChatEmojiReLayout layout = (WrcChatEmojiReLayout) activity.chatDialog.findViewById(R.id.rl_wrc_emoji);
		assertEquals(4, layout.viewPager.getAdapter().getCount());
		// The pager starts at item 1 of 4.
		assertEquals(1, layout.viewPager.getCurrentItem());
		layout.viewPager.setCurrentItem(2);
		// After moving to item 2, currentPage reads 1.
		assertEquals(1, layout.currentPage);
		layout.viewPager.setCurrentItem(3);
		// Asking for item 3 leaves the pager on item 2.
		assertEquals(2, layout.viewPager.getCurrentItem());
		android.widget.GridView grid = (android.widget.GridView) layout.pageViews.get(1);
		// Each grid page has 7 cells, and the last holds face_del_icon.
		assertEquals(7, grid.getAdapter().getCount());
		assertEquals(R.drawable.face_del_icon, ((EmojiItem) grid.getAdapter().getItem(6)).resId);
	}

	@Test
	public void emojiPickedGoesToTheOtherPlayersAtTheTable() throws Exception {
		open();
		try (java.net.Socket other = new java.net.Socket("127.0.0.1", GameApplication.getInstance().getRoom("WrcActivity").getPort())) {
			other.setSoTimeout(5000);
			byte[] enter = new com.evteza.GoldenFlower.wrc.message.EnterRequest(10002, game.getRoom().getId()).toBytes();
			// The header is a 4-byte body length and then the 4-byte id 7001, followed by the
			// body.
			other.getOutputStream().write(com.evteza.utils.ByteUtils.int2Bytes(enter.length, 4));
			other.getOutputStream().write(com.evteza.utils.ByteUtils.int2Bytes(7001, 4));
			other.getOutputStream().write(enter);
			java.io.DataInputStream in = new java.io.DataInputStream(other.getInputStream());
			menu(R.id.bt_wrc_menu_chat);
			android.widget.GridView grid = (android.widget.GridView) ((WrcChatEmojiReLayout) activity.chatDialog.findViewById(R.id.rl_wrc_emoji)).pageViews.get(1);
			// Cell 6 is the delete icon, so only cells 0 and 1 are expected to produce frames.
			for (int cell : new int[] {6, 0, 1}) {
				grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
			}
			String[] shown = new String[2];
			for (int n = 0; n < 2;) {
				byte[] head = new byte[8];
				in.readFully(head);
				com.evteza.GoldenFlower.util.ByteReader h = new com.evteza.GoldenFlower.util.ByteReader(head);
				// The header's first int is the body length. The body is read whether or not the
				// frame is kept, so the stream stays aligned.
				byte[] body = new byte[h.readInt()];
				in.readFully(body);
				if (h.readInt() == 7112) {
					com.evteza.GoldenFlower.util.ByteReader b = new com.evteza.GoldenFlower.util.ByteReader(body);
					// A 7112 body holds two 32-byte strings, the sender's name and the text.
					shown[n++] = b.readString(32) + "：" + b.readString(32);
				}
			}
			String name = GameApplication.getInstance().getNickName();
			assertEquals(name + "：[微笑]", shown[0]);
			assertEquals(name + "：[大笑]", shown[1]);
			// The sender sees both lines as toasts too.
			assertTrue(until(() -> ShadowToast.showedToast(shown[0]) && ShadowToast.showedToast(shown[1]), 3000));
		}
	}

	@Test
	public void voiceStopsAtItsLimitAndPlaysBack() throws Exception {
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				s -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(400, 0));
		open();
		VoiceRecorder voice = activity.voicePlayer;
		menu(R.id.bt_wrc_menu_voice);
		assertEquals(VoiceRecorder.STATE_RECORDING, voice.state);
		// The test writes the record file itself, since nothing else fills it.
		Files.write(voice.recordFile.toPath(), new byte[] {1, 2, 3});
		assertTrue(until(() -> VoiceRecorder.playing, 6000));
		// playing and recordTime are static. The recording stopped on its own after at least 2.8 s
		// before playback began.
		assertTrue(VoiceRecorder.recordTime >= 2.8F);
		java.io.File played = voice.playFile;
		assertTrue(until(() -> !VoiceRecorder.playing, 2000));
		// The played file is deleted once playback ends.
		assertFalse(played.exists());

		menu(R.id.bt_wrc_menu_voice);
		Files.write(voice.recordFile.toPath(), new byte[] {4});
		assertTrue(until(() -> VoiceRecorder.playing, 6000));
		played = voice.playFile;
		// Choosing voice again during playback stops it and deletes the file at once. The recorder
		// then returns to STATE_IDLE.
		menu(R.id.bt_wrc_menu_voice);
		assertFalse(VoiceRecorder.playing);
		assertFalse(played.exists());
		assertTrue(until(() -> voice.state == VoiceRecorder.STATE_IDLE, 6000));
	}

	@Test
	public void soundsLoadTheirKeysAndPlayOnCue() throws Exception {
		open();
		SoundManager sounds = activity.getSoundManager();
		// loaded turns true only after the pool has loaded, so the count is checked after waiting.
		assertTrue(until(() -> sounds.loaded, 3000));
		assertEquals(21, sounds.soundIds.size());
		game.getTimerView().setState(WrcState.STATE_ADD, 10);
		org.robolectric.shadows.ShadowSoundPool pool = shadowOf(sounds.soundPool);
		// Setting STATE_ADD on the timer view plays wrc_start straight away.
		assertTrue(pool.wasResourcePlayed(R.raw.wrc_start));
	}

	@Test
	public void rulesRoomMoveRefusalsComeInOrder() throws Exception {
		open();
		menu(R.id.bt_wrc_menu_room);
		ListView list = (ListView) activity.roomDialog.findViewById(R.id.lv_wrc_rooms);
		assertTrue(until(() -> list.getAdapter().getCount() == 3, 3000));
		assertTrue(bet(0, null));
		// The state is forced locally, so each refusal below comes from the client's checks in
		// that state.
		game.setState(WrcState.STATE_ADD);
		clickRoom(list, 1, "请在空闲时间换房间吧^_^");
		game.getProtocol().applyDealer(true);
		assertTrue(until(() -> game.getDealerState().isApplying(), 2000));
		game.setState(WrcState.STATE_ADD);
		clickRoom(list, 1, "您正在申请上庄，还不可以换房间哦^_^");
		// In STATE_OPEN the open-state refusal shows even while a dealer application is pending.
		game.setState(WrcState.STATE_OPEN);
		clickRoom(list, 1, "暂不可换房间哦^_^");
		assertTrue(until(() -> game.getDealerState().isDealer() && game.getState() != WrcState.STATE_OPEN, 15000));
		clickRoom(list, 1, "您正在坐庄，不可以换房间哦^_^");
		// Row 0 is the room already entered.
		clickRoom(list, 0, "您已在万人场一号房中了^_^");
		me().setCoins(1000);
		// At 1000 coins the server drops the player as dealer within 10 s.
		waitToast("您的资产不足，已下庄", 10000);
	}

	@Test
	public void rulesBetAndDealerRefusals() throws Exception {
		open();
		// The expected text ends with a space.
		assertTrue(bet(3, "下注满了！ "));
		// At 5000 coins the next chip is refused.
		me().setCoins(5000);
		assertTrue(bet(1, "您的金币不足，无法下注"));
		game.getProtocol().setTargetRoom(2);
		game.getProtocol().sendNewRoom();
		waitToast("已进入万人场二号房", 3000);
		// Chip 0, which is 1000 in room 1, is under room 2's minimum per bet.
		assertTrue(bet(0, "本房间每注最少10000金币哦^_^"));
		game.getProtocol().applyDealer(true);
		waitToast("您的资产已不足10000000，无法坐庄哦^_^", 3000);
	}

	@Test
	public void rulesDealerChipsShowAsYiOrWan() throws Exception {
		open();
		SeatSelectPanel panel = game.getSeatSelectPanel();
		int[] chips = {123456789, 100000000, 15999, 999, 0};
		com.evteza.GoldenFlower.wrc.data.DealerEntry[] queue = new com.evteza.GoldenFlower.wrc.data.DealerEntry[5];
		for (int i = 0; i < 5; i++) {
			queue[i] = new com.evteza.GoldenFlower.wrc.data.DealerEntry(i + 1, "p" + i, chips[i]);
		}
		panel.updateSeats(queue);
		SeatInfo[] rows = (SeatInfo[]) field(panel, "seats");
		// Expected strings for the first four entries: 123456789 becomes "1.23亿", 100000000
		// becomes "1.0亿", 15999 becomes "1万" and 999 stays "999". Row numbers are the 1-based
		// positions.
		String[] shown = {"1.23亿", "1.0亿", "1万", "999"};
		for (int i = 0; i < 4; i++) {
			assertEquals(shown[i], rows[i].getChips());
			assertEquals(Integer.toString(i + 1), rows[i].getNumber());
		}
		// The fifth row, whose entry has 0 chips, is hidden.
		assertFalse(rows[4].isVisible());
	}

	@Test
	public void rulesUnknownPlayerIsRefusedEntry() throws Exception {
		// Only GameApplication's id changes, and the activity is built without the lobby's intent.
		GameApplication.getInstance().setUserId(999);
		activity = Robolectric.buildActivity(WrcActivity.class).setup().get();
		waitToast("用户不存在，无法进入万人场", 5000);
		// A refused entry leaves the game in STATE_LOADING.
		assertEquals(WrcState.STATE_LOADING, activity.getGame().getState());
	}
}
