/*
 * States of a game; GameSoundPlayer stays silent during STATE_LOADING.
 */
package com.evteza.GoldenFlower.game;

public enum GameState {
    STATE_LOADING,
    STATE_SITDOWN,
    STATE_READY,
    STATE_START,
    STATE_DEAL,
    STATE_PLAY,
    STATE_GAMEEND
}
