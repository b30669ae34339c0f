/*
 * Full-screen dialog that offers three coin packages priced in gems, plus a close button. onCreate
 * inflates the layout and attaches one listener to each image. Each buy listener calls the static
 * buy method with a fixed package id and price. buy then either sends a coin purchase through the
 * game protocol and refreshes the assets, or passes the gem shortfall to the activity's SMS
 * confirmation.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.GameApplication;
import com.zrspysz.mv.dz.R;

public final class ChargeDialog extends Dialog {
	WrcActivity activity;
	/**
	 * Assigned in onCreate after every listener is attached, so it stays null until the dialog has
	 * been created. The close listener dismisses the dialog through this field.
	 */
	ChargeDialog self;
	private ImageView charge1View;
	private ImageView charge2View;
	private ImageView charge3View;
	private ImageView chargeCloseView;
	
	public ChargeDialog(WrcActivity activity) {
		super(activity,R.style.Chat_Fullscreen);
		this.activity = activity;
	}
	
	// Buys the coin package with gems, or asks to get the missing gems by SMS first.
	static void buy(ChargeDialog dialog, int packageId, int price) {
		int gems = GameApplication.getInstance().getGems();
		// An equal balance counts as enough: a price of 5 with 5 gems goes straight to the
		// purchase.
		if (gems < price) {
			// Only the shortfall goes to SMS: a price of 100 with 30 gems asks getChargeAmount for
			// 70.
			int need = (int)AppUtils.getChargeAmount(price - gems);
			dialog.activity.showSmsConfirm("购买该金币需要" + price + "枚宝石，您的宝石不足，您将通过短信方式获得"
					+ need + "枚宝石用于购买，1元=1宝石, (" + need
					+ "元/条，不含通讯费)如有问题，请拨打投诉电话：4000000000, 取消不扣费，确认购买?", need);
		} else {
			// Assets are refreshed right after the request is sent; buy does not wait for a reply.
			dialog.activity.getGame().getProtocol().buyCoins(packageId);
			dialog.activity.refreshAssets();
		}
	}
	
	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.wrc_playcharge);
		
		charge1View = (ImageView)this.findViewById(R.id.iv_wrc_charge1);
		charge1View.setOnClickListener(new ChargeOneClickListener(this));
		
		charge2View = (ImageView)this.findViewById(R.id.iv_wrc_charge2);
		charge2View.setOnClickListener(new ChargeTwoClickListener(this));
		
		charge3View = (ImageView)this.findViewById(R.id.iv_wrc_charge3);
		charge3View.setOnClickListener(new ChargeThreeClickListener(this));
		
		chargeCloseView = (ImageView)this.findViewById(R.id.iv_wrc_charge_close);
		chargeCloseView.setOnClickListener(new ChargeCloseClickListener(this));
		// This assignment must stay in onCreate, because the close listener reads it when tapped.
		self = this;
	}
}
