/*
 * Drives WrSlotActivity under Robolectric against one GameServer that the whole class shares. The
 * server is started from GameServer.SETTINGS with the second room's roundMillis, minCoins,
 * chatLimit and idleMillis rewritten. Each test opens the activity for room 201 and usually waits
 * for its loader. It then acts through touches on the game view, direct calls on the activity's
 * controllers, or extra sockets logged in as other users. Results are checked against the server's
 * player records, the texts the view draws, toasts and alert dialogs. The helpers advance the
 * paused main looper's fake clock and also sleep real time, so that socket and server threads can
 * answer.
 */
package com.evteza.GoldenFlower.wrSlot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.GoldenFlower.wrSlot.message.AddFanRequest;
import com.evteza.GoldenFlower.wrSlot.message.LoginRequest;
import com.evteza.net.Connection;
import com.evteza.stub.GameServer;
import com.evteza.stub.StubPlayer;
import com.zrspysz.mv.dz.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The WrSlot room from its screen against the stand-in server (fast rounds). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WrSlotActivityTest {
    /**
     * Shared by every test, so changes a test makes to a player's coins, gems or fans carry into
     * later tests unless that test puts them back, as the login test does with the coins.
     */
    static GameServer server;
    ActivityController<WrSlotActivity> controller;
    WrSlotActivity a;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the JSON in memory is edited before the start, so the settings file on disk keeps
        // its own values.
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get(GameServer.SETTINGS)), StandardCharsets.UTF_8));
        // Index 1 is the second entry of rooms. The tests time against these values: 1500 ms
        // rounds fit several times into waitFor's limit, 500 coins falls under the 1000 minimum,
        // and the 10 s sleep in the login test outlasts the 8000 ms idle value.
        settings.getJSONArray("rooms").getJSONObject(1).put("roundMillis", 1500).put("minCoins", 1000)
                .put("chatLimit", 2).put("idleMillis", 8000);
        server = GameServer.start(settings);
    }

    @After
    public void leave() throws Exception {
        if (controller != null) {
            // Destroying closes the activity. The real 300 ms pause then gives the network threads
            // time to act before the next test logs user 10001 in again, the same pause the tests
            // use before a second login.
            controller.destroy();
        }
        Thread.sleep(300);
    }

    private WrSlotActivity open() {
        // setup() runs the activity through create, start and resume. The user is whatever
        // GameApplication holds, 10001 unless a test changes it.
        controller = Robolectric.buildActivity(WrSlotActivity.class, new Intent().putExtra("roomId", 201L)).setup();
        return a = controller.get();
    }

    private void enter() {
        open();
        // Tests that need a working room call this. Tests that expect the login to be refused call
        // open() alone and wait for the dialog instead.
        waitFor(() -> a.getController().getLoader().isFinished());
    }

    private static void waitFor(BooleanSupplier condition) {
        // There are up to 400 steps of 100 fake ms, each also sleeping 20 real ms, so a condition
        // gets about 40 s of looper time and 8 s of wall time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        // Checking once more after the loop turns a timeout into a failed assertion instead of a
        // silent return.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(int fakeMillis) {
        // Runs every main-looper task that falls due within the span, delayed messages included,
        // without waiting for them in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fakeMillis));
        try {
            // The real pause is a fifth of the fake span, for example 20 ms for 100, so the server
            // and socket threads make progress while the clock jumps.
            Thread.sleep(fakeMillis / 5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts the screen draws, one a line. */
    private String screen() {
        StringBuilder texts = new StringBuilder("\n");
        // The Canvas subclass records each drawText call and lets every other drawing call reach
        // the bitmap. The leading newline lets a caller match a whole line as "\n...\n".
        a.getGameView().draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text).append('\n');
            }
        });
        return texts.toString();
    }

    private void press(int x, int y, boolean down) {
        // Down and event times and the meta state are all 0. dispatchTouchEvent sends the event
        // through the view's normal touch path.
        a.getGameView().dispatchTouchEvent(MotionEvent.obtain(0, 0, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y, 0));
    }

    private void tap(int x, int y) {
        press(x, y, true);
        press(x, y, false);
    }

    private static String toast() {
        // Returns the latest toast of the whole test, which may be an older one, so the waits
        // compare the exact text.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null until an alert dialog has been shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static Socket raw(int userId) throws IOException {
        // Connects a second client straight to the WrSlot room's address, outside the activity.
        // The 5 s read timeout makes read() throw instead of blocking forever when no matching
        // frame comes.
        RoomInfo room = GameApplication.getInstance().getRoom("WrSlotActivity");
        Socket socket = new Socket(room.getIp(), room.getPort());
        socket.setSoTimeout(5000);
        LoginRequest login = new LoginRequest();
        login.setUserId(userId);
        login.setSessionId("");
        login.setVersion("1.0");
        // Sends frame 6011 with the login body. The caller still has to read the answer.
        Connection.writeFrame(socket.getOutputStream(), 6011, login.toBytes());
        return socket;
    }

    private static byte[] read(Socket socket, int messageId) throws IOException {
        Connection.Frame frame;
        // Reads and drops frames of any other id until one with the wanted id arrives. Each read
        // is bounded by the socket timeout.
        do {
            frame = Connection.readFrame(socket.getInputStream());
        } while (frame.messageId != messageId);
        return frame.body;
    }

    @Test
    public void entersTheRoomAndShowsThePlayer() {
        enter();
        StubPlayer player = server.player(10001);
        // Both figures equal the server's coin count because nothing has been bet yet.
        assertTrue(screen().contains("\n玩家10001 积分 " + player.getCoins() + " 总分 " + player.getCoins() + "\n"));
        assertEquals(player.getLevel(), GameApplication.getInstance().getLevel());
        assertEquals(player.getCoins(), GameApplication.getInstance().getGold());
    }

    @Test
    public void refusesLoginsByTheirCodesAndReportsAServerClose() throws Exception {
        // This socket already holds user 10001 in the room, so the activity's own login for the
        // same user is refused.
        Socket first = raw(10001);
        read(first, 6012);
        open();
        waitFor(() -> "您已在房间中，请勿重复登录".equals(dialogText()));
        first.close();
        controller.destroy();
        Thread.sleep(300);
        StubPlayer player = server.player(10001);
        long coins = player.getCoins();
        // 500 is below the minCoins of 1000 set above, so entry is refused. The old balance is put
        // back straight after.
        player.setCoins(500);
        open();
        waitFor(() -> "金币不足，无法进入房间".equals(dialogText()));
        player.setCoins(coins);
        controller.destroy();
        GameApplication.getInstance().setUserId(99);
        open();
        // The user id is set back to 10001 only after this refusal, before the final entry.
        waitFor(() -> "登录失败".equals(dialogText()));
        controller.destroy();
        GameApplication.getInstance().setUserId(10001);
        enter();
        // No pings for longer than the room waits: the server drops the connection.
        Thread.sleep(10000);
        // The dialog appears only once the looper runs again and delivers the closed connection.
        waitFor(() -> "与服务器的连接已断开".equals(dialogText()));
    }

    @Test
    public void runsRoundsTakesBetsAndPlaysTheirSounds() {
        enter();
        waitFor(() -> a.getController().getState() == SlotState.STATE_ADD_GOLD);
        assertTrue(screen().contains("\n庄家 10001 奖池 "));
        assertTrue(screen().contains("\n最小 100 最大 100000\n"));
        long coins = server.player(10001).getCoins();
        // One tap at (70, 305), then one tap on each cell of a 4 by 2 grid at x = 85 + 135 * (i %
        // 4) and y = 150 + 85 * (i / 4). For example, i = 5 gives (220, 235).
        tap(70, 305);
        for (int i = 0; i < 8; i++) {
            tap(85 + 135 * (i % 4), 150 + 85 * (i / 4));
        }
        // The eight bets of 100 take 800 from the first figure while the second stays at the
        // server count. With 100000 coins, for example, the line reads 99200 and 100000.
        waitFor(() -> screen().contains("\n玩家10001 积分 " + (coins - 800) + " 总分 " + coins + "\n"));
        assertTrue(screen().contains("\n总 100\n"));
        waitFor(() -> screen().contains("\n玩家10001 +"));
        waitFor(() -> toast() != null && toast().startsWith("恭喜 玩家10001 获得奖金 "));
        waitFor(() -> a.getController().getState() == SlotState.STATE_END);
        long after = server.player(10001).getCoins();
        // Getting more than coins - 800 back shows that the round paid something out.
        assertTrue(after > coins - 800);
        waitFor(() -> screen().contains("\n玩家10001 积分 " + after + " 总分 " + after + "\n"));
        assertTrue(screen().contains("\n我 0\n"));
        // The next round repeats the last bets.
        waitFor(() -> a.getController().getState() == SlotState.STATE_ADD_GOLD);
        tap(400, 305);
        waitFor(() -> screen().contains("\n玩家10001 积分 " + (after - 800) + " 总分 " + after + "\n"));
        assertTrue(screen().contains("\n我 100\n"));
        // Each listed resource must have been played at some point in the test, which needs both
        // rounds' bets, the run and the payout to have happened.
        assertEquals(56, a.getSoundManager().soundIds.size());
        ShadowSoundPool sounds = Shadow.extract(a.getSoundManager().soundPool);
        for (int sound : new int[] {R.raw.wrslot_add_0, R.raw.wrslot_add_7, R.raw.slot_start, R.raw.wrslot_run_0, R.raw.wrc_s_win, R.raw.wrslot_collectgold}) {
            assertTrue(sounds.wasResourcePlayed(sound));
        }
    }

    @Test
    public void buysCoinsWithGems() {
        enter();
        // The gems are set on the server record. The purchase adds 100000 coins to the drawn total
        // and leaves 10 gems.
        server.player(10001).setGems(20);
        long coins = server.player(10001).getCoins();
        tap(70, 360);
        waitFor(() -> "购买金币成功".equals(toast()));
        // Waits until the latest dialog has closed after the successful purchase.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen().contains(" 总分 " + (coins + 100000) + "\n"));
        assertEquals(10, server.player(10001).getGems());
        // The purchase is also announced to the room as a notice line.
        waitFor(() -> screen().contains("\n公告: 玩家10001 购买了金币\n"));
    }

    @Test
    public void showsTheOwnProfileAndAddsAFanAsFriend() throws Exception {
        enter();
        tap(100, 460);
        waitFor(() -> a.getPanel().isVisible());
        // The win and loss counts shown come from the server's record for 10001.
        assertTrue(screen().contains("\n12胜 8负\n"));
        // The try-with-resources closes the 10002 socket even when an assertion fails.
        try (Socket fan = raw(10002)) {
            read(fan, 6012);
            tap(380, 275);
            assertEquals("是否添加粉丝”玩家10002“为好友？", dialogText());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // isFansChanged turns true once the server has accepted the friend request.
            waitFor(() -> GameApplication.getInstance().isFansChanged());
            assertEquals("添加好友成功", toast());
            // The other way round: a fan of the fan adds this player.
            server.player(10002).setFans(10001);
            AddFanRequest add = new AddFanRequest();
            add.setUserId(10002);
            add.setFanId(10001);
            // Sends frame 6724 from the fan's socket with userId 10002 and fanId 10001.
            Connection.writeFrame(fan.getOutputStream(), 6724, add.toBytes());
            waitFor(() -> screen().contains("\n玩家10002 加你为好友\n"));
        }
        tap(710, 35);
        // Checked without waiting, so closing the panel needs no answer from the server.
        assertFalse(a.getPanel().isVisible());
    }

    @Test
    public void talksByVoiceWithinItsRules() throws Exception {
        enter();
        GameApplication app = GameApplication.getInstance();
        VoiceChatController voice = a.getVoiceController();
        // Advances 1100 fake ms before the first voice request.
        idle(1100);
        app.setGems(0);
        voice.requestVoice();
        assertEquals("您的宝石不足，请充值宝石再使用此功能吧^_^", toast());
        app.setGems(10);
        app.setGold(204999);
        voice.requestVoice();
        // 204999 coins is refused and 205000 passes with 10 gems, so the coin limit lies exactly
        // at 205000.
        assertEquals("您的金币不足，可用资产超过20万才可使用此功能哦^_^", toast());
        app.setGold(205000);
        File played = new File(a.getCacheDir(), "wrslot_voice_10001.amr");
        // Gives the player a 60000 ms length for the file the room will play, so it is still
        // playing when checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(played.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        press(400, 360, true);
        // The recorder is a device: what it writes is the line held.
        Files.write(new File(a.getCacheDir(), "wrslot_voice.amr").toPath(), "#!AMR\n".getBytes(StandardCharsets.UTF_8));
        // Holds the press for 1500 ms of looper time only, with no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        press(400, 360, false);
        // A new request right after sending is refused as too fast.
        voice.requestVoice();
        assertEquals("先喝杯咖啡休息会吧，您说话太快了^_^", toast());
        waitFor(() -> screen().contains("\n玩家10001 的语音\n"));
        assertTrue(a.getVoicePlayer().isPlaying());
        // The played file holds exactly the bytes written as the recording.
        assertEquals("#!AMR\n", new String(Files.readAllBytes(played.toPath()), StandardCharsets.UTF_8));
        voice.requestVoice();
        // While the voice is still playing, a further request gets a different refusal.
        assertEquals("暂时不可使用语音哦^_^", toast());
    }

    @Test
    public void chatsShowsNoticesAndBansAFlood() {
        enter();
        waitFor(() -> screen().contains("\n公告: 欢迎 玩家10001 进入房间\n"));
        // The tap opens a dialog whose view is the EditText that takes the message.
        tap(290, 360);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("你好");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen().contains("\n玩家10001: 你好\n"));
        // Sending through the net handler skips the dialog. Past chatLimit 2 the first ban toast
        // comes, and one more message brings the permanent ban. The third message is never drawn.
        a.getNetHandler().sendChat("二");
        a.getNetHandler().sendChat("三");
        waitFor(() -> "你已被禁言1天".equals(toast()));
        a.getNetHandler().sendChat("四");
        waitFor(() -> "很抱歉，你已被永久禁言".equals(toast()));
        assertFalse(screen().contains("\n玩家10001: 三\n"));
    }

    @Test
    public void listsOnlinePlayersAndOpensTheirProfile() throws Exception {
        enter();
        tap(180, 360);
        waitFor(() -> screen().contains("\n玩家10001\n"));
        try (Socket other = raw(10003)) {
            waitFor(() -> screen().contains("\n玩家10003\n"));
            // The tap on the list line opens a profile panel, which shows the city text from the
            // server's record.
            tap(600, 164);
            waitFor(() -> a.getPanel().isVisible());
            assertTrue(screen().contains("\n城市2\n"));
        }
    }

    @Test
    public void keepsTheConnectionByHeartbeatAndLeaves() throws Exception {
        enter();
        // 250 steps give 25 s of looper time and about 5 s of real time, and no alert dialog may
        // appear during them.
        for (int i = 0; i < 250; i++) {
            idle(100);
        }
        assertNull(dialogText());
        tap(510, 360);
        // Leaving finishes the activity and starts LobbiesActivity at once, with no server answer
        // needed.
        assertTrue(a.isFinishing());
        assertEquals(LobbiesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(300);
        // After the pause, user 10001 can log in again from a raw socket and get frame 6012, so
        // the room no longer holds the old connection.
        try (Socket again = raw(10001)) {
            read(again, 6012);
        }
    }
}
