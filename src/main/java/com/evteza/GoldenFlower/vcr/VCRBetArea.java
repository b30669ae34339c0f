package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.evteza.GoldenFlower.game.TouchButton;
import com.zrspysz.mv.dz.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * One betting region on the table. It takes touches through a TouchButton, tracks the gold bet on
 * it and turns increases into chip images. Those chips are either animated by a ChipDealer or
 * painted straight into a back-buffer bitmap copied from the chip background. state drives
 * behavior: 0 clears the round, 1 lets the dealer tick and touches place bets, 2 paints any
 * unpainted gold as chips, and 3 runs and draws the betting slider. Loose chips wait in a list and
 * are flattened into the back buffer in batches.
 */
public final class VCRBetArea {
    VCRActivity activity;
    int areaIndex;
    /**
     * Round state 0 to 3. It is assigned only at the end of setState, and the touch listener reads
     * it directly.
     */
    int state;
    boolean maxBetReached;
    /**
     * Gates the DOWN style's button and value. setState(2) and setState(3) set it, the timer
     * listener sets it too, and setState(0) clears it.
     */
    boolean betEnabled;
    /**
     * Mutable copy of the chip background that chips are flattened into. It is recreated when null
     * or recycled.
     */
    private Bitmap backBuffer;
    private Bitmap buttonBitmap;
    private Bitmap numberBitmap;
    private Bitmap chipBackground;
    private ChipDealer chipDealer;
    private BettingSlider bettingSlider;
    private ArrayList chips;
    /**
     * Chips placed this round, both dealt and painted. randomizeTarget uses it to pick the scatter
     * range, and setState(0) uses it to decide whether to rebuild the back buffer.
     */
    private int betCount;
    private int pendingCount;
    private int originX;
    private int originY;
    private int areaWidth;
    private int areaHeight;
    private int buttonX;
    private int buttonY;
    /**
     * Last gold total in units of 10000. The UP and PING styles draw it as the amount.
     */
    private int goldCounter;
    private int goldX;
    private int goldY;
    /**
     * Badge number in units of 10000. The badge is drawn only while it is above 0.
     */
    private int bonusCount;
    private int bonusX;
    private int bonusY;
    private int badgeX;
    private int badgeY;
    /**
     * Gold in units of 10000 not yet turned into chips. deductGold lowers it, so the next addGold
     * produces fewer chips.
     */
    private int accumulatedGold;
    private int displayValue;
    private VCRAreaStyle style;
    private int areaHeightPx;
    private int areaWidthPx;
    private TouchButton hitArea;
    private BetTimer downTouch;
    /**
     * Last random chip target in screen coordinates. randomizeTarget writes it, and deal reads it
     * through getTargetX and getTargetY.
     */
    private int chipTargetX;
    private int chipTargetY;

    /**
     * x and y are the area's top-left corner on screen, and the touch region spans 163 by height
     * from there. Only DOWN areas get a BetTimer. The constructor ends with setState(0) so the
     * round fields start cleared.
     */
    public VCRBetArea(VCRActivity activity, int areaIndex, int x, int y, int height, VCRAreaStyle style) {
        backBuffer = null;
        betEnabled = false;
        chipTargetX = 0;
        chipTargetY = 0;
        this.activity = activity;
        this.areaIndex = areaIndex;
        chipDealer = new ChipDealer(activity, this);
        bettingSlider = new BettingSlider(activity, x - 11, y - 9, style);
        chips = new ArrayList();
        chipBackground = activity.loadBitmap(R.drawable.wrc_chip_bg);
        numberBitmap = activity.loadBitmap(R.drawable.wrc_num_black);
        originX = x;
        originY = y;
        // Chips scatter over a region 123 wide and 40 shorter than the area, while the hit area is
        // 163 wide and the full height. For example, height = 100 gives a 123×60 scatter region.
        areaWidth = 123;
        areaHeight = height - 40;
        goldX = originX + 81;
        goldY = y + 12;
        bonusX = goldX;
        // With y = 213 and height = 100, the bonus number is at y 280 and the badge at y 283.
        bonusY = y + height - 3 - 30;
        badgeX = originX + 38;
        badgeY = y + height - 30;
        this.style = style;
        areaHeightPx = height;
        areaWidthPx = 163;
        hitArea = new TouchButton(x, y, x + areaWidthPx, y + areaHeightPx, new BetAreaTouchListener(this));
        if (VCRAreaStyle.DOWN == style)
            downTouch = new BetTimer(activity, x, y, new BetAreaTimerListener(this));
        setState(0);
    }

