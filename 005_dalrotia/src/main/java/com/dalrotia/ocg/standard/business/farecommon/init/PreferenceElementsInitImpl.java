/*
 * Replaces the airline list of a PreferenceElements with airlines read from the input list under
 * the tag given at construction, keeping "YY" if it was already present. Entries may be plain
 * strings or maps whose AIRLINE is either a string or a map with a CODE. The constructor is
 * protected, so instances come from subclasses or this package.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PreferenceElements;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class PreferenceElementsInitImpl implements InitInterface<PreferenceElements> {

	protected DataMap m_input;
	private String m_listPreferenceTag;

	protected PreferenceElementsInitImpl(final DataMap input, String listPreferenceTag) {
		m_input = input;
		m_listPreferenceTag = listPreferenceTag;
	}

	@Override
	public void init(final FareContext fareContext, final PreferenceElements preferenceElements) {

		// The input has a list of all the airlines
		DataList airlineDataList = m_input.getAsDataList(m_listPreferenceTag);
		// An absent or empty input list leaves the existing airlines untouched, including those
		// other than YY.
		if (airlineDataList != null && !airlineDataList.isEmpty()) {

			List listAirline = preferenceElements.getAirlines();

			// Only 'YY' is kept from the existing airlines before the input airlines are added
			clearAllAirlinesExceptYY(listAirline);

			String tempAirline = null;
			for (int i = 0; i < airlineDataList.getElementCount(); i++) {
				// The value is reset for each entry, so an entry of any other shape contributes
				// null rather than the previous entry's code.
				tempAirline = null;
				if (airlineDataList.getAt(i) instanceof DataMap) {
					DataMap currentAirlineMap = airlineDataList.getDataMapAt(i);
					if (currentAirlineMap.isThere("AIRLINE")) {
						if (currentAirlineMap.get("AIRLINE") instanceof String) {
							tempAirline = currentAirlineMap.getString("AIRLINE");
						} else if (currentAirlineMap.get("AIRLINE") instanceof DataMap) {
							tempAirline = currentAirlineMap.getDataMap("AIRLINE").getString("CODE");
						}
					}
				} else if (airlineDataList.getAt(i) instanceof String) {
					tempAirline = airlineDataList.getStringAt(i);
				}
				// The containment check uses the list fetched before the loop.
				if (!listAirline.contains(tempAirline)) {
					preferenceElements.addAirline(tempAirline);
				}
			}
		}
	}

	private void clearAllAirlinesExceptYY(final List listAirline) {
		boolean isYYPresent = false;
		final String YY = "YY";
		
		// YY's presence is recorded before the clear, because after it the list is empty; e.g.
		// [YY, AF] becomes [YY].
		if(listAirline.contains(YY)){
			isYYPresent = true;
		}
		listAirline.clear();
		if(isYYPresent){
			listAirline.add(YY);
		}
	}
}
