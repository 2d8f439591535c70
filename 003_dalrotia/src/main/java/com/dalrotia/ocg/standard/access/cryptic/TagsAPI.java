package com.dalrotia.ocg.standard.access.cryptic;

/**
 * Holds only constants. Interface fields are implicitly public, static and final.
 */
public interface TagsAPI 
{
	public static final String Cryptic_GetScreen_Query = "Cryptic_GetScreen_Query";
	public static final String Cryptic_GetScreen_Reply = "Cryptic_GetScreen_Reply";
	public static final String MessagesOnly_Reply = "MessagesOnly_Reply";
	public static final String Command = "Command";
	
	/**
	 * This field is not marked final, but it is still final because interface fields always are.
	 */
	public static int NOT_ALL_MANDATORY_ELEMENT_FOR_THE_API = 22;
	
	public static final String FREQUENT_FLYER_MSG = "FREQUENT FLYER"; // crypto file message
	public static final String INVALID_ACCOUNT_NUMBER_MSG = "INVALID ACCOUNT NUMBER"; // crypto msg
	public static final String NEED_NAME_MSG = "NEED NAME"; // crypto msg
	public static final String NEED_PASSENGER_ASSOCIATION_MSG = "NEED PASSENGER ASSOCIATION"; // crypto msg
	/**
	 * This differs from the next constant by one space. An exact or substring match on one will
	 * not find the other.
	 */
	public static final String NO_DATABASE_FOR_AIRLINE_MSG = "NO DATABASE FOR AIRLINE"; //crypto msg
	public static final String NO_DATA_BASE_FOR_AIRLINE_MSG = "NO DATA BASE FOR AIRLINE"; //crypto msg
	public static final String NO_MATCH_FOR_NAME_MSG = "NO MATCH FOR NAME"; // crypto msg
	public static final String UNABLE_TO_CREATE_NAME_MSG = "UNABLE TO CREATE NAME"; // crypto file message
	public static final String PASSENGER_AND_OR_SEGMENT_DATA_NOT_VALID_MSG = "PASSENGER AND/OR SEGMENT DATA NOT VALID"; //crypto msg
	public static final String WARNING_CARD_VALIDATION_NOT_POSSIBLE_MSG = "CARD VALIDATION NOT POSSIBLE"; //crypto file msg
	public static final String CHECK_CARD_NUMBER = "CHECK CARD NUMBER"; //crypto file msg
	public static final String ENTER_NAME_SURNAME = "ENTER NAME/SURNAME + FD ELEMENT WITH CARD NUMBER"; //crypto file msg
	public static final String INVALID_AIRLINE = "INVALID AIRLINE CODE"; // crypto msg
	public static final String NAME_TOO_LONG = "NAME TOO LONG"; // crypto msg
	/**
	 * "INVALID" also appears inside INVALID_ACCOUNT_NUMBER_MSG and INVALID_AIRLINE, so a substring
	 * test for it matches those replies as well.
	 */
	public static final String INVALID_MSG = "INVALID"; //crypto file msg
	public static final String NOT_VALID_MSG = "NOT VALID"; //crypto file msg
	public static final String RESTRICTED_MSG ="RESTRICTED"; // crypto
	public static final String NOT_ENTERED_MSG = "NOT ENTERED"; // crypto
	public static final String NOT_SUPPORTED_MSG = "NOT SUPPORTED"; // crypto
	public static final String NO_ELEMENT_FOUND_MSG = "NO ELEMENT FOUND"; // crypto
	public static final String REQ_NEW_DISPLAY_MSG = "UNABLE - REQUEST NEW DISPLAY"; //crypto
	public static final String CHECK_FORMAT_MSG = "CHECK FORMAT"; //crypto
}