    // splits the amount into chips of each level and paints them onto the back buffer
    private void spawnChips(int amount)
    {
        int levels[] = VCRBetManager.betLevels;
        // Same greedy split as the dealer. Each chip gets a fresh random target before it is
        // created.
        for (int j = 2; j >= 0; j--)
            if (amount >= levels[j])
            {
                int count = amount / levels[j];
                amount -= count * levels[j];
                for (int n = 0; n < count; n++)
                {
                    randomizeTarget();
                    chips.add(new VCRChip(activity, j, chipTargetX, chipTargetY));
                    // Painted chips still raise betCount, so later targets move to the wider
                    // scatter range.
                    betCount++;
                }

            }

        int size = chips.size();
        if (size > 0)
        {
            // The copy is made mutable with ARGB_8888 so a Canvas can draw onto it.
            if (backBuffer == null || backBuffer.isRecycled())
                backBuffer = chipBackground.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(backBuffer);
            Paint paint = new Paint();
            for (int i = 0; i < size; i++)
                activity.getLayoutHelper().drawBitmap(((VCRChip)chips.get(i)).bitmap, ((VCRChip)chips.get(i)).posX - originX, ((VCRChip)chips.get(i)).posY - originY, canvas, paint);

            // Once painted, chips live only in the back buffer and are dropped from the list.
            chips.clear();
        }
    }

    /**
     * Loads the button image and positions it by style, using fixed sizes: 120×60 centered for UP,
     * 89×30 centered and shifted 20 left for PING, and 27 high at 20 in from the left for DOWN.
     * For UP with 163×100 the button lands at origin +21, +20. If loading returns null, the old
     * position stays.
     */
    public final void setButtonImage(int resId)
    {
        buttonBitmap = activity.loadBitmap(resId);
        if (buttonBitmap != null)
            if (style == VCRAreaStyle.UP)
            {
                buttonX = originX + (areaWidthPx - 120) / 2;
                buttonY = originY + (areaHeightPx - 60) / 2;
            } else
            if (style == VCRAreaStyle.PING)
            {
                buttonX = originX + (areaWidthPx - 89) / 2 - 20;
                buttonY = originY + (areaHeightPx - 30) / 2;
            } else
            {
                buttonX = originX + 20;
                buttonY = originY + (areaHeightPx - 27) / 2;
            }
    }

    public final void addGold(int gold, boolean animate)
    {
        // gold is raw gold. It is counted in units of 10000, and only the rise since the last call
        // becomes chips: 350000 then 520000 adds 17. A drop leaves accumulatedGold negative until
        // later rises cover it.
        int amount = VCRBetManager.toTenThousands(gold);
        accumulatedGold += amount - goldCounter;
        goldCounter = amount;
        // A rise of 0 or a drop adds no chips and keeps the deficit.
        if (accumulatedGold > 0)
        {
            // Chips are animated through the dealer only when animate is set in state 1. Otherwise
            // they are painted straight into the back buffer.
            if (animate && state == 1)
                chipDealer.deal(accumulatedGold);
            else
                spawnChips(accumulatedGold);
            // Cleared on either path, because the dealer or the back buffer now owns those chips.
            accumulatedGold = 0;
        }
    }

