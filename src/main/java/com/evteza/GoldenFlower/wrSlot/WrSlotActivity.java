/*
 * Hosts the slot room. onCreate builds the scaler and bitmap cache, the controller, panel and
 * canvas view, and the voice parts. It then shows loading, creates the net handler and starts a
 * self-reposting timer task. Each TICK the task advances the controller, updates the voice
 * cooldown every tenth run, and invalidates the view. All exits go through leave(), which runs
 * once; destroyed stops the timer and keeps the destroy path from opening the lobby.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.Toast;

import com.evteza.GoldenFlower.BaseActivity;
import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.LoadingDialog;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrSlot.message.WrSlotNetHandler;
import com.evteza.net.NetManager;
import com.zrspysz.mv.dz.R;

/**
 * Slot room screen: one canvas view at the 800x480 design size, the room connection, the round
 * logic, sounds, voice chat and the profile panel. A timer ticks the logic every TICK ms.
 */
public class WrSlotActivity extends BaseActivity {
    /**
     * Delay between timer runs in ms, and the step passed to controller.update.
     */
    static final int TICK = 100;
    public boolean destroyed = false;
    public boolean closing = false;
    private ScreenScaler renderer;
    private SparseArray<Bitmap> bitmapCache;
    private Matrix scaleMatrix;
    private RoomInfo roomAddress;
    private RoomInfo roomInfo;
    private WrSlotController controller;
    private WrSlotPanel panel;
    private WrSlotView gameView;
    private WrSlotNetHandler netHandler;
    private WrSlotSoundManager soundManager;
    private VoiceChatController voiceController;
    private VoiceRecorder voiceRecorder;
    private LoadingDialog loadingDialog;
    private boolean errorShown;
    private int ticks;
    /**
     * tickTask is posted on this handler and reposts itself, so the timer keeps running until
     * destroyed is set.
     */
    private final Handler handler = new WrSlotHandler(this);
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // After onDestroy sets destroyed, the next run neither updates nor reposts, which ends
            // the loop.
            if (!destroyed) {
                controller.update(TICK);
                // The voice cooldown counts in seconds.
                if (++ticks % 10 == 0) {
                    voiceController.tick();
                }
                gameView.invalidate();
                // Reposting after the work makes each period TICK plus the time the work took.
                handler.postDelayed(this, TICK);
            }
        }
    };

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.renderer = new ScreenScaler(this);
        this.bitmapCache = new SparseArray<>();
        this.scaleMatrix = new Matrix();
        // Every decoded drawable goes through this matrix in loadBitmap, so images come out at
        // screen size.
        this.scaleMatrix.postScale(ScreenScaler.scaleX, ScreenScaler.scaleY);
        // The room the lobby chose (extra roomId) is the address; the settings' entry of this
        // screen is the fallback.
        long roomId = getIntent().getLongExtra("roomId", 0L);
        // roomId is 0 when the extra is missing. No match leaves roomAddress null, which
        // hasRoomAddress reports; if ids repeat, the last match wins.
        for (RoomInfo room : GameApplication.getInstance().getRoomList()) {
            if (room.getId() == roomId) {
                this.roomAddress = room;
            }
        }
        // The room entry is looked up by this activity's simple class name.
        this.roomInfo = GameApplication.getInstance().getRoom(WrSlotActivity.class.getSimpleName());
        this.soundManager = new WrSlotSoundManager(this);
        this.controller = new WrSlotController(this);
        this.panel = new WrSlotPanel(this);
        this.gameView = new WrSlotView(this);
        setContentView(this.gameView);
        this.voiceController = new VoiceChatController(this);
        this.voiceController.setDiamondCost(getResources().getInteger(R.integer.wrslot_voice_gems));
        this.voiceController.setCoinCost(getResources().getInteger(R.integer.wrslot_voice_coins));
        this.voiceRecorder = new VoiceRecorder(this);
        // The dialog stays until hideLoading, which SlotLoader.finish, showError and onDestroy
        // call.
        showLoading();
        this.netHandler = new WrSlotNetHandler(this);
        // The first tick runs TICK ms after creation.
        this.handler.postDelayed(this.tickTask, TICK);
    }

    @Override
    protected void onDestroy() {
        // Set first, so the leave() below skips starting the lobby and the tick task stops.
        this.destroyed = true;
        leave();
        hideLoading();
        this.soundManager.release();
        // Every cached bitmap is recycled and the cache emptied, so a later loadBitmap would
        // decode again.
        for (int i = 0; i < this.bitmapCache.size(); i++) {
            recycleBitmap(this.bitmapCache.valueAt(i));
        }
        this.bitmapCache.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    /**
     * Runs once: tells the room, stops listening, and returns to the lobby.
     */
    final void leave() {
        // Back press, the error button and onDestroy all call leave(); closing makes sendLeave and
        // listener removal happen only once.
        if (!this.closing) {
            this.closing = true;
            this.netHandler.sendLeave();
            NetManager.getInstance().removeListener(this.netHandler);
            // When called from onDestroy, the activity is already going away, so no new lobby is
            // started.
            if (!this.destroyed) {
                startActivity(new Intent(this, LobbiesActivity.class));
                finish();
            }
        }
    }

    /**
     * Decodes a drawable once, scaled from the design size, and caches it by id.
     */
    public final synchronized Bitmap loadBitmap(int resId) {
        Bitmap bitmap = this.bitmapCache.get(resId);
        // A recycled cached bitmap is treated as missing and decoded again.
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap decoded = BitmapFactory.decodeResource(getResources(), resId);
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), this.scaleMatrix, true);
            // Bitmap.createBitmap can return the source itself when no scaling is needed; only a
            // separate copy lets the decoded original be recycled.
            if (bitmap != decoded) {
                recycleBitmap(decoded);
            }
            this.bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }

    public final ScreenScaler getRenderer() {
        return this.renderer;
    }

    public final WrSlotController getController() {
        return this.controller;
    }

    public final WrSlotPanel getPanel() {
        return this.panel;
    }

    public final WrSlotView getGameView() {
        return this.gameView;
    }

    /**
     * The voice player belongs to the game view, not to this activity.
     */
    public final VoicePlayer getVoicePlayer() {
        return this.gameView.getVoicePlayer();
    }

    public final WrSlotNetHandler getNetHandler() {
        return this.netHandler;
    }

    public final WrSlotSoundManager getSoundManager() {
        return this.soundManager;
    }

    /**
     * Returns the same sound manager as getSoundManager.
     */
    public final WrSlotSoundManager getMusicPlayer() {
        return this.soundManager;
    }

    public final VoiceRecorder getVoiceRecorder() {
        return this.voiceRecorder;
    }

    public final VoiceChatController getVoiceController() {
        return this.voiceController;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final boolean hasRoomAddress() {
        return this.roomAddress != null;
    }

    public final RoomInfo getRoomAddress() {
        return this.roomAddress;
    }

    public final RoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public final void showLoading() {
        // The dialog is created once and reused; the isShowing check avoids showing it twice.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    public final void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text of an error code once; its button leaves the room.
     */
    public final void showError(int code) {
        // errorShown is never reset, so only the first error of this activity is shown; e.g.
        // Heartbeat's repeated error 4 calls return here.
        if (this.errorShown || this.destroyed) {
            return;
        }
        this.errorShown = true;
        hideLoading();
        int text;
        switch (code) {
            case 1: text = R.string.wrslot_error_1; break;
            case 2: text = R.string.wrslot_error_2; break;
            case 4: text = R.string.wrslot_error_4; break;
            case 7: text = R.string.wrslot_error_7; break;
            case 8: text = R.string.wrslot_error_8; break;
            // Codes without their own text, including 3, fall back to error_3.
            default: text = R.string.wrslot_error_3; break;
        }
        // Not cancelable, so the only way out is the button, which calls leave().
        new AlertDialog.Builder(this).setMessage(text).setCancelable(false)
                .setPositiveButton(R.string.wrslot_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leave();
                    }
                }).show();
    }
}
