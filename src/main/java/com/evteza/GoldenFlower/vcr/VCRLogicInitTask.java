/*
 * Builds the VCR game controller's parts by writing straight into its fields, then creates the
 * table objects and, last, the network manager. On any exception it logs, prints the stack trace
 * and calls exitActivity(3). Parts created before the failure stay set and later ones stay null.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.util.Logger;
import com.evteza.GoldenFlower.vcr.message.VcrNetManager;

final class VCRLogicInitTask implements Runnable
{
	final VcrGameController logic;
    
    VCRLogicInitTask(final VcrGameController logic) {
        this.logic = logic;
    }
    
    @Override
	public final void run() {
        try {
            Logger.log(VcrGameController.TAG, "VCR Logic init start!");
            this.logic.controlBar = new VcrControlBar(this.logic.activity);
            this.logic.zones = new VCRBetZones(this.logic.activity);
            this.logic.betManager = new VCRBetManager(this.logic.activity);
            this.logic.faceMenu = new VCRFaceMenu(this.logic.activity);
            this.logic.cardPanel = new VCRCardPanel();
            this.logic.menuPanel = new VCRMenuPanel(this.logic.activity);
            // PlayerInfoPanel reads the player's values from GameApplication while it is being
            // constructed here.
            this.logic.playerInfoPanel = new PlayerInfoPanel(this.logic.activity);
            this.logic.tipPanel = new VCRTipPanel(this.logic.activity);
            this.logic.chatPanel = new VCRChatPanel(this.logic.activity);
            this.logic.hintPanel = new VCRHintPanel(this.logic.activity);
            this.logic.resultPanel = new ResultPanel(this.logic.activity);
            this.logic.giftPanel = new VCRGiftPanel(this.logic.activity);
            this.logic.userInfoPanel = new VcrUserInfoPanel(this.logic.activity);
            // The countdown exists before the timer, whose ticks start one second after it is
            // created; VCRTickTask still null-checks it.
            this.logic.countdown = new ActionCountdown(this.logic.activity);
            this.logic.timer = new VCRTimer(this.logic.activity);
            this.logic.ownPanel = new VCROwnPanel(this.logic.activity);
            // Runs after every panel above has been assigned.
            this.logic.createTableObjects();
            this.logic.netManager = new VcrNetManager(this.logic.activity);
            Logger.log(VcrGameController.TAG, "VCR Logic init finish!");
        }
        catch (Exception e) {
            Logger.log("VCR", "VCR init error");
            e.printStackTrace();
            this.logic.activity.exitActivity(3);
        }
    }
}
