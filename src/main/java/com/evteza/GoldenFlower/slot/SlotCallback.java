/*
 * Single-method callback that lets SlotButton run an action chosen by the screen.
 */
package com.evteza.GoldenFlower.slot;

/**
 * Argument-free action that SlotButton runs on a press or a release inside its bounds.
 */
public interface SlotCallback {
    void onAction();
}
