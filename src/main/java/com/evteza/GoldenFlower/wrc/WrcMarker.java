/*
 * Empty interface that declares no members.
 */
package com.evteza.GoldenFlower.wrc;

public interface WrcMarker {}
