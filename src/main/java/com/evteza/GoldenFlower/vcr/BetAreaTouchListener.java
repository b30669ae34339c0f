package com.evteza.GoldenFlower.vcr;

import android.widget.Toast;

import com.evteza.GoldenFlower.game.TouchAction;
import com.evteza.GoldenFlower.util.Logger;

/**
 * Handles a touch on one bet area. Outside betting state 1 it only shows a toast. Otherwise it
 * compares the gold already placed with the bet info's maximum, and the user's gold with the
 * selected chip level, before asking the action sender to send a bet for this area. The first bet
 * of a round must also meet the minimum-gold threshold. A shortage shows a toast and the wait
 * dialog instead of sending anything. The max-bet toast appears once per round, because
 * VCRBetArea.setState(0) is what clears maxBetReached.
 */
final class BetAreaTouchListener implements TouchAction {

    BetAreaTouchListener(VCRBetArea area) {
        this.area = area;
    }

    @Override
    public final void onTriggered() {
        if (area.state != 1) {
            Toast.makeText(area.activity, "\u73B0\u5728\u662F\u975E\u4E0B\u6CE8\u65F6\u95F4\uFF0C\u8BF7\u7B49\u5F85\u4E0B\u6CE8\u65F6\u95F4\u518D\u4E0B\u6CE8\uFF01", Toast.LENGTH_SHORT).show();
            return;
        }
        int placedBet = area.activity.getGameController().getBetInfo().getPlacedBet();
        VCRBetInfo betinfo = area.activity.getGameController().getBetInfo();
        Logger.log("VCRStack", String.format("AllreadyXZ:%d, CanXZ:%d", new Object[] {
            Integer.valueOf(placedBet), Integer.valueOf(betinfo.getMaxBet())
        }));
        // placedBet and the maximum share the same units, so equality already counts as full and
        // no bet is sent.
        if (placedBet >= betinfo.getMaxBet())
        {
            // Without this flag, every further touch after the limit would show the toast again.
            if (!area.maxBetReached)
            {
                Toast.makeText(area.activity, "\u5DF2\u8FBE\u5230\u6700\u9AD8\u4E0B\u6CE8\u989D\uFF01 \u795D\u60A8\u597D\u8FD0\uFF01", Toast.LENGTH_SHORT).show();
                area.maxBetReached = true;
            }
        } else
        {
            int level = area.activity.getGameController().getChipSelector().getSelectedLevel();
            // A placed bet of 0 marks the round's first bet, which must also pass the minimum-gold
            // check. Later bets skip that check.
            if (betinfo.getPlacedBet() == 0)
            {
                System.out.println((new StringBuilder()).append("\u6CA1\u4E0B\u8FC7\u6CE8userGold-->").append(betinfo.getUserGold()).toString());
                if (betinfo.getUserGold() >= betinfo.getMinGold())
                {
                    // Gold is compared in raw units against the level value times 10000. With
                    // levels {1, 10, 99}, level 1 needs 100000 gold.
                    if (betinfo.getUserGold() >= 10000 * VCRBetManager.betLevels[level])
                    {
                        // Once the countdown reaches 0 the touch is silently ignored, with no
                        // toast.
                        if (area.activity.getGameController().getCountdown().getCount() > 0)
                            area.activity.getGameController().getActionSender().sendBet((byte)level, (byte)area.areaIndex);
                    } else
                    {
                        Toast.makeText(area.activity, "\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u65E0\u6CD5\u4E0B\u6CE8\uFF01", Toast.LENGTH_SHORT).show();
                        area.activity.showWaitDialog();
                    }
                } else
                {
                    Toast.makeText(area.activity, "\u4E0D\u591F10W\uFF0C\u4E0D\u80FD\u4E0B\u6CE8\uFF01", Toast.LENGTH_SHORT).show();
                    area.activity.showWaitDialog();
                }
            } else
            {
                System.out.println((new StringBuilder()).append("\u4E0B\u8FC7\u6CE8userGold-->").append(betinfo.getUserGold()).toString());
                // Later bets only need enough gold for the selected chip, checked the same way as
                // the first bet.
                if (betinfo.getUserGold() >= 10000 * VCRBetManager.betLevels[level])
                {
                    if (area.activity.getGameController().getCountdown().getCount() > 0)
                        area.activity.getGameController().getActionSender().sendBet((byte)area.activity.getGameController().getChipSelector().getSelectedLevel(), (byte)area.areaIndex);
                } else
                {
                    Toast.makeText(area.activity, "\u91D1\u5E01\u4E0D\u8DB3\uFF0C\u65E0\u6CD5\u4E0B\u6CE8\uFF01", Toast.LENGTH_SHORT).show();
                    area.activity.showWaitDialog();
                    return;
                }
            }
        }
    }

    final VCRBetArea area;
}
