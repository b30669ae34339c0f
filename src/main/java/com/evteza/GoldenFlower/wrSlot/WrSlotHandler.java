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
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        WrSlotActivity a = this.activity;
        if (a.destroyed || a.getController() == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                a.getController().onPlayerScores();
                break;
            case 9:
                a.showToast(a.getString(R.string.wrslot_buy_done));
                break;
            case 10:
                a.hideLoading();
                break;
            case 18:
                if (a.getController().getInfoPanel().isOnlineListPending()) {
                    a.getNetHandler().sendGetUserList();
                }
                break;
            case 22:
                a.showToast(a.getNetHandler().getForbidMessage());
                break;
            case 28:
                a.getGameView().invalidate();
                break;
            case 29:
                a.showToast(a.getString(R.string.wrslot_fan_added));
                break;
            case 30:
                a.showToast(a.getString(R.string.wrslot_joined));
                break;
            default:
                break;
        }
    }
}
