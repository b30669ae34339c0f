/*
 * Names the screens a speaker box can serve; only one exists.
 */
package com.evteza.db.speaker;

/** The screen a speaker box serves. */
public enum SpeakerMode {
	FOR_VCR
}
