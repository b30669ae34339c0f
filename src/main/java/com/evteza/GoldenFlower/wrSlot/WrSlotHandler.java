/*
 * Carries codes from the network side onto the main thread. Each code nudges the room's UI: a
 * sound via the controller, a toast, hiding the loading view, a redraw or a fresh online-list
 * request. Messages that come after the activity is destroyed or before its controller exists are
 * dropped.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zrspysz.mv.dz.R;

/**
 * Main-thread codes posted by the net handler: 1 round results, 9 coins bought, 10 purchase
 * over, 18 online list to fetch again while pending, 22 chat ban, 28 online list changed,
 * 29 fan added as friend, 30 joined.
 */
final class WrSlotHandler extends Handler {
    private final WrSlotActivity activity;

    WrSlotHandler(WrSlotActivity activity) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        WrSlotActivity activity = this.activity;
        // A late or early message must not touch a torn-down or not-yet-built room.
        if (activity.destroyed || activity.getController() == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.getController().onPlayerScores();
                break;
            case 9:
                activity.showToast(activity.getString(R.string.wrslot_buy_done));
                break;
            case 10:
                activity.hideLoading();
                break;
            case 18:
                // Asks again only while the panel still waits, so once the list has arrived the
                // repeats stop.
                if (activity.getController().getInfoPanel().isOnlineListPending()) {
                    activity.getNetHandler().sendGetUserList();
                }
                break;
            case 22:
                activity.showToast(activity.getNetHandler().getForbidMessage());
                break;
            case 28:
                // Only schedules a redraw of the game view.
                activity.getGameView().invalidate();
                break;
            case 29:
                activity.showToast(activity.getString(R.string.wrslot_fan_added));
                break;
            case 30:
                activity.showToast(activity.getString(R.string.wrslot_joined));
                break;
            default:
                break;
        }
    }
}
