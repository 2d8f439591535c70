/*
 * Holds the string codes that profile validation reports, each a distinct value written as E
 * followed by three digits, grouped into E2xx, E5xx and E6xx blocks plus E999, while the
 * occurrence limits use E3xx codes in their own class. ProfileTextFormatValidator puts NO_CHILDREN
 * and GENERIC_FEE_MODEL into the list it hands to ProfileWrongFormatException. getText turns a
 * code into its display text, which here is the code itself. Most constants are protected, so only
 * this package and subclasses can read them; ATP_RECORD_LOCATOR and UNKNOWNCODE are public.
 */
package com.dalrotia.cdp.adapters.profile.validation;

/**
 * All members are static final strings or one static method, so there is no state to set up and no
 * instance is ever needed to read a code.
 */
public class ProfileMandatoryCodes  {
	/**
	 * Declaration order does not follow the numbers: this E267 comes before E201, and E268 through
	 * E274 are spread across the file, so find a free code by scanning every value rather than
	 * reading the last one in a block.
	 */
	protected static final String GR1_COMMUNICATION_CHANNEL = "E267";
	
	protected static final String GR1_PROCDETAILS_DESC = "E201"; //Transaction Action

	protected static final String GR1_DID_DESCRIPTION = "E268";

	protected static final String GR2_CNY_CODE = "E202"; // CNY citizeships;

	/**
	 * A wrong child count found by ProfileTextFormatValidator is reported under NO_CHILDREN
	 * (E518), not under this code.
	 */
	protected static final String GR2_GR3_EQN_QUANTDETAILS_NBROFUNIT = "E203"; //number of childrens;

	protected static final String GR2_GR3_SDI_DATETIME = "E204"; // pax1Child
																		// birth
																// date;

	protected static final String GR2_PDI_GENDERCODE = "E205"; // gender;

	protected static final String GR2_PDI_MARITALSTATUSDETAILS_STATUSCODE = "E206"; //family status;

	protected static final String GR2_PRE_USERPREF_CODEDLANG = "E207"; // preferred language;

	protected static final String GR2_SDI_DATETIME = "E208"; // pax birth date;

	protected static final String GR2_TXF_DETAILS_TEXTSUBJQUAL = "E209";

	protected static final String GR2_TXF_DETAILS_SOURCE = "E210"; //source;

	protected static final String GR2_TXF_DETAILS_ENCODING = "E211"; //encoding;

	protected static final String GR2_TXF_FREETEXT = "E212"; //remark/special needs;

	protected static final String EMP_OCCUPATION = "E213"; // occupation;
	
	protected static final String GR4_CPT_ACCOUNTINFO_ACCOUNTNBR = "E214";
																		// bank
																		// account
																		// number;

	protected static final String GR4_CPT_CODE = "E215"; // account number
															// description
															// code;

	protected static final String GR4_FII_HOLDERID_NAME = "E216"; // accont
																	// holder
																	// initials;

	protected static final String GR4_FII_INSTID_CITY = "E217";
	// Financial institution id bankCity

	protected static final String GR4_FII_INSTID_CODE = "E218"; // Financial
																// institution
																// id
																// bankBranch;

	protected static final String GR4_FII_INSTID_NAME = "E219"; // Financial
																// institution
																// id bankName;

	protected static final String GR4_FII_TYPE = "E220"; // financial
															// institution
															// bank country;

	protected static final String GR5_IRV_IDSECTION_DESC = "E221";
	// Transaction Action

	protected static final String GR5_IRV_REFTYPE = "E222";
	protected static final String GR5_IRV_UNIQUEREF = "E223"; // cardNbr;
	protected static final String GR6_STX_COMMUNICATION_CHANNEL = "E224";

	protected static final String GR6_STX_STATUSDETAILS_TYPE = "E225"; // marketing
																		// remark
																		// code;

	protected static final String GR7_ACT_ACTIONREQUESTCODE = "E226"; //profile transcation action;

	protected static final String GR7_ADS_ADDRDETAILS_FORMAT = "E227";

	protected static final String GR7_ADS_ADDRDETAILS_LINE1 = "E228"; // addressLine1;

	protected static final String GR7_ADS_ADDRUSAGEDETAILS_PURPOSE = "E229";

	protected static final String GR7_ADS_LOCDETAILS_NAME = "E230"; // city/location;

	protected static final String GR7_ADS_REGDETAILS_CODE = "E231";

	protected static final String GR7_ADS_REGDETAILS_NAME = "E232"; // state;

	/**
	 * Has the same field name as GR7_ACT_ACTIONREQUESTCODE (E226) but its own code, so the action
	 * codes of the two groups stay apart.
	 */
	protected static final String GR8_ACT_ACTIONREQUESTCODE = "E233"; // email/phone
																		// transaction
																		// action;

