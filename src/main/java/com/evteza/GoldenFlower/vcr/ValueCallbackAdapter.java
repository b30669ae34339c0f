/*
 * Holds a single ChipSelector, fixed at construction, and relays every slot index from
 * SelectListener to it unchanged.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * Forwards a selection to ChipSelector.handleSelect.
 */
final class ValueCallbackAdapter implements SelectListener {
	final ChipSelector owner;
	
	ValueCallbackAdapter(ChipSelector chipSelector) {
		owner = chipSelector;
	}

	@Override
	public final void onSelect(int slot) {
		owner.handleSelect(slot);
	}
}
