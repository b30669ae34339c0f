package com.evteza.GoldenFlower.vcr;

/**
 * The table's card panel; the two card zones are drawn by VCRBetZones. The controller builds it
 * at init and keeps it.
 */
final class VCRCardPanel {
}