    /**
     * Draws the DOWN timer first. Unless state is 0, it then draws the back buffer, the loose
     * chips, the amount, the badge and, in state 3, the slider. The UP and PING buttons are drawn
     * in every state, but DOWN's button only appears when betEnabled is set outside state 0.
     */
    public final void draw(Canvas canvas, Paint paint)
    {
        if (downTouch != null)
            downTouch.draw(canvas, paint);
        if (state != 0)
            if (VCRAreaStyle.UP == style)
            {
                activity.getLayoutHelper().drawBitmap(backBuffer, originX, originY, canvas, paint);
                int size = chips.size();
                for (int i = 0; i < size; i++)
                    ((VCRChip)chips.get(i)).draw(canvas, paint);

                if (goldCounter > 0)
                    activity.getGameController().getNumberPainter().drawAmount(goldCounter, goldX, goldY, canvas, paint);
                if (bonusCount > 0)
                {
                    activity.getLayoutHelper().drawBitmap(numberBitmap, badgeX, badgeY, canvas, paint);
                    activity.getGameController().getNumberPainter().drawBadgeNumber(bonusCount, bonusX, bonusY, canvas, paint);
                }
                if (state == 3)
                    bettingSlider.draw(canvas, paint);
            } else
            if (VCRAreaStyle.DOWN == style)
            {
                activity.getLayoutHelper().drawBitmap(backBuffer, originX, originY, canvas, paint);
                int size = chips.size();
                for (int i = 0; i < size; i++)
                    ((VCRChip)chips.get(i)).draw(canvas, paint);

                if (betEnabled)
                {
                    activity.getLayoutHelper().drawBitmap(buttonBitmap, buttonX, buttonY, canvas, paint);
                    // The value sits 65 right of the button's left edge, clear of its
                    // 60-pixel-wide image plus a 5-pixel gap.
                    activity.getGameController().getNumberPainter().drawLabelNumber(displayValue, buttonX + 60 + 5, buttonY, canvas, paint);
                }
                if (bonusCount > 0)
                {
                    // DOWN and PING draw the badge and its number 5 lower than UP.
                    activity.getLayoutHelper().drawBitmap(numberBitmap, badgeX, 5 + badgeY, canvas, paint);
                    activity.getGameController().getNumberPainter().drawBadgeNumber(bonusCount, bonusX, 5 + bonusY, canvas, paint);
                }
                if (state == 3)
                    bettingSlider.draw(canvas, paint);
            } else
            if (VCRAreaStyle.PING == style)
            {
                activity.getLayoutHelper().drawBitmap(backBuffer, originX, originY, canvas, paint);
                int size = chips.size();
                for (int i = 0; i < size; i++)
                    ((VCRChip)chips.get(i)).draw(canvas, paint);

                if (goldCounter > 0)
                    activity.getGameController().getNumberPainter().drawAmount(goldCounter, goldX, goldY - 10, canvas, paint);

                if (bonusCount > 0)
                {
                    activity.getLayoutHelper().drawBitmap(numberBitmap, badgeX, 5 + badgeY, canvas, paint);
                    activity.getGameController().getNumberPainter().drawBadgeNumber(bonusCount, bonusX, 5 + bonusY, canvas, paint);
                }
                if (state == 3)
                    bettingSlider.draw(canvas, paint);
            }
        if (VCRAreaStyle.UP == style)
            activity.getLayoutHelper().drawBitmap(buttonBitmap, buttonX, buttonY, canvas, paint);
        else
        if (VCRAreaStyle.PING == style)
        {
            activity.getLayoutHelper().drawBitmap(buttonBitmap, buttonX, buttonY, canvas, paint);
            // PING labels its button with the bet info's ping value, placed 94 right of the
            // button: its 89 width plus 5.
            activity.getGameController().getNumberPainter().drawLabelNumber(activity.getGameController().getBetInfo().getPingValue(), buttonX + 89 + 5, buttonY, canvas, paint);
        }
    }

    /**
     * Receives one chip from the dealer during a tick and keeps it loose for drawing. It is
     * ignored once the activity is gone or exiting.
     */
    public final synchronized void addChip(VCRChip chip)
    {
        if (activity == null || activity.exiting)
            return;
        chips.add(chip);
        betCount++;
        int size = chips.size();
        // flatten pending chips into the back buffer once more than 10 pile up
        if (size > 10)
            try
            {
                if (backBuffer == null || backBuffer.isRecycled())
                    backBuffer = chipBackground.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(backBuffer);
                Paint paint = new Paint();
                for (int i = 0; i < size; i++)
                    activity.getLayoutHelper().drawBitmap(((VCRChip)chips.get(i)).bitmap, ((VCRChip)chips.get(i)).posX - originX, ((VCRChip)chips.get(i)).posY - originY, canvas, paint);

                chips.clear();
            }
            catch (Exception exception)
            {
                // If flattening fails, the loose chips are discarded instead of being kept for
                // drawing.
                chips.clear();
            }
    }

