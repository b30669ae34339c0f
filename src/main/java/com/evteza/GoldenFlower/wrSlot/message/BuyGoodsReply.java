package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net.Packet;

/**
 * 购买结束: sent after every purchase request, with no body.
 */
public final class BuyGoodsReply extends Packet {
}
