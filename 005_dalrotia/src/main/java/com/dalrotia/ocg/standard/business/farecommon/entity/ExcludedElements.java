package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.init.ExcludedElementsInitImpl;
import com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel.PreferencesElementObjectModelInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Class for Excluded Elements.
 *
 * This class is used to handle Excluded Airlines and Agencies.
 *
 * Objects of this class store all the information about Excluded Airlines
 *
 */
public class ExcludedElements extends PreferenceElements {

	/**
	 * First levels of initialization.
	 *
	 * Used by InitImpl.
	 *
	 * Valid for initialization from original FareList request.
	 *
	 * @param input map used for initialization
	 * @param fareContext map used for initialization
	 * @throws FareBaseException if any error occurs in fare process
	 */
	public void initialize(final DataMap input, final FareContext fareContext)
	        throws FareBaseException {

		Log.info(this, "initializeFromDbThenInput()");

		// The presence of the list in the input decides the source: even an empty list skips the
		// database, and only a missing key falls back to it.
		final DataList list = input.getAsDataList("LIST_EXCLUDED_AIRLINE");
		if (list != null) {
			init(new ExcludedElementsInitImpl(input), fareContext);
		} else {
			initializeFromDB(fareContext);
		}
	}

	/**
	 * Second levels of initialization.
	 *
	 * Used by Object Model InitImpl.
	 *
	 * Valid for extraction from TPA stored excluded airline list
	 *
	 * @param airlineFromTPA ObjectModel airline iterator
	 * @param fareContext map used for initialization
	 * @throws FareBaseException if any error occurs in fare process
	 */
	public void initialize(final Iterator airlineFromTPA,
	        final FareContext fareContext) throws FareBaseException {
		// A null iterator falls back to the database, as a missing input list does in the
		// map-based initialize.
		if (airlineFromTPA != null) {
			init(new PreferencesElementObjectModelInitImpl(airlineFromTPA),
			        fareContext);
		} else {
			initializeFromDB(fareContext);
		}
	}

	/**
	 * Get the Exception string for Site parameter
	 * @param settings settings to be check
	 * @return the correct site parameter
	 */
	@Override
	protected String getAirlinesSiteParameter(final Settings settings) {
		String parameter = null;
		// Flex pricer flows and all other flows read excluded airlines from different site
		// parameters.
		if (settings.isFlexPricerFlow()) {
			parameter = "SITE_EXCLUDED_AIRLINE";
		} else {
			parameter = "SITE_FC_EXCLUDE_AIRLINES";
		}
		return parameter;
	}

}
