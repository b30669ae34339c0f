package com.evteza.GoldenFlower.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The table screen's main-thread handler. Message 20 shows the friend note.
 */
final class GameHandler extends Handler {
    private final GameActivity activity;

    GameHandler(GameActivity gameActivity) {
        super(Looper.getMainLooper());
        this.activity = gameActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 20) {
            this.activity.friendNotifier.showMessage();
        }
    }
}
