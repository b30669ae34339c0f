/*
 * Callback through which the gift menu reports a send.
 */
package com.fenberix.live.sdk.lib.listener;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;

/** A gift chosen in the gift menu, with how many to send. */
public interface OnClickGiftListener {
	void onClickGift(GiftInfo giftInfo, int count);
}
