/*
 * Switches the activity's chat list between VISIBLE and GONE. GONE also gives up the list's layout
 * space, so the views around it can use that room.
 */
package com.evteza.GoldenFlower.vcr;

import android.view.View;

/**
 * Shows or hides the room's chat list (UI messages 7 and 8, on the main thread).
 */
public final class VCRChatPanel {
    private VCRActivity activity;

    public VCRChatPanel(VCRActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        activity.chatListView.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        activity.chatListView.setVisibility(View.GONE);
    }
}
