/*
 * Builds a friend notice and shows it later as a long toast: onFriendAdded stores the text and
 * posts message 20 to the activity's handler, and showMessage displays whatever text was stored
 * last.
 */
package com.evteza.GoldenFlower.game;

import android.widget.Toast;

import com.evteza.GoldenFlower.game.data.SeatMapper;

public final class FriendNotifier {
    private String message;
    private GameActivity activity;

    public FriendNotifier(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void showMessage() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
    }

    /**
     * A playerId of 0 always gives the fixed text; any other id gives text built from that
     * player's nickname, but only when status is 0, and other status values change nothing and
     * post nothing.
     */
    public final void onFriendAdded(int playerId, int status) {
        if (playerId == 0) {
            this.message = "\u6dfb\u52a0\u597d\u53cb\u6210\u529f\uff01";
            this.activity.getHandler().sendEmptyMessage(20);
        } else if (status == 0) {
            this.message = SeatMapper.getPlayer(playerId).getNickname() + "\u52a0\u60a8\u4e3a\u597d\u53cb\u3002";
            this.activity.getHandler().sendEmptyMessage(20);
        }
    }
}
