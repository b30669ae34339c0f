/*
 * Immutable pair of an emoji's drawable id and its text code, built from one line of the emoji
 * table.
 */
package com.fenberix.live.sdk.lib.view.face;

/**
 * One emoji of the table: its picture's drawable id and its text code (e.g. "/f001").
 */
public class ChatEmoji {
	private int id;
	private String character;

	public ChatEmoji(int id, String character) {
		this.id = id;
		this.character = character;
	}

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}
}
