/*
 * Keeps one seat's round data and draws its seat box. set() runs once per round and clears the
 * peek cards and the effect, so canBePeeked holds again for every player in the new round until
 * setCards stores an answer. For a seated player, draw paints a box whose colour depends on
 * inGame, then the nickname, the chips, the peeked cards as text and a line for the effect.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

/**
 * A seat's player: id (0 for an empty seat), nickname, chips, whether it plays this round, the
 * cards a peek showed and the round's effect (27 caught cheating, 17 catch failed).
 */
public final class TablePlayer {
    private int id;
    private String nickname;
    private int chips;
    private boolean inGame;
    private byte[] cards;
    private int effect;

    /**
     * Seats the player for a new round, clearing the last round's peek and effect.
     */
    public final void set(int id, String nickname, int chips, boolean inGame) {
        this.id = id;
        this.nickname = nickname;
        this.chips = chips;
        this.inGame = inGame;
        this.cards = null;
        this.effect = 0;
    }

    public final int getId() {
        return this.id;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getChips() {
        return this.chips;
    }

    public final void setChips(int chips) {
        this.chips = chips;
    }

    public final boolean isInGame() {
        return this.inGame;
    }

    /**
     * A player in the round can be peeked at once.
     */
    public final boolean canBePeeked() {
        // Cards stay null until a peek answer arrives, so a second peek at the same player is
        // refused until set() runs again.
        return this.inGame && this.cards == null;
    }

    public final void setCards(byte[] cards) {
        this.cards = cards;
    }

    public final void setEffect(int effect) {
        this.effect = effect;
    }

    public final void draw(GameActivity activity, int seat, Canvas canvas, Paint paint) {
        // Id 0 marks an empty seat, which draws nothing.
        if (this.id == 0) {
            return;
        }
        float x = SeatLayout.seatX[seat];
        float y = SeatLayout.seatY[seat];
        ScreenScaler scaler = activity.getScreenScaler();
        paint.setColor(this.inGame ? 0xFF2E6B3A : 0xFF555555);
        canvas.drawRect(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), ScreenScaler.scaleX(x + SeatLayout.SEAT_WIDTH), ScreenScaler.scaleY(y + SeatLayout.SEAT_HEIGHT), paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(ScreenScaler.scaleX(18));
        scaler.drawText(this.nickname, x + 8, y + 24, canvas, paint);
        scaler.drawText(String.valueOf(this.chips), x + 8, y + 48, canvas, paint);
        if (this.cards != null) {
            StringBuilder text = new StringBuilder();
            for (byte card : this.cards) {
                // card / 13 picks a character from the four-character suit string and card % 13
                // picks one from the rank string. For example, card 14 gives the second suit
                // character and the rank '2'.
                text.append("\u2660\u2665\u2663\u2666".charAt(card / 13)).append("A23456789TJQK".charAt(card % 13)).append(' ');
            }
            scaler.drawText(text.toString(), x + 8, y + 72, canvas, paint);
        }
        if (this.effect != 0) {
            paint.setColor(0xFFFFD54F);
            // Effect 27 shows the caught text; any other nonzero effect shows the failed text.
            scaler.drawText(activity.getString(this.effect == 27 ? R.string.game_grab_caught : R.string.game_effect_failed), x + 8, y + 120, canvas, paint);
        }
    }
}
