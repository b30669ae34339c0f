/*
 * Shows an end-of-round popup with two players' names and winnings. setPlayers must run first: it
 * stores the win amounts and formats them as text. show then paints the names and texts onto a
 * mutable copy of the result background and hands it to a PopupLayer, setting mode 1, which hide
 * sets back to 0. draw and update forward to the layer only while it is shown. A left-player win
 * above one million also calls BigWinHandler.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.vcr.message.PlayerSimpleInfo;
import com.evteza.common.bigwin.BigWinHandler;
import com.zrspysz.mv.dz.R;

public final class ResultPanel
{
    private boolean shown;
    private VCRActivity activity;
    /**
     * Created in the constructor and reused for every show.
     */
    private PopupLayer panelView;
    private PlayerSimpleInfo leftPlayer;
    private PlayerSimpleInfo rightPlayer;
    private String[] scoreTexts;
    private String[] nameTexts;
    /**
     * Raw win amounts; index 0 is the left player and 1 the right.
     */
    private int[] scores;
    private Paint paint;
    private Canvas canvas;
    
    public ResultPanel(final VCRActivity activity) {
        this.shown = false;
        this.panelView = null;
        this.activity = activity;
        this.scores = new int[2];
        this.scoreTexts = new String[2];
        this.nameTexts = new String[2];
        this.panelView = new PopupLayer(activity);
        (this.paint = new Paint()).setAntiAlias(true);
    }
    
    public final void show() {
        if (this.shown) {
            return;
        }
        if (this.scoreTexts[0] == null && this.scoreTexts[1] == null) {
            this.shown = false;
            return;
        }
        this.shown = true;
        // Only the left player's amount is checked, and reset is called before onBigWin each time.
        if (this.scores[0] > 1000000) {
            BigWinHandler.reset();
            BigWinHandler.onBigWin(this.scores[0], 400);
        }
        // Copied because a Canvas can draw only into a mutable bitmap, which a loaded resource
        // bitmap need not be.
        final Bitmap copy = this.activity.loadBitmap(R.drawable.vcr_result_bg).copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(copy);
        this.paint.setTextSize(ScreenScaler.scaleX(21));
        this.paint.setColor(-65024);
        // Names go in the column at x 170 and scores at x 296; y 40 is the left player's row and
        // 113 the right's.
        this.activity.getLayoutHelper().drawText(this.nameTexts[0], 170.0f, 40.0f, this.canvas, this.paint);
        this.activity.getLayoutHelper().drawText(this.nameTexts[1], 170.0f, 113.0f, this.canvas, this.paint);
        this.paint.setTextSize(ScreenScaler.scaleX(21));
        this.paint.setColor(Color.RED);
        this.activity.getLayoutHelper().drawText(this.scoreTexts[0], 296.0f, 40.0f, this.canvas, this.paint);
        this.activity.getLayoutHelper().drawText(this.scoreTexts[1], 296.0f, 113.0f, this.canvas, this.paint);
        this.panelView.setBitmap(copy);
        this.panelView.setMode(1);
    }
    
    public final void draw(final Canvas canvas, final Paint paint) {
        if (this.shown) {
            this.panelView.draw(canvas, paint);
        }
    }
    
    public final boolean isShown() {
        return false;
    }
    
    public final void setPlayers(final PlayerSimpleInfo leftPlayer, final PlayerSimpleInfo rightPlayer) {
        this.leftPlayer = leftPlayer;
        this.rightPlayer = rightPlayer;
        this.scores[0] = this.leftPlayer.getWinAmount();
        this.scores[1] = this.rightPlayer.getWinAmount();
        if (this.scores[0] > 0) {
            if (this.scores[0] >= 10000) {
                this.scoreTexts[0] = "+" + this.scores[0] / 10000 + " \u4e07";
            }
            else {
                this.scoreTexts[0] = "+" + this.scores[0];
            }
        }
        else {
            this.scoreTexts[0] = "+0 \u4e07";
        }
        if (this.scores[1] > 0) {
            if (this.scores[1] >= 10000) {
                this.scoreTexts[1] = "+" + this.scores[1] / 10000 + " \u4e07";
            }
            else {
                this.scoreTexts[1] = "+" + this.scores[1];
            }
        }
        else {
            this.scoreTexts[1] = "+0 \u4e07";
        }
        this.nameTexts[0] = this.leftPlayer.getNickName();
        this.nameTexts[1] = this.rightPlayer.getNickName();
    }
    
    /**
     * Names are kept; scores and texts are reset so the next round starts from zero.
     */
    public final void hide() {
        if (!this.shown) {
            return;
        }
        this.shown = false;
        this.panelView.setMode(0);
        for (int i = 0; i < 2; ++i) {
            this.scores[i] = 0;
            this.scoreTexts[i] = "+0 \u4e07";
        }
    }
    
    public final void update() {
        if (this.shown) {
            this.panelView.update();
        }
    }
}
