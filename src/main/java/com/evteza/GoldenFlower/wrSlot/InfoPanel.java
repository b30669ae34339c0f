/*
 * Right-hand column of the room. It shows bet limits, the last three result cards, up to ROWS
 * online users as tappable rows, and a rolling list of at most LINES text lines. Chat, broadcast,
 * notice, fan and voice messages add to that list. The setters only store values and draw reads
 * them every frame. Touches reach the row buttons through onTouch, and a completed tap on a row
 * that holds a user asks WrSlotPanel for that user's profile.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchAction;
import com.evteza.GoldenFlower.game.TouchButton;
import com.evteza.GoldenFlower.wrSlot.message.BroadcastMessage;
import com.evteza.GoldenFlower.wrSlot.message.OnlineUser;
import com.evteza.GoldenFlower.wrSlot.message.SystemChatMessage;
import com.zrspysz.mv.dz.R;

import java.util.LinkedList;

/**
 * Right column: bet limits, the last results, the online list (a tap opens a profile) and the
 * last lines of chat, broadcasts, notices and fans.
 */
public final class InfoPanel {
    static final int ROWS = 5;
    static final int LINES = 7;
    private final WrSlotActivity activity;
    private int minBet;
    private int maxBet;
    /**
     * Three zero bytes until setCards, so draw and getLastResult work before the first result and
     * show fruit 0.
     */
    private byte[] cards = new byte[3];
    private OnlineUser[] onlineUsers = new OnlineUser[0];
    /**
     * Only setOnlineListPending sets this flag; setOnlineUsers clears it.
     */
    private boolean onlineListPending;
    private final LinkedList<String> lines = new LinkedList<>();
    private String broadcast;
    private final TouchButton[] rows = new TouchButton[ROWS];

    InfoPanel(WrSlotActivity activity) {
        this.activity = activity;
        for (int i = 0; i < ROWS; i++) {
            final int row = i;
            // Row i covers design x 570..800 and y 128+24i..152+24i, e.g. row 2 spans 176..200.
            // Its name is drawn at baseline 146+24i, inside that band.
            this.rows[i] = new TouchButton(570, 128 + 24 * i, 800, 152 + 24 * i, new TouchAction() {
                @Override
                public void onTriggered() {
                    // The list can be shorter than ROWS or replaced after the buttons are built,
                    // so the index is checked against the current array at tap time.
                    if (row < onlineUsers.length) {
                        InfoPanel.this.activity.getPanel().requestUserInfo(onlineUsers[row].getUserId());
                    }
                }
            });
        }
    }

    public final void setMinBet(int minBet) {
        this.minBet = minBet;
    }

    public final int getMinBet() {
        return this.minBet;
    }

    public final void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public final void setCards(byte cardA, byte cardB, byte cardC) {
        this.cards = new byte[] {cardA, cardB, cardC};
    }

    /**
     * The first card: the fruit that won the last settled round.
     */
    public final byte getLastResult() {
        return this.cards[0];
    }

    /**
     * The array is kept as given. More than ROWS users is allowed, but only the first five are
     * drawn or tappable.
     */
    public final void setOnlineUsers(OnlineUser[] users) {
        this.onlineUsers = users;
        this.onlineListPending = false;
    }

    public final void setOnlineListPending(boolean pending) {
        this.onlineListPending = pending;
    }

    public final boolean isOnlineListPending() {
        return this.onlineListPending;
    }

    public final void showSystemChat(SystemChatMessage message) {
        addLine(message.getSenderName() + ": " + message.getText());
    }

    public final void showBroadcast(BroadcastMessage message) {
        // Stored for BroadcastBar.play, which reads it through getBroadcast, and also added to the
        // line list.
        this.broadcast = message.getText();
        addLine(this.broadcast);
    }

    public final String getBroadcast() {
        return this.broadcast;
    }

    public final void showNotice(BroadcastMessage message) {
        addLine(this.activity.getString(R.string.wrslot_notice, message.getText()));
    }

    public final void addFan(OnlineUser fan) {
        addLine(this.activity.getString(R.string.wrslot_fan, fan.getNickName()));
    }

    /**
     * Once the list exceeds LINES, the oldest entry goes, so at most seven remain; the eighth add
     * drops the first.
     */
    public final void addLine(String line) {
        this.lines.addLast(line);
        if (this.lines.size() > LINES) {
            this.lines.removeFirst();
        }
    }

    /**
     * Rows are tried in order and the first that reports the touch ends the search; false lets the
     * caller pass the touch on.
     */
    public final boolean onTouch(int x, int y, boolean down) {
        for (TouchButton row : this.rows) {
            if (row.onTouch(x, y, down)) {
                return true;
            }
        }
        return false;
    }

    public final void draw(Canvas canvas, Paint paint) {
        WrSlotController.box(canvas, paint, 565, 100, 235, 330, 0xFF22163A);
        paint.setColor(0xFFFFFFFF);
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_bets, this.minBet, this.maxBet), 570.0F, 118.0F, canvas, paint);
        String[] fruits = this.activity.getResources().getStringArray(R.array.wrslot_fruits);
        // Each card is masked with & 7 before indexing the fruit names, so every byte maps to a
        // name.
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_cards, fruits[this.cards[0] & 7], fruits[this.cards[1] & 7], fruits[this.cards[2] & 7]), 570.0F, 98.0F, canvas, paint);
        paint.setColor(0xFF80E0FF);
        for (int i = 0; i < this.onlineUsers.length && i < ROWS; i++) {
            this.activity.getRenderer().drawText(this.onlineUsers[i].getNickName(), 575.0F, 146.0F + 24 * i, canvas, paint);
        }
        paint.setColor(0xFFE0E0E0);
        int i = 0;
        for (String line : this.lines) {
            // Lines go down from y 270 in steps of 22, so the seventh lands at 402, inside the box
            // that ends at 430.
            this.activity.getRenderer().drawText(line, 570.0F, 270.0F + 22 * i++, canvas, paint);
        }
    }
}
