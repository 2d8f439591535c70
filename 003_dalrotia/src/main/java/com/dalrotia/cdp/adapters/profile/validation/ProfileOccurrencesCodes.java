package com.dalrotia.cdp.adapters.profile.validation;

/**
 * Codes for lists holding more entries than allowed. They are in the E3xx range, apart from
 * ProfileMandatoryCodes, and ProfileOccurrencesValidator throws each one against its own limit.
 */
public class ProfileOccurrencesCodes {
	public static final String HOBBY = "E301"; //pax hobby
	public static final String TRIPTYPE = "E302"; // pax trip type
	public static final String BANK_ACCOUNTS  = "E303"; // pax maximum number of bank accounts
	public static final String CUSTOMERNUMBERS = "E304"; //customer numbers
	public static final String CITIZENSHIPS = "E305"; //pax citizenships;
	public static final String LANGUAGES = "E306"; //pax languages
	public static final String CHILDREN_BIRTHDATES = "E307"; //pax childrens birthdates
	public static final String ADDRESSES = "E308"; //pax addresses
	public static final String CONTACTS = "E309"; //pax contacts
	public static final String TRAVELLER_DOC_INFORMATIONS = "E310"; //pax traveller doc information
	public static final String NBR_CARDS = "E311"; //pax maximum number of cards
	
}
