package com.evteza.GoldenFlower.game;

/**
 * Click action of an ImageButton, run on a press and a release both inside it.
 */
public interface ButtonListener {
    void onClick();
}
