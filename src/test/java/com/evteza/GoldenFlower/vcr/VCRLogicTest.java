/*
 * Exercises the video room's game side end to end: each test builds VCRActivity from the room's
 * intent, talks to the GameServer started once for the class, and steps the game controller frame
 * by frame until an expected state appears. The account's coins and gems are read before each test
 * and written back after it, and the activity returns to the lobby, so balances set by one test
 * don't carry into the next. Private fields of panels and areas are read by reflection to check
 * what the screen would show.
 */
package com.evteza.GoldenFlower.vcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.GoldenFlower.vcr.message.BetRequest;
import com.evteza.GoldenFlower.vcr.message.LoginRequest;
import com.evteza.stub.BillingStub;
import com.evteza.stub.GameServer;
import com.evteza.stub.StubPlayer;
import com.evteza.utils.ByteUtils;
import com.zrspysz.mv.dz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The video room's rounds, bets, buys and profiles, each from the real VCRActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VCRLogicTest {
    /**
     * Started once for the class and shared by all its tests.
     */
    private static GameServer server;
    private VCRActivity activity;
    private VcrGameController ctrl;
    private long coins;
    private int gems;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
    }

    /**
     * Looks up this app's user on the server, so tests can compare the server's balance with the
     * app's copy.
     */
    private StubPlayer me() {
        return server.player(GameApplication.getInstance().getUserId());
    }

    @Before
    public void keepAccount() {
        coins = me().getCoins();
        gems = me().getGems();
    }

    private void open() {
        // Both extras come from the room registered under the VCRActivity name; the controller is
        // taken only after setup() has run the activity's creation.
        RoomInfo room = GameApplication.getInstance().getRoom("VCRActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCRActivity.class)
                .putExtra("roomId", room.getId()).putExtra("dwRoomIndex", room.getRoomIndex());
        activity = Robolectric.buildActivity(VCRActivity.class, intent).setup().get();
        ctrl = activity.getGameController();
    }

    @After
    public void close() {
        // Guarded because a test that fails before open() leaves activity null; the balances are
        // restored either way.
        if (activity != null)
            activity.finishToLobby();
        me().setCoins(coins);
        me().setGems(gems);
    }

    /** Runs the main looper and the view's frames (update, draw) until the condition holds. */
    private boolean until(BooleanSupplier condition, long millis) throws Exception {
        // Each pass is one frame of about 20 ms: pending main-thread work runs, the controller
        // updates and draws on the off-screen canvas, then the condition is checked, and a pass
        // that took 7 ms sleeps 13. Returns false once the time runs out, which callers assert.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            long frame = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            ctrl.update();
            ctrl.draw(canvas, new Paint());
            if (condition.getAsBoolean())
                return true;
            Thread.sleep(Math.max(0, 20 - (System.currentTimeMillis() - frame)));
        }
        return false;
    }

    private boolean betting() {
        // Betting must be open with more than one count left, so a tap made next still finds
        // betting open for at least one more count.
        return ctrl.getState() == VCRState.ADD && ctrl.getCountdown().getCount() > 1;
    }

    private void tap(int x, int y) {
        VCRView view = (VCRView) activity.findViewById(R.id.vcrview);
        // Calls onTouchEvent directly rather than dispatching, with a down and an up at the same
        // point.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void loginFillsStripAndFirstRoundEndsLoading() throws Exception {
        open();
        assertTrue(until(() -> ctrl.getState() != VCRState.LOADING, 20000));
        assertEquals(me().getNickName(), field(ctrl.getPlayerInfoPanel(), "name"));
        assertEquals(me().getCoins(), GameApplication.getInstance().getGold());
        assertEquals(me().getGems(), GameApplication.getInstance().getGems());
        assertFalse(activity.loadingDialog != null && activity.loadingDialog.isShowing());
    }

    @Test
    public void roundsMoveStateShowHandsResultAndPiles() throws Exception {
        open();
        assertTrue(until(this::betting, 30000));
        // a second connection of the same account bets 1万 twice on area 1: the room pushes 4300 here,
        // and the second pile update arrives while the first chip is still being dealt
        try (Socket socket = new Socket("127.0.0.1", activity.getRoomInfo().getPort())) {
            LoginRequest login = new LoginRequest();
            login.setUserId(GameApplication.getInstance().getUserId());
            login.setNickName("x");
            login.setVersion("1.0");
            BetRequest bet = new BetRequest();
            bet.setUserId(GameApplication.getInstance().getUserId());
            bet.setArea((byte) 1);
            OutputStream out = socket.getOutputStream();
            for (Object[] m : new Object[][] {{4011, login.toBytes()}, {4600, bet.toBytes()}, {4600, bet.toBytes()}}) {
                byte[] body = (byte[]) m[1];
                // Each message is framed as a 4-byte body length, a 4-byte command code, then the
                // body; the login is written before the two bets.
                out.write(ByteUtils.int2Bytes(body.length, 4));
                out.write(ByteUtils.int2Bytes((Integer) m[0], 4));
                out.write(body);
            }
            VCRBetArea area = ctrl.getBetManager().getArea(1);
            assertTrue(until(() -> {
                try {
                    return (Integer) field(area, "goldCounter") == 2 && (Integer) field(area, "betCount") == 2;
                } catch (Exception e) {
                    return false;
                }
            }, 5000));
        }
        // States are collected every frame so END only counts once OPEN has gone by, which
        // excludes an END left over from before the bets.
        Set<VCRState> seen = EnumSet.noneOf(VCRState.class);
        ResultPanel result = ctrl.getResultPanel();
        assertTrue(until(() -> {
            seen.add(ctrl.getState());
            return ctrl.getState() == VCRState.END && seen.contains(VCRState.OPEN);
        }, 30000));
        assertTrue((Boolean) field(result, "shown"));
        // each zone's reveal ends with the sound of the player's win (10) or loss (11) there, none
        // without a bet there; this round holds the bets on x
        int[] chips = {(Integer) field(ctrl.getBetZones().getZone(0), "chips"), (Integer) field(ctrl.getBetZones().getZone(1), "chips")};
        assertTrue(chips[1] != 0);
        ShadowSoundPool sounds = shadowOf(activity.getSoundPlayer().soundPool);
        // The expected count is the number of zones with positive chips; for chips {0, 5} it is 1
        // win sound and 0 lose sounds.
        assertEquals((chips[0] > 0 ? 1 : 0) + (chips[1] > 0 ? 1 : 0), sounds.getResourcePlaybacks(R.raw.wrc_s_win).size());
        assertEquals((chips[0] < 0 ? 1 : 0) + (chips[1] < 0 ? 1 : 0), sounds.getResourcePlaybacks(R.raw.wrc_s_lose).size());
        for (int i = 0; i < 2; i++) {
            assertEquals(4, field(ctrl.getBetZones().getZone(i), "state"));
            assertTrue(field(ctrl.getBetZones().getZone(i), "cardFace") != null);
        }
        // The result panel lists this player first, and every score must be a plus sign, digits, a
        // space and 万.
        assertEquals(me().getNickName(), ((String[]) field(result, "nameTexts"))[0]);
        for (String score : (String[]) field(result, "scoreTexts"))
            assertTrue(score, score.matches("\\+\\d+ 万"));
        // After END the room deals again and reopens betting, so rounds loop without the activity
        // restarting.
        assertTrue(until(() -> ctrl.getState() == VCRState.DEAL, 20000));
        assertTrue(until(() -> ctrl.getState() == VCRState.ADD, 5000));
    }

    @Test
    public void chosenChipOnAreaIsBetAndConfirmed() throws Exception {
        open();
        assertTrue(until(this::betting, 30000));
        // Chips are laid out WIDTH apart from LEFT; a point 30 past the second chip's left edge
        // selects level 1.
        tap(ChipSelector.LEFT + ChipSelector.WIDTH + 30, 380);
        assertEquals(1, ctrl.getChipSelector().getSelectedLevel());
        long before = GameApplication.getInstance().getGold();
        // Point (491, 263) lies on bet area 0, which the goldCounter check below reads; at level 1
        // the bet is 100000.
        tap(491, 263);
        assertTrue(until(() -> ctrl.getBetInfo().getPlacedBet() == 100000, 5000));
        assertEquals(before - 100000, GameApplication.getInstance().getGold());
        // The app's balance must also equal the server's after the deduction.
        assertEquals(me().getCoins(), GameApplication.getInstance().getGold());
        assertTrue(until(() -> {
            try {
                return (Integer) field(ctrl.getBetManager().getArea(0), "goldCounter") >= 10;
            } catch (Exception e) {
                return false;
            }
        }, 2000));
    }

    @Test
    public void betRefusalsToastAndOfferGold() throws Exception {
        // an earlier test's bet is paid at its round's settlement; the account is set after it
        open();
        assertTrue(until(() -> {
            try {
                return (Boolean) field(ctrl.getResultPanel(), "shown");
            } catch (Exception e) {
                return false;
            }
        }, 30000));
        // Each balance is set while the activity is closed, and a new activity picks it up on
        // login.
        activity.finishToLobby();
        me().setCoins(50000);
        open();
        assertTrue(until(this::betting, 30000));
        // With 50000 coins and no chip chosen, the tap is refused with the minimum-balance toast
        // and the charge dialog opens.
        tap(491, 263);
        assertTrue(ShadowToast.showedToast("不够10W，不能下注！"));
        assertTrue(activity.chargeDialog.isShowing());
        activity.finishToLobby();
        me().setCoins(150000);
        open();
        assertTrue(until(this::betting, 30000));
        // The third chip, one WIDTH further right, is refused for lack of gold with 150000 held.
        tap(ChipSelector.LEFT + 2 * ChipSelector.WIDTH + 30, 380);
        tap(491, 263);
        assertTrue(ShadowToast.showedToast("金币不足，无法下注！"));
        // Once the reveal starts, a tap on the same area gets the outside-betting-time toast, and
        // none of the three refusals moves the server balance.
        assertTrue(until(() -> ctrl.getState() == VCRState.OPEN, 30000));
        tap(491, 263);
        assertTrue(ShadowToast.showedToast("现在是非下注时间，请等待下注时间再下注！"));
        assertEquals(150000, me().getCoins());
    }

    @Test
    public void buyGoldForGemsAndUnpaidSms() throws Exception {
        // Twenty gems cover the first offer, which leaves 15 after the purchase.
        me().setGems(20);
        open();
        assertTrue(until(() -> ctrl.getState() != VCRState.LOADING, 20000));
        // (640, 445) opens the charge dialog from the game view.
        tap(640, 445);
        activity.chargeDialog.findViewById(R.id.vcr_charge1_iv).performClick();
        assertTrue(until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("恭喜您购买成功！"), 5000));
        assertEquals(15, me().getGems());
        assertTrue(until(() -> GameApplication.getInstance().getGems() == 15
                && GameApplication.getInstance().getGold() == me().getCoins(), 5000));
        tap(640, 445);
        activity.chargeDialog.findViewById(R.id.vcr_charge3_iv).performClick();
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        // The third offer needs 1000 gems, so a confirmation is shown rather than a purchase.
        assertTrue(String.valueOf(shadowOf(sms).getMessage()).startsWith("购买该金币需要1000枚宝石"));
        sms.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining hands billing the amount 985, the 1000 needed less the 15 held; the button at
        // (740, 445) then bills 1.
        assertEquals(985, BillingStub.getLastAmount(), 0);
        tap(740, 445);
        assertEquals(1, BillingStub.getLastAmount(), 0);
        // Half a second of frames passes to show that an unpaid request changes no gems on either
        // side.
        until(() -> false, 500);
        assertEquals(15, me().getGems());
        assertEquals(15, GameApplication.getInstance().getGems());
    }

    @Test
    public void ownProfileIsModalAndAddsFan() throws Exception {
        open();
        assertTrue(until(() -> ctrl.getState() != VCRState.LOADING, 20000));
        // (480, 400) opens the player's own profile panel.
        tap(480, 400);
        assertTrue(until(() -> ctrl.getUserInfoPanel().isShowing(), 5000));
        // With the panel open, a tap on bet area 0 outside betting time neither toasts nor bets,
        // so the panel takes the touch.
        tap(491, 263);
        until(() -> false, 1000);
        assertFalse(ShadowToast.showedToast("现在是非下注时间，请等待下注时间再下注！"));
        assertEquals(0, ctrl.getBetInfo().getPlacedBet());
        tap(420, 275);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(shadowOf(ask).getMessage()).startsWith("是否添加粉丝"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> ShadowToast.showedToast("添加成功！"), 5000));
        tap(420, 275);
        // A second add of the same fan is refused.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> ShadowToast.showedToast("添加失败！"), 5000));
        // (700, 25) closes the panel.
        tap(700, 25);
        assertFalse(ctrl.getUserInfoPanel().isShowing());
    }
}
