/*
 * loadAvatar decodes the stored file, scales it to the given pixel size and recycles the decoded
 * original when a new bitmap was made. loadFanAvatars walks every seat in fanIds and passes each
 * picture it finds to the panel.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evteza.GoldenFlower.game.ScreenScaler;

import java.io.File;

/**
 * Player pictures kept as files/avatar/<userId>.png; a player without a file has none (the panel
 * then draws the default picture).
 */
final class AvatarLoader {
    private final WrSlotActivity activity;

    AvatarLoader(WrSlotActivity activity) {
        this.activity = activity;
    }

    final Bitmap loadAvatar(int userId, float width, float height) {
        File file = new File(new File(this.activity.getFilesDir(), "avatar"), userId + ".png");
        // exists() is also true for a directory; decodeFile then returns null, which leads to the
        // same null result.
        Bitmap decoded = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, (int) width, (int) height, true);
        // createScaledBitmap may return its source when the size already matches; recycling only a
        // distinct original keeps the returned bitmap usable.
        if (scaled != decoded) {
            WrSlotActivity.recycleBitmap(decoded);
        }
        return scaled;
    }

    /**
     * Each fan seat with a picture gets it on the panel; the others keep what they show.
     */
    final void loadFanAvatars(int[] fanIds) {
        // Walks the whole array, so its length sets the number of seats; an id of 0 is skipped.
        for (int seat = 0; seat < fanIds.length; seat++) {
            if (fanIds[seat] != 0) {
                // The size is 90 x 90 design units, multiplied by the scale factors to get screen
                // pixels.
                Bitmap avatar = loadAvatar(fanIds[seat], 90.0F * ScreenScaler.scaleX, 90.0F * ScreenScaler.scaleY);
                if (avatar != null) {
                    this.activity.getPanel().setSeatAvatar(seat, avatar);
                }
            }
        }
    }
}
