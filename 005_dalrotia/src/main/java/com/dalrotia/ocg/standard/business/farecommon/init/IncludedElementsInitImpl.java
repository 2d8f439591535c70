/*
 * A PreferenceElementsInitImpl fixed to read its preferences from the LIST_FLIGHT_PREFERENCE key.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class IncludedElementsInitImpl extends PreferenceElementsInitImpl {

	public IncludedElementsInitImpl(DataMap input) {
		super(input, "LIST_FLIGHT_PREFERENCE");
	}
}