    /**
     * Returns true only while this area's chip dealer is still dealing. VCRBetManager.isAnyActive
     * polls it on every area.
     */
    public final boolean canBet()
    {
        return chipDealer.isActive();
    }

    /**
     * Forwards to the TouchButton, whose listener runs the bet logic. press is passed through
     * unchanged.
     */
    public final boolean hitTest(int x, int y, boolean press)
    {
        return hitArea.onTouch(x, y, press);
    }

    /**
     * Called from VCRBetManager.update. State 1 advances the dealer and state 3 the slider. The
     * DOWN timer updates in every state.
     */
    public final void update()
    {
        switch (state)
        {
            case 2:
            default:
                break;

            case 1:
                chipDealer.tick();
                break;

            case 3:
                bettingSlider.update();
                break;
        }
        if (downTouch != null)
            downTouch.update();
    }

    public final void setBonusGold(int gold)
    {
        // Counted in units of 10000, so 250000 shows 25 and anything under 10000 hides the badge.
        bonusCount = VCRBetManager.toTenThousands(gold);
    }

    /**
     * Starts only the betting slider, not the chip dealer. The slider is updated and drawn only in
     * state 3.
     */
    public final void startDealer()
    {
        bettingSlider.start();
    }

    /**
     * state is assigned after the switch, so each case still sees the previous state. State 1
     * changes nothing else.
     */
    public final void setState(int newState)
    {
        switch (newState)
        {
        case 1:
        default:
            break;

        case 0:
            maxBetReached = false;
            betEnabled = false;
            pendingCount = 0;
            goldCounter = 0;
            bonusCount = 0;
            accumulatedGold = 0;
            // The back buffer is rebuilt from a fresh background copy only when chips were placed
            // this round. Otherwise the existing buffer is kept.
            if (betCount > 0)
            {
                VCRActivity.recycleBitmap(backBuffer);
                backBuffer = null;
                if (chipBackground != null && !chipBackground.isRecycled())
                    backBuffer = chipBackground.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
                chips.clear();
                betCount = 0;
            }
            chipDealer.reset();
            bettingSlider.reset();
            break;

        case 2:
            betEnabled = true;
            chipDealer.reset();
            // Paints the round's gold only if no chip has been placed yet, so gold already dealt
            // or painted is not drawn twice.
            if (goldCounter > 0 && betCount == 0)
                spawnChips(goldCounter);
            break;

        case 3:
            betEnabled = true;
            break;
        }
        state = newState;
    }

    public final void randomizeTarget()
    {
        int rangeX;
        int rangeY;
        int offsetX;
        int offsetY;
        // Chips up to betCount 8 scatter in half the region: for 123×60 that is ±30 across and
        // -15..14 down. Later chips use the whole region. Because nextInt needs a positive bound,
        // areaHeightPx must be at least 42.
        if (betCount <= 8)
        {
            rangeX = areaWidth / 2;
            rangeY = areaHeight / 2;
        } else
        {
            rangeX = areaWidth;
            rangeY = areaHeight;
        }
        offsetX = new Random().nextInt(rangeX) - rangeX / 2;
        offsetY = new Random().nextInt(rangeY) - rangeY / 2;
        // Offsets are centered on the middle of the scatter region. For origin 410,213 and a
        // 123×60 region, the center is 471,243.
        chipTargetX = offsetX + (originX + areaWidth / 2);
        chipTargetY = offsetY + (originY + areaHeight / 2);
    }

    public final void deductGold(int level)
    {
        // level is an index from 0 to 2, and that level's value is taken from the pending gold.
        accumulatedGold -= VCRBetManager.betLevels[level];
        // Also picks a fresh random target for the chip that follows.
        randomizeTarget();
    }

    public final int getTargetX()
    {
        return chipTargetX;
    }

    public final void setPendingCount(int count)
    {
        pendingCount = count;
    }

    public final int getTargetY()
    {
        return chipTargetY;
    }

    /**
     * Frees the back buffer. A later spawn, flatten or setState(0) with chips placed creates it
     * again from the chip background.
     */
    public final void recycleBitmap()
    {
        VCRActivity.recycleBitmap(backBuffer);
        backBuffer = null;
    }
}
