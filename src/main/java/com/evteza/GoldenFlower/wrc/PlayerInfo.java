package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;

/**
 * One row of the player list. The head is fetched lazily by the adapter.
 */
public final class PlayerInfo {
	private int id;
	private String name;
	private int gender;
	private int gold;
	private boolean seated;
	private Bitmap head;
	private Bitmap goldIcon;

	public PlayerInfo(int id, String name, int gender, int gold, boolean seated, Bitmap goldIcon) {
		this.id = id;
		this.name = name;
		this.gender = gender;
		this.gold = gold;
		this.seated = seated;
		this.goldIcon = goldIcon;
	}

	public final int getId() {
		return id;
	}

	public final CharSequence getName() {
		return name;
	}

	public final int getGender() {
		return gender;
	}

	public final int getGold() {
		return gold;
	}

	public final boolean isSeated() {
		return seated;
	}

	public final boolean isHeadLoaded() {
		return head != null;
	}

	public final Bitmap getHead() {
		return head;
	}

	public final void setHead(Bitmap head) {
		this.head = head;
	}

	public final Bitmap getGoldIcon() {
		return goldIcon;
	}

	public final CharSequence getGoldText() {
		return ChipPainter.formatChips(gold);
	}
}
