package com.evteza.GoldenFlower.game;

/**
 * Called once when an animation or action ends.
 */
public interface ActionCallback {
	void onAction();
}
