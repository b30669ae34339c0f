/*
 * Ties the room together. The constructor only starts VCRLogicInitTask on a separate thread and
 * returns, so update, draw and onTouch return at once while netManager is null. Phase changes go
 * through setState, whose side effects hide the result panel, set the area and zone stages and
 * restart dealing. In DEAL, update deals six face-down cards by itself and then runs
 * VCRAddListener. Other classes reach the panels and helpers through the getters.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.vcr.message.VcrNetManager;
import com.evteza.net.NetManager;

/**
 * Game logic of the video room: builds the table on a background thread (VCRLogicInitTask), keeps
 * the round state, and forwards the frame update, drawing and touches of VCRView.
 */
public final class VcrGameController {
    static final String TAG = "VCRLogic";
    /** Frames between two cards dealt face down in DEAL. */
    private static final int DEAL_FRAMES = 8;
    VCRActivity activity;
    VcrControlBar controlBar;
    VCRBetZones zones;
    VCRBetManager betManager;
    VCRFaceMenu faceMenu;
    VCRCardPanel cardPanel;
    VCRMenuPanel menuPanel;
    PlayerInfoPanel playerInfoPanel;
    VCRTipPanel tipPanel;
    VCRChatPanel chatPanel;
    VCRHintPanel hintPanel;
    ResultPanel resultPanel;
    VCRGiftPanel giftPanel;
    VcrUserInfoPanel userInfoPanel;
    ActionCountdown countdown;
    VCRTimer timer;
    VCROwnPanel ownPanel;
    VcrNetManager netManager;
    private VCRBetInfo betInfo;
    private ChipSelector chipSelector;
    private VCRChipAnimator chipAnimator;
    private VCRNumberPainter numberPainter;
    private VCRHeartbeatMonitor heartbeatMonitor;
    private VcrAvatarLoader avatarLoader;
    /**
     * Starts as LOADING, the only phase for which isPlaying returns false.
     */
    private VCRState state = VCRState.LOADING;
    /**
     * Counts frames since the last setState(DEAL). Only update advances it, and only while in
     * DEAL.
     */
    private int dealFrame;

    public VcrGameController(VCRActivity activity) {
        this.activity = activity;
        // Building runs on its own thread, so the constructor returns while most fields are still
        // null.
        new Thread(new VCRLogicInitTask(this), "VCRLogicInit").start();
    }

    /**
     * Runs after every panel exists and before the network manager: builds the objects that
     * depend on the panels.
     */
    void createTableObjects() {
        betManager.refreshImages();
        betInfo = new VCRBetInfo();
        chipSelector = new ChipSelector(activity);
        chipAnimator = new VCRChipAnimator(activity);
        numberPainter = new VCRNumberPainter(activity);
        avatarLoader = new VcrAvatarLoader(activity);
        // Takes the controller rather than the net manager, so each tick fetches the sender
        // through getActionSender and copes with it still being null.
        heartbeatMonitor = new VCRHeartbeatMonitor(this);
    }

    public final VCRState getState() {
        return state;
    }

    /**
     * Moves the table into a phase: DEAL starts a new round (cards dealt face down, then ADD),
     * ADD opens the bet areas, OPEN starts the showdown, END shows both hands.
     */
    public final synchronized void setState(VCRState state) {
        // The state is stored first, so getState already returns the new phase while the side
        // effects below run. The method is synchronized, so two phase changes cannot interleave.
        this.state = state;
        switch (state) {
            case DEAL:
                resultPanel.hide();
                zones.setStage(0);
                // Resetting to 0 makes the next update deal the first card at once, since 0 %
                // DEAL_FRAMES is 0.
                dealFrame = 0;
                break;
            case ADD:
                resultPanel.hide();
                betManager.setState(1);
                break;
            case OPEN:
                betManager.setState(2);
                zones.start();
                break;
            case END:
                zones.setStage(4);
                break;
            default:
                break;
        }
    }

    public final boolean isPlaying() {
        return state != VCRState.LOADING;
    }

