package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.init.IncludedElementsInitImpl;
import com.dalrotia.ocg.standard.business.valuepricer.init.objectmodel.PreferencesElementObjectModelInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Included Elements refers to Included Airlines and Included Alliances. The class is intended to provide a container
 * for airline codes or alliance codes to which results may be restricted.
 */
public class IncludedElements extends PreferenceElements {

    /**
     * Initializes the included elements from the flight preference list of the input,
     * or from the database when that list is missing or empty.
     *
	 * @param in - DataMap containing values for initialization.
     * @throws FareBaseException
     */
	public void initialize(DataMap in, FareContext fcx) throws FareBaseException {
		Log.info(this, "initialize()");

	    // An empty flight preference list is treated like a missing one, and the database is used
	    // instead.
	    DataList listIncludeAirlinePreference = in.getAsDataList("LIST_FLIGHT_PREFERENCE");

	    if (listIncludeAirlinePreference != null && listIncludeAirlinePreference.size() != 0) {
	        init(new IncludedElementsInitImpl(in), fcx);
	    } else {
	        initializeFromDB(fcx);
	    }
    }

    public void initialize (Iterator it, FareContext fcx) throws FareBaseException {
	    // Only null falls back to the database. A non-null but empty iterator is used as given,
	    // unlike the DataMap variant.
	    if (it != null) {
        	init (new PreferencesElementObjectModelInitImpl (it), fcx);
	    } else {
	        initializeFromDB(fcx);
	    }
    }

    protected String getAirlinesSiteParameter (Settings settings) {
	    String result = null;
	    // The name of the site parameter for airlines depends on the flow.
	    if (settings.isFlexPricerFlow()) {
	        result = "SITE_INCLUDED_AIRLINE" ;

	    } else {
		    result = "SITE_FC_INCLUDE_AIRLINES";
	    }
	    return result;
	}
}
