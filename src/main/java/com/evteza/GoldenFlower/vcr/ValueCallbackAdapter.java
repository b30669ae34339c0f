package com.evteza.GoldenFlower.vcr;

/**
 * Forwards a selection to PokerTable.handleSelect.
 */
final class ValueCallbackAdapter implements SelectListener {
	final PokerTable owner;
	
	ValueCallbackAdapter(PokerTable pokerTable) {
		owner = pokerTable;
	}

	@Override
	public final void onSelect(int slot) {
		owner.handleSelect(slot);
	}
}
