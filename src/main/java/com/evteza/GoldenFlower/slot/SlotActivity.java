/*
 * Runs the slot screen. onCreate builds the scaler, the bitmap cache, the help overlay, the two
 * buttons and the view. SlotView then calls draw for every frame and onTouch for each down and up.
 * Bitmaps are decoded once per resource id and kept scaled to screen pixels. The dialog button's
 * action creates and shows a SlotDialog, and the help button's action loads the help overlay
 * image.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseArray;

import com.evteza.GoldenFlower.BaseActivity;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.zrspysz.mv.dz.R;

/**
 * Slot screen: a canvas drawn at the 800x480 design size with the help and dialog buttons and
 * the help overlay on top. Touches reach the help overlay first.
 */
public class SlotActivity extends BaseActivity {
    public boolean exiting = false;
    private ScreenScaler screenScaler;
    private SparseArray<Bitmap> bitmapCache;
    SlotHelp help;
    SlotButton helpButton;
    SlotButton dialogButton;
    SlotDialog slotDialog;
    SlotView slotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built first: the buttons and the help hot area scale their positions with its factors.
        screenScaler = new ScreenScaler(this);
        bitmapCache = new SparseArray<>();
        help = new SlotHelp(this);
        helpButton = new SlotButton(this, R.drawable.slot_bt_help0, R.drawable.slot_bt_help1, 530, 400, new SlotHelpClick(this));
        dialogButton = new SlotButton(this, R.drawable.slot_bt_info0, R.drawable.slot_bt_info1, 670, 400, new SlotDialogClick(this));
        // The view is made last because its onDraw calls draw, which needs the help overlay and
        // both buttons to exist.
        slotView = new SlotView(this);
        setContentView(slotView);
    }

    @Override
    protected void onDestroy() {
        exiting = true;
        super.onDestroy();
    }

    /**
     * Decodes a drawable once and scales it by the screen factors, so its size is in screen
     * pixels like the positions SlotButton scales.
     */
    public final Bitmap loadBitmap(int resId) {
        Bitmap bitmap = bitmapCache.get(resId);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Setting inScaled to false turns off the platform's density scaling, so the only
            // scaling applied is the screen factors below.
            options.inScaled = false;
            bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
            // When the scaler reports no scaling, the decoded bitmap is kept as it is.
            if (!screenScaler.isUnscaled())
                bitmap = Bitmap.createScaledBitmap(bitmap, ScreenScaler.scaleX(bitmap.getWidth()), (int) ScreenScaler.scaleY(bitmap.getHeight()), true);
            bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }

    public final ScreenScaler getLayoutHelper() {
        return screenScaler;
    }

    final void draw(Canvas canvas, Paint paint) {
        canvas.drawColor(0xFF1E3A5A);
        helpButton.draw(canvas, paint);
        dialogButton.draw(canvas, paint);
        // Drawn last, over the buttons.
        help.draw(canvas, paint);
    }

    /**
     * The help overlay takes every touch while it shows; the buttons see the rest.
     */
    final boolean onTouch(int x, int y, boolean down) {
        if (help.onTouch(x, y, down))
            return true;
        // The non-short-circuit | passes the touch to both buttons even when the first one takes
        // it.
        return helpButton.onTouch(x, y, down) | dialogButton.onTouch(x, y, down);
    }
}
