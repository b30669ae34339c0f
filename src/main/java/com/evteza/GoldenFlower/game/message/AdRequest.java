package com.evteza.GoldenFlower.game.message;

import com.evteza.net.Packet;

/**
 * 广告请求包, with no body.
 */
public final class AdRequest extends Packet {
}
