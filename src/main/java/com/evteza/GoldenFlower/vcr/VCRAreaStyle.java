package com.evteza.GoldenFlower.vcr;

/**
 * Layout variants for a bet area. Each one decides where the area draws its button, amount and
 * badge.
 */
enum VCRAreaStyle {

    UP, DOWN, PING;

}
