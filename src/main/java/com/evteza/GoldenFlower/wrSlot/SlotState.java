/*
 * Round phases of the room in order: loading, bets open, result running, round over.
 */
package com.evteza.GoldenFlower.wrSlot;

/**
 * Round states of the slot room: loading until the first round message, bets open, result
 * running, round over.
 */
public enum SlotState {
    STATE_LOADING,
    STATE_ADD_GOLD,
    STATE_READY_RUN,
    STATE_END
}
