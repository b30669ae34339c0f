/*
 * Fixed seat geometry shared by the seat card view, the chip animation and the player drawing.
 */
package com.evteza.GoldenFlower.game;

/**
 * Top-left corners of the five seat boxes in 800x480 design coordinates, by local seat. Seat 0,
 * the local player, sits at the bottom. PeekPanel draws the eyes at seatX + 10, seatY of seats
 * 1-4, which are the corners of its eye hit rectangles.
 */
public final class SeatLayout {
    /**
     * Seat 3's box spans x 570-750 and seat 0's box reaches y 470, so every box fits inside the
     * 800x480 design.
     */
    public static final int[] seatX = {310, 5, 25, 570, 580};
    public static final int[] seatY = {340, 235, 60, 60, 235};
    /** Size of a seat box. */
    public static final int SEAT_WIDTH = 180;
    public static final int SEAT_HEIGHT = 130;
}
