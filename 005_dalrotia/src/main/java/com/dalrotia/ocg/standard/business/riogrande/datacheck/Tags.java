package com.dalrotia.ocg.standard.business.riogrande.datacheck;

import com.dalrotia.ocg.standard.business.riogrande.common.RgTags;

/**
 * Contains the tags used to access the data within the DataMap.
 * 
 */
public interface Tags extends RgTags
{
	/**
	 * The String used to start the location code list.
	 */
	String B_LOCATION_ = "B_LOCATION_";

	/**
	 * The String used to end the location code list.
	 */
	String E_LOCATION_ = "E_LOCATION_";

	/**
	 * The String used to start the date list.
	 */
	String B_DATE_ = "B_DATE_";

	/**
	 * The String used to start the time list.
	 */
	String B_TIME_ = "B_TIME_";

	/**
	 * The String used to start the time window list.
	 */
	String B_TIME_WINDOW_ = "B_TIME_WINDOW_";

	/**
	 * The String used to start the any date list.
	 */
	String B_ANY_TIME_ = "B_ANY_TIME_";

	/**
	 * The String used to start the search range list.
	 */
	String B_SEARCH_RANGE_ = "B_SEARCH_RANGE_";

	/**
	 * The String used to end the search range list.
	 */
	String E_SEARCH_RANGE_ = "E_SEARCH_RANGE_";

	/**
	 * The String used to start the plus date range list.
	 */
	String PLUS_DATE_RANGE_ = "PLUS_DATE_RANGE_";

	/**
	 * The String used to start the minus date range list.
	 */
	String MINUS_DATE_RANGE_ = "MINUS_DATE_RANGE_";

	/**
	 * The String used to start the airline list.
	 */
	String INC_AIRLINE_ = "INC_AIRLINE_";

	/**
	 * The String used to end the airline list.
	 */
	String INC_AIRLINE = "INC_AIRLINE";

	/**
	 * The String used to start the traveller type list.
	 */
	String TRAVELLER_TYPE_ = "TRAVELLER_TYPE_";

	/**
	 * The String used to start the infant traveller list.
	 */
	String HAS_INFANT_ = "HAS_INFANT_";


    /**
     *	The String used to know if the origin cabin must be kept.
     */
	String FORCE_CABIN = "FORCE_CABIN";
}
