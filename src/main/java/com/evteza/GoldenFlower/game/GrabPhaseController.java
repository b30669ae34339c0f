/*
 * Runs the grab phase of a round. onGrabStart maps the incoming target seat and grab flags to
 * local seats, shows the seats allowed to grab and starts the operate panel's countdown. The local
 * player answers through the grab and skip buttons, and chooseSeat starts a chip animation from a
 * seat toward the target. onChipResult records the seats flagged in the result's cheaters array
 * and goes to the reveal phase when a seat was chosen, or straight to the fail phase when none
 * was; update moves from reveal to fail once every chip animation has stopped. reset must run
 * between rounds, since chipCount and the chipped flags are cleared nowhere else.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.util.Logger;
import com.evteza.GoldenFlower.game.data.ChipResult;
import com.evteza.GoldenFlower.game.data.GrabInfo;
import com.evteza.GoldenFlower.game.data.SeatMapper;
import com.zrspysz.mv.dz.R;

public final class GrabPhaseController {
    /**
     * One of PHASE_IDLE, PHASE_GRAB, PHASE_REVEAL or PHASE_FAIL; changed through setPhase, except
     * in reset, which sets it back to idle directly.
     */
    private int phase;
    GameActivity activity;
    private SeatChipView[] seatBoxes;
    private ImageButton grabButton;
    private ImageButton skipButton;
    /**
     * Local seat index of the grab target, set in onGrabStart; it keeps its value from the last
     * round until the next onGrabStart.
     */
    private int targetSeat;
    /**
     * One view per local seat; onGrabStart shows the views of seats allowed to grab, and seat 0's
     * view is hidden once the local player answers.
     */
    SeatCardView[] seatViews;
    /**
     * These are compile-time constants because they are final and initialised from constants,
     * which lets setPhase use them as case labels.
     */
    private final int PHASE_IDLE = 0;
    private final int PHASE_GRAB = 1;
    private final int PHASE_REVEAL = 2;
    private final int PHASE_FAIL = 3;
    private GrabIndicator banner;
    /**
     * Indexed by local seat; set from the cheaters array in onChipResult and cleared only by
     * reset.
     */
    private boolean[] chipped = new boolean[5];
    private int chipCount;
    /**
     * True once chooseSeat has picked a seat; onChipResult uses it to choose between reveal and
     * fail.
     */
    private boolean chosen;
    /**
     * True when the result is 1 and a seat was chosen; it decides which effect the fail phase
     * shows and whether the banner shows.
     */
    private boolean caught;
    /**
     * canGrab lets the buttons draw and take touches; fullGrab is read only while canGrab holds
     * and decides whether the grab button sends its command or shows tipText.
     */
    boolean canGrab;
    boolean fullGrab;
    String tipText;

    public GrabPhaseController(GameActivity gameActivity) {
        this.activity = gameActivity;
        this.banner = new GrabIndicator(gameActivity);
        this.seatViews = new SeatCardView[5];
        for (int i = 0; i < 5; i++) {
            this.seatViews[i] = new SeatCardView(gameActivity, i);
        }
        this.seatBoxes = new SeatChipView[5];
        for (int i = 0; i < 5; i++) {
            this.seatBoxes[i] = new SeatChipView(gameActivity);
        }
        this.grabButton = new ImageButton(gameActivity, R.drawable.game_qw_bt_zq0, R.drawable.game_qw_bt_zq1, 0, 245, 235, new GrabClickListener(this));
        this.skipButton = new ImageButton(gameActivity, R.drawable.game_qw_bt_buzhua0, R.drawable.game_qw_bt_buzhua1, 0, 460, 235, new SkipClickListener(this));
    }

    /**
     * Runs the entry action for the new phase before storing it; entering reveal has no entry
     * action, because chooseSeat already started its chip animations.
     */
    private void setPhase(int newPhase) {
        Logger.log("gamePlay", "--- \u8bbe\u7f6e\u6293\u5343\u9636\u6bb5 :[" + this.phase + "]");
        switch (newPhase) {
            case PHASE_GRAB:
                this.activity.getGame().getOperatePanel().getCountdown().start(0, 8);
                break;
            case PHASE_FAIL:
                // Both outcomes give the target seat's player an effect, 27 when caught and 17
                // otherwise, and only the caught case shows the banner.
                if (this.caught) {
                    this.activity.getGame().getPlayers().getPlayer(this.targetSeat).setEffect(27);
                    this.banner.showCaught();
                    break;
                }
                this.activity.getGame().getPlayers().getPlayer(this.targetSeat).setEffect(17);
                Logger.log("gamePlay", "\u300a\u300a\u300a\u300a \u6293\u5343\u5931\u8d25\uff01\uff01\uff01\uff01\u300b\u300b\u300b\u300b");
                break;
        }
        this.phase = newPhase;
    }

    /**
     * Leaves canGrab, fullGrab, targetSeat and tipText as they are; onGrabStart sets them again,
     * except fullGrab, which is read only while canGrab is true.
     */
    public final void reset() {
        this.phase = this.PHASE_IDLE;
        this.chipCount = 0;
        this.chosen = false;
        this.caught = false;
        for (int i = 0; i < 5; i++) {
            this.banner.reset();
            this.seatViews[i].hide();
            this.seatBoxes[i].reset();
            this.chipped[i] = false;
        }
    }

    /**
     * Only an upper bound is checked. The chip box animates from the given seat toward targetSeat,
     * so onGrabStart must have run first to set the target.
     */
    public final void chooseSeat(int seat) {
        if (seat < 5) {
            this.chosen = true;
            this.seatBoxes[seat].start(seat, this.targetSeat);
        }
    }

    public final void onChipResult(ChipResult chipResult) {
        // Example: chooseSeat(2) followed by a result of 1 sets caught; the phase goes to reveal,
        // and when the chip box stops, update moves to fail, which shows effect 27 and the caught
        // banner.
        if (1 == chipResult.getResult()) {
            Logger.log("gamePlay", "-- \u8d62\u5bb6\u51fa\u5343");
            if (this.chosen) {
                Logger.log("gamePlay", "-- \u51fa\u5343\u88ab\u6293\u5230");
                this.caught = true;
            }
        }
        // Cheater flags arrive in the result's seat order and are stored by local seat; each call
        // adds one to chipCount per flagged seat.
        for (int i = 0; i < 5; i++) {
            if (chipResult.getCheaters()[i] > 0) {
                this.chipped[SeatMapper.toLocalSeat(i)] = true;
                this.chipCount++;
                Logger.log("gamePlay", "-- \u73a9\u5bb6  " + i + " \u51fa\u5343");
            }
        }
        Logger.log("gamePlay", "-- \u51fa\u5343\u4eba\u6570: " + this.chipCount);
        this.activity.getGame().getOperatePanel().getCountdown().stop();
        // If no grab phase has started since reset, the result is still recorded but the phase
        // does not change.
        if (this.phase != this.PHASE_IDLE) {
            if (this.chosen) {
                setPhase(this.PHASE_REVEAL);
            } else {
                setPhase(this.PHASE_FAIL);
            }
        }
    }

    public final void onGrabStart(GrabInfo grabInfo) {
        Logger.log("gamePlay", "--- \u6293\u5343\u754c\u9762\u521d\u59cb\u5316");
        // Seat numbers are converted to local ones here, so every array below is indexed by local
        // seat.
        this.targetSeat = SeatMapper.toLocalSeat(grabInfo.getTargetSeat());
        this.banner.setTarget(this.targetSeat);
        // The fee percentage is cast to int before it is joined into the tip; GrabClickListener
        // shows this text when a full grab is not allowed.
        this.tipText = "\u6293\u5343\u8d39\u4e0d\u8db3\uff08\u6293\u5343\u8d39\u4e3a\u60a8\u5f53\u5c40\u4e0b\u6ce8\u989d\u7684" + ((int) grabInfo.getFeePercent()) + "%\uff09";
        // Flags are kept only for seats whose player is in the game; the other seats keep flag 0
        // and their views stay hidden.
        byte[] grabFlags = new byte[5];
        for (int i = 0; i < 5; i++) {
            if (grabInfo.getGrabFlags()[i] > 0) {
                int seat = SeatMapper.toLocalSeat(i);
                if (this.activity.getGame().getPlayers().getPlayer(seat).isInGame()) {
                    grabFlags[seat] = grabInfo.getGrabFlags()[i];
                    this.seatViews[seat].show();
                }
            }
        }
        // Seat 0 is the local player.
        if (grabFlags[0] > 0) {
            this.canGrab = true;
            // A flag of 1 allows a full grab; any other positive flag still shows the buttons, but
            // the grab button then only shows tipText.
            if (grabFlags[0] == 1) {
                this.fullGrab = true;
            } else {
                this.fullGrab = false;
            }
        } else {
            this.canGrab = false;
        }
        setPhase(this.PHASE_GRAB);
    }

    public final boolean onTouch(int x, int y, boolean pressed) {
        // Buttons respond only in PHASE_GRAB while canGrab. Skip always clears canGrab, grab only when fullGrab.
        if (this.phase != this.PHASE_GRAB || !this.canGrab) {
            return false;
        }
        // The grab button is tried first, and a touch is consumed only when one of the buttons
        // reports it.
        if (this.grabButton.onTouch(x, y, pressed)) {
            return true;
        }
        if (this.skipButton.onTouch(x, y, pressed)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the live array, not a copy, so later results and reset change what the caller holds.
     */
    public final boolean[] getChipped() {
        return this.chipped;
    }

    public final int getChipCount() {
        return this.chipCount;
    }

    public final void update() {
        if (this.phase != this.PHASE_IDLE) {
            this.banner.update();
            if (this.phase == this.PHASE_GRAB) {
                for (int i = 0; i < 5; i++) {
                    this.seatViews[i].update();
                }
            } else if (this.phase == this.PHASE_REVEAL) {
                // Every chip box is updated each frame; anyRunning only records whether at least
                // one is still running, and once none is, the phase moves to fail.
                int anyRunning = 0;
                for (int i = 0; i < 5; i++) {
                    this.seatBoxes[i].update();
                    if (anyRunning == 0) {
                        anyRunning = this.seatBoxes[i].isRunning() ? 1 : anyRunning;
                    }
                }
                if (anyRunning == 0) {
                    setPhase(this.PHASE_FAIL);
                }
            }
        }
    }

    /**
     * The banner draws in every phase; seat views and buttons draw only in grab and chip boxes
     * only in reveal, so idle and fail show the banner alone.
     */
    public final void draw(Canvas canvas, Paint paint) {
        int i = 0;
        this.banner.draw(canvas, paint);
        if (this.phase == this.PHASE_GRAB) {
            for (int seat = 0; seat < 5; seat++) {
                this.seatViews[seat].draw(canvas, paint);
            }
            if (this.canGrab) {
                this.grabButton.draw(canvas, paint);
                this.skipButton.draw(canvas, paint);
            }
        } else if (this.phase == this.PHASE_REVEAL) {
            while (i < 5) {
                this.seatBoxes[i].draw(canvas, paint);
                i++;
            }
        }
    }
}
