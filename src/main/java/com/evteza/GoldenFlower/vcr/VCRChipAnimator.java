/*
 * Animates the player's own chips in three steps. playBet queues a Flight from the chip's selector
 * slot to a fresh target point in the area, and update moves every flight one step per call. draw
 * paints only the flights still in the air. All three methods are synchronized because they share
 * the flights list, so a flight cannot be added while the list is being walked.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Flies the player's own chips from the chip selector to their bet area; a chip that arrives is
 * handed to the area's pile.
 */
public final class VCRChipAnimator {
    private static final int FRAMES = 12;
    private VCRActivity activity;
    private final ArrayList<Flight> flights = new ArrayList<Flight>();

    private static final class Flight {
        VCRChip chip;
        VCRBetArea area;
        int startX, startY, endX, endY, frame;
    }

    public VCRChipAnimator(VCRActivity activity) {
        this.activity = activity;
    }

    public final synchronized void playBet(int chipIndex, int areaIndex) {
        Flight flight = new Flight();
        flight.area = activity.getGameController().getBetManager().getArea(areaIndex);
        // The target is re-picked before it is read, so each chip gets its own end point.
        flight.area.randomizeTarget();
        // Slots are WIDTH apart starting at LEFT, plus 15. For example, chip 2 starts at LEFT + 2
        // * WIDTH + 15.
        flight.startX = ChipSelector.LEFT + chipIndex * ChipSelector.WIDTH + 15;
        flight.startY = 360;
        flight.endX = flight.area.getTargetX();
        flight.endY = flight.area.getTargetY();
        flight.chip = new VCRChip(activity, chipIndex, flight.startX, flight.startY);
        flights.add(flight);
    }

    public final synchronized void update() {
        // The loop walks backwards so that remove(i) never shifts a flight it has not visited yet.
        for (int i = flights.size() - 1; i >= 0; i--) {
            Flight f = flights.get(i);
            f.frame++;
            // Linear step: with FRAMES at 12, frame 6 puts the chip halfway and frame 12 puts it
            // exactly on the target.
            f.chip.posX = f.startX + (f.endX - f.startX) * f.frame / FRAMES;
            f.chip.posY = f.startY + (f.endY - f.startY) * f.frame / FRAMES;
            // A landed chip leaves the list before the area takes it, so the animator stops
            // drawing it from this frame on.
            if (f.frame >= FRAMES) {
                flights.remove(i);
                f.area.addChip(f.chip);
            }
        }
    }

    public final synchronized void draw(Canvas canvas, Paint paint) {
        for (Flight f : flights)
            f.chip.draw(canvas, paint);
    }
}
