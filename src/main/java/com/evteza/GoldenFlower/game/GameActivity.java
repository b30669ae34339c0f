package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.Toast;

import com.evteza.GoldenFlower.BaseActivity;

/**
 * The table screen: a canvas at the 800x480 design size. Every 40 ms the parts update and then
 * draw, PeekPanel last over the rest; touches go to PeekPanel first, then the grab round, then the
 * operate panel.
 */
public class GameActivity extends BaseActivity {
    public boolean destroyed = false;
    private ScreenScaler screenScaler;
    private SparseArray<Bitmap> bitmapCache;
    private Handler handler;
    private GameTable game;
    ChipWinView chipWin;
    FriendNotifier friendNotifier;
    GrabPhaseController grabPhase;
    PeekPanel peekPanel;
    GameView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any TouchButton, ImageButton or PeekPanel: they scale with its factors.
        this.screenScaler = new ScreenScaler(this);
        this.bitmapCache = new SparseArray<>();
        this.handler = new GameHandler(this);
        this.game = new GameTable(this);
        this.chipWin = new ChipWinView(this);
        this.friendNotifier = new FriendNotifier(this);
        this.grabPhase = new GrabPhaseController(this);
        this.peekPanel = new PeekPanel(this);
        this.gameView = new GameView(this);
        setContentView(this.gameView);
        this.handler.post(this.gameView);
    }

    @Override
    protected void onDestroy() {
        this.destroyed = true;
        this.handler.removeCallbacksAndMessages(null);
        this.game.release();
        super.onDestroy();
    }

    public final GameTable getGame() {
        return this.game;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final ScreenScaler getScreenScaler() {
        return this.screenScaler;
    }

    public final void showTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Decodes a drawable once and scales it by the screen factors, so its size is in screen
     * pixels.
     */
    public final Bitmap loadBitmap(int resId) {
        Bitmap bitmap = this.bitmapCache.get(resId);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            if (!this.screenScaler.isUnscaled()) {
                bitmap = Bitmap.createScaledBitmap(bitmap, ScreenScaler.scaleX(bitmap.getWidth()), (int) ScreenScaler.scaleY(bitmap.getHeight()), true);
            }
            this.bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }

    final void update() {
        this.game.getOperatePanel().update();
        this.chipWin.update();
        this.grabPhase.update();
        this.peekPanel.update();
    }

    final void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(0xFF0B4F2E);
        for (int i = 0; i < 5; i++) {
            this.game.getPlayer(i).draw(this, i, canvas, paint);
        }
        this.game.getOperatePanel().draw(canvas, paint);
        this.chipWin.draw(canvas, paint);
        this.grabPhase.draw(canvas, paint);
        // Last: it dims everything beneath it.
        this.peekPanel.draw(canvas, paint);
    }

    final void onTouch(int x, int y, boolean down) {
        if (!this.peekPanel.onTouch(x, y, down) && !this.grabPhase.onTouch(x, y, down)) {
            this.game.getOperatePanel().onTouch(x, y, down);
        }
    }
}
