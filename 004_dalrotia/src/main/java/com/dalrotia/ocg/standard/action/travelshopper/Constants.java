package com.dalrotia.ocg.standard.action.travelshopper;

/**
 * The interface Constants declares the constant values.
 *
 *
 */
public interface Constants extends com.dalrotia.ocg.standard.business.travelshopper.Constants {
	/** Storedprocedures name constants. */
	interface StoredProcedures extends com.dalrotia.ocg.standard.business.travelshopper.Constants.StoredProcedures {
		
		/** Name of the stored procedure that gives list of airports, cities and countries for a site. */
		public static final String GET_SITE_AIRPORT_LIST = "PXGetSiteAirportList";
	}
	
	/** Enumeration for identifying Travelshopper delegate. */
	interface TravelShopperDelegate {
		
		/** Travelshopper delegate name. */
		public static final String TRAVELSHOPPER_EJB_HANDLE = "TRAVELSHOPPER_EJB_HANDLE";
	}

	/** Enumeration additional representing the site's custom parameters. */
	interface SiteParameters extends com.dalrotia.ocg.standard.business.travelshopper.Constants.SiteParameter {
		
		/**
		 * Site parameter that controls the requested xml schema version
		 * used when exchanging xml string with the MW.
		 * */
		public static final String XML_SCHEMA_VERSION = "SITE_XML_SCHEMA_VERSION";
	}
	
	/** Output constants for travelshopper action. */
	interface Output {
		/** Tag of list of internal error in output. */
		public static final String LIST_INTERNAL_ERROR = "LIST_INTERNAL_ERROR";
		
		/** Tag of list of messages in output. */
		public static final String LIST_MSG = "LIST_MSG";
		
		/**
		 * Same tag values as the fare shopper Output.MSG. Each message entry holds its type under
		 * TYPE, the encoded number under NUMBER and plain text under TEXT. Changing a value here
		 * changes the key that is written.
		 */
		interface MSG {
			/** HashData tag for the error type. */
			public static final String TAG_TYPE = "TYPE";
			
			/** HashData tag for the encoded error. */
			public static final String TAG_NUMBER = "NUMBER";
			
			/** HashData tag for the non encoded error. */
			public static final String TAG_TEXT = "TEXT";
		}	
	}
	
	/** Input constants for travelshopper action */
	interface Input {

		/** 
		 * Tag of the page ticket.
		 */
		public static final String TAG_PAGE_TICKET = "PAGE_TICKET";
		
	}
}
