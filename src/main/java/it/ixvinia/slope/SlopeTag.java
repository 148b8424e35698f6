package it.ixvinia.slope;

import com.google.gson.Gson;

/**
 * A tag seen by the reader and the time it was first seen; one line of the tag file as JSON.
 * Two SlopeTags are equal when their ids are, so a set holds each tag once.
 */
public class SlopeTag {
	private String id;
	private String dateTime;

	public SlopeTag(String id, String dateTime) {
		this.id = id;
		this.dateTime = dateTime;
	}

	@Override
	public boolean equals(Object other) {
		// Only the id counts, so adding a tag already in a set keeps its first time.
		return other instanceof SlopeTag && id.equals(((SlopeTag) other).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		// Gson writes both fields as one JSON object, the tag file's line.
		return new Gson().toJson(this);
	}
}
