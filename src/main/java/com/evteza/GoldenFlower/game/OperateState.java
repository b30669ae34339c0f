/*
 * Two-value switch that the operate panel reads in draw and onTouch.
 */
package com.evteza.GoldenFlower.game;

/**
 * State of the operate panel: its buttons show and take touches only in STATE_MY_OPERATE.
 */
public enum OperateState {
    STATE_WAIT,
    STATE_MY_OPERATE
}