    public final void update() {
        if (netManager == null)
            return;
        // Areas update before the chip animator, so a chip that lands this frame joins its area
        // after that area's own update.
        betManager.update();
        zones.updateZones();
        chipAnimator.update();
        resultPanel.update();
        if (state == VCRState.DEAL) {
            // One card back every DEAL_FRAMES frames, zone 0 first; after the sixth card the
            // round goes on to ADD with the time left.
            if (dealFrame % DEAL_FRAMES == 0 && dealFrame / DEAL_FRAMES < 6)
                zones.getZone(dealFrame / DEAL_FRAMES / 3).setFaceUp(dealFrame / DEAL_FRAMES % 3, false);
            // Pre-increment: at the end of frame 47, dealFrame becomes 48 and the listener runs.
            // The count keeps rising while still in DEAL, so this equality holds only once per
            // round.
            if (++dealFrame == 6 * DEAL_FRAMES)
                new VCRAddListener(this).onAction();
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (netManager == null)
            return;
        // Drawn back to front, so each call paints over the earlier ones. The profile panel, drawn
        // last, covers everything, and flying chips lie above the areas and card zones.
        playerInfoPanel.draw(canvas, paint);
        betManager.draw(canvas, paint);
        zones.draw(canvas, paint);
        countdown.draw(canvas, paint);
        chipSelector.draw(canvas, paint);
        chipAnimator.draw(canvas, paint);
        controlBar.draw(canvas, paint);
        resultPanel.draw(canvas, paint);
        hintPanel.draw(canvas, paint);
        userInfoPanel.draw(canvas, paint);
    }

    /**
     * The profile panel is modal and gets every touch while shown, then the help panel, the
     * control bar, the chip selector and last the bet areas.
     */
    public final void onTouch(int x, int y, boolean press) {
        if (netManager == null)
            return;
        // || stops at the first handler that returns true, so a shown modal panel keeps the touch
        // from every control after it.
        if (userInfoPanel.onTouch(x, y, press) || hintPanel.onTouch(x, y, press)
                || controlBar.onTouch(x, y, press) || chipSelector.handleTouch(x, y, press))
            return;
        betManager.hitTest(x, y, press);
    }

    /**
     * Leaves the room and stops the ticks; called once when the screen closes.
     */
    public final void release() {
        // Each part is null-checked because release may come before the init thread has built it.
        if (timer != null)
            timer.stop();
        if (netManager != null) {
            netManager.sendLeave();
            // Removing the listener from the NetManager singleton stops this room's handler from
            // getting messages once the screen is gone.
            NetManager.getInstance().removeListener(netManager);
        }
        if (betManager != null)
            betManager.recycleBitmaps();
    }

    public final VCRTimer getTimer() {
        return timer;
    }

    public final ActionCountdown getCountdown() {
        return countdown;
    }

    public final VCRHeartbeatMonitor getHeartbeatMonitor() {
        return heartbeatMonitor;
    }

    /**
     * Returns null until the network manager exists; VCRHeartbeatMonitor.tick checks for that.
     */
    public final VcrNetManager getActionSender() {
        return netManager;
    }

    public final VCRBetManager getBetManager() {
        return betManager;
    }

    public final VCRBetZones getBetZones() {
        return zones;
    }

    public final VCRBetInfo getBetInfo() {
        // Null until createTableObjects has run, as are the chip selector, animator, number
        // painter, avatar loader and heartbeat monitor.
        return betInfo;
    }

    public final ChipSelector getChipSelector() {
        return chipSelector;
    }

    public final VCRChipAnimator getChipAnimator() {
        return chipAnimator;
    }

    public final VCRNumberPainter getNumberPainter() {
        return numberPainter;
    }

    public final ResultPanel getResultPanel() {
        return resultPanel;
    }

    public final PlayerInfoPanel getPlayerInfoPanel() {
        return playerInfoPanel;
    }

    public final VcrUserInfoPanel getUserInfoPanel() {
        return userInfoPanel;
    }

    public final VCRChatPanel getChatPanel() {
        return chatPanel;
    }

    public final VCRHintPanel getHelpPanel() {
        return hintPanel;
    }

    public final VcrAvatarLoader getAvatarLoader() {
        return avatarLoader;
    }
}
