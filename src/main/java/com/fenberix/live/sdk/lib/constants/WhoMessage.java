/*
 * Two-value tag for chat list entries, one per kind of entry.
 */
package com.fenberix.live.sdk.lib.constants;

/**
 * Kind of a chat list entry: a chat message from a viewer or the user, or a room system notice.
 */
public enum WhoMessage {
	CHAT_MSG,
	SYSTEM_MSG
}
