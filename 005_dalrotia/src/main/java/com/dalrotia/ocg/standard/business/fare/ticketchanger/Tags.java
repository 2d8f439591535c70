package com.dalrotia.ocg.standard.business.fare.ticketchanger;

/**
 * Tag names for the ticket changer datamaps; all fare Tags are inherited. The TAG_ prefix in
 * TAG_DOCUMENT_NUMBER and TAG_ASSOCIATED_TRAVELLER_ID is only in the constant names; the tag
 * strings have none.
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags {
	
	/**
	 * Constant of the tag LIST_DOCUMENT in RECORD field datamap, to access document information.
	 */
	String LIST_DOCUMENT = "LIST_DOCUMENT";
	
	/**
	 * Constant of the tag NUMBER in LIST_DOCUMENT/DOCUMENT datamap, to access issued ticket number.
	 */
	String NUMBER = "NUMBER";

	/**
	 * Constant of the tag PAX_INDICATOR in LETTER_OF_CREDIT/AIRLINE_PAYMENT datamap, to access the PTA passenger indicator.
	 */
	String PAX_INDICATOR = "PAX_INDICATOR";
	
	/**
	 * Constant of the tag ASSOCIATED_PASSENGERS in LIST_TRAVELLER/TRAVELLER datamap, 
	 * to access associated passenger(s) list of strings.
	 */
	String ASSOCIATED_PASSENGERS = "ASSOCIATED_PASSENGERS";
	
	/**
	 * Constant of the tag LIST_FARE_CLASS in TICKET_CHANGER/ELEMENT datamap, 
	 * to access fare class of the list of  RBD booked on top cabin for e-series flow 
	 */
	String LIST_FARE_CLASS = "LIST_FARE_CLASS";
	
	/**
	 * Constant of the tag FARE_CLASS in LIST_FARE_CLASS/FARE_CLASS datamap, 
	 * to access fare class of the list of  RBD booked on top cabin for e-series flow 
	 */
	String FARE_CLASS = "FARE_CLASS";
	
	/**
	 * Constant of the tag FARE_CONTEXT in TICKET_CHANGER/ELEMENT datamap, 
	 * to access fare context for e-series flow 
	 */
	String FARE_CONTEXT = "FARE_CONTEXT";
	
	/**
	 * Constant of the tag DOCUMENT_NUMBER in TICKET_CHANGER/ELEMENT/AVAILABLE_COMMAND/COMMAND_DETAIL/TICKETING_DETAIL/CURRENT_DOCUMENT_INFO datamap, 
	 * to access ticket number for e-series flow 
	 */
	String TAG_DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
	
	/**
	 * Constant of the tag ASSOCIATED_TRAVELLER_ID in TICKET_CHANGER/ELEMENT/AVAILABLE_COMMAND/COMMAND_DETAIL/TICKETING_DETAIL* datamap, 
	 * to access associated traveler id of TICKET_CHANGER d series
	 */
	String TAG_ASSOCIATED_TRAVELLER_ID = "ASSOCIATED_TRAVELLER_ID";
}
