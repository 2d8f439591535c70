/*
 * Wraps the list check of the SERVICE_LEVEL entries in a map check, passing on the number of
 * requested segments that the list size must equal.
 */
package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 *
 * This Class is a check of the FlightSearchCriteria_SERVICE_LEVEL input.
 *
 */
public class FindMoreFlightsServiceLevelNodeCheck extends DataMapCheck {

	/** logger */
	private static Logger s_logger = LoggerFactory.getLogger(FindMoreFlightsServiceLevelNodeCheck.class);

	/**
     * Default constructor.
     */
    public FindMoreFlightsServiceLevelNodeCheck(int numberOfRequestedSegments) {
    	super();
    	// The list check also runs FindMoreFlightsServiceLevelCheck on each entry before comparing
    	// the entry count with this segment count.
    	addCheck(new FindMoreFlightsServiceLevelListCheck(numberOfRequestedSegments));
    }
}
