package com.dalrotia.ocg.standard.action.fareshopper;

/**
 *
 * The interface Constants declares the constant values related to fare shopper.
 *
 *
 */
public interface Constants extends com.dalrotia.ocg.standard.business.fareshopper.Constants {

	/**
	 * Same tag values as the travel shopper Output, so messages from both actions use identical
	 * keys.
	 */
	interface Output {
		/** Tag of list of internal error in output. */
		public static final String LIST_INTERNAL_ERROR = "LIST_INTERNAL_ERROR";
		
		/** Tag of list of messages in output. */
		public static final String LIST_MSG = "LIST_MSG";
		
		interface MSG {
			/** HashData tag for the error type. */
			public static final String TAG_TYPE = "TYPE";
			
			/** HashData tag for the encoded error. */
			public static final String TAG_NUMBER = "NUMBER";
			
			/** HashData tag for the non encoded error. */
			public static final String TAG_TEXT = "TEXT";
		}	
	}
	
	/** Input constants for fare shopper action */
	interface Input {

		/** 
		 * Tag of the page ticket.
		 */
		public static final String TAG_PAGE_TICKET = "PAGE_TICKET";
		
	}
	

}
