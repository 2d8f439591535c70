package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * Specifies all the possible tags that can be found in a TicketingArrangement object.
 */

public interface TicketingArrangementTags {
		
	/**
	 * Tag that stores the value of the tattoo TI
	 */
	String TICKETING_ARRANGEMENT_TATTOO = "TATTOO";
	
	/**
	 * Tag that stores the value of the line number
	 */
	String TICKETING_ARRANGEMENT_LINE_NUMBER = "LINE_NUMBER";
	
	/**
	 * Tag that stores the action code (PLACE, ...) 
	 */
	String TICKETING_ARRANGEMENT_ACTION = "ACTION";
	
	/**
	 * Tag that stores the date at which the ticketing arrangement must be applied
	 */
	String TICKETING_ARRANGEMENT_DATE = "DATE";
	
	/**
	 * Tag that stores the pseudo city code where the current PNR should be placed
	 */
	String TICKETING_ARRANGEMENT_OFFICE_ID = "OFFICE_ID";
	
	/**
	 * Tag that stores the queue number of the queue where the current PNR should be placed
	 */
	String TICKETING_ARRANGEMENT_QUEUE_NUMBER = "QUEUE_NUMBER";
	
	/**
	 * Tag that stores the queue category of the queue where the current PNR should be placed
	 */
	String TICKETING_ARRANGEMENT_QUEUE_CATEGORY = "QUEUE_CATEGORY";
	
	/**
	 * Tag that stores the free text to be used as the ticketing arrangement to be displayed in the PNR
	 */
	String TICKETING_ARRANGEMENT_FREE_TEXT = "FREE_TEXT";
	
	/**
	 * Tag that stores the pax type (ADULT, CHILD, INFANT, ...) of the passenger that this ticketing arrangement should apply
	 */
	String TICKETING_ARRANGEMENT_PAX_TYPE = "PAX_TYPE";
	
	/**
	 * Tag that stores the passenger tattoo that this ticketing arrangement should apply
	 */
	String TICKETING_ARRANGEMENT_PAX_ASSOCIATION = "PAX_ASSOCIATION";
	
	/**
	 * Tag that stores the segment tattoo that this ticketing arrangement should apply
	 */
	String TICKETING_ARRANGEMENT_SEGMENT_ASSOCIATION = "SEGMENT_ASSOCIATION";	
	
}
