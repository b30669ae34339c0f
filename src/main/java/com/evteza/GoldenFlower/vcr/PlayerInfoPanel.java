/*
 * Draws the local player's panel: a photo with an optional level badge, a shortened nickname and
 * two numbers. The values start from GameApplication in the constructor, and update (from a login
 * notify) or the setters replace them. refresh asks the controller's avatar loader for the photo
 * of the current userId. Until a usable photo is set, a default picture is drawn, chosen by gender
 * and pre-scaled to 80 by 90 design units.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.vcr.message.LoginSuccessNotify;
import com.zrspysz.mv.dz.R;

public final class PlayerInfoPanel
{
	private Bitmap photo;
    private Bitmap defaultPhoto;
    /**
     * Built once in the constructor from the gender at that moment; update does not rebuild it.
     */
    private Bitmap scaledPhoto;
    /**
     * Four icons from consecutive resource IDs, indexed by vipLevel - 1 in draw.
     */
    private Bitmap[] levelIcons;
    private String name;
    private int chips;
    private int winCount;
    private int userId;
    private int chipCount;
    private int gender;
    /**
     * Display form of name, possibly cut short; package-private.
     */
    String nickname;
    /**
     * Set only by update, so it stays 0 (no badge) until a login notify arrives.
     */
    private int vipLevel;
    private VCRActivity activity;

    public PlayerInfoPanel(final VCRActivity activity) {
        this.activity = activity;
        this.gender = GameApplication.getInstance().getGender();
        // chipCount and winCount come from the application's level and gems values, and these are
        // the numbers draw shows.
        this.chipCount = GameApplication.getInstance().getLevel();
        this.winCount = GameApplication.getInstance().getGems();
        this.setNickname(GameApplication.getInstance().getNickName());
        this.userId = GameApplication.getInstance().getUserId();
        if (this.gender == 1) {
            this.defaultPhoto = this.activity.loadBitmap(R.drawable.game_pphoto2);
        }
        else {
            this.defaultPhoto = this.activity.loadBitmap(R.drawable.game_pphoto1);
        }
        final Matrix matrix = new Matrix();
        // Example: a 160 by 180 bitmap with both scale factors at 1 gets 0.5 on each axis, giving
        // 80 by 90 pixels.
        matrix.setScale(80.0f * ScreenScaler.scaleX / this.defaultPhoto.getWidth(), 90.0f * ScreenScaler.scaleY / this.defaultPhoto.getHeight());
        this.scaledPhoto = Bitmap.createBitmap(this.defaultPhoto, 0, 0, this.defaultPhoto.getWidth(), this.defaultPhoto.getHeight(), matrix, true);
        this.levelIcons = new Bitmap[4];
        for (int i = 0; i < this.levelIcons.length; ++i) {
            this.levelIcons[i] = this.activity.loadBitmap(2130837911 + i);
        }
    }

    // Shortens the name until it fits in 50 pixels, appending "..." when cut
    private void setNickname(final String name) {
        this.name = name;
        // Width is measured with a new Paint at its default text size, while draw later uses a
        // scaled size of 22.
        final Paint paint = new Paint();
        int length = this.name.length();
        float measureText;
        // Drops one character per pass. At length 0 the width is 0, so the loop always ends, at
        // worst leaving just "...". An empty name is kept as it is.
        for (measureText = paint.measureText(this.name, 0, length); measureText > 50.0f; measureText = paint.measureText(this.name, 0, length)) {
            --length;
        }
        if (length != this.name.length()) {
            this.nickname = this.name.substring(0, length);
            this.nickname += "...";
        }
        else {
            this.nickname = this.name;
        }
    }

    public final void setChipCount(final int chipCount) {
        this.chipCount = chipCount;
    }

    public final void setWinCount(final int winCount) {
        this.winCount = winCount;
    }

    public final void setPhoto(final Bitmap photo) {
        this.photo = photo;
    }

    /**
     * Loads the player's own photo (80 by 90 design units) through the avatar loader.
     */
    public final void refresh() {
        // Uses userId as it stands, so call this after update to fetch the photo of the new
        // account.
        this.setPhoto(this.activity.getGameController().getAvatarLoader().loadAvatar(this.userId, 80.0f * ScreenScaler.scaleX, 90.0f * ScreenScaler.scaleY));
    }

    public final void draw(final Canvas canvas, final Paint paint) {
        // A recycled bitmap cannot be drawn, so it falls back to the scaled default just like a
        // missing one.
        if (this.photo == null || this.photo.isRecycled()) {
            this.activity.getLayoutHelper().drawBitmap(this.scaledPhoto, 390.0f, 360.0f, canvas, paint);
        }
        else {
            this.activity.getLayoutHelper().drawBitmap(this.photo, 390.0f, 360.0f, canvas, paint);
        }
        // 0 means no overlay. Values 1 to 4 select levelIcons[0] to levelIcons[3].
        if (this.vipLevel > 0) {
            if (this.levelIcons != null && this.levelIcons.length != 0) {
                this.activity.getLayoutHelper().drawBitmap(this.levelIcons[this.vipLevel - 1], 390.0f, 355.0f, canvas, paint);
            }
        }
        paint.setTextSize(ScreenScaler.scaleX(22));
        paint.setColor(Color.WHITE);
        // Text positions are design coordinates passed to the layout helper, the same as the
        // bitmaps above.
        this.activity.getLayoutHelper().drawText(this.nickname, 478.0f, 380.0f, canvas, paint);
        paint.setTextSize(ScreenScaler.scaleX(18));
        this.activity.getLayoutHelper().drawText(String.valueOf(this.chipCount), 505.0f, 410.0f, canvas, paint);
        // Keeps the 18 text size but changes the colour for the second number.
        paint.setColor(-1280);
        this.activity.getLayoutHelper().drawText(String.valueOf(this.winCount), 505.0f, 450.0f, canvas, paint);
    }

    /**
     * Copies every field from the notify but does not reload the photo or the default picture;
     * call refresh afterwards.
     */
    public final void update(final LoginSuccessNotify loginSuccessNotify) {
        this.setNickname(loginSuccessNotify.getNickName());
        this.gender = loginSuccessNotify.getGender();
        this.chipCount = loginSuccessNotify.getLevel();
        this.winCount = loginSuccessNotify.getGems();
        this.vipLevel = loginSuccessNotify.getVipLevel();
        this.userId = loginSuccessNotify.getUserId();
        this.chips = loginSuccessNotify.getChips();
    }
}
