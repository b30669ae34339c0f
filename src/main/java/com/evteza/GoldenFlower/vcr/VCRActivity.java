/*
 * Runs a live video room screen: a live-SDK video stream drawn on a SurfaceView, a game view and
 * controller, a chat list with text, emoji and voice input, gift sending, and audio and video
 * toggles. onCreate builds the bitmap decoding setup, sizes the video area from the display, binds
 * every button to onClick and attaches to the shared FenberixLive instance. Chat entries from the
 * room and from the user go into one bounded list that backs the chat adapter. A gift tap queues a
 * GiftOrder and sends a GiveGiftRequest; handleGiftResponse turns the reply into message 13 or 14
 * on uiHandler, and reportGiftResult drops the oldest queued order. Leaving goes through
 * exitActivity and then finishToLobby, which recycles cached bitmaps and releases the sound player
 * and game controller.
 */
package com.evteza.GoldenFlower.vcr;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.BaseActivity;
import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.GiftOrder;
import com.evteza.GoldenFlower.LoadingDialog;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.client.request.RequestSender;
import com.evteza.db.speaker.SpeakerBox;
import com.evteza.db.speaker.SpeakerManager;
import com.evteza.db.speaker.SpeakerMode;
import com.evteza.net.SocketMessageListener;
import com.evteza.message.SocketMessage;
import com.evteza.protocol.request.GiveGiftRequest;
import com.evteza.net.response.PurchaseResponse;
import com.fenberix.live.sdk.LvieRespondListener;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.interfaces.android.receiver.FenberixScreenReceiver;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.lib.adapter.ChatMessageAdapter;
import com.fenberix.live.sdk.lib.constants.WhoMessage;
import com.fenberix.live.sdk.lib.dialog.FaceMenuDialog;
import com.fenberix.live.sdk.lib.dialog.GiftMainMenuDialog;
import com.fenberix.live.sdk.lib.listener.OnClickGiftListener;
import com.fenberix.live.sdk.lib.logic.LvieRespondListenerImpl;
import com.fenberix.live.sdk.lib.model.ChatMessage;
import com.fenberix.live.sdk.lib.utils.InputUtil;
import com.fenberix.live.sdk.lib.view.face.ChatEmoji;
import com.fenberix.live.sdk.lib.view.face.FaceConversionUtil;
import com.fenberix.live.sdk.lib.view.face.FaceRelativeLayout;
import com.fenberix.live.sdk.media.voice.AudioAmrFileRecordService;
import com.fenberix.live.sdk.media.voice.RecordOnCompleteListener;
import com.zrspysz.mv.dz.R;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VCRActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener, OnClickGiftListener,
        FaceRelativeLayout.OnCorpusSelectedListener {
    static final String TAG = VCRActivity.class.getSimpleName();
    /**
     * Set in onCreate from ScreenScaler.isUnscaled(). When true, loadBitmap keeps decoded bitmaps
     * at their natural size; otherwise it redraws them through scaleMatrix. Because the field is
     * static, every instance shares the value until the next onCreate sets it again.
     */
    private static boolean rawDecode = false;
    private Button giftButton;
    private Button closeAudioButton;
    private Button openAudioButton;
    private Button closeVideoButton;
    private Button openVideoButton;
    private Button maxVideoButton;
    private Button minVideoButton;
    ListView chatListView;
    LinearLayout giftLayout;
    TextView giftNicknameText;
    ImageView giftImage;
    TextView giftCountText;
    private LinearLayout bottomLayout;
    private Button voiceButton;
    private Button keyboardButton;
    private RelativeLayout editLayout;
    private EditText messageEdit;
    private Button faceButton;
    private Button sendButton;
    private Button sendVoiceButton;
    FrameLayout contentFrame;
    ChatMessageAdapter chatAdapter;
    Bitmap giftBitmap;
    Animation giftShowAnimation;
    String giftSenderName;
    FrameLayout speakerFrame;
    private FenberixScreenReceiver screenReceiver;
    float touchDownY;
    long recordStartTime;
    Integer giftCount;
    AudioAmrFileRecordService recordService;
    LinearLayout recordStateLayout;
    AnimationDrawable recordStateAnimation;
    ImageView talkStateImage;
    TextView recordTimeText;
    private FaceMenuDialog faceMenuDialog;
    private LvieRespondListener respondListener;
    private RelativeLayout.LayoutParams maxVideoParams;
    private RelativeLayout.LayoutParams minVideoParams;
    private SpeakerBox speakerBox;
    String maskedUserId;
    private RoomInfo roomInfo;
    private RelativeLayout videoRelayout;
    LinearLayout videoLayout;
    SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    LinearLayout menuLayout;
    VcrGameController gameController = null;
    /**
     * Lifecycle flags read by other classes. ready is set by onConnected. exiting is set once, by
     * exitActivity, and after that loadBitmap returns null. paused follows onPause and onResume.
     * isSessionExiting is true only when both exiting and released are set.
     */
    public boolean ready = false;
    public boolean exiting = false;
    public boolean released = false;
    private boolean finished = false;
    public boolean paused = false;
    /**
     * Cache of decoded bitmaps keyed by resource id. It is created in onCreate, filled by
     * loadBitmap, and recycled and cleared in finishToLobby, so loadBitmap must not run before
     * onCreate.
     */
    private SparseArray bitmapCache = null;
    private ScreenScaler screenScaler = null;
    private Matrix scaleMatrix = null;
    private BitmapFactory.Options decodeOptions = null;
    /**
     * Stays false when there is no active network, because onCreate only assigns it inside the
     * null check.
     */
    private boolean fastNetwork = false;
    LoadingDialog loadingDialog = null;
    private VCRSoundPlayer soundPlayer = null;
    VCRChargeDialog chargeDialog = null;
    private VCRView vcrView = null;
    /**
     * Read from the "roomId" intent extra in onCreate, with 0 as the default.
     */
    private Long roomId = 0L;
    FenberixLive fenberixLive = null;
    /**
     * Backs chatAdapter. Both append paths drop the head when the size is above 20 before
     * appending, so once full the list stays at 21 entries: 21 becomes 20, then 21 again.
     */
    LinkedList chatMessages = new LinkedList<>();
    int giftShowCount = 0;
    boolean recording = false;
    boolean cancelRecord = false;
    /**
     * These defaults are replaced in onCreate by sizes derived from the display; the min-video
     * button and the Back key restore these values.
     */
    private int videoWidth = 400;
    private int videoHeight = 262;
    private int screenHeight = 480;
    /**
     * Delay in milliseconds before menuHandler receives message 0. onCreate schedules it once, and
     * showing the menu from the video area schedules it again.
     */
    private long menuHideDelay = 5000L;
    boolean videoMaximized = false;
    private boolean audioClosed = false;
    private boolean videoClosed = false;
    /**
     * Seconds left for a voice recording; resetRecordSeconds sets it back to 60.
     */
    int recordSecondsLeft = 60;
    String userName = null;
    boolean chatExpanded = false;
    public boolean busy = false;
    boolean speakerHidden = false;
    int errorCount = 0;
    boolean voiceUploading = false;
    boolean recordMaxDurationReached = false;
    long lastAction = 0L;
    /**
     * Gift orders waiting for a server result. onClickGift appends to it and reportGiftResult
     * removes index 0, so results are matched to orders in the order the orders were added.
     */
    List pendingGifts = new ArrayList<>();
    int giftIndex = 0;
    /**
     * Each handler and listener is built with a reference to this activity when the field is
     * initialised, before onCreate runs.
     */
    Handler uiHandler = new VCRMessageHandler(this);
    private Handler menuHandler = new VcrMenuHandler(this);
    Handler countdownHandler = new VcrCountdownHandler(this);
    long lastRecordTime = 0L;
    RecordOnCompleteListener recordCompleteListener = new VcrVoiceRecordListener(this);
    private SocketMessageListener giftResponseListener = new VcrGiveGiftMessageListener(this);

    /**
     * Resets the recording countdown to its full 60 seconds and returns the new value.
     */
    static int resetRecordSeconds(VCRActivity activity) {
        activity.recordSecondsLeft = 60;
        return 60;
    }

    /**
     * Copies every field of a room notification into a CHAT_MSG ChatMessage, with isMine supplied
     * by the caller, and appends it to the shared chat list under the same 21-entry bound as the
     * send button. It returns that same list object, not a copy, so the caller can refresh
     * chatAdapter.
     */
    static List addChatMessage(VCRActivity activity, RoomMessageNotify notify, Boolean isMine) {
        Byte act = notify.getAct();
        String ext2 = notify.getExt2();
        String message = notify.getMessage();
        String nickname = notify.getNickname();
        Long toFenberixId = notify.getToFenberixId();
        String toNickname = notify.getToNickname();
        Long fenberixId = notify.getFenberixId();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setWhoMessage(WhoMessage.CHAT_MSG);
        chatMessage.setAct(act);
        chatMessage.setContext(activity);
        chatMessage.setExt2(ext2);
        chatMessage.setIsMine(isMine);
        chatMessage.setMessage(message);
        chatMessage.setNickname(nickname);
        chatMessage.setToNickname(toNickname);
        chatMessage.setToFenberixId(toFenberixId);
        chatMessage.setFenberixId(fenberixId);
        chatMessage.setMessageType(notify.getMessageType());
        chatMessage.setRichUrl(notify.getRichUrl());
        chatMessage.setVoiceDuration(notify.getVoiceDuration());
        if (activity.chatMessages != null && activity.chatMessages.size() > 20) {
            activity.chatMessages.removeFirst();
        }
        activity.chatMessages.addLast(chatMessage);
        return activity.chatMessages;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Parses a purchase reply from the socket packet body. On code 0 it stores the new gold and
     * gem totals in GameApplication, pushes them to the player panel and bet info, and posts
     * message 13 whose obj is the transaction id. On any other code it posts message 14 carrying a
     * Bundle with "transactionId" and "emsg". onClickGift also posts message 14, but with a plain
     * String in obj, so the handler sees both shapes.
     */
    static void handleGiftResponse(VCRActivity activity, SocketMessage packet) {
        PurchaseResponse response = new PurchaseResponse();
        response.parse(packet.getBody());
        if (response.getCode() == 0) {
            GameApplication.getInstance().setGold(response.getGold());
            GameApplication.getInstance().setGems(response.getGem());
            activity.gameController.getPlayerInfoPanel().setChipCount(response.getGem());
            activity.gameController.getPlayerInfoPanel().setWinCount(response.getGold());
            activity.gameController.getBetInfo().setGold(response.getGold());
            activity.uiHandler.obtainMessage(13, response.getTransactionId()).sendToTarget();
        } else {
            Message message = activity.uiHandler.obtainMessage(14);
            Bundle bundle = new Bundle();
            bundle.putString("transactionId", response.getTransactionId());
            bundle.putString("emsg", response.getErrorMessage());
            message.setData(bundle);
            activity.uiHandler.sendMessage(message);
        }
    }

    /**
     * Reports one gift outcome to the live SDK: the gift's fields, the count, the result code as
     * text, the current formatted time and the transaction id. It then removes the oldest pending
     * order. An empty list is left alone, so an extra result does not throw.
     */
    static void reportGiftResult(VCRActivity activity, GiftInfo info, int count, String transactionId, int code) {
        activity.fenberixLive.userGiveGiftResult(String.valueOf(info.getId().longValue()), info.getName(),
                String.valueOf(info.getVersionId().longValue()), info.getType(), info.getPrice(), info.getCheckCode(),
                count, String.valueOf(code), AppUtils.formatTime(System.currentTimeMillis()), transactionId,
                info.getIconUrl(), info.getCurrencyType(), info.getChatMsg(), info.getChatPicUrl(),
                info.getCartoonType(), info.getCartoonUrl(), info.getVoiceUrl());
        if (activity.pendingGifts != null && activity.pendingGifts.size() != 0) {
            activity.pendingGifts.remove(0);
        }
    }

    /**
     * Passing a null listener to the positive button means a tap only dismisses the dialog.
     */
    static void showSystemDialog(VCRActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle("系统提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    static void showToast(VCRActivity activity, String text, int duration) {
        Toast.makeText(activity, text, duration).show();
    }

    /** Formats a duration in milliseconds as minutes ' seconds ". */
    static String formatDuration(int millis) {
        // Whole seconds only, because the integer division drops the remainder. 125000 ms gives
        // 125 s, which becomes "2'5\"". 60000 ms gives "60\"". 45500 ms gives "45\"". Above 60 s,
        // minutes are taken modulo 60, so 3725 s gives "2'5\"".
        int seconds = millis / 1000;
        String text = "";
        if (seconds > 60) {
            text = seconds / 60 % 60 + "'" + seconds % 60 + "\"";
        } else if (seconds == 60) {
            text = "60\"";
        } else if (seconds / 3600 == 0 && seconds / 60 % 60 == 0) {
            text = seconds % 60 + "\"";
        }
        return text;
    }

    static void showKickedDialog(VCRActivity activity) {
        new AlertDialog.Builder(activity).setMessage("您已被踢出美女视频场")
                .setPositiveButton("确定", new VcrLeaveRoomClick(activity)).create().show();
    }

    /**
     * Shows exactly one button of each close/open pair, chosen by audioClosed and videoClosed. The
     * onClick toggles call it after changing a flag.
     */
    private void updateAvButtons() {
        if (this.audioClosed) {
            this.closeAudioButton.setVisibility(View.GONE);
            this.openAudioButton.setVisibility(View.VISIBLE);
        } else {
            this.closeAudioButton.setVisibility(View.VISIBLE);
            this.openAudioButton.setVisibility(View.GONE);
        }
        if (this.videoClosed) {
            this.closeVideoButton.setVisibility(View.GONE);
            this.openVideoButton.setVisibility(View.VISIBLE);
            return;
        }
        this.closeVideoButton.setVisibility(View.VISIBLE);
        this.openVideoButton.setVisibility(View.GONE);
    }

    /** Emoji codes map onto four consecutive ranges of drawable resources. */
    public final Bitmap getIconBitmap(byte code) {
        // Each range holds 13 codes, mapped by offset from its own base: code 20 gives the second
        // base plus 3. Codes 0 and below, 14 to 16, 30 to 32, 46 to 48 and 62 and above leave
        // resId at 0 and return null. Since byte is signed, codes above 127 arrive as negative
        // values and also return null.
        int resId = 0;
        if (code > 0 && code <= 13) {
            resId = 2130838967 + (code - 1);
        } else if (code >= 17 && code <= 29) {
            resId = 2130838993 + (code - 17);
        } else if (code >= 33 && code <= 45) {
            resId = 2130839006 + (code - 33);
        } else if (code >= 49 && code <= 61) {
            resId = 2130838980 + (code - 49);
        }
        return resId != 0 ? loadBitmap(resId) : null;
    }

    /**
     * Synchronized, so callers on different threads do not decode the same resource twice into the
     * cache at once. It returns null while exiting. A cached bitmap is reused unless it has been
     * recycled, in which case it is decoded again and replaces the cache entry.
     */
    public final synchronized Bitmap loadBitmap(int resId) {
        Bitmap bitmap = null;
        if (!this.exiting) {
            bitmap = (Bitmap) this.bitmapCache.get(resId, null);
            if (bitmap == null || bitmap.isRecycled()) {
                try {
                    if (rawDecode) {
                        bitmap = BitmapFactory.decodeStream(getResources().openRawResource(resId), null, this.decodeOptions);
                    } else {
                        Bitmap decoded = BitmapFactory.decodeStream(getResources().openRawResource(resId), null, this.decodeOptions);
                        // Redraws the decoded bitmap through scaleMatrix with filtering, then
                        // recycles the unscaled copy so only the scaled one stays in memory.
                        bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), this.scaleMatrix, true);
                        recycleBitmap(decoded);
                    }
                    this.bitmapCache.put(resId, bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    this.uiHandler.sendEmptyMessage(3);
                    exitActivity(1);
                }
            }
        }
        return bitmap;
    }

    public final VcrGameController getGameController() {
        return this.gameController;
    }

    public final void showChargeDialog(String message, int amount) {
        // An amount of 0 replaces the caller's message with the string resource
        // game_charge_gem_no_enough. The button wired to VcrLeaveDialogClick receives the amount;
        // the other button uses VcrNoopDialogClick.
        String text = amount == 0 ? getResources().getString(R.string.game_charge_gem_no_enough) : message;
        Logger.debug("WanRenC", "-- chargeToastDisplay 提示充值, amounts = " + amount);
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton("取消", new VcrNoopDialogClick(this))
                .setNegativeButton("确定", new VcrLeaveDialogClick(this, amount)).show();
    }

    /**
     * Runs only once, guarded by exiting. The round timer and the sound player are stopped only
     * while the game controller reports a game in play. The exit code is stored in
     * GameApplication, and message 1 is posted to uiHandler for the rest of the shutdown.
     */
    public final void exitActivity(int code) {
        if (!this.exiting) {
            this.exiting = true;
            if (this.gameController != null && this.gameController.isPlaying()) {
                if (this.gameController.getTimer() != null) {
                    this.gameController.getTimer().stop();
                }
                if (this.soundPlayer != null) {
                    this.soundPlayer.stop();
                }
            }
            GameApplication.getInstance().setExitCode(code);
            this.uiHandler.sendEmptyMessage(1);
            Logger.debug("VCR", "--- VCRExit activityFinish ");
        }
    }

    public final boolean isSessionExiting() {
        return this.exiting && this.released;
    }

    /**
     * Runs only once, guarded by finished. It recycles every cached bitmap before clearing the
     * cache, releases and nulls the sound player and game controller, drops the charge dialog, and
     * then opens LobbiesActivity and finishes this activity. After this, getGameController and
     * getSoundPlayer return null.
     */
    public final void finishToLobby() {
        if (!this.finished) {
            this.finished = true;
            int size = this.bitmapCache.size();
            for (int i = 0; i < size; i++) {
                recycleBitmap((Bitmap) this.bitmapCache.valueAt(i));
            }
            this.bitmapCache.clear();
            if (this.soundPlayer != null) {
                this.soundPlayer.release();
                this.soundPlayer = null;
            }
            if (this.gameController != null) {
                this.gameController.release();
                this.gameController = null;
            }
            this.chargeDialog = null;
            startActivity(new Intent(this, LobbiesActivity.class));
            finish();
        }
    }

    public final ScreenScaler getLayoutHelper() {
        return this.screenScaler;
    }

    /**
     * The loading dialog is created lazily, once, with a cancel listener. Later calls only show it
     * again if it is not already showing, so repeated calls do not stack dialogs.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.setOnCancelListener(new VcrCancelListener(this));
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    public final void hideLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    public final VCRSoundPlayer getSoundPlayer() {
        return this.soundPlayer;
    }

    public final Handler getUiHandler() {
        return this.uiHandler;
    }

    /**
     * Same lazy, create-once pattern as showLoadingDialog, using VCRChargeDialog; openShop uses
     * it.
     */
    public final void showWaitDialog() {
        if (this.chargeDialog == null) {
            this.chargeDialog = new VCRChargeDialog(this);
        }
        if (!this.chargeDialog.isShowing()) {
            this.chargeDialog.show();
        }
    }

    public final void hideWaitDialog() {
        if (this.chargeDialog != null) {
            this.chargeDialog.dismiss();
        }
    }

    protected final void showFloatingHint() {
        AppUtils.showFloatingHint(this);
    }

    public final RoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public final SpeakerBox getSpeakerBox() {
        return this.speakerBox;
    }

    /** Room server reports the player in the room: the loading dialog stays until the first round push. */
    final void onConnected() {
        this.ready = true;
        showLoadingDialog();
    }

    /** Buy button: gold for gems. */
    final void openShop() {
        showWaitDialog();
    }

    /** Charge button: the SMS payment for gems. */
    final void openRecharge() {
        AppUtils.startDefaultPayment(this);
    }

    /**
     * Dispatches on the tapped view id. Every case returns at its end, so no case falls through to
     * the next.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_sdk_layout_video:
                // Showing the menu schedules its auto-hide; hiding it cancels the pending hide.
                if (this.menuLayout.getVisibility() == View.GONE) {
                    this.menuLayout.setVisibility(View.VISIBLE);
                    this.menuHandler.sendEmptyMessageDelayed(0, this.menuHideDelay);
                    return;
                }
                this.menuLayout.setVisibility(View.GONE);
                this.menuHandler.removeMessages(0);
                return;
            case R.id.live_sdk_btn_gift:
                if (GiftMainMenuDialog.mLauncher == null || !GiftMainMenuDialog.mLauncher.isShowing()) {
                    List<GiftInfo> giftInfoList = this.fenberixLive.getGiftInfoList(false);
                    new GiftMainMenuDialog(this, this, giftInfoList).show();
                    return;
                }
                return;
            // The four audio and video toggles pick the byte sent to resetAvType from both flags:
            // both closed gives 6, only audio closed gives 5, only video closed gives 1, and
            // neither closed gives 10. A tap is ignored when the flag already matches the button.
            case R.id.live_sdk_btn_close_audio:
                if (!this.audioClosed) {
                    this.audioClosed = true;
                    if (this.videoClosed) {
                        this.fenberixLive.resetAvType((byte) 6);
                    } else {
                        this.fenberixLive.resetAvType((byte) 5);
                    }
                    updateAvButtons();
                    return;
                }
                return;
            case R.id.live_sdk_btn_open_audio:
                if (this.audioClosed) {
                    this.audioClosed = false;
                    if (this.videoClosed) {
                        this.fenberixLive.resetAvType((byte) 1);
                    } else {
                        this.fenberixLive.resetAvType((byte) 10);
                    }
                    updateAvButtons();
                    return;
                }
                return;
            case R.id.live_sdk_btn_close_video:
                if (!this.videoClosed) {
                    this.videoClosed = true;
                    if (this.videoMaximized) {
                        this.speakerFrame.setVisibility(View.GONE);
                    }
                    if (this.audioClosed) {
                        this.fenberixLive.resetAvType((byte) 6);
                    } else {
                        this.fenberixLive.resetAvType((byte) 1);
                    }
                    updateAvButtons();
                    return;
                }
                return;
            case R.id.live_sdk_btn_open_video:
                if (this.videoClosed) {
                    this.videoClosed = false;
                    if (this.videoMaximized) {
                        this.speakerFrame.setVisibility(View.GONE);
                    }
                    if (this.audioClosed) {
                        this.fenberixLive.resetAvType((byte) 5);
                    } else {
                        this.fenberixLive.resetAvType((byte) 10);
                    }
                    updateAvButtons();
                    return;
                }
                return;
            // Maximizing hides the chat, the input bar, the content frame and the speaker frame,
            // and makes the game view invisible. The video box is sized to a 4:3 width of the
            // screen height and stretched to full height (-1 is MATCH_PARENT); a 480 px screen
            // height gives 640 px. The videoMaximized check below is always true here, because the
            // flag was set just above.
            case R.id.live_sdk_btn_max_video:
                this.videoMaximized = true;
                this.maxVideoButton.setVisibility(View.GONE);
                this.minVideoButton.setVisibility(View.VISIBLE);
                this.chatListView.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.GONE);
                this.videoLayout.getLayoutParams().width = (int) (this.screenHeight * 4 / 3.0);
                this.videoLayout.getLayoutParams().height = -1;
                this.surfaceView.getLayoutParams().width = (int) (this.screenHeight * 4 / 3.0);
                this.surfaceView.getLayoutParams().height = -1;
                this.videoRelayout.setLayoutParams(this.maxVideoParams);
                this.videoRelayout.invalidate();
                if (this.videoMaximized) {
                    this.speakerFrame.setVisibility(View.GONE);
                }
                this.contentFrame.setVisibility(View.GONE);
                this.vcrView.setVisibility(View.INVISIBLE);
                return;
            // Restores the sizes computed in onCreate and minVideoParams, and shows the chat,
            // input bar, content frame, speaker frame and game view again. onKeyDown repeats the
            // same steps for the Back key.
            case R.id.live_sdk_btn_min_video:
                this.videoMaximized = false;
                this.maxVideoButton.setVisibility(View.VISIBLE);
                this.minVideoButton.setVisibility(View.GONE);
                this.chatListView.setVisibility(View.VISIBLE);
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.videoLayout.getLayoutParams().width = this.videoWidth;
                this.videoLayout.getLayoutParams().height = this.videoHeight;
                this.videoRelayout.setLayoutParams(this.minVideoParams);
                this.surfaceView.getLayoutParams().width = this.videoWidth;
                this.surfaceView.getLayoutParams().height = this.videoHeight;
                this.surfaceView.invalidate();
                this.videoRelayout.invalidate();
                if (!this.videoMaximized) {
                    this.speakerFrame.setVisibility(View.VISIBLE);
                }
                this.contentFrame.setVisibility(View.VISIBLE);
                this.vcrView.setVisibility(View.VISIBLE);
                return;
            // Voice and keyboard swap the input bar between the hold-to-talk button and the text
            // editor; each case shows the other mode's switch button.
            case R.id.live_sdk_btn_voice:
                this.voiceButton.setVisibility(View.GONE);
                this.editLayout.setVisibility(View.GONE);
                this.sendVoiceButton.setVisibility(View.VISIBLE);
                this.keyboardButton.setVisibility(View.VISIBLE);
                return;
            case R.id.live_sdk_btn_keyboard:
                this.voiceButton.setVisibility(View.VISIBLE);
                this.editLayout.setVisibility(View.VISIBLE);
                this.sendVoiceButton.setVisibility(View.GONE);
                this.keyboardButton.setVisibility(View.GONE);
                return;
            case R.id.live_sdk_btn_face:
                // The emoji dialog is built only once, with an offset of the send button's height
                // plus 15 px, so later taps reuse it. The offset is fixed at first use.
                if (this.faceMenuDialog == null) {
                    this.faceMenuDialog = new FaceMenuDialog(this, this, this.sendButton.getHeight() + 15);
                }
                if (!this.faceMenuDialog.isShowing()) {
                    this.faceMenuDialog.show();
                    return;
                }
                return;
            // Trims the text and refuses an empty message with a toast. Otherwise it adds a local
            // echo marked as mine to the chat list, under the same 21-entry bound, refreshes the
            // adapter and sends the text through the live SDK. The echo is added before the send
            // is made, and the field is cleared afterwards.
            case R.id.live_sdk_btn_send:
                String text = this.messageEdit.getText().toString();
                InputUtil.hideSoftInput(this.messageEdit);
                String trimmed = text.trim();
                this.userName = this.fenberixLive.getThirdUserName();
                Log.e(TAG, "获取到的名字为：" + this.userName);
                if (trimmed.length() == 0) {
                    Toast.makeText(this, "聊天内容不可以为空.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setWhoMessage(WhoMessage.CHAT_MSG);
                chatMessage.setAct(Byte.valueOf((byte) 0));
                chatMessage.setContext(this);
                chatMessage.setExt2("");
                chatMessage.setIsMine(Boolean.valueOf(true));
                chatMessage.setMessage(trimmed);
                chatMessage.setNickname(this.userName);
                chatMessage.setToNickname("250");
                chatMessage.setToFenberixId(Long.valueOf(10025));
                chatMessage.setFenberixId(Long.valueOf(472258));
                if (this.chatMessages != null && this.chatMessages.size() > 20) {
                    this.chatMessages.removeFirst();
                }
                this.chatMessages.addLast(chatMessage);
                this.chatAdapter.notifyDataSetChanged();
                // Mode 2 is ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL, so the list scrolls to the new
                // last entry.
                this.chatListView.setTranscriptMode(2);
                this.fenberixLive.sendText(null, trimmed, (byte) 0, null);
                this.messageEdit.setText("");
                return;
            default:
                return;
        }
    }

    /**
     * A null gift is ignored. When the SDK is missing or gifts are disabled, a hint task runs on
     * the UI thread and nothing is queued. Otherwise the order is queued first, and the request is
     * filled with the user id, token, gift id, currency type, count and integer price.
     */
    @Override
    public void onClickGift(GiftInfo giftInfo, int count) {
        if (giftInfo != null) {
            if (this.fenberixLive == null || !GameApplication.getInstance().isGiftEnabled()) {
                runOnUiThread(new VcrGiftHintTask(this));
                return;
            }
            GiftOrder order = new GiftOrder(giftInfo, count);
            this.pendingGifts.add(order);
            GiveGiftRequest request = new GiveGiftRequest();
            request.setUserId(GameApplication.getInstance().getUserId());
            request.setCurrencyType(order.getGiftInfo().getCurrencyType());
            request.setGiftId(order.getGiftInfo().getId().longValue());
            request.setCount(order.getCount());
            request.setToken(GameApplication.getInstance().getToken());
            request.setPrice(order.getGiftInfo().getPrice().intValue());
            // Without a current chair id, message 14 is posted with the text as its obj, and no
            // request is sent. The order added above stays in pendingGifts.
            if (this.fenberixLive == null || this.fenberixLive.getCurrentChairId() == null) {
                this.uiHandler.obtainMessage(14, "没有主播！").sendToTarget();
                return;
            }
            request.setAnchorId(this.fenberixLive.getCurrentChairId().longValue());
            // The instance is fetched first, and the request is then sent through the static send
            // method. The reply reaches giftResponseListener.
            RequestSender.getInstance();
            RequestSender.send(this.giftResponseListener, request);
        }
    }

    /**
     * Handles the emoji-panel delete key. If the last '/' is at most 5 characters from the end,
     * everything from that '/' is removed as one token; otherwise only the last character is
     * removed. "ab/xyz" (length 6, '/' at 2, distance 4) becomes "ab"; "a/bcdefg" (distance 7)
     * loses only "g". Empty text is left unchanged.
     */
    @Override
    public void onCorpusDeleted() {
        String text = this.messageEdit.getText().toString();
        if (text != null && text.length() > 0) {
            int length = text.length();
            int slashIndex = text.lastIndexOf("/");
            if (slashIndex != -1) {
                if (length - slashIndex > 5) {
                    this.messageEdit.getText().delete(length - 1, length);
                } else {
                    this.messageEdit.getText().delete(slashIndex, length);
                }
            } else {
                this.messageEdit.getText().delete(length - 1, length);
            }
        }
    }

    /**
     * Converts the chosen emoji into a span through FaceConversionUtil and appends it at the end
     * of the text, not at the cursor.
     */
    @Override
    public void onCorpusSelected(ChatEmoji chatEmoji) {
        SpannableString face = FaceConversionUtil.getInstace().addFace(getApplicationContext(), chatEmoji.getId(), chatEmoji.getCharacter());
        this.messageEdit.append(face);
    }

    /**
     * The order matters: the network check, the room lookup and the bitmap decoding setup come
     * first; the views are found and sized next; the live SDK is then attached to the respond
     * listener; and the speaker box and game controller come last, after the layout exists.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Raises the heap utilization target so the runtime grows the heap less eagerly before
        // collecting.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
        AppUtils.init();
        // "connectivity" is Context.CONNECTIVITY_SERVICE. Type 1 is ConnectivityManager.TYPE_WIFI,
        // so Wi-Fi is always treated as fast, and only the listed mobile subtypes are treated as
        // slow.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // Mobile GPRS, CDMA and EDGE connections count as slow
            if (activeNetworkInfo.getType() != 1 && (activeNetworkInfo.getSubtype() == 1
                    || activeNetworkInfo.getSubtype() == 4 || activeNetworkInfo.getSubtype() == 2)) {
                this.fastNetwork = false;
            } else {
                this.fastNetwork = true;
            }
        }
        // The extras are read without a null check. The room is found by matching "dwRoomIndex"
        // against each room's index. If no room matches, roomInfo stays null.
        Bundle extras = getIntent().getExtras();
        this.roomId = extras.getLong("roomId", 0L);
        int roomIndex = extras.getInt("dwRoomIndex");
        if (GameApplication.getInstance().getRoomList() != null) {
            int size = GameApplication.getInstance().getRoomList().size();
            for (int i = 0; i < size; i++) {
                if (roomIndex == GameApplication.getInstance().getRoomList().get(i).getRoomIndex()) {
                    this.roomInfo = GameApplication.getInstance().getRoomList().get(i);
                    break;
                }
            }
        } else {
            // With no room list, exit code 2 is requested, but onCreate still runs to the end.
            exitActivity(2);
        }
        this.screenScaler = new ScreenScaler(this);
        // rawDecode decides in loadBitmap whether to scale. The matrix is built from
        // ScreenScaler's static factors, so both must be set before any bitmap is loaded.
        rawDecode = this.screenScaler.isUnscaled();
        this.bitmapCache = new SparseArray<>();
        this.scaleMatrix = new Matrix();
        this.scaleMatrix.postScale(ScreenScaler.scaleX, ScreenScaler.scaleY);
        // inScaled false together with matching densities keeps decoded bitmaps at their resource
        // pixel size. The only scaling left is the matrix step in loadBitmap.
        this.decodeOptions = new BitmapFactory.Options();
        this.decodeOptions.inPurgeable = true;
        this.decodeOptions.inInputShareable = true;
        this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        this.decodeOptions.inTargetDensity = this.decodeOptions.inDensity;
        this.decodeOptions.inScaled = false;
        this.soundPlayer = new VCRSoundPlayer(this);
        setContentView(R.layout.vcr_play);
        this.vcrView = (VCRView) findViewById(R.id.vcrview);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        this.respondListener = new LvieRespondListenerImpl(this);
        // The video width is 38/80 of the display width, with a 4:3 height. If that width exceeds
        // 380 scaled pixels, the height is fixed at 289 scaled pixels and the width is recomputed
        // as 4:3. At scale 1 on a 1280 px display, the width would be 608; since 608 > 380, the
        // height becomes 289 and the width 385.
        this.videoWidth = (defaultDisplay.getWidth() * 38) / 80;
        this.videoHeight = (int) (this.videoWidth * 3 / 4.0);
        if (this.videoWidth > (int) ScreenScaler.scaleX(380.0f)) {
            this.videoHeight = (int) ScreenScaler.scaleY(289.0f);
            this.videoWidth = (int) (this.videoHeight * 4 / 3.0);
        }
        this.screenHeight = defaultDisplay.getHeight();
        this.recordStateAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.live_sdk_record_state_anim);
        this.recordStateLayout = (LinearLayout) findViewById(R.id.live_sdk_layout_record_voice_state);
        this.talkStateImage = (ImageView) findViewById(R.id.live_sdk_iv_talk_single_state);
        this.recordTimeText = (TextView) findViewById(R.id.live_sdk_txt_record_time);
        this.videoLayout = (LinearLayout) findViewById(R.id.live_sdk_layout_video);
        this.surfaceView = (SurfaceView) findViewById(R.id.live_sdk_surface_view);
        this.menuLayout = (LinearLayout) findViewById(R.id.live_sdk_layout_menu);
        this.giftButton = (Button) findViewById(R.id.live_sdk_btn_gift);
        this.closeAudioButton = (Button) findViewById(R.id.live_sdk_btn_close_audio);
        this.openAudioButton = (Button) findViewById(R.id.live_sdk_btn_open_audio);
        this.closeVideoButton = (Button) findViewById(R.id.live_sdk_btn_close_video);
        this.openVideoButton = (Button) findViewById(R.id.live_sdk_btn_open_video);
        this.maxVideoButton = (Button) findViewById(R.id.live_sdk_btn_max_video);
        this.minVideoButton = (Button) findViewById(R.id.live_sdk_btn_min_video);
        this.chatListView = (ListView) findViewById(R.id.live_sdk_list_chat_message);
        this.giftLayout = (LinearLayout) findViewById(R.id.live_sdk_ll_gif_layout);
        this.giftNicknameText = (TextView) findViewById(R.id.live_sdk_tv_nickname);
        this.giftImage = (ImageView) findViewById(R.id.live_sdk_iv_gif_show);
        this.giftCountText = (TextView) findViewById(R.id.live_sdk_tv_gif_count);
        this.bottomLayout = (LinearLayout) findViewById(R.id.live_sdk_layout_bottom);
        this.voiceButton = (Button) findViewById(R.id.live_sdk_btn_voice);
        this.keyboardButton = (Button) findViewById(R.id.live_sdk_btn_keyboard);
        this.editLayout = (RelativeLayout) findViewById(R.id.live_sdk_relayout_edit);
        this.messageEdit = (EditText) findViewById(R.id.live_sdk_edit_message);
        this.faceButton = (Button) findViewById(R.id.live_sdk_btn_face);
        this.sendButton = (Button) findViewById(R.id.live_sdk_btn_send);
        this.sendVoiceButton = (Button) findViewById(R.id.live_sdk_btn_send_voice);
        this.contentFrame = (FrameLayout) findViewById(R.id.vcr_content);
        this.speakerFrame = (FrameLayout) findViewById(R.id.vcr_content_speaker);
        this.videoRelayout = (RelativeLayout) findViewById(R.id.live_sdk_relayout_video);
        // minVideoParams (full width, 280 scaled pixels tall, small margins) is the normal video
        // box. maxVideoParams is full width with wrap-content height (-2). The max and min buttons
        // and the Back key swap between the two.
        this.minVideoParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(-1,
                (int) ScreenScaler.scaleY(280.0f)));
        this.minVideoParams.setMargins((int) ScreenScaler.scaleX(8.0f), (int) ScreenScaler.scaleY(5.0f), (int) ScreenScaler.scaleX(6.0f), 0);
        this.videoRelayout.setLayoutParams(this.minVideoParams);
        this.videoRelayout.invalidate();
        this.maxVideoParams = new RelativeLayout.LayoutParams(-1, -2);
        // Rules 2 and 3 are RelativeLayout.ABOVE and BELOW, so the chat list fills the space
        // between the video box and the input bar. onKeyDown rebuilds the same parameters when
        // collapsing the chat.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(2, R.id.live_sdk_layout_bottom);
        layoutParams.addRule(3, R.id.live_sdk_relayout_video);
        layoutParams.setMargins((int) ScreenScaler.scaleX(8.0f), (int) ScreenScaler.scaleY(5.0f), (int) ScreenScaler.scaleX(5.0f), (int) ScreenScaler.scaleX(5.0f));
        this.chatListView.setLayoutParams(layoutParams);
        this.videoLayout.setOnClickListener(this);
        this.giftButton.setOnClickListener(this);
        this.closeAudioButton.setOnClickListener(this);
        this.openAudioButton.setOnClickListener(this);
        this.closeVideoButton.setOnClickListener(this);
        this.openVideoButton.setOnClickListener(this);
        this.maxVideoButton.setOnClickListener(this);
        this.minVideoButton.setOnClickListener(this);
        this.voiceButton.setOnClickListener(this);
        this.keyboardButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.sendVoiceButton.setOnClickListener(this);
        // The voice button uses both listeners: onClick reaches the switch in onClick, and touches
        // reach VcrVoiceTouchListener. The chat list's touch listener is separate from onClick.
        this.sendVoiceButton.setOnTouchListener(new VcrVoiceTouchListener(this));
        this.chatListView.setOnTouchListener(new VcrChatTouchListener(this));
        // Applies the size computed above to both the video container and the surface, so they
        // start out matching.
        this.videoLayout.getLayoutParams().width = this.videoWidth;
        this.videoLayout.getLayoutParams().height = this.videoHeight;
        this.videoLayout.invalidate();
        this.surfaceView.getLayoutParams().width = this.videoWidth;
        this.surfaceView.getLayoutParams().height = this.videoHeight;
        this.surfaceView.invalidate();
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setType(2);
        this.surfaceHolder.addCallback(this);
        Display defaultDisplay2 = getWindowManager().getDefaultDisplay();
        // When GameApplication reports the live SDK as already initialized, the existing instance
        // is reused and only the respond listener is swapped. Otherwise the instance is created
        // with the display size.
        if (GameApplication.getInstance().isLiveInitialized()) {
            System.out.println("init-1");
            this.fenberixLive = FenberixLive.getInstance();
            this.fenberixLive.setLvieRespondListener(this.respondListener);
        } else {
            System.out.println("init-2");
            this.fenberixLive = FenberixLive.getInstance(this, "FENBERIX_APP_ID", defaultDisplay2.getWidth(), defaultDisplay2.getHeight(), this.respondListener, true, false);
        }
        // Starts the first auto-hide of the menu. Tapping the video area later shows or hides the
        // menu and reschedules or cancels this message.
        this.menuHandler.sendEmptyMessageDelayed(0, this.menuHideDelay);
        // Emoji data is loaded on a background thread, so onCreate does not wait for it.
        new Thread(new VcrFaceLoadTask(this)).start();
        this.recordService = new AudioAmrFileRecordService(this);
        this.giftShowAnimation = AnimationUtils.loadAnimation(this, R.anim.live_sdk_gif_from_left_center_show);
        this.chatAdapter = new ChatMessageAdapter(this, this.chatMessages);
        this.chatListView.setAdapter(this.chatAdapter);
        ViewGroup speakerContainer = (ViewGroup) findViewById(R.id.speaker_box_in_vcr);
        View focusClearView = findViewById(R.id.focus_clear_ll);
        View speakerButton = speakerContainer.findViewById(R.id.speaker_btn);
        SpeakerManager speakerManager = SpeakerManager.getInstance(this);
        this.speakerBox = new SpeakerBox();
        this.speakerBox.setContainer(speakerContainer).setSpeakerButton(speakerButton).setFocusClearView(focusClearView).setMode(SpeakerMode.FOR_VCR);
        this.speakerBox.bindActivity(this);
        speakerManager.register("VCR", this.speakerBox);
        // Built after every view and the speaker box exist; callers reach it through
        // getGameController until finishToLobby nulls it.
        this.gameController = new VcrGameController(this);
        // The user id goes through maskRange three times, innermost first: (1, 8), then (5, 13),
        // then (6, 24).
        this.maskedUserId = AppUtils.maskRange(6, 24, AppUtils.maskRange(5, 13, AppUtils.maskRange(1, 8, GameApplication.getInstance().getUserId())));
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * Other keys go to the default handling. Of the three Back outcomes, restoring maximized video
     * returns false, while collapsing the chat and showing the leave dialog return true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // Only the Back key is handled here. It first leaves maximized video, then collapses
        // expanded chat, and only then asks whether to leave.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Mirrors the min-video button, except that the speaker frame is shown without checking
        // the flag.
        if (this.videoMaximized) {
            this.videoMaximized = false;
            this.maxVideoButton.setVisibility(View.VISIBLE);
            this.minVideoButton.setVisibility(View.GONE);
            this.chatListView.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.videoLayout.getLayoutParams().width = this.videoWidth;
            this.videoLayout.getLayoutParams().height = this.videoHeight;
            this.surfaceView.getLayoutParams().width = this.videoWidth;
            this.surfaceView.getLayoutParams().height = this.videoHeight;
            this.surfaceView.invalidate();
            this.videoRelayout.setLayoutParams(this.minVideoParams);
            this.videoRelayout.invalidate();
            this.contentFrame.setVisibility(View.VISIBLE);
            this.speakerFrame.setVisibility(View.VISIBLE);
            this.vcrView.setVisibility(View.VISIBLE);
        } else if (this.chatExpanded) {
            this.chatExpanded = false;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(2, R.id.live_sdk_layout_bottom);
            layoutParams.addRule(3, R.id.live_sdk_relayout_video);
            layoutParams.setMargins((int) ScreenScaler.scaleX(8.0f), (int) ScreenScaler.scaleY(5.0f), (int) ScreenScaler.scaleX(5.0f), (int) ScreenScaler.scaleX(5.0f));
            this.chatListView.setLayoutParams(layoutParams);
            this.chatListView.invalidate();
            handled = true;
        } else {
            new AlertDialog.Builder(this).setMessage("确定离开美女视频场吗？").setPositiveButton("确定", new VcrExitClick(this)).setNegativeButton("取消", null).show();
            handled = true;
        }
        return handled;
    }

    /**
     * The receiver unregistered here is the one registered in the matching onResume. Because
     * onResume creates a fresh receiver each time, the two calls must stay paired.
     */
    @Override
    protected void onPause() {
        this.paused = true;
        if (this.fenberixLive != null) {
            // Sends the same value the toggles send when audio and video are both closed. onResume
            // sends the value of audioClosed and videoClosed, which are not changed.
            this.fenberixLive.resetAvType((byte) 6);
        }
        unregisterReceiver(this.screenReceiver);
        super.onPause();
    }

    /**
     * A new screen on/off receiver is registered on every resume.
     */
    @Override
    protected void onResume() {
        this.paused = false;
        this.screenReceiver = new FenberixScreenReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(this.screenReceiver, intentFilter);
        if (this.fenberixLive != null) {
            // Restores the same byte the toggles would send for the current audioClosed and
            // videoClosed values, undoing the 6 sent in onPause.
            this.fenberixLive.resetAvType((byte) (this.audioClosed ? (this.videoClosed ? 6 : 5) : (this.videoClosed ? 1 : 10)));
        }
        super.onResume();
    }

    /**
     * Only logs; the surface size was fixed in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged holder : " + surfaceHolder + "; format : " + format + "; width : " + width + "; height : " + height);
    }

    /**
     * The surface buffer is fixed at 640x480 whatever the view size, and handed to the live SDK
     * with those same dimensions. The view's layout parameters only scale how the buffer is shown.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "surfaceCreated holder : " + surfaceHolder);
        surfaceHolder.setFormat(1);
        surfaceHolder.setFixedSize(640, 480);
        this.fenberixLive.setNativeSurface(surfaceHolder.getSurface(), 640, 480, 2);
    }

    /**
     * Only logs the event.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.d(TAG, "surfaceDestroyed holder : " + surfaceHolder);
    }
}
