/*
 * Mirrors the dealer seat from each TableInfo the table sends. update copies the banker, the
 * partner, the minimum assets and up to five queued applicants, then rebuilds the dealer list. The
 * permission checks compare the signed-in user id from GameApplication against that copy, so their
 * answers are only as fresh as the last update call. canApply and canCancelApply are both built
 * from isDealer and isApplying.
 */
package com.evteza.GoldenFlower.wrc;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.wrc.data.DealerEntry;
import com.evteza.GoldenFlower.wrc.message.TableInfo;
import com.zrspysz.mv.dz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealer seat: the banker, the partner, the queue of applicants, and what the player may do
 * about it. Its text is the notice the seat panel shows.
 */
public final class BankerQueue {
	private WrcActivity activity;
	private int bankerId;
	private int partnerId;
	private int minAsset;
	private int count;
	/**
	 * Always five slots; an empty slot holds a DealerEntry with user id 0, so readers of
	 * getEntries never meet null.
	 */
	private DealerEntry[] entries = new DealerEntry[5];
	private List<Integer> dealers = new ArrayList<Integer>();

	BankerQueue(WrcActivity activity) {
		this.activity = activity;
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new DealerEntry(0, "", 0);
		}
	}

	final void update(TableInfo t) {
		bankerId = t.getBankerId();
		partnerId = t.getPartnerId();
		minAsset = t.getMinAsset();
		// count is the full queue length and is not capped at five: a queue of 7 gives count 7
		// while entries keep only the first 5.
		count = t.getQueue().length;
		for (int i = 0; i < entries.length; i++) {
			entries[i] = i < count ? t.getQueue()[i] : new DealerEntry(0, "", 0);
		}
		// The banker goes first, then the partner; a zero id means the place is empty and is left
		// out, so the list holds zero to two ids.
		dealers.clear();
		if (bankerId != 0) {
			dealers.add(bankerId);
		}
		if (partnerId != 0) {
			dealers.add(partnerId);
		}
	}

	final DealerEntry[] getEntries() {
		return entries;
	}

	public final int getCount() {
		return count;
	}

	public final int getMinAsset() {
		return minAsset;
	}

	public final String getText() {
		return activity.getString(R.string.wrc_dealer_notice, ChipPainter.formatChips(minAsset));
	}

	final List<Integer> getDealers() {
		return dealers;
	}

	public final boolean isDealer() {
		return dealers.contains(GameApplication.getInstance().getUserId());
	}

	public final boolean isApplying() {
		int userId = GameApplication.getInstance().getUserId();
		// Bounded by both count and the array, so with count 7 only the five stored entries are
		// searched.
		for (int i = 0; i < count && i < entries.length; i++) {
			if (entries[i].getUserId() == userId) {
				return true;
			}
		}
		return false;
	}

	public final boolean canApply() {
		return !isDealer() && !isApplying();
	}

	/**
	 * True both for a queued applicant and for a banker or partner already seated.
	 */
	public final boolean canCancelApply() {
		return isApplying() || isDealer();
	}

	/** Only the banker invites, and only while no partner shares the seat. */
	public final boolean canInvitePartner() {
		return bankerId == GameApplication.getInstance().getUserId() && partnerId == 0;
	}
}
