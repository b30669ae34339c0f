package com.evteza.GoldenFlower.vcr;

import java.util.ArrayList;
import java.util.Random;

/**
 * Animates chips onto one bet area. deal splits an amount into chips of the three bet levels, each
 * with a random target taken from the area. tick then hands them to the area in up to three
 * batches, one every period ticks, and plays a sound per batch. The area calls tick only while it
 * is in state 1. period is chosen once per dealer, from 8 to 16. reset empties the queue and stops
 * dealing.
 */
public final class ChipDealer {
    private final int stepLimit;
    private final int batchSize;
    private VCRActivity activity;
    private VCRBetArea area;
    private boolean active;
    private int tickCounter;
    private int period;
    private ArrayList chips;
    private int dealIndex;
    private int stage;
    private int chipsPerStep;

    public ChipDealer(VCRActivity activity, VCRBetArea area)
    {
        stepLimit = 8;
        batchSize = 3;
        this.activity = activity;
        this.area = area;
        chips = new ArrayList();
        period = (new Random()).nextInt(9) + 8;
    }

    public final void reset()
    {
        chips.clear();
        active = false;
        stage = 0;
        chipsPerStep = 0;
        dealIndex = 0;
        tickCounter = 0;
    }

    public final void deal(int amount)
    {
        int levels[] = VCRBetManager.betLevels;
        // Chips not yet handed over stay and the new ones follow them.
        chips.subList(0, dealIndex).clear();
        dealIndex = 0;
        // This is a greedy split from the largest level down. With levels {1, 10, 99}, 125 gives
        // one 99, two 10s and six 1s, which is 9 chips.
        for (int j = 2; j >= 0; j--)
            if (amount >= levels[j])
            {
                int count = amount / levels[j];
                amount -= count * levels[j];
                for (int n = 0; n < count; n++)
                {
                    area.randomizeTarget();
                    chips.add(new VCRChip(activity, j, area.getTargetX(), area.getTargetY()));
                }

            }

        if (chips.size() > 0)
        {
            // Each batch is a third of the queue, but at least 1. For example, 9 chips give 3 per
            // batch and 2 chips give 1.
            chipsPerStep = chips.size() / 3;
            if (chipsPerStep == 0)
                chipsPerStep = 1;
        }
        // Starting halfway delays the first batch. With period 10 the counter runs 5, 6, …, so the
        // first batch lands on the sixth tick.
        tickCounter = period / 2;
        stage = 0;
        active = true;
    }

    public final boolean isActive()
    {
        return active;
    }

    // hands the chips to the area in at most three batches, one batch every period ticks
    public final void tick()
    {
        if (active)
        {
            if (tickCounter % period == 0)
            {
                stage++;
                if (stage > 3)
                {
                    reset();
                    return;
                }
                int remaining = chips.size() - dealIndex;
                if (remaining <= 0)
                {
                    reset();
                    return;
                }
                // The third batch takes whatever is left, so chips lost to the integer division
                // are still delivered. A fourth stage only resets.
                if (stage == 3 || remaining < chipsPerStep)
                    chipsPerStep = remaining;
                for (int j = 0; j < chipsPerStep; j++)
                {
                    area.addChip((VCRChip)chips.get(dealIndex));
                    dealIndex++;
                }

                activity.getSoundPlayer().play(3);
            }
            tickCounter++;
        }
    }
}
