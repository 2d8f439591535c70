package com.dalrotia.ocg.standard.access.interfaces.pnr.tag;

/**
 * Specifies all the possible tags that can be found in an Airport Transfer object.
 */
public interface AirportTransferTags {
	
	/**
     * Tag that stores the value of the swedish train SO label.
     */
	String SWEDISH_TRAIN_SO = "X6";
	
	/**
     * Tag that stores the value of the swedish train RM label.
     */
	String SWEDISH_TRAIN_RM = "AEX";
	
	/**
     * Tag that stores the value of the norwegian train RM label.
     */
	String NORWEGIAN_TRAIN_RM = "GMB";
	
	/**
     * Tag that stores the value of the type_book.
     */
	String TYPE_BOOK = "TYPE_BOOK";
	
	/**
     * Tag that stores the value of the code.
     */
	String CODE = "CODE";
	
	/**
     * Tag that stores the value of the segment_tattoo.
     */
	String SEGMENT_TATTOO = "SEGMENT_TATTOO";
	
	/**
     * Tag that stores the value of the line_number.
     */
	String LINE_NUMBER = "LINE_NUMBER";
		
	/**
     * Tag that stores the value of the airport transfer object.
     */
	String TYPE_AIRPORT_TRANSFER = "AIRPORT_TRANSFER";
	
}
