package com.fenberix.live.sdk.lib.view.face;

/**
 * One emoji of the table: its picture's drawable id, its text code (e.g. "/f001") and its name.
 */
public class ChatEmoji {
	private int id;
	private String character;
	private String faceName;

	public ChatEmoji(int id, String character, String faceName) {
		this.id = id;
		this.character = character;
		this.faceName = faceName;
	}

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}

	public String getFaceName() {
		return faceName;
	}
}
