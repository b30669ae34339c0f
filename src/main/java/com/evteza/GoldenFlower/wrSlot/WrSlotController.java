/*
 * Runs the slot room frame by frame: update is called with elapsed milliseconds, draw paints, and
 * onTouch takes presses and releases. setState to STATE_READY_RUN captures the winning result. The
 * next update starts the slot light over the card view's cards. On the frame the light stops, it
 * plays a stop sound, clears the bet board, closes the player's round and moves to STATE_END.
 * Touches go to the info panel first, then the nine buttons, then the bet areas, and only
 * STATE_ADD_GOLD accepts a bet or a repeat.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.EditText;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchAction;
import com.evteza.GoldenFlower.game.TouchButton;
import com.zrspysz.mv.dz.R;

/**
 * Game logic of the slot room: holds the parts the net handler fills, runs the result light once
 * a round is settled, and turns touches into bets and requests.
 */
public final class WrSlotController {
    /**
     * Button indices below this pick a chip; onButton and draw both test against it, and chipIndex
     * stays in 0..2 because only those buttons set it.
     */
    static final int CHIPS = 3;
    private final WrSlotActivity activity;
    private final SlotPlayer self;
    private final SlotLoader loader;
    private final BetBoard betBoard;
    private final Heartbeat heartbeat;
    private final InfoPanel infoPanel;
    private final BroadcastBar broadcastBar;
    private final StatusBar statusBar;
    private final CardView cardView;
    private final SlotView slotView;
    private final PairView pairView;
    /**
     * update drives the light only in STATE_READY_RUN, and bets and the repeat button work only in
     * STATE_ADD_GOLD.
     */
    private SlotState state = SlotState.STATE_LOADING;
    /**
     * Result captured by setState when the run begins; its low three bits pick the stop sound.
     */
    private byte winner;
    /**
     * Zero at start, so the first chip is selected until a chip button is pressed; it also becomes
     * the high four bits of every bet byte.
     */
    private int chipIndex;
    private final TouchButton[] buttons;
    /**
     * The array index is the button index onButton switches on: 0 to 2 chips, 3 repeat, 4 buy, 5
     * online, 6 chat, 7 talk, 8 leave.
     */
    private final int[] labels = {R.string.wrslot_chip, R.string.wrslot_chip, R.string.wrslot_chip, R.string.wrslot_btn_repeat,
            R.string.wrslot_btn_buy, R.string.wrslot_btn_online, R.string.wrslot_btn_chat, R.string.wrslot_btn_talk, R.string.wrslot_btn_leave};

    WrSlotController(final WrSlotActivity activity) {
        this.activity = activity;
        this.self = new SlotPlayer(activity);
        this.loader = new SlotLoader(activity);
        this.betBoard = new BetBoard(activity);
        this.heartbeat = new Heartbeat(activity);
        this.infoPanel = new InfoPanel(activity);
        // The broadcast bar is given the same info panel instance the controller keeps.
        this.broadcastBar = new BroadcastBar(activity, this.infoPanel);
        this.statusBar = new StatusBar(activity);
        this.cardView = new CardView(activity);
        this.slotView = new SlotView();
        this.pairView = new PairView(activity);
        this.buttons = new TouchButton[this.labels.length];
        for (int i = 0; i < this.buttons.length; i++) {
            // A final copy of the loop index is needed for the anonymous action to capture.
            final int button = i;
            // Indices 0 to 3 fill the top row and 4 to 8 the second; button 6 gets left 20 + 110 *
            // 2 = 240 and top 340, spanning 240..340 by 340..380. draw repeats this arithmetic, so
            // change both together.
            int left = 20 + 110 * (i < 4 ? i : i - 4);
            int top = i < 4 ? 285 : 340;
            this.buttons[i] = new TouchButton(left, top, left + 100, top + 40, new TouchAction() {
                @Override
                public void onTriggered() {
                    onButton(button);
                }
            });
        }
        // The talk button records while held: down asks for the voice, up ends it.
        this.buttons[7].setPressListener(new TouchAction() {
            @Override
            public void onTriggered() {
                activity.getVoiceController().requestVoice();
            }
        });
    }

