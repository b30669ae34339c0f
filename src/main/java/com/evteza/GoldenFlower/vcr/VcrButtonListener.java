/*
 * A single callback with no arguments; the button alone decides when to call it.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * Action of a VcrImageButton, run when a press and its release both fall inside the button.
 */
interface VcrButtonListener {
   void onClick();
}
