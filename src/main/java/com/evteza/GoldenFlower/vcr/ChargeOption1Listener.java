package com.evteza.GoldenFlower.vcr;

import android.view.View;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.GameApplication;

final class ChargeOption1Listener implements android.view.View.OnClickListener {

    ChargeOption1Listener(VCRChargeDialog vcrchargedialog) {
        dialog = vcrchargedialog;
    }

    @Override
    public final void onClick(View view) {
        // Option 1 costs 5 gems. i is the option code sent by buyCharge, and j is the gem price.
        int i = 1;
        int j = 5;
        int gems = GameApplication.getInstance().getGems();
        // Too few gems sends nothing. The shortfall, for example 5 - 2 = 3, goes to
        // getChargeAmount, and the result k is shown in the prompt and passed on. Otherwise the
        // purchase is sent and the wait dialog hidden.
        if (gems < j) {
            int k = (int) AppUtils.getChargeAmount(j - gems);
            dialog.activity.showChargeDialog((new StringBuilder())
                    .append("购买该金币需要")
                    .append(j)
                    .append("枚宝石，您的宝石不足，您将通过短信方式获得")
                    .append(k)
                    .append("枚宝石用于购买，1元=1宝石, (")
                    .append(k)
                    .append("元/条，不含通讯费)如有问题，请拨打投诉电话：4001234567, 取消不扣费，确认购买?")
                    .toString(), k);
            return;
        } else {
            dialog.activity.getGameController().getActionSender().sendBuyCoins(i);
            dialog.activity.hideWaitDialog();
            return;
        }
    }

    final VCRChargeDialog dialog;
}
