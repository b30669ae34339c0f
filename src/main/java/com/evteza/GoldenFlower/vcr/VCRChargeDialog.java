package com.evteza.GoldenFlower.vcr;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.zrspysz.mv.dz.R;

/**
 * Full-screen dialog with three purchase options and a close button. onCreate loads the layout and
 * binds each ImageView to a listener. Those listeners reach the game through the activity field,
 * and the close listener dismisses through ownDialog. ownDialog is assigned only at the end of
 * onCreate.
 */
public final class VCRChargeDialog extends Dialog {
    VCRActivity activity;
    VCRChargeDialog ownDialog;
    private ImageView chargeOption1View;
    private ImageView chargeOption2View;
    private ImageView chargeOption3View;
    private ImageView closeView;

    public VCRChargeDialog(VCRActivity activity) {
        super(activity, R.style.Login_Fullscreen);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vcr_charge_dialog);
        chargeOption1View = (ImageView) findViewById(R.id.vcr_charge1_iv);
        chargeOption1View.setOnClickListener(new ChargeOption1Listener(this));
        chargeOption2View = (ImageView) findViewById(R.id.vcr_charge2_iv);
        chargeOption2View.setOnClickListener(new ChargeOption2Listener(this));
        chargeOption3View = (ImageView) findViewById(R.id.vcr_charge3_iv);
        chargeOption3View.setOnClickListener(new ChargeOption3Listener(this));
        closeView = (ImageView) findViewById(R.id.iv_vcr_charge_close);
        closeView.setOnClickListener(new ChargeCloseListener(this));
        // Assigned after all listeners are attached. A click can only reach them once the dialog
        // is created and shown.
        ownDialog = this;
    }
}