	protected static final String GR8_PHE_PHONEOREMAILTYPE = "E234"; // phone
																		// number/email
																		// type;

	protected static final String GR8_PHE_TELEPHONENBR = "E235"; // telephone
																	// number/email;
	protected static final String GR8_PHE_EMAIL = "E269"; // telephone contact type
	/**
	 * E269 to E271 extend the GR8 group after E235 by taking numbers from the end of the E2xx
	 * range rather than the next free ones.
	 */
	protected static final String GR8_PHE_WEB_ADDRESS = "E270"; // telephone contact type
	protected static final String GR8_PHE_MISC_NUMBER_ADDRESS = "E271"; // telephone contact type
	
	/**
	 * E274 sits among the E237 to E249 codes of its group, and no constant in the class holds
	 * E236, so the numbers in this block are not contiguous.
	 */
	protected static final String GR9_CUC_CARDDESC = "E274";
	protected static final String GR9_CUC_CARDVALIDITY ="E237";

	protected static final String GR9_CUC_HOLDER_HOLDERNAME = "E238"; // card
																	// holder
																	// name;

	protected static final String GR9_CUC_NBRDETAIL_CARDNBR = "E239"; // card
																		// number
																		// num;

	protected static final String GR9_CUC_NBRDETAIL_SEQNBR = "E240";
																								// code/fidelty
																								// sequence
																								// number;

	protected static final String GR9_CUC_ORIGIN_COMPANYCODE = "E241";

	protected static final String GR9_CUC_ORIGIN_ISSUER = "E242"; // issuer (code);

	protected static final String GR9_CUC_ORIGIN_TYPE = "E243";
																							// fidelty/card
																							// type;

	protected static final String GR9_CUC_SIGNONFILE = "E244"; // signature imprinted
																// on card;
	
	protected static final String GR9_CUC_BEGINDATETIME = "E245";
	/**
	 * Begin and end codes come in pairs, E245/E246 here and E247/E248 below, so a begin-date
	 * problem and an end-date problem in the same group each get their own code.
	 */
	protected static final String GR9_CUC_ENDDATETIME = "E246";
	protected static final String GR9_SPR_BEGINDATETIME = "E247";
	protected static final String GR9_SPR_ENDDATETIME ="E248";
	protected static final String GR9_SPR_TIMEMODE = "E249";
	
	protected static final String TDI_DOCINFO_COUNTRYCODE = "E250";
	// Additional Travel Document information
	protected static final String TDI_DOCINFO_DOCNBR = "E251";
	// Additional Travel Document information

	protected static final String TDI_DOCINFO_LOCCODE = "E252"; // passport
																// doc info -
																// place of
																// issuing;

	protected static final String TDI_DOCINFO_TYPEOFDOC = "E253"; // passport doc
																	// info - doc
																	// type;

	protected static final String TDI_DATESOFVAL_EXPIRDATE = "E254"; // passport
																		// expiry
																		// date;

	protected static final String TDI_DATESOFVAL_ISSUEDATE = "E255"; // passport
																		// issue
																		// date;

	protected static final String TIF_PAXDETAILS_SURNAME = "E256"; // customer
																	// last
																	// name;

	protected static final String TIF_PAXDETAILS_FIRSTNAME = "E257"; // customer
																		// first
																		// name;

	public static final String ATP_RECORD_LOCATOR = "E258";
	
	/**
	 * Unlike ATP_RECORD_LOCATOR just above, which is public and readable from any package, this
	 * code and most others are protected.
	 */
	protected static final String IRV_VERSION_NUMBER = "E259";

	protected static final String EMS_PREDEFINED_LIST_TYPE = "E260"; // predefined
																		// lists
																		// -
																		// list
																		// of
																		// value;
	
	protected static final String HOBBYLIST_OR_TRIPTYPELIST = "E261";

	/**
	 * E272 and E273 follow E261 here and come before E262, so a code's number does not show where
	 * it is declared.
	 */
	protected static final String CATEGORIES = "E272";
	
	protected static final String FIELD_PROPERTIES = "E273";
	
	protected static final String SUBSET_CRITERIA = "E262";
																				// profile
																				// search
																				// criteria
																				// subset;

	protected static final String SEARCH_SCOPE = "E263";
																			// profile
																			// search
																			// scope;

	protected static final String MAX_NBR_OF_RESULTS = "E264";
																		// maximum
																		// number
																		// of
																		// results;

	protected static final String NAME_OR_CUSTOMER_OR_TEL_SEARCH_CRITERIA = "E265";
																										// name/
																										// customer
																										// number/
																										// telephone
																										// search
																										// criteria;

	protected static final String DETAILS_DATASET = "E266";
																								// profile
																								// details
																								// dataset;

