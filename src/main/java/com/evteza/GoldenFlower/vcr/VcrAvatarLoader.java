/*
 * loadAvatar reads the cached file, scales it to the requested pixel size and returns the scaled
 * copy. loadFanAvatars calls it for up to three fan ids and hands each picture it finds to the
 * profile panel.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Player photos kept in the app's cache folder as avatar/&lt;userId&gt;.png; a player without a
 * cached photo gets null, and the panels then draw their default pictures.
 */
public final class VcrAvatarLoader {
    private VCRActivity activity;

    public VcrAvatarLoader(VCRActivity activity) {
        this.activity = activity;
    }

    public final Bitmap loadAvatar(int userId, float width, float height) {
        File file = new File(new File(activity.getCacheDir(), "avatar"), userId + ".png");
        // isFile rules out a missing path or a directory. decodeFile can still return null for a
        // file that is not a readable image, and that also ends in null.
        Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null)
            return null;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
        // createScaledBitmap may return the source itself when the size already matches, so the
        // original is recycled only when a distinct copy was made.
        if (scaled != bitmap)
            VCRActivity.recycleBitmap(bitmap);
        return scaled;
    }

    /** Fills the profile panel's occupied fan slots that have a cached photo. */
    public final void loadFanAvatars(int[] fanIds) {
        // Reads exactly slots 0 to 2, so fanIds needs at least three entries. An id of 0 marks an
        // empty slot and is skipped.
        for (int slot = 0; slot < 3; slot++) {
            if (fanIds[slot] == 0)
                continue;
            // The size is 100 x 100 design units, multiplied by the scale factors to get screen
            // pixels.
            Bitmap bitmap = loadAvatar(fanIds[slot], 100.0f * com.evteza.GoldenFlower.game.ScreenScaler.scaleX,
                    100.0f * com.evteza.GoldenFlower.game.ScreenScaler.scaleY);
            if (bitmap != null)
                activity.getGameController().getUserInfoPanel().setFanBitmap(slot, bitmap);
        }
    }
}
