/*
 * Covers the video room's live-chat and video side: each test opens VCRActivity for the registered
 * room, waits for the chat-room login toast, then drives views, touches and the FenberixLive
 * instance the activity holds. Incoming room events are fed by calling live's callbacks directly,
 * and most checks idle the main looper first so posted work has run. Chat rows are rebuilt through
 * the list adapter rather than read from the screen, and close returns the activity to the lobby
 * unless a test has already finished it.
 */
package com.evteza.GoldenFlower.vcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.stub.GameServer;
import com.evteza.stub.StubPlayer;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.lib.constants.DemoConstants;
import com.fenberix.live.sdk.lib.dialog.GiftMainMenuDialog;
import com.fenberix.live.sdk.lib.model.ChatMessage;
import com.zrspysz.mv.dz.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The video room's chat, voice, emoji, gifts, video, control bar and sounds, from the real VCRActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VCRUiTest {
    private static GameServer server;
    private ActivityController<VCRActivity> controller;
    private VCRActivity activity;
    private FenberixLive live;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
    }

    private void open() throws Exception {
        // a missing or unreadable picture file decodes to null, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        RoomInfo room = GameApplication.getInstance().getRoom("VCRActivity");
        GameApplication.getInstance().setRoomId((int) room.getId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCRActivity.class)
                .putExtra("roomId", room.getId()).putExtra("dwRoomIndex", room.getRoomIndex());
        controller = Robolectric.buildActivity(VCRActivity.class, intent).setup();
        activity = controller.get();
        // The exact login toast marks the chat room as joined; live is read only after it.
        assertTrue(until(() -> "登录聊天房间成功.".equals(toast())));
        live = activity.fenberixLive;
    }

    @After
    public void close() {
        // A test that leaves through the leave dialog has already finished the activity, so it is
        // not finished twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finishToLobby();
        }
    }

    private boolean until(BooleanSupplier condition) throws Exception {
        // Up to 400 tries 20 ms apart, about eight seconds, idling the main looper before each
        // check; false after that.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private void click(int id) {
        // Idles after the click so the handler's posted work shows before the assert.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private View row(int position) {
        ListView list = activity.chatListView;
        // Builds a fresh row view for the position with no recycled view, so it reflects the
        // current message list.
        return list.getAdapter().getView(position, null, list);
    }

    private View lastRow() {
        // Takes the row for the newest message in chatMessages.
        return row(activity.chatMessages.size() - 1);
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.live_sdk_edit_message)).setText(text);
        click(R.id.live_sdk_btn_send);
    }

    private void touch(View view, int action, float y) {
        // Sends the event at x 10 with the given y, so a down at 200 then a move at 150 is a
        // 50-pixel upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    private void tap(int x, int y) {
        VCRView view = (VCRView) activity.findViewById(R.id.vcrview);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void textChatShowsOwnAndRoomLinesAndKeeps21() throws Exception {
        open();
        // Surrounding spaces are trimmed before sending, and the own row shows the trimmed text in
        // yellow under the user name and a colon.
        send("  你好  ");
        assertEquals("你好", live.getSentTexts().get(0));
        View own = lastRow();
        assertEquals("你好", text(own, R.id.live_sdk_txt_message_left).getText().toString());
        assertEquals(0xFFFFFF00, text(own, R.id.live_sdk_txt_message_left).getCurrentTextColor());
        assertEquals(live.getThirdUserName() + ":", text(own, R.id.live_sdk_txt_nickname_left).getText().toString());

        RoomMessageNotify notify = new RoomMessageNotify();
        notify.setNickname("小王");
        notify.setMessage("大家好");
        // Another user's line shows in white and a system text under the 小秘书 name in red; the
        // other user's line is second to last because the system text came after it.
        live.roomMessage(notify);
        live.roomSystemText("欢迎光临");
        shadowOf(Looper.getMainLooper()).idle();
        View other = row(activity.chatMessages.size() - 2);
        assertEquals("大家好", text(other, R.id.live_sdk_txt_message_left).getText().toString());
        assertEquals(0xFFFFFFFF, text(other, R.id.live_sdk_txt_message_left).getCurrentTextColor());
        View notice = lastRow();
        assertEquals("小秘书:", text(notice, R.id.live_sdk_txt_nickname_left).getText().toString());
        assertEquals("欢迎光临", text(notice, R.id.live_sdk_txt_message_left).getText().toString());
        assertEquals(0xFFFF0000, text(notice, R.id.live_sdk_txt_message_left).getCurrentTextColor());

        // Twenty-five sends push the list past its cap of 21, dropping the oldest: the three
        // earlier lines and m0 to m3 go, m4 to m24 remain.
        for (int i = 0; i < 25; i++) {
            send("m" + i);
        }
        assertEquals(21, activity.chatMessages.size());
        assertEquals("m24", ((ChatMessage) activity.chatMessages.getLast()).getMessage().toString());
        assertEquals("m4", ((ChatMessage) activity.chatMessages.getFirst()).getMessage().toString());

        // A blank message is refused with a toast and never sent, so the sent count stays at 26:
        // the first greeting plus 25.
        send("   ");
        assertEquals("聊天内容不可以为空.", toast());
        assertEquals(26, live.getSentTexts().size());
    }

    @Test
    public void voiceIsRecordedSentShownAndPlayed() throws Exception {
        open();
        // The voice button swaps the text box for the hold-to-talk button.
        click(R.id.live_sdk_btn_voice);
        assertEquals(View.VISIBLE, visibility(R.id.live_sdk_btn_send_voice));
        assertEquals(View.GONE, visibility(R.id.live_sdk_relayout_edit));
        View talk = activity.findViewById(R.id.live_sdk_btn_send_voice);

        touch(talk, MotionEvent.ACTION_DOWN, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.live_sdk_layout_record_voice_state));
        assertTrue(activity.recordStateAnimation.isRunning());
        // After 2.5 s of held recording the label reads 58 seconds; on release the overlay hides
        // and the upload flag stays set until the looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("58秒", activity.recordTimeText.getText().toString());
        touch(talk, MotionEvent.ACTION_UP, 10);
        assertEquals(View.GONE, visibility(R.id.live_sdk_layout_record_voice_state));
        assertTrue(activity.voiceUploading);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.voiceUploading);
        ChatMessage voice = (ChatMessage) activity.chatMessages.getLast();
        assertEquals(1, voice.getMessageType());
        assertTrue(voice.getIsMine());
        // The newest message is the own voice message, and its row button shows its length, 2
        // seconds.
        TextView button = text(lastRow(), R.id.live_sdk_btn_voice_left);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("2\"", button.getText().toString());

        // not cached under the URL's name: it is downloaded first, then played to its end
        File cached = new File(DemoConstants.voice_path, new File(voice.getRichUrl().substring(5)).getName() + ".amr");
        assertFalse(cached.exists());
        // The first tap starts the download off the main thread; the loop waits only until the
        // file appears.
        button.performClick();
        // a second tap while the download is not yet reported neither downloads nor plays again
        while (!cached.exists()) {
            Thread.sleep(10);
        }
        button.performClick();
        java.lang.reflect.Field player = activity.chatAdapter.getClass().getDeclaredField("audioAmrFilePlayService");
        player.setAccessible(true);
        // The adapter's private player is read by reflection to see when playback starts.
        com.fenberix.live.sdk.media.voice.AudioAmrFilePlayService service = (com.fenberix.live.sdk.media.voice.AudioAmrFilePlayService) player.get(activity.chatAdapter);
        assertFalse(service.isPlaying());
        assertTrue(until(service::isPlaying));
        android.graphics.drawable.AnimationDrawable playing = (android.graphics.drawable.AnimationDrawable) button.getCompoundDrawables()[0];
        // While playing, the button's left drawable animates; a tap stops it, another restarts it,
        // and after 2.6 s, past the 2-second clip, it stops by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(playing.isRunning());
        button.performClick();
        assertFalse(playing.isRunning());
        button.performClick();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertFalse(playing.isRunning());

        // A press released at once is refused as too short.
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        touch(talk, MotionEvent.ACTION_UP, 10);
        assertEquals("录音时间太短！", toast());
    }

    @Test
    public void emojiMenuAddsDeletesAndShowsPictures() throws Exception {
        open();
        click(R.id.live_sdk_btn_face);
        // The last shown FaceMenuDialog is kept, since other dialogs may have been shown before
        // it.
        Dialog menu = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            menu = shown instanceof com.fenberix.live.sdk.lib.dialog.FaceMenuDialog ? shown : menu;
        }
        assertTrue(menu.isShowing());
        GridView grid = (GridView) menu.findViewById(R.id.live_sdk_grid_face);
        assertEquals(8, grid.getAdapter().getCount());
        EditText edit = (EditText) activity.findViewById(R.id.live_sdk_edit_message);
        edit.setText("ab");
        // Picking the second face appends its code /f002 to the text, drawn as one image span.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("ab/f002", edit.getText().toString());
        assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);
        View delete = menu.findViewById(R.id.live_sdk_btn_face_delete);
        // The first delete removes the whole /f002 code, the second only one character.
        delete.performClick();
        assertEquals("ab", edit.getText().toString());
        delete.performClick();
        assertEquals("a", edit.getText().toString());

        RoomMessageNotify notify = new RoomMessageNotify();
        notify.setNickname("小王");
        notify.setMessage("hi/f003/f009");
        live.roomMessage(notify);
        shadowOf(Looper.getMainLooper()).idle();
        // Of the two codes in the incoming message only one becomes a picture, starting at offset
        // 2, just after hi.
        Spanned shown = (Spanned) text(lastRow(), R.id.live_sdk_txt_message_left).getText();
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, shown.getSpanStart(spans[0]));
    }

    @Test
    public void giftsAreBoughtReportedAndShown() throws Exception {
        StubPlayer me = server.player(GameApplication.getInstance().getUserId());
        long coins = me.getCoins();
        open();
        click(R.id.live_sdk_btn_gift);
        // The gift menu is reached through its static mLauncher field.
        GiftMainMenuDialog menu = GiftMainMenuDialog.mLauncher;
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.findViewById(R.id.live_sdk_list_gift);
        assertEquals(3, list.getAdapter().getCount());
        // Building the first row starts its icon download; the test waits for gift_1.png before
        // choosing it.
        list.getAdapter().getView(0, null, list);
        File icon = new File(DemoConstants.path, "gift_1.png");
        assertTrue(until(icon::exists));
        list.performItemClick(null, 0, 0);
        assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.live_sdk_layout_gift_item).isSelected());
        ((EditText) menu.findViewById(R.id.live_sdk_edit_gift_count)).setText("2");
        menu.findViewById(R.id.live_sdk_btn_send_gift).performClick();
        String sender = live.getThirdUserName() + "送";
        assertTrue(until(() -> sender.equals(activity.giftNicknameText.getText().toString())));
        assertEquals("发送礼物成功 ", toast());
        assertTrue(activity.giftShowAnimation.hasStarted());
        // Two of the first gift cost 20 coins in all, taken on the server and in the app alike;
        // the shown gift leaves no pending entry and a count of 2.
        assertEquals(coins - 20, me.getCoins());
        assertEquals(coins - 20, GameApplication.getInstance().getGold());
        assertEquals(0, activity.pendingGifts.size());
        assertEquals("2个", activity.giftCountText.getText().toString());

        // With 5 coins the server refuses the gift and the balance is unchanged; with the anchor
        // cleared, the no-anchor toast appears after a single idle.
        me.setCoins(5);
        activity.onClickGift(live.getGiftInfoList(false).get(0), 1);
        assertTrue(until(() -> "发送礼物失败 ".equals(toast())));
        assertEquals(5, me.getCoins());
        live.roomAnchor(null);
        activity.onClickGift(live.getGiftInfoList(false).get(0), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有主播！", toast());
        // The starting balance is written back here, since close does not restore it.
        me.setCoins(coins);
    }

    @Test
    public void videoControlsLayoutPauseAndLeave() throws Exception {
        open();
        // Each pair is a button and the AV type its click must set; the clicked button hides, and
        // after the four clicks close-audio shows again.
        int[][] toggles = {{R.id.live_sdk_btn_close_audio, 5}, {R.id.live_sdk_btn_close_video, 6},
                {R.id.live_sdk_btn_open_audio, 1}, {R.id.live_sdk_btn_open_video, 10}};
        for (int[] toggle : toggles) {
            click(toggle[0]);
            assertEquals(toggle[1], live.getAvType());
            assertEquals(View.GONE, visibility(toggle[0]));
        }
        assertEquals(View.VISIBLE, visibility(R.id.live_sdk_btn_close_audio));

        // Maximising widens the video to 640 and hides chat and the game view; the back key (code
        // 4) restores them.
        click(R.id.live_sdk_btn_max_video);
        assertEquals(640, activity.videoLayout.getLayoutParams().width);
        assertEquals(View.GONE, visibility(R.id.live_sdk_list_chat_message));
        assertEquals(View.INVISIBLE, visibility(R.id.vcrview));
        activity.onKeyDown(4, null);
        assertEquals(View.VISIBLE, visibility(R.id.live_sdk_list_chat_message));
        assertEquals(View.VISIBLE, visibility(R.id.live_sdk_btn_max_video));

        // Five idle seconds hide the menu bar; a click on the video brings it back.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, visibility(R.id.live_sdk_layout_menu));
        click(R.id.live_sdk_layout_video);
        assertEquals(View.VISIBLE, visibility(R.id.live_sdk_layout_menu));

        // A 50-pixel upward drag on the chat list expands it, and back then collapses it and
        // reports the key as handled.
        touch(activity.chatListView, MotionEvent.ACTION_DOWN, 200);
        touch(activity.chatListView, MotionEvent.ACTION_MOVE, 150);
        assertTrue(activity.chatExpanded);
        assertTrue(activity.onKeyDown(4, null));
        assertFalse(activity.chatExpanded);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "still.png");
        // A still picture is made by copying the second gift's file icon into the cache; a
        // stopped-video event with its URI shows it as the video background and hides the surface.
        java.nio.file.Files.copy(new File(new java.net.URI(live.getGiftInfoList(false).get(1).getIconUrl())).toPath(), picture.toPath());
        live.roomVideoState(false, picture.toURI().toString());
        assertTrue(until(() -> activity.videoLayout.getBackground() instanceof android.graphics.drawable.BitmapDrawable));
        assertEquals(View.GONE, activity.surfaceView.getVisibility());
        live.roomVideoState(true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.surfaceView.getVisibility());

        // With audio closed (type 5), pausing switches to 6, the type closing video gives, and
        // resuming brings back 5.
        click(R.id.live_sdk_btn_close_audio);
        controller.pause();
        assertEquals(6, live.getAvType());
        controller.resume();
        assertEquals(5, live.getAvType());

        VCRView view = (VCRView) activity.findViewById(R.id.vcrview);
        // The view's surfaceCreated is invoked by hand before the back key asks to leave.
        view.surfaceCreated(view.getHolder());
        activity.onKeyDown(4, null);
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定离开美女视频场吗？", shadowOf(leave).getMessage().toString());
        // Confirming finishes the activity, leaves the live room and starts LobbiesActivity.
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(activity::isFinishing));
        assertFalse(live.isInRoom());
        assertEquals(LobbiesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void controlBarHelpAndSpeaker() throws Exception {
        open();
        // Taps are sent only once the controller has an action sender.
        assertTrue(until(() -> activity.getGameController().getActionSender() != null));
        // (770, 20) opens help and a tap at (400, 20) closes it; further taps at (400, 20) toggle
        // the speaker box, with speakerHidden changing alongside it.
        tap(770, 20);
        assertTrue(activity.getGameController().getHelpPanel().isShowing());
        tap(400, 20);
        assertFalse(activity.getGameController().getHelpPanel().isShowing());
        tap(400, 20);
        assertEquals(View.VISIBLE, visibility(R.id.speaker_box_in_vcr));
        assertTrue(activity.speakerHidden);
        tap(400, 20);
        assertEquals(View.GONE, visibility(R.id.speaker_box_in_vcr));
        assertFalse(activity.speakerHidden);
    }

    @Test
    public void soundsPlayOnlyWhenLoadedAndNotPaused() throws Exception {
        open();
        VCRSoundPlayer sounds = activity.getSoundPlayer();
        // Sounds play only after loading finishes; each key in keys plays the resource at the same
        // index in raws.
        assertTrue(until(() -> sounds.loaded));
        int[] raws = {R.raw.g_deal, R.raw.wrc_start, R.raw.wrc_time, R.raw.g_flop};
        int[] keys = {1, 4, 14, 19};
        for (int i = 0; i < keys.length; i++) {
            assertTrue(sounds.play(keys[i]) != 0);
            assertTrue(shadowOf(sounds.soundPool).wasResourcePlayed(raws[i]));
        }
        shadowOf(sounds.soundPool).clearPlayed();
        // Once paused, play returns 0 and nothing reaches the pool.
        controller.pause();
        assertEquals(0, sounds.play(1));
        assertFalse(shadowOf(sounds.soundPool).wasResourcePlayed(R.raw.g_deal));
        assertNotNull(activity);
    }

    @Test
    public void failedDownloadsLeaveNoFileAndVoiceWaitsForUpload() throws Exception {
        open();
        // A three-byte file is put where a failed download of missing.png would land; the failure
        // must delete it and leave the surface hidden with no picture background.
        File partial = new File(DemoConstants.path, "missing.png");
        partial.getParentFile().mkdirs();
        java.nio.file.Files.write(partial.toPath(), new byte[] {1, 2, 3});
        live.roomVideoState(false, "file:/nonexistent/missing.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(until(() -> !partial.exists()));
        assertEquals(View.GONE, activity.surfaceView.getVisibility());
        assertFalse(activity.videoLayout.getBackground() instanceof android.graphics.drawable.BitmapDrawable);

        // With an upload still flagged, pressing talk gives the still-uploading toast and no
        // recording starts.
        activity.voiceUploading = true;
        View talk = activity.findViewById(R.id.live_sdk_btn_send_voice);
        touch(talk, MotionEvent.ACTION_DOWN, 10);
        assertEquals("语音还在上传中，请稍后再试.", toast());
        assertEquals(View.GONE, visibility(R.id.live_sdk_layout_record_voice_state));
    }
}