	protected static final String GENDER = "E500";
	/**
	 * E500 through E556 are each used exactly once in this block, which starts with GENDER just
	 * above.
	 */
	protected static final String SALUTATION = "E501";
	protected static final String TITLE = "E502";
	protected static final String ADDITIONAL_TITLE = "E503";
	protected static final String ADDRESS = "E504";
	protected static final String ADDRESS_POSTAL_CODE = "E505";
	protected static final String ADDRESS_CITY = "E506";
	protected static final String ADDRESS_LOCATION = "E507";
	protected static final String ADDRESS_REGION = "E508";
	protected static final String ADDRESS_COUNTRY = "E509";
	protected static final String ADDRESS_MISC = "E510";
	protected static final String COMMUNICATION = "E511";
	protected static final String CONTACT_CHANNEL = "E512";
	protected static final String REMARKS = "E513";
	protected static final String BIRTH_DATE = "E514";
	protected static final String CUSTOMER_STATUS = "E515";
	protected static final String JOB = "E516";
	protected static final String SPECIAL_NEEDS = "E517";
	/**
	 * ProfileTextFormatValidator adds this code when the traveller's children count is non-empty
	 * but is not a non-negative integer, for example "abc" or "-1"; "0" and "3" pass.
	 */
	protected static final String NO_CHILDREN = "E518";
	protected static final String FAMILY_STATUS = "E519";
	protected static final String EMPLOYER = "E520";
	protected static final String CATALOG_EDITION = "E521";
	protected static final String HOBBIES = "E522";
	protected static final String CHACRACTERISTICS = "E523";
	protected static final String NATIONALITIES = "E524";
	protected static final String LANGUAGES = "E525";
	protected static final String LETTER_SALUTATION = "E526";	
	protected static final String DOCUMENT = "E527";
	protected static final String DOCUMENT_ISSUING_DATE = "E528";
	protected static final String DOCUMENT_ISSUING_PLACE = "E529";
	protected static final String DOCUMENT_ISSUING_COUNTRY = "E530";
	protected static final String DOCUMENT_EXPIRY_DATE = "E531";
	protected static final String BANK_ACCOUNT = "E532";
	protected static final String BANK_ACCOUNT_HOLDER = "E533";
	protected static final String BANK_ACCOUNT_BANK_NAME = "E534";
	protected static final String BANK_ACCOUNT_BANK_CITY = "E535";
	protected static final String BANK_ACCOUNT_VALID_FROM = "E536";
	protected static final String BANK_ACCOUNT_VALID_UNTIL = "E537";
	protected static final String CREDIT_CARD = "E538";
	/**
	 * E555 and E556 are the highest numbers of the block but are declared here, between
	 * CREDIT_CARD (E538) and CARD_DESCRIPTION (E539).
	 */
	protected static final String CUSTOMER_CARD = "E555";
	protected static final String GROUP_CARD = "E556";
	protected static final String CARD_DESCRIPTION = "E539";
	protected static final String CARD_OWNER = "E540";
	protected static final String CARD_PUBLISHER = "E541";
	protected static final String CARD_SIGNATURE_VALID_FROM = "E542";
	protected static final String CARD_SIGNATURE_VALID_UNTIL = "E543";
	protected static final String CUSTOMER_NUMBER = "E544";
	protected static final String CUSTOMER_NUMBER_DESIGNATION = "E545";
	protected static final String CUSTOMER_NUMBER_VALID_FROM = "E546";
	protected static final String CUSTOMER_NUMBER_VALID_UNTIL = "E547";
	protected static final String AIR_FEE_MODEL ="E548";
	/**
	 * ProfileTextFormatValidator adds this code when the reference of the price scheme item keyed
	 * "GFM" is non-empty and does not parse as a non-negative int; "3000000000" is beyond int
	 * range, fails parsing and is flagged as well.
	 */
	protected static final String GENERIC_FEE_MODEL ="E549";
	protected static final String OFFICE_ID ="E550";
	protected static final String DEPARTMENT ="E551";
	protected static final String TRAVEL_AGENT ="E552";
	protected static final String DISPATCH_CHANNEL ="E553";
	protected static final String DOCUMENT_NEEDED_FOR_COUNTRY ="E554";
	
	
	
	/**
	 * E600 and E601 form a separate block after the E5xx codes, and UNKNOWNCODE below, E999, is
	 * outside every block and public.
	 */
	protected static final String TIF_PAXDETAILS_GROUPNAME = "E600";// group
																	// name
	protected static final String TIF_PAXDETAILS_GROUPTYPE = "E601";// Select
																			// PAX
																			// or
																			// Group
	public static final String UNKNOWNCODE = "E999";

	/**
	 * Returns its argument unchanged, with no lookup, so the text for NO_CHILDREN is the string
	 * E518 and a null code gives back null.
	 */
	public static String getText(String aCode) {
		return aCode;
	}

}