    /**
     * Takes a rectangle in virtual coordinates, turns width and height into right and bottom
     * edges, then scales each edge; left 20 with width 100 scales the edges 20 and 120.
     */
    static void box(Canvas canvas, Paint paint, int left, int top, int width, int height, int color) {
        paint.setColor(color);
        canvas.drawRect(ScreenScaler.scaleX((float) left), ScreenScaler.scaleY((float) top),
                ScreenScaler.scaleX((float) (left + width)), ScreenScaler.scaleY((float) (top + height)), paint);
    }

    public final SlotPlayer getSelf() {
        return this.self;
    }

    public final SlotLoader getLoader() {
        return this.loader;
    }

    public final BetBoard getBetBoard() {
        return this.betBoard;
    }

    public final Heartbeat getHeartbeat() {
        return this.heartbeat;
    }

    public final InfoPanel getInfoPanel() {
        return this.infoPanel;
    }

    public final BroadcastBar getBroadcastBar() {
        return this.broadcastBar;
    }

    public final StatusBar getStatusBar() {
        return this.statusBar;
    }

    public final CardView getCardView() {
        return this.cardView;
    }

    public final SlotView getSlotView() {
        return this.slotView;
    }

    public final PairView getPairView() {
        return this.pairView;
    }

    public final SlotState getState() {
        return this.state;
    }

    /**
     * STATE_READY_RUN starts the light towards the first card of the settle, the winning fruit.
     */
    public final void setState(SlotState state) {
        this.state = state;
        if (state == SlotState.STATE_READY_RUN) {
            // Read once here, so a later change to the panel's last result does not move a light
            // already running.
            this.winner = this.infoPanel.getLastResult();
        }
    }

    final void update(int millis) {
        this.heartbeat.tick(millis);
        this.broadcastBar.update();
        this.pairView.update(millis);
        // The first frame in STATE_READY_RUN starts the light; later frames take the running
        // branch and advance it until slotView.update reports it has stopped.
        if (this.state == SlotState.STATE_READY_RUN && !this.slotView.isRunning()) {
            this.slotView.start(this.cardView.getCards(), this.winner);
            this.activity.getSoundManager().play(9);
        } else if (this.slotView.isRunning()) {
            if (this.state != SlotState.STATE_READY_RUN) {
                // Leaving STATE_READY_RUN mid-run cuts the light short without settling the round.
                this.slotView.stop();
            } else if (this.slotView.update(this.cardView.getCards().length)) {
                // winner & 7 keeps the key in 21..28; winner 11 gives 11 & 7 = 3 and key 24.
                this.activity.getSoundManager().play(21 + (this.winner & 7));
                this.betBoard.clear();
                this.self.finishRound();
                // Moving off STATE_READY_RUN here keeps the next frame from starting the light
                // again.
                this.state = SlotState.STATE_END;
            } else {
                // Played again on every frame the light is still moving.
                this.activity.getSoundManager().play(18);
            }
        }
    }

    /**
     * After the per-area results (handler code 1): a win plays the win sound.
     */
    final void onPlayerScores() {
        // Sums the per-area scores the bet board holds; a total of zero or less plays nothing.
        int won = 0;
        for (int i = 0; i < BetBoard.AREAS; i++) {
            won += this.betBoard.getArea(i).getScore();
        }
        if (won > 0) {
            this.activity.getSoundManager().play(56);
        }
    }

