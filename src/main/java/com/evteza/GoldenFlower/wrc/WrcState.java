/*
 * Round phases in server order, so each ordinal equals the server's state number.
 */
package com.evteza.GoldenFlower.wrc;

/**
 * Phases of a round. The server sends WAITING, ADD and OPEN as 1, 2 and 3; END follows the show
 * when the banker has no rounds left.
 */
public enum WrcState {
	STATE_LOADING, STATE_WAITING, STATE_ADD, STATE_OPEN, STATE_END
}
