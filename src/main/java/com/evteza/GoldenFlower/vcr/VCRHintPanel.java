/*
 * Keeps a single flag. show sets it and a release while shown clears it. While the flag is clear,
 * draw and onTouch do nothing. The text is drawn line by line over a scaled dark rectangle.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Help panel opened by the control bar's help button: the table rules over a dark box; it is
 * modal and any tap closes it.
 */
public final class VCRHintPanel {
    private static final String[] LINES = {
            "帮助",
            "下注时间内先选筹码（1万、10万、99万），",
            "再点庄、闲或平下注。",
            "每局第一次下注需有10万金币。",
            "开奖时先亮庄家牌，再亮闲家牌，按牌型比大小结算。",
            "平按倍数赔付。金币不足时可用宝石购买金币。",
            "点击任意处关闭"};
    private VCRActivity activity;
    private boolean showing;

    public VCRHintPanel(VCRActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        showing = true;
    }

    public final boolean isShowing() {
        return showing;
    }

    public final boolean onTouch(int x, int y, boolean press) {
        // Returning false when hidden lets the controller hand the touch on to the next handler.
        if (!showing)
            return false;
        // Both press and release are claimed, but only the release closes the panel, so no part of
        // the closing tap reaches the controls below.
        if (!press)
            showing = false;
        return true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!showing)
            return;
        paint.setColor(0xE0202040);
        canvas.drawRect(ScreenScaler.scaleX(390.0f), ScreenScaler.scaleY(60.0f),
                ScreenScaler.scaleX(790.0f), ScreenScaler.scaleY(340.0f), paint);
        paint.setColor(0xFFFFFFFF);
        for (int i = 0; i < LINES.length; i++) {
            // The title at index 0 is drawn at size 22, the other lines at 15.
            paint.setTextSize(ScreenScaler.scaleX(i == 0 ? 22 : 15));
            // Lines step 40 down from 90, so the seventh (i = 6) sits at 330, just inside the box,
            // which ends at design y 340.
            activity.getLayoutHelper().drawText(LINES[i], 400.0f, 90.0f + i * 40, canvas, paint);
        }
    }
}
