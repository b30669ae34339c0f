package com.evteza.GoldenFlower.vcr;

import android.view.View;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.GameApplication;

final class ChargeOption1Listener implements android.view.View.OnClickListener {

    ChargeOption1Listener(VCRChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Option 1 costs 5 gems. option is the code sent by sendBuyCoins, and price is the gem
        // price.
        int option = 1;
        int price = 5;
        int gems = GameApplication.getInstance().getGems();
        // Too few gems sends nothing. The shortfall, for example 5 - 2 = 3, goes to
        // getChargeAmount, and the result chargeAmount is shown in the prompt and passed on.
        // Otherwise the purchase is sent and the wait dialog hidden.
        if (gems < price) {
            int chargeAmount = (int) AppUtils.getChargeAmount(price - gems);
            dialog.activity.showChargeDialog((new StringBuilder())
                    .append("购买该金币需要")
                    .append(price)
                    .append("枚宝石，您的宝石不足，您将通过短信方式获得")
                    .append(chargeAmount)
                    .append("枚宝石用于购买，1元=1宝石, (")
                    .append(chargeAmount)
                    .append("元/条，不含通讯费)如有问题，请拨打投诉电话：4001234567, 取消不扣费，确认购买?")
                    .toString(), chargeAmount);
            return;
        } else {
            dialog.activity.getGameController().getActionSender().sendBuyCoins(option);
            dialog.activity.hideWaitDialog();
            return;
        }
    }

    final VCRChargeDialog dialog;
}
