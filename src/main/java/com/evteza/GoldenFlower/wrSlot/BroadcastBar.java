/*
 * Scrolls the InfoPanel's latest broadcast once across a strip below the status line. play()
 * copies the text and places it at the right edge, update() moves it 8 design px per call, and
 * draw paints the strip only while text is set.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Strip under the status line that scrolls the latest broadcast from right to left once.
 */
public final class BroadcastBar {
    private final WrSlotActivity activity;
    private final InfoPanel infoPanel;
    private String text;
    private float x;

    BroadcastBar(WrSlotActivity activity, InfoPanel infoPanel) {
        this.activity = activity;
        this.infoPanel = infoPanel;
    }

    public final void play() {
        // With no broadcast received yet, text stays null and nothing is drawn.
        this.text = this.infoPanel.getBroadcast();
        this.x = 800.0F;
    }

    public final void update() {
        if (this.text != null) {
            this.x -= 8.0F;
            // The text ends once x falls below 20 px per character left of 0; for 10 characters
            // that is below -200, reached after 126 updates from 800.
            if (this.x < -20.0F * this.text.length()) {
                this.text = null;
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.text != null) {
            WrSlotController.box(canvas, paint, 0, 36, 800, 22, 0xFF14324A);
            paint.setColor(0xFFFFD060);
            this.activity.getRenderer().drawText(this.text, this.x, 53.0F, canvas, paint);
        }
    }
}
