/*
 * Holds the local player's countdown and peek button and gates the button by the panel state,
 * which the game sets with setState. update and draw are called every frame. The countdown runs
 * and draws in every state, while the button draws and gets touches only in STATE_MY_OPERATE. A
 * peek click disables the button and hands off to the activity's peek panel.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

/**
 * The local player's operate panel: the countdown and the peek button (button 5). Buttons show
 * and take touches only in STATE_MY_OPERATE.
 */
public final class OperatePanel {
    private GameActivity activity;
    private Countdown countdown;
    private ImageButton peekButton;
    /**
     * Starts in STATE_WAIT, so the peek button stays hidden until setState moves the panel on.
     */
    private OperateState state = OperateState.STATE_WAIT;

    public OperatePanel(GameActivity gameActivity) {
        this.activity = gameActivity;
        this.countdown = new Countdown(gameActivity);
        this.peekButton = new ImageButton(gameActivity, R.drawable.game_bt_peek0, R.drawable.game_bt_peek1, 0, 660, 410, new PeekClickListener(this));
    }

    public final Countdown getCountdown() {
        return this.countdown;
    }

    /**
     * The net manager sends the peek for a local seat.
     */
    public final GameNetManager getPeekControl() {
        return this.activity.getGame().getSender();
    }

    public final void setButtonEnabled(int button, boolean enabled) {
        // Only button 5, the peek button, is handled here; any other number does nothing.
        if (button == 5) {
            this.peekButton.setEnabled(enabled);
        }
    }

    public final void setState(OperateState operateState) {
        this.state = operateState;
    }

    final void onPeekClick() {
        // Disabled until the peek is answered, a new round starts or no one is left to peek at.
        setButtonEnabled(5, false);
        this.activity.peekPanel.startPeek();
    }

    public final void update() {
        this.countdown.update();
    }

    public final void draw(Canvas canvas, Paint paint) {
        this.countdown.draw(canvas, paint);
        if (this.state == OperateState.STATE_MY_OPERATE) {
            this.peekButton.draw(canvas, paint);
        }
    }

    public final boolean onTouch(int x, int y, boolean down) {
        return this.state == OperateState.STATE_MY_OPERATE && this.peekButton.onTouch(x, y, down);
    }
}