    final void onButton(int button) {
        WrSlotActivity activity = this.activity;
        if (button < CHIPS) {
            // Only remembers the chip; its value goes out with the next bet.
            this.chipIndex = button;
        } else if (button == 3) {
            if (this.state == SlotState.STATE_ADD_GOLD) {
                // Ignored outside the betting state.
                activity.getNetHandler().sendContinueBet(this.betBoard.getLastBets());
            }
        } else if (button == 4) {
            // The loading view shown here is hidden when handler code 10 arrives.
            activity.showLoading();
            activity.getNetHandler().sendBuyGoods(1);
        } else if (button == 5) {
            activity.getNetHandler().sendGetUserList();
        } else if (button == 6) {
            final EditText edit = new EditText(activity);
            // The text field and activity go to ChatSendListener; Cancel has no listener, so it
            // only closes the dialog.
            new AlertDialog.Builder(activity).setTitle(R.string.wrslot_btn_chat).setView(edit)
                    .setPositiveButton(R.string.wrslot_send, new ChatSendListener(activity, edit)).setNegativeButton(R.string.wrslot_cancel, null).show();
        } else if (button == 7) {
            // Release of the talk button; the press side is the listener set in the constructor.
            activity.getVoiceController().finishVoice();
        } else {
            // Index 8, the last label, leaves the room.
            activity.leave();
        }
    }

    final void onTouch(int x, int y, boolean down) {
        // The info panel, then each button, may take the touch and end it, so a tap over a button
        // never reaches the bet board.
        if (this.infoPanel.onTouch(x, y, down)) {
            return;
        }
        for (TouchButton button : this.buttons) {
            if (button.onTouch(x, y, down)) {
                return;
            }
        }
        int area = this.betBoard.areaAt(x, y);
        // A bet goes out only on release, over an area (area >= 0), and in STATE_ADD_GOLD.
        if (!down && area >= 0 && this.state == SlotState.STATE_ADD_GOLD) {
            this.betBoard.select(area);
            this.activity.getSoundManager().play(1 + area);
            // Packs chip and one-based area: chip 2 on area index 3 gives (2 << 4) | 4 = 0x24.
            this.activity.getNetHandler().sendBet((byte) ((this.chipIndex << 4) | (area + 1)));
        } else if (!down && y > (int) ScreenScaler.scaleY(440.0F) && x < (int) ScreenScaler.scaleX(540.0F)) {
            this.activity.getPanel().requestUserInfo(GameApplication.getInstance().getUserId());
        }
    }

    final void draw(Canvas canvas, Paint paint) {
        // Parts are painted back to front, so later calls cover earlier ones; the buttons, player
        // and pair view come over the board and panel, and the loading text is last.
        canvas.drawColor(0xFF100A20);
        paint.setTextSize(ScreenScaler.scaleX(16));
        this.statusBar.draw(canvas, paint);
        this.cardView.draw(canvas, paint);
        this.slotView.draw(canvas, paint);
        this.broadcastBar.draw(canvas, paint);
        this.betBoard.draw(canvas, paint);
        this.infoPanel.draw(canvas, paint);
        for (int i = 0; i < this.buttons.length; i++) {
            // Same grid as the constructor, so what is drawn lines up with what is hit.
            int left = 20 + 110 * (i < 4 ? i : i - 4);
            int top = i < 4 ? 285 : 340;
            // Only chip buttons can be highlighted, since chipIndex never passes 2.
            box(canvas, paint, left, top, 100, 40, i == this.chipIndex ? 0xFFFFC107 : 0xFF5E35B1);
            paint.setColor(i == this.chipIndex ? 0xFF000000 : 0xFFFFFFFF);
            // Chip labels get their value formatted in; the other labels take no argument.
            String label = i < CHIPS ? this.activity.getString(this.labels[i], chipValue(i)) : this.activity.getString(this.labels[i]);
            this.activity.getRenderer().drawText(label, left + 8, top + 26, canvas, paint);
        }
        this.self.draw(canvas, paint);
        this.pairView.draw(canvas, paint);
        // The loading text stays until the loader reports finished.
        if (!this.loader.isFinished()) {
            paint.setColor(0xFFFFFFFF);
            this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_loading), 340.0F, 250.0F, canvas, paint);
        }
    }

    /**
     * Chip i is worth the minimum bet times 10^i; the server counts the same way.
     */
    final int chipValue(int index) {
        // Multiplies the minimum bet by ten once per index; with a minimum of 50, chips 0, 1 and 2
        // are worth 50, 500 and 5000.
        int value = this.infoPanel.getMinBet();
        for (int i = 0; i < index; i++) {
            value *= 10;
        }
        return value;
    }
}
