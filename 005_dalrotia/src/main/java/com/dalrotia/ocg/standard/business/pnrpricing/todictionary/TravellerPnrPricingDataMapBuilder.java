/*
 * Builds the PNR pricing traveller dictionary from the shared common part, the first and last
 * names, the title and an optional middle name.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TravellerDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Build a dictionary representing a Traveller object for PNR Pricing.
 * 
 */
public class TravellerPnrPricingDataMapBuilder extends TravellerDataMapBuilder {

	/**
	 * Protected and with no getInstanceOf here, so instances come from subclasses or from code in
	 * this package.
	 */
	@SuppressWarnings("javadoc")
	protected TravellerPnrPricingDataMapBuilder() {
		super();
	}

	@Override
	public DataMap build(Traveller traveller, DataMapBuilderContext context) {

		// Starts from a new map instead of super.build, so only the entries from buildCommonPart
		// and those below appear.
		DataMap travellerDataMap = new DataMap();

		buildCommonPart(traveller, context, travellerDataMap);

		// FIRST_NAME, LAST_NAME and TITLE are always put, while MIDDLE_NAME is left out when null.
		travellerDataMap.put("FIRST_NAME", traveller.getFirstName());
		travellerDataMap.put("LAST_NAME", traveller.getLastName());
		travellerDataMap.put("TITLE", traveller.getTitle());

		String middleName = traveller.getMiddleName();
		if (middleName != null) {
			travellerDataMap.put("MIDDLE_NAME", middleName);
		}

		return travellerDataMap;
	}

}
