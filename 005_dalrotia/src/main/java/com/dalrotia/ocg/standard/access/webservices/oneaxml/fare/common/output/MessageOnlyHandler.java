/*
 * Stores each "MessagesOnly_Reply" it reads as a DataMap under that same key in the technical data
 * map it was given.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads a "MessagesOnly_Reply" into a DataMap put under that tag in the technical data map, where
 * the responses look for the error messages.
 */
public class MessageOnlyHandler extends DataMapElementHandler {

	private static final String s_tag = "MessagesOnly_Reply";

	private final DataMap m_map;

	/**
	 * @param map the technical data map
	 */
	public MessageOnlyHandler(DataMap map) {
		super(s_tag);
		m_map = map;
	}

	protected void elementRead(DataMap map) {
		// put replaces any earlier entry, so after several replies only the last is kept.
		m_map.put(s_tag, map);
	}
}
