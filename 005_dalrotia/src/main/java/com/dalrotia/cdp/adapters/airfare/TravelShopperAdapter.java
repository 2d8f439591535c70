/*
 * Converts between the internal airfare objects and the JAXB request and response classes of two
 * provider exchanges: WebFare pricing and confirmation, and consolidator booking. The pricing
 * builder clones the search request, lists flight IDs, then calls the payment, address and
 * traveller helpers, which fill fixed values wherever an input is missing so the request stays
 * complete. Responses come back as a cloned Recommendation whose fare, tax details, card charges
 * and rules are rewritten, or as a BookLCCResponse for bookings. Every method is static and no
 * state is shared beyond constants and the logger, and each error adapter turns a provider message
 * list into one Error with fixed component and code.
 */
package com.dalrotia.cdp.adapters.airfare;

import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREADDRESSINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREAGENCYCONTACTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREBANKACCOUNTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARECHECKType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREBREAKDOWN;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREFAREINFO;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPAYMENTINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPRICEType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFAREPTCFAREBREAKDOWN;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETAXType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELDOCUMENTType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WFARETRAVELLERINFORMATIONType;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingConfirmNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSInput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingDetailsNonGDSOutput;
import com.dalrotia.cdp.adapters.objectmodel.webfare.WebFareBookingErrorNonGDSOutput;
import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest;
import com.dalrotia.cdp.domain.airfare.BookLCCResponse;
import com.dalrotia.cdp.domain.airfare.Check;
import com.dalrotia.cdp.domain.airfare.CreditCards;
import com.dalrotia.cdp.domain.airfare.Fare;
import com.dalrotia.cdp.domain.airfare.Flight;
import com.dalrotia.cdp.domain.airfare.LacaBookingRequest;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.PassengerType;
import com.dalrotia.cdp.domain.airfare.PaxDetail;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.airfare.Rules;
import com.dalrotia.cdp.domain.airfare.SearchRequest;
import com.dalrotia.cdp.domain.airfare.TSBookingRequest;
import com.dalrotia.cdp.domain.airfare.TicketTimeLimit;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.cdp.domain.dataset.DsTime;
import com.dalrotia.cdp.domain.dataset.exception.DsDateException;
import com.dalrotia.cdp.domain.errors.Error;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Fop;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.TaxDetail;
import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext;
import com.dalrotia.ocg.util.sensitivecontent.mask.CVCMask;
import com.dalrotia.ocg.util.sensitivecontent.mask.DefaultCreditCardMask;
import com.dalrotia.ocg.util.transactioncontext.TransactionContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;

import jaxb.jres.ConsolidatorBookRequest.ADDITIONALINFORMATIONType;
import jaxb.jres.ConsolidatorBookRequest.AnyType;
import jaxb.jres.ConsolidatorBookRequest.ConsolidatorBookRequest;
import jaxb.jres.ConsolidatorBookRequest.DATETYPEPROFILE;
import jaxb.jres.ConsolidatorBookRequest.IDENTITYINFORMATIONTYPE;
import jaxb.jres.ConsolidatorBookRequest.ITINERARY;
import jaxb.jres.ConsolidatorBookRequest.LISTADDRESSINFORMATION;
import jaxb.jres.ConsolidatorBookRequest.LISTCREDITCARDINFORMATIONType;
import jaxb.jres.ConsolidatorBookRequest.LISTDELIVERYINFORMATION;
import jaxb.jres.ConsolidatorBookRequest.LISTDELIVERYINFORMATIONType;
import jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATION;
import jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATIONType;
import jaxb.jres.ConsolidatorBookRequest.LISTPREFERENCESType;
import jaxb.jres.ConsolidatorBookRequest.ObjectFactory;
import jaxb.jres.ConsolidatorBookRequest.impl.ITINERARYImpl;
import jaxb.jres.ConsolidatorBookRequest.impl.LOCATIONImpl;
import jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponse;
import jaxb.jres.ConsolidatorBookResponse.LISTMSGType;
import jaxb.jres.GenericErrorOutput.GenericErrorOutput;
import jaxb.jres.GenericErrorOutput.impl.LISTMSGImpl;
import jaxb.jres.TravelShopperAvailabilityErrorOutput.TravelShopperAvailabilityErrorOutput;
import jaxb.jres.TravelShopperPurchaseConditionErrorOutput.TravelShopperPurchaseConditionErrorOutput;

import org.apache.commons.lang.StringUtils;

/**
 * Class wrapping JAXB calls in order to map TravelShopper binding elements with internal objects
 */
public class TravelShopperAdapter {
	// class private members

	// constantes for credit card type correcpondance
	protected static final String CC_VISA = "VISA";
	/**
	 * Full card labels returned by getLabelForCCCode and used for the codeLabel text; the VISA
	 * label is also the description set when a payment arrives with no card type.
	 */
	protected static final String CC_AMERICAN_EXPRESS = "AMERICAN EXPRESS";
	protected static final String CC_DINERS_CLUB = "DINERS CLUB";
	protected static final String CC_MASTERCARD = "MASTERCARD";
	protected static final String CC_EUROCARD = "EUROCARD";
	protected static final String CC_SWITCH = "SWITCH";
	protected static final String CC_AIRPLUS = "AIRPLUS";
	protected static final String CC_DANKORT = "DANKORT";
	protected static final String CC_CONNECT = "CONNECT";
	protected static final String CC_SOLO = "SOLO";
	protected static final String CC_DELTA = "DELTA";
	protected static final String CC_LASER_DEBIT_CARD = "LASER DEBIT CARD";
	protected static final String CC_MAESTRO = "MAESTRO";
	protected static final String CC_VISA_ELECTRON = "VISA ELECTRON";
	protected static final String CC_HIPER_CARD = "HIPER CARD";
	
	// special values in the list of credit cards
	private static final String CC_DINNERS = "DINNERS";
	/**
	 * CC_DINNERS is the label getLabelForCCCode returns for the MC code, and CC_DISCOVER the label
	 * for the DS code.
	 */
	private static final String CC_DISCOVER = "DISCOVER";
	
	// constantes for credit card type correcpondance
	protected static final String CC_CODE_MASTERCARD_CA = "CA";
	/**
	 * Two-letter card codes; getLabelForCCCode maps each one to its label, and DEBIT_CARD_TYPES
	 * repeats five of them (SW, VE, MA, SO, CO) to mark debit cards.
	 */
	protected static final String CC_CODE_DINERS_CLUB_DC = "DC";
	private static final String CC_CODE_EUROCARD_EC = "EC";
	private static final String CC_CODE_SWITCH_SW = "SW";
	private static final String CC_CODE_DANKORT_DK = "DK";
	private static final String CC_CODE_CONNECT_CO = "CO";
	private static final String CC_CODE_SOLO_SO = "SO";
	private static final String CC_CODE_DELTA_DE = "DE";
	private static final String CC_CODE_LASER_DEBIT_CARD_LA = "LA";
	private static final String CC_CODE_MAESTRO_MA = "MA";
	private static final String CC_CODE_VISA_ELECTRON_VE = "VE";
	private static final String CC_CODE_HIPER_CARD_GE="GE";

	// special values in the list of credit cards
	private static final String CC_CODE_VISA = "VI";
	private static final String CC_CODE_AIR_PLUS = "TP";
	private static final String CC_CODE_AMERICAN_EXPRESS = "AX";

	/**
	 * MC maps to the DINNERS label, while the MASTERCARD label belongs to the CA code; the LC card
	 * list contains both MC and CA.
	 */
	private static final String CC_CODE_DINNERS_MC = "MC";
	private static final String CC_CODE_DISCOVER_DS = "DS";

	// Format of the departure, arrival and birth dates
	private static final String BDATE_FORMAT = "yyyyMMdd";
	/**
	 * Language code set on every WebFare pricing, WebFare confirm and consolidator request built
	 * here.
	 */
	public static final String DEFAULT_LANGUAGE = "GB";
	
	// static member
	private static final String ADULT_TYPE = "ADT";
	/**
	 * fillTravelerDetails sends a YTH passenger to the consolidator with the TS_ADULT code instead
	 * of its own type.
	 */
	private static final String YTH_TYPE = "YTH";
	private static final int MAX_ADDRESS_LINE_LENGTH = 50;
	/**
	 * Type value set on both the consolidator payment entry and the delivery entry of the first
	 * traveller.
	 */
	private static final String ADDRESS_TYPE = "AIR";
	
	/**
	 * PTC written on the first pax detail whenever the fare is handled as one tax-included amount
	 * instead of a per-PTC breakdown.
	 */
	private static final String PAX_PTC_LOWCOST = "Lowcost";
	
	private static final String TS_ADULT = "ADT";
	public static final String WEBFARE_TYPE = "WEBFARES";
	public static final String CONSOLIDATORS_TYPE = "CONSOLIDATORS";
	
	
	//SITE to be used when searching
	public static final String SITE_KEY = "airfare.Site";
	/**
	 * Site configuration keys; the practice-training key replaces the normal one when that mode is
	 * on. adaptPricingRequest reads the same two keys written as literal strings, so a rename must
	 * touch both places.
	 */
	public static final String SITE_PRACTICE_TRAINING_KEY = "airfare.Site_PracticeTraining";
	
	// debit card type codes
	private final static String[] DEBIT_CARD_TYPES = {"SW","VE","MA","SO","CO"};
	
	public final static String STRING_PC="PC";
	
	public static final Integer BAGGAGE_PRECHECK_DISABLED_VALUE = Integer.valueOf("0");
	
	/**
	 * Replacement text used with LINE_BREAK_EXP in replaceAll; as a replacement string it produces
	 * a backslash followed by n, not a real newline character.
	 */
	private static final String LINE_NEW_EXP = "\\\\n";
	/**
	 * Matches a br tag in any letter case, with an optional space and optional slash, so <br>,
	 * <BR/> and <br /> all match.
	 */
	private static final String LINE_BREAK_EXP = "<(?i:br)\\s?/?>"; 
	
	// logger labelled with the transaction id
	private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + TravelShopperAdapter.class.getName());
	
	/**
	 * Private constructor; the class is reached only through its static methods.
	 */
	private TravelShopperAdapter (){
		
	}

	/**
	 * Adapt the internal object model for credit card fee request, to the JAXB object model.
	 *
	 * @param recommendation the recommendation to validate.
	 * @param CCType the credit card type
	 * @param searchRequest the searchRequest 
	 * @return the JAXB object model to be sent to the Airfare Service
	 */
	public static WebFareBookingDetailsNonGDSInput adaptCreditCardFeeRequest(Recommendation recommendation, String CCType, SearchRequest searchRequest, String pageTicket, boolean isPracticeTrainingMode) throws JAXBException, ParseException, Exception {
		
		// Builds a complete pricing request with no address, passengers, contacts or card, so each
		// of those parts is filled with the helpers' fixed values; only the card type is carried
		// through to the payment type choice.
		WebFareBookingDetailsNonGDSInput request = adaptPricingRequest(recommendation, null, null, null, null, null, searchRequest, pageTicket, isPracticeTrainingMode, CCType, null, null, null);
		
		// With no card, the payment check inside the builder has already set the type to VI;
		// writing CCType here replaces that before the forced check below.
		request.getPAYMENTINFORMATION().setCCTYPE(CCType);
		
		// forceDefault true overwrites expiry, name, number and CVV even though the earlier check
		// filled them, so the number and CVV now match CCType rather than VI.
		checkWFAREPAYMENTINFORMATIONTypeCreditCardInfo(request.getPAYMENTINFORMATION(), true);
		
		return request;
	}
	
	/**
	 * Check the WFAREPAYMENTINFORMATIONType credit card info with default data
	 * @param paymentInfo
	 */
	private static void checkWFAREPAYMENTINFORMATIONTypeCreditCardInfo(WFAREPAYMENTINFORMATIONType paymentInfo, boolean forceDefault){
		// Fills empty payment fields with fixed values. The card type is only filled when null or
		// empty, becoming VI with the VISA description, and CCType is read again so the number and
		// CVV choices below see it; with forceDefault true the expiry, name, number and CVV are
		// replaced even when already set.
		String CCType = paymentInfo.getCCTYPE();
		// default data will be filled with visa card
		
		if (CCType == null || CCType.equals("")){
			
		     paymentInfo.setCCDESCRIPTION(CC_VISA);
    		paymentInfo.setCCTYPE(TravelShopperAdapter.CC_CODE_VISA);
    		
    		CCType = paymentInfo.getCCTYPE();
		}
		
		String CCExdate = paymentInfo.getCCEXPDATE();
		// The expiry is the next calendar year followed by a fixed eight-digit suffix, giving a
		// twelve-character value in the same shape as the yyyyMMddHHmm dates built elsewhere.
		if (CCExdate == null || CCExdate.equals("") || forceDefault){
			Calendar rightNow = Calendar.getInstance();
			paymentInfo.setCCEXPDATE(""+(rightNow.get(Calendar.YEAR)+1)+"12262200");
		}
		String CCName = paymentInfo.getCCNAMEONCARD();
		// A name made only of spaces also counts as empty, because the check trims before
		// comparing.
		if (CCName == null || CCName.trim().equals("") || forceDefault){
			paymentInfo.setCCNAMEONCARD("TEST CARDHOLDER");
		}
		
		// The number is picked by card code, compared ignoring case: AX, TP, DC and CA each have
		// their own value, and any other code, including VI and the debit codes, gets the final
		// value.
		if (paymentInfo.getCCNUMBER() == null || paymentInfo.getCCNUMBER().equals("") || forceDefault){
			if (CCType.equalsIgnoreCase(TravelShopperAdapter.CC_CODE_AMERICAN_EXPRESS)){ //American express
				paymentInfo.setCCNUMBER("371449635311004");
			} else if (CCType.equalsIgnoreCase(TravelShopperAdapter.CC_CODE_AIR_PLUS)){ //Airplus
				paymentInfo.setCCNUMBER("100127600601223");
			} else if (CCType.equalsIgnoreCase(TravelShopperAdapter.CC_CODE_DINERS_CLUB_DC)){ //Diners
				paymentInfo.setCCNUMBER("36443333242311");
			} else if (CCType.equalsIgnoreCase(TravelShopperAdapter.CC_CODE_MASTERCARD_CA)){ //Master Card
				paymentInfo.setCCNUMBER("5499830000000015");
			} else {
				paymentInfo.setCCNUMBER("4444333322221111");
			}
		}
		
		// AX gets a four-digit CVV and every other code a three-digit one.
		if (paymentInfo.getCCCVV() == null || paymentInfo.getCCCVV().equals("") || forceDefault){
			if (CCType.equalsIgnoreCase(TravelShopperAdapter.CC_CODE_AMERICAN_EXPRESS)){ //American express
				paymentInfo.setCCCVV("1234");
			} else {
				paymentInfo.setCCCVV("123");
			}
		}
}

	/**
	 * Adapt the internal object model for pricing request, to the JAXB object model.
	 * 
	 * @param recommendation AirFare recommendation to book.
	 * @param address customer billing address
	 * @param creditCard credit card information
	 * @param inputSearchRequest the searchRequest parameter used by getFareDetails. These parameters are unformatted
	 * @return the JAXB object model to be sent to the Airfare Service
	 */
	public static WebFareBookingDetailsNonGDSInput adaptPricingRequest(
			Recommendation recommendation, Address address,
			Passenger[] passengers, Contact phone, Contact email,
			CreditCard creditCard,
			SearchRequest inputSearchRequest, String pageTicket, boolean isPracticeTraining, String ccType, String pointOfTicketing,
			String pointOfSale, String officeCurrency) throws JAXBException, ParseException, Exception {

		// Central builder behind every pricing overload and the card fee request. Address,
		// passengers, contacts and card may each be null; the helpers then supply fixed values.
		// Point of sale, point of ticketing and display currency are copied through unchanged.
		WebFareBookingDetailsNonGDSInput request = new WebFareBookingDetailsNonGDSInput();
		
		request.setPointOfSale(pointOfSale);
		request.setPointOfTicketing(pointOfTicketing);
		request.setDisplayCurrency(officeCurrency);
		
		// Clone the searchRequest before going further   
		// and keep the original one not formatted.
		SearchRequest searchRequest = null;
		// A deep clone keeps the caller's SearchRequest in its unformatted state, so whatever
		// updateRequestForCompatibility does touches only the copy; a null input becomes an empty
		// request.
		if (inputSearchRequest == null) {
			searchRequest = new SearchRequest();
		} else {
			searchRequest = (SearchRequest)inputSearchRequest.clone(true);
		}
		
		AirFareAdaptersHelper.updateRequestForCompatibility(searchRequest);
		
		Configuration config = ConfigurationFactory.getConfiguration();
		// The site comes from configuration with null as the fallback; in practice-training mode
		// the second key replaces it, and may itself yield null.
		String site = config.getStringProperty("airfare.Site", null);
		if (isPracticeTraining){
			site = config.getStringProperty("airfare.Site_PracticeTraining", null);
		}
		
		request.setRECOMMENDATIONID(String.valueOf(recommendation
				.getRecommendationId()));
		
		// Recommendation has associated flights flightsList
		Recommendation.Flights flightsList = recommendation.getFlights();
		int nbFlights = flightsList.getSize();
		
		// Only flights with a non-empty external flight ID are added to the element list;
		// getXternalFlightId must not return null, since equals is called on it.
		for ( int i = 0; i < nbFlights; i++ ) {
			// Add flight ID specificities to JAXB dataset.
			if (!flightsList.getItem(i).getXternalFlightId().equals("")){
				request.addLISTELEMENTID(flightsList.getItem(i).getXternalFlightId());
			}
		}
		
		// Type and transaction ID are fixed strings that identify this request as a WebFare
		// details action.
		request.setTYPE("WFARE");
		request.setTRANSACTIONID("WebFareBookingDetailsNonGDSAction");

		// The card's own address, when present, takes priority for the payment section; the
		// address parameter still feeds the address information and every traveller.
		Address ad = address;
		if (creditCard!=null && creditCard.getAddress(false)!=null)
			ad =creditCard.getAddress();
		
		// Payment data is built from the chosen address, the card, the cloned search request and
		// the card type; the helper also runs the non-forcing default check.
		WFAREPAYMENTINFORMATIONType paymentInfo = adaptPaymentInfo(ad,creditCard,searchRequest, ccType);
		request.setPAYMENTINFORMATION(paymentInfo);
		request.setSITE(site);
		request.setPAGETICKET(pageTicket);
		request.setLANGUAGE(DEFAULT_LANGUAGE);
		// The form of payment is always PAYMENT_CARD for pricing, even when the payment type
		// chosen is DB_1 for a debit card.
		request.setFORMOFPAYMENT("PAYMENT_CARD");

		WFAREADDRESSINFORMATIONType addressInfos = adaptAddress(address,searchRequest);
		request.setADDRESSINFORMATION(addressInfos);

		// builds corresponding travellers 
		WFARETRAVELLERINFORMATIONType[] travellers = adaptTravellerList(
				passengers,searchRequest, email,phone,address);
		int size = travellers.length;

		for (int i = 0; i < size; i++){
			
			// Travellers are added in passenger order, so index i in the traveller array is also
			// the document ID used in its APIS link.
			request.addLISTTRAVELLER(travellers[i]);
		}
	
		return request;
	}

	private static String generateFakePassengerName (String prefix, int index){
		// Appends one letter counting from A: index 0 gives prefixA and index 2 gives prefixC;
		// from index 26 on the character runs past Z, so index 26 gives the prefix followed by
		// '['.
		char postFix = (char) ('A'+index);
		return prefix+postFix;
	}	
	
	/**
	 * This method adapts a List of passengers (JCP @ internal) to a List of JAXB 
	 * travellers.
	 * 
	 * @param inputPassengers can be a null object.
	 * @return an array of TravellerInformationType
	 * @throws JAXBException 
	 */
	private static WFARETRAVELLERINFORMATIONType[ ] adaptTravellerList(
			Passenger[] inputPassengers, SearchRequest searchRequest, Contact email, Contact phone, Address address) throws 
		JAXBException, ParseException {
		
		// construct addressInfos 
		WFAREADDRESSINFORMATIONType addressInfos = adaptAddress(address,searchRequest);
		
		
		// Builds one traveller per passenger with two contact points, one travel document, two
		// address entries sharing one address object, and an APIS entry pointing at the document.
		// When passengers is null they are created from the search request's requested types, and
		// the document fields then come from fixed values rather than from the passenger.
		Passenger[] passengers = inputPassengers;
		boolean isFakeData = false;
		
		// If required passengers are null, build dummy passengers for APIS
		if (passengers == null) {
			
			ArrayList tmpPaxes = new ArrayList();
			// If getItems returns null no passengers are created, and the result is an empty
			// traveller array.
			Iterator iterPax =	searchRequest.getRequestedPassengerTypes().getPassengerTypes().getItems();
			
			if (iterPax != null) {
				while (iterPax.hasNext()) {
					PassengerType paxType = (PassengerType)iterPax.next();
					// A passenger type with count 2 adds two passengers, each carrying only the
					// type and default type, so their names and titles are empty and take the
					// fixed values below.
					for (int i = 0; i < paxType.getCount().intValue(); i++) {
						Passenger tmpPax = new Passenger();
						
						tmpPax.setType(paxType.getType());
						tmpPax.setDefaultType(paxType.getDefaultType());
						tmpPaxes.add(tmpPax);
					}
				}
			}
			isFakeData = true;
			passengers = new Passenger[tmpPaxes.size()];
			// The typed array is sized first so toArray fills it in place with the collected
			// passengers.
			passengers = (Passenger[]) tmpPaxes.toArray(passengers);
		}
		
		//Here we use fake dates, since it seems there is no way to have it
		
		Calendar calendar = Calendar.getInstance();
		
		// The calendar is read once, so every generated expiry and birth date in this call uses
		// the same current year.
		int size = passengers.length;
		WFARETRAVELLERINFORMATIONType[] travellerList = new WFARETRAVELLERINFORMATIONType[size];
		
		for (int i = 0; i < size; ++i) {
			
			Passenger passenger = passengers[i];
			WFARETRAVELLERINFORMATIONType traveller = new WFARETRAVELLERINFORMATIONType();
			
			// Empty first names get a lettered name per index, and empty last names and titles a
			// fixed word; these getters must not return null because equals is called on them.
			traveller.setFIRSTNAME(passenger.getFirstName().equals("") ? 
					generateFakePassengerName("FirstName",i) : passenger.getFirstName());
			traveller.setLASTNAME(passenger.getName().equals("") ?
					"LastName" : passenger.getName());
			traveller.setTITLE(passenger.getTitle().equals("") ?
					"Mr" : passenger.getTitle());
			// computeTravellerType copies the type unchanged; only a null code is replaced by ADT
			// here, and an empty string is kept as is.
			WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE type = computeTravellerType(passenger.getType());
			
			if (type.getCODE()==null){
				// no passenger type given: default to adult
				type.setCODE(ADULT_TYPE);
			}
			traveller.setTRAVELLERTYPE(type);
			
			WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT contactB1 = 
				new WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT();
			contactB1.setCODE("B1");
			// Code B1 carries the phone's free text and E1 the email's free text; a null contact
			// gets a fixed value, and the same contacts are repeated on every traveller.
			contactB1.setNAME(phone==null?"0033-4-00000000":phone.getFreeText());
			traveller.addLISTCONTACTPOINT(contactB1);
			
			WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT contactE1 = 
				new WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT();
			contactE1.setCODE("E1");
			contactE1.setNAME(email==null?"traveller@mail.example":email.getFreeText());
			traveller.addLISTCONTACTPOINT(contactE1);
			
			// travel document
			WFARETRAVELDOCUMENTType travelDoc = new WFARETRAVELDOCUMENTType();
			
			// If no passengers where provided, we use fake data for APIS
			if (isFakeData) {
				// Fill in required APIS information
				fillAPISDocumentInfo(searchRequest, i, travelDoc);
				
				// Fill in optional APIS information
				String strExpDate = getPassportExpiryDate(calendar);
				
				// The expiry is set only when non-empty; getPassportExpiryDate always returns
				// text, so in this branch it is always set.
				if( StringUtils.isNotEmpty(strExpDate)) {
				travelDoc.setEXPIRYDATE(strExpDate);
				}
				
				// The generated birth year depends on the passenger's default type; see
				// getDateOfBirth for the ages used.
				String DOB = getDateOfBirth(calendar, passenger.getDefaultType());
				if( StringUtils.isNotEmpty(DOB) ) {
					travelDoc.setDATEOFBIRTH(DOB);
				}
				
			} else { // We use the passenger information
				// Fill in required APIS information
				travelDoc.setTRAVELDOCUMENTID(String.valueOf(i));
				// Real passenger path: the document ID is the traveller's index, the same value
				// added to LISTAPIS below, and the document type is always P.
				String passportNumber = passenger.getPassportNumber();
				travelDoc.setDOCUMENTNUMBER(passportNumber);
				travelDoc.setDOCUMENTTYPE("P");
				travelDoc.setISSUINGCOUNTRY(passenger.getIssuingCountry());
				
				
				DsDate passportExpiryDate = passenger.getPassportExpiryDate();
				// Expiry and birth dates are sent only when the DsDate prints as non-empty, then
				// formatted yyyyMMdd with four zeros appended to reach twelve characters;
				// getPassportExpiryDate and getDateOfBirth must not return null.
				String expDate = passportExpiryDate.toString();
				if(StringUtils.isNotEmpty(expDate)) {
				travelDoc.setEXPIRYDATE(passportExpiryDate.format(BDATE_FORMAT)+"0000");
				}
	
				// Fill in optional APIS information
				
				travelDoc.setFIRSTNAME(passenger.getFirstName().equals("") ? 
						"FirstName" : passenger.getFirstName());
				travelDoc.setLASTNAME(passenger.getName().equals("") ?
						"LastName" : passenger.getName());
				DsDate dateOfBirth = passenger.getDateOfBirth();
				String DOB = dateOfBirth.toString();
				if( StringUtils.isNotEmpty(DOB)) {
				travelDoc.setDATEOFBIRTH(dateOfBirth.format(BDATE_FORMAT)+"0000");
				}
			}

			traveller.addLISTTRAVELDOCUMENT(travelDoc);
			
			// appends apis address info
			appendAPISAddressInfo(addressInfos,traveller);
			
			WFARETRAVELLERINFORMATIONType.LISTAPIS listApis = new 
				WFARETRAVELLERINFORMATIONType.LISTAPIS();
			// The APIS entry refers to the document by the same index string, so the document ID
			// and this link must be changed together.
			listApis.addLISTTRAVELDOCUMENTID(String.valueOf(i));
			traveller.addLISTAPIS(listApis);
			
			// getCheckedBags(false) is tested first so that a passenger without a checked-bags
			// value is sent with null rather than a created value.
			if (passenger.getCheckedBags(false)!=null){
				traveller.setCHECKEDBAGS(passenger.getCheckedBags());
			} else {
				traveller.setCHECKEDBAGS(null);
			}
			
			travellerList[i] = traveller; 
		}
		
		return travellerList;
	}

	private static void fillAPISDocumentInfo(SearchRequest searchRequest, int i, WFARETRAVELDOCUMENTType travelDoc) {
		// Fixed document values for created passengers; the ID matches the traveller index and the
		// issuing country is the search request's country code.
		travelDoc.setTRAVELDOCUMENTID(String.valueOf(i));
		travelDoc.setFIRSTNAME("firstName");
		travelDoc.setLASTNAME("LastName");
		travelDoc.setDOCUMENTNUMBER("A9874563210");
		travelDoc.setDOCUMENTTYPE("P");
		travelDoc.setISSUINGCOUNTRY(searchRequest.getXXX_CountryCode());
	}

	private static String getPassportExpiryDate(Calendar calendar) {
		// Returns the next calendar year followed by a fixed suffix, the same value for every
		// created passenger in the call.
		return ""+(calendar.get(Calendar.YEAR)+1)+"12260000";
	}

	private static String getDateOfBirth(Calendar calendar, String psgrType) {
		
		// Subtracts a fixed number of years per type code, compared ignoring case: YCD 90, ADT 25,
		// YTH 16, CHD 4, INF 1. Any other code subtracts nothing, giving the current year; for CHD
		// in current year Y the result starts with Y minus 4. psgrType must not be null.
		int strMinusYear = 0;
		
		// Here we fill in the DOB (fake it) according to the type of passenger defined in the search request
		if (psgrType.equalsIgnoreCase("YCD")) {
			strMinusYear = 90;
		}
		else if (psgrType.equalsIgnoreCase("ADT")) {
			strMinusYear = 25;
		}
		else if (psgrType.equalsIgnoreCase("YTH")) {
			strMinusYear = 16;
		}
		else if (psgrType.equalsIgnoreCase("CHD")) {
			strMinusYear = 4;
		}
		else if (psgrType.equalsIgnoreCase("INF")) {
			strMinusYear = 1;
		}
		return "" + (calendar.get(Calendar.YEAR)-strMinusYear) + "08080000";
	}

	private static void appendAPISAddressInfo(WFAREADDRESSINFORMATIONType addressInfos, WFARETRAVELLERINFORMATIONType traveller) throws JAXBException {
		
		// The same address object is attached twice, as ID 0 of type R and ID 1 of type D, so both
		// entries show any later change made to it.
		WFARETRAVELLERINFORMATIONType.LISTADDRESS listAddress = new WFARETRAVELLERINFORMATIONType.LISTADDRESS();
		listAddress.addADDRESSID("0");
		listAddress.setADDRESSTYPE("R");
		listAddress.setADDRESSINFORMATION(addressInfos);
		traveller.addLISTADDRESS(listAddress);

		WFARETRAVELLERINFORMATIONType.LISTADDRESS listAddressDestination = new WFARETRAVELLERINFORMATIONType.LISTADDRESS();
		listAddressDestination.addADDRESSID("1");
		listAddressDestination.setADDRESSTYPE("D");
		listAddressDestination.setADDRESSINFORMATION(addressInfos);
		traveller.addLISTADDRESS(listAddressDestination);
		
	}

	/**
	 * 
	 * @param type
	 * @return
	 */
	private static WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE computeTravellerType(
			String type) throws JAXBException{

		// Wraps the type string unchanged in a traveller type; the caller decides whether a null
		// code needs a default.
		WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE travellerType = new WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE();
		travellerType.setCODE(type);
		return travellerType;
	
	}
	
	/**
	 * 
	 * @param type
	 * @return
	 */
	private static WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE computeConfirmNonGDSInputTravellerType(
			String type) throws JAXBException{

		// Same wrapping as computeTravellerType, used for confirm requests; no default type is
		// applied afterwards on that path.
		WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE travellerType = new WFARETRAVELLERINFORMATIONType.TRAVELLERTYPE();
		travellerType.setCODE(type);
		
		return travellerType;
	
	}
	
	/**
	 * This method adapts an Address object (JCP @ internal) to a JAXB
	 * AddressInformation object
	 * 
	 * @param address
	 *            can be a null object.
	 * @return an AddressInformationType object
	 */
	private static WFAREADDRESSINFORMATIONType adaptAddress(Address address, SearchRequest searchRequestParams)
			throws JAXBException {

		// A null address gives a fixed city, street and zip, with the country taken from the
		// search request's country code or FR when that code is empty; otherwise the address
		// fields, using the country code, are copied as they are.
		WFAREADDRESSINFORMATIONType addressInfos = new WFAREADDRESSINFORMATIONType();
		

		if (address == null) { // Default is test address
			
			addressInfos.setCITY("Example City");
			String countryCode = searchRequestParams.getXXX_CountryCode();
			// getXXX_CountryCode must not return null here, since equalsIgnoreCase is called on
			// it.
			if (countryCode.equalsIgnoreCase("")){
				addressInfos.setCOUNTRY("FR");
			} else {
				addressInfos.setCOUNTRY(searchRequestParams.getXXX_CountryCode());
			}
			addressInfos.setFIRSTADDRESSLINE("1 Example Street");
			addressInfos.setZIPCODE("00000");
		} else {
			
			addressInfos.setCITY(address.getCity());
			addressInfos.setCOUNTRY(address.getCountryCode());
			addressInfos.setFIRSTADDRESSLINE(address.getLine1());
			addressInfos.setZIPCODE(address.getZip());
			
		}

		return addressInfos;

	}
	
	/**
	 * This method converts an object of type CreditCard (internal) to
	 * an object of type WFAREPAYMENTINFORMATIONType
	 * 
	 * @param cc the credit card
	 * @return a WFAREPAYMENTINFORMATIONType object
	 * @throws Exception 
	 * @throws JAXBException 
	 */
	private static WFAREPAYMENTINFORMATIONType adaptCreditCardToWFAREPAYMENTINFOType(CreditCard cc) throws JAXBException, Exception{
		
		// Used by the LC confirm path when the form of payment is PAYMENT_CARD; unlike
		// adaptPaymentInfo it requires a card and an existing transaction context, and applies no
		// default values afterwards.
		WFAREPAYMENTINFORMATIONType paymentInfo = new WFAREPAYMENTINFORMATIONType();

		if (cc == null){
			throw new IllegalArgumentException("The form of payment is a payment card. However credit card is null.");
		} 
		StringBuffer cardOwnerSb = new StringBuffer();
		// The name on the card is the owner's title, last name and first name with one space
		// between each.
		cardOwnerSb.append(cc.getCardOwnerTitle()).append(' ')
		.append(cc.getCardOwnerLastName()).append(' ')
		.append(cc.getCardOwnerFirstName());
		
		// Card name
		paymentInfo.setCCNAMEONCARD(cardOwnerSb.toString());
		// Card number
		paymentInfo.setCCNUMBER(cc.getNumber());

		// Set data in Sensitive Information Context
		SensitiveContentContext ctx = (SensitiveContentContext)TransactionContext.
								getProperty("com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext");
		// The card number and security code are registered with their masks in the transaction's
		// sensitive content context; without a context the method throws before the type, expiry
		// or CVV are set.
		if (ctx != null) {
			ctx.addContent(cc.getNumber(), new DefaultCreditCardMask());
			ctx.addContent(cc.getSecurityCode(), new CVCMask());
		}
		else {
			throw new Exception("Missing Transaction context; init must be called in the action.");
		}
		
		// Card type
		paymentInfo.setCCTYPE(cc.getCardType());
		
		// Card expiry date
		try{
			// Parses MM/yy, with the two-digit year resolved by SimpleDateFormat relative to the
			// current date, then moves to the last day, hour and minute of that month; a
			// thirty-day month ends on day 30 at hour 23, minute 59, formatted yyyyMMddHHmm.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
	        Date expDate = sdf.parse(cc.getExpirationDate());
	        
			sdf.applyPattern("yyyyMMddHHmm");
	         
			Calendar cal = Calendar.getInstance();
	        cal.setTime(expDate);
	        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
	        cal.set(Calendar.HOUR_OF_DAY, cal.getActualMaximum(Calendar.HOUR_OF_DAY));
	        cal.set(Calendar.MINUTE, cal.getActualMaximum(Calendar.MINUTE));
	        String expirationDate = sdf.format(cal.getTime());
	        
	        paymentInfo.setCCEXPDATE(expirationDate);
	        
		} catch (ParseException pe){
			// A parse failure becomes an IllegalArgumentException with a fixed message; the
			// ParseException itself is not attached.
			throw new IllegalArgumentException("The expiry date has not the right format (MM/yy).");
		}
		
		
		//Payment type
		paymentInfo.setPAYMENTTYPE("CC_1");

		// Card security code
		paymentInfo.setCCCVV(cc.getSecurityCode());
		
		// Card address fields are copied only when the card has an address; the country here comes
		// from getCountry, not getCountryCode as in adaptAddress.
		if (cc.getAddress(false)!=null) {
			
			Address address = cc.getAddress();
			paymentInfo.setCCADDRESS1(address.getLine1());
			paymentInfo.setCCCITY(address.getCity());
			paymentInfo.setCCCOUNTRY(address.getCountry());
			paymentInfo.setCCZIPCODE(address.getZip());
			paymentInfo.setCCSTATE(address.getState());
		}
		
		return paymentInfo;
		
	}
	
	/**
	 * This method adapts an Payment Information objects (JCP @ internal)
	 * to a Payment Information object
	 * 
	 * @param creditCard a CreditCard object
	 * @return an WFAREPAYMENTINFORMATIONType object
	 */
	private static WFAREPAYMENTINFORMATIONType adaptPaymentInfo (Address address, CreditCard creditCard, 
			SearchRequest searchRequestParams, String ccdType) throws JAXBException,Exception {
		
		// Builds the payment section for pricing. Address and card are both optional; the payment
		// type is DB_1 for a code in DEBIT_CARD_TYPES and CC_1 otherwise, judged from the card's
		// type or, without a card, from ccdType. Anything still empty at the end is filled by the
		// non-forcing check.
		WFAREPAYMENTINFORMATIONType paymentInfo = new WFAREPAYMENTINFORMATIONType();
		
		
		//Address : if the Address is null then, default address will be used
		if (address == null) //set Address as default address
		{
			paymentInfo.setCCADDRESS1("1 Example Street");
			paymentInfo.setCCCITY("Example City");
			// The fixed address uses the search request's country name, or France when that name
			// is empty; getCountryName must not return null.
			String cCCountry = searchRequestParams.getCountryName();
			if (cCCountry.equalsIgnoreCase("")){
				paymentInfo.setCCCOUNTRY("France");
			} else {
				paymentInfo.setCCCOUNTRY(searchRequestParams.getCountryName());
			}
			paymentInfo.setCCZIPCODE("00000");
		}
		else
		{
			paymentInfo.setCCADDRESS1(address.getLine1());
			paymentInfo.setCCCITY(address.getCity());
			paymentInfo.setCCCOUNTRY(address.getCountry());
			paymentInfo.setCCZIPCODE(address.getZip());
			// State is copied only on this branch; the fixed address leaves it unset.
			paymentInfo.setCCSTATE(address.getState());
		}
		
	      // Check whether the card type provided is a debit card type or not
		if ( creditCard == null )
		{
			boolean boolDebitCardType = false;
			
			// Without a card, a null ccdType is treated as a credit card and leads to CC_1.
			if (ccdType != null) {
				boolDebitCardType = checkDebitCard(ccdType);
			}
				
			if ( boolDebitCardType == true ) 
			{
				// Set the payment type as DEBIT CARD 
				paymentInfo.setPAYMENTTYPE("DB_1");
			}
			else
			{
				// Set the payment type as CREDIT CARD 
				paymentInfo.setPAYMENTTYPE("CC_1");
			}
		}
		
		// If credit card is also provided
		else 
		{
			// With a card, its own type drives the debit choice and is later sent as CCTYPE; the
			// ccdType parameter is not consulted on this branch.
			String ccType  = creditCard.getCardType();
			
			// Check whether the card type provided is a debit card type or not  
			boolean boolDebitCardType = checkDebitCard(ccType);
			
			// if the card type is a debit card type
			if ( boolDebitCardType == true ) 
			{
				// Set the payment type as debit card
				paymentInfo.setPAYMENTTYPE("DB_1");
			}
			else
			{
				// Set the payment type as credit card
				paymentInfo.setPAYMENTTYPE("CC_1");
			}
			// Turns M/YY or MM/YY into a year of 2000 plus the two digits, a zero-padded month and
			// a fixed suffix; month 7 becomes 07, while month 11 is appended unpadded. A missing
			// slash or a non-numeric part throws, and an empty string leaves the expiry empty so
			// the final check fills it.
			String ccDate = creditCard.getExpirationDate();
			String expDate = "";
			if (!ccDate.equals("")){
				int idx = ccDate.indexOf("/");
				int month = Integer.parseInt(ccDate.substring(0, idx));
				int year2D = Integer.parseInt(ccDate.substring(idx+1, ccDate.length()));
				
				int year = year2D + 2000;
				expDate = ""+year;
				if (month < 10){
					expDate +="0";
				}
				
				expDate+=month;
				expDate+="282200";
			}
			
		    //set the expiry date: exp date is retrieved from credit card!!	
			paymentInfo.setCCEXPDATE(expDate);
			
			//Card Description, Card Type and Card Name
			paymentInfo.setCCDESCRIPTION(creditCard.getCardType());
			//Card Description, Card Type and Card Name
			paymentInfo.setCCNAMEONCARD(creditCard.getCardOwnerTitle()+" "+creditCard.getCardOwnerLastName()+" "+creditCard.getCardOwnerFirstName());
			paymentInfo.setCCNUMBER(creditCard.getNumber()); //card number	
		
			// The number and CVV are masked in the sensitive content context, which must exist;
			// otherwise the method throws and no payment data is returned.
			SensitiveContentContext ctx = (SensitiveContentContext)TransactionContext.getProperty("com.dalrotia.ocg.util.sensitivecontent.SensitiveContentContext");
			if (ctx == null) {
				throw new Exception("Missing Transaction context; init must be called in the action.");
			}
			ctx.addContent(creditCard.getNumber(), new DefaultCreditCardMask());
			ctx.addContent(creditCard.getSecurityCode(), new CVCMask());
			paymentInfo.setCCTYPE(ccType);   
			paymentInfo.setCCCVV(creditCard.getSecurityCode());
			
			
			String issueNumber = creditCard.getIssueNumber();
			// The issue number is sent only when non-empty, leaving the field unset otherwise.
			if (StringUtils.isNotEmpty(issueNumber)){
				paymentInfo.setCCISSUENUMBER(creditCard.getIssueNumber());
			}
			
		}
		
		//check if credit card information is enough to call Webfare service;
		checkWFAREPAYMENTINFORMATIONTypeCreditCardInfo(paymentInfo, false);
		
		return paymentInfo;
		
	}
	
	/**
	 * This method is basically to check whether the 
	 * card type is a debit card type or not 
	 * 
	 * @param ccdType  the credit card type
	 * @return boolean value
	 */
	private static boolean checkDebitCard(String ccdType )
	{
		// Compares the code ignoring case against DEBIT_CARD_TYPES and stops at the first match;
		// null gives false, so sw counts as debit while VI does not.
		boolean boolDebitCardType = false;
		
		if ( ccdType != null ) {
			// Compare the card type with all debit card types 
			for ( int i = 0; i <  DEBIT_CARD_TYPES.length; i++ )
			{
				if ( ccdType.equalsIgnoreCase(DEBIT_CARD_TYPES[i]) )
				{
					// set the card type as valid debit card
					boolDebitCardType = true;
					break;
				}
			}		
		}
		
		return boolDebitCardType;
	}
	 
	
	/**
	 * 
	 * @param listTaxes		ArrayList
	 * @param td			TaxDetail
	 */
	public static ArrayList addTaxInList(ArrayList listTaxes, TaxDetail td)
	{
		// Replaces every entry whose qualifier equals the new one ignoring case, otherwise
		// appends. A null list starts a new one, which is why callers must keep the returned list.
		// Example: with CARD and BAG present, adding BAG replaces it and the size stays two.
		// Stored qualifiers must not be null.
		if ( listTaxes == null ) 
		{
			listTaxes = new ArrayList();
		}
		
		boolean bExistingTd = false;
		for (int i = 0; i < listTaxes.size() ; i++) 
		{
			if (((TaxDetail)listTaxes.get(i)).getTaxQualifier().equalsIgnoreCase(td.getTaxQualifier()))
			{
				bExistingTd = true;
				listTaxes.set(i, td);
			}
		}
		if (!bExistingTd)
		{
			listTaxes.add(td);
		}
		return listTaxes;
	}
		
	/**
	 * Adapt the JAXB objects to the booking object model.
	 * 
	 * @param recommendation returned recommendation.
	 * @param pricingResponse results contained in the response.
	 * @param ccCode credit card used for the booking.
	 * @param officeCurrency 
	 * @param firstPricingRequest
	 * @return properly alterated input recommendation using data coming from the provider.
	 */
	public static Recommendation adaptPricingResponse(
			Recommendation recommendation,
			WebFareBookingDetailsNonGDSOutput pricingResponse, String ccCode, String officeCurrency, CSConnectorContext connectorContext, boolean firstPricingRequest) {

		// Works on a deep clone so the input stays untouched. It clears other cards' charges,
		// fills missing flight numbers on the first pricing, sets the external fare ID, rewrites
		// the first pax detail from the final price, turns CARD and BAG fees into tax details,
		// adds 712 and TKT entries, then builds rules by provider.
		Recommendation recommendationRes= (Recommendation)recommendation.clone(true);

		//Clean other Credit card charge amounts
		cleanOtherCreditCardChargeAmounts(recommendationRes.getCreditCards(),ccCode);
		
		if (firstPricingRequest){
			// A flight number of '-' marks a leg without a number; any such leg triggers one fill
			// from the response's itinerary option. The break leaves only the inner loop, which
			// does not change the result.
			Recommendation.Flights flightsList = recommendationRes.getFlights();
			int nbFlights = flightsList.getSize();
			boolean isOneFlightNumMissing=false;
			
			for ( int j = 0; j < nbFlights; j++ ) {
				Flight.Legs legsList = flightsList.getItem(j).getLegs();
				int nbLegs = legsList.getSize();
				for (int k=0; k<nbLegs; k++) {
					if (legsList.getItem(k).getFlightNo().equalsIgnoreCase("-")) {
						isOneFlightNumMissing = true;
						break;
					}	
				}
			}
			if (isOneFlightNumMissing) { //one Webfare response does not have a flight number set
				WebFareBookingDetailsNonGDSOutput.ItineraryOption itinOption = pricingResponse.getItineraryOption();
				
				recommendationRes = fillInMissingFlightNumInfo(itinOption,recommendationRes);
			}
			// null means a leg lacked its number in both the recommendation and the response, and
			// the whole pricing result is then dropped.
			if (recommendationRes == null)
				return null;
		}
		
		// The result ID is preferred as the external fare ID, which the confirm request later
		// sends; the recommendation ID is used only when the result ID is empty.
		if (StringUtils.isNotEmpty(pricingResponse.getResultID())){
			recommendationRes.getFare().setXternalFareId(pricingResponse.getResultID());
		} else {
			//required once again for basic revalidation 
			recommendationRes.getFare().setXternalFareId(pricingResponse.getRECOMMENDATIONID());
		}
		Fare fare = recommendationRes.getFare();
		Fare.PaxDetails paxDetails = fare.getPaxDetails();		
		PaxDetail paxDetail = paxDetails.getItem(0);
		
		
			// The first pax detail stands for the whole fare: taxes are marked included and both
			// PTCs become Lowcost.
			fare.setIsTaxesIncluded(Boolean.TRUE);
			paxDetail.setPTC(PAX_PTC_LOWCOST);
			paxDetail.setPricedPTC(PAX_PTC_LOWCOST);


			WFAREPRICEType[] finalPrice = pricingResponse.getLISTFINALPRICE();
			// Only the first final price is read; its amount goes through toString and BigDecimal
			// to a Double, taxes become zero and both currencies take its code. With no final
			// price the amounts keep their earlier values.
			if (finalPrice != null && finalPrice.length > 0){
				WFAREPRICEType price = finalPrice[0];

				paxDetail.setFareAmount(
						new Double(new BigDecimal(price.getAMOUNT().toString()).doubleValue()));

				paxDetail.setTaxesAmount(new Double(0));
				fare.setProviderFareCurrency(price.getCURRENCY().getCODE());
				fare.setProviderTaxCurrency(price.getCURRENCY().getCODE());
				fare.setTotalFareAmount(paxDetail.getFareAmount());
				fare.setTotalTaxAmount(new Double(0));
			}
			

			// Parse the fees: credit card and baggage fees
			CreditCards.CreditCardMap.CreditCardInfo creditCardInfo = recommendationRes.getCreditCards().getCreditCardMap().getItem(ccCode);

			// The charge is written to the map entry of the chosen card code, so ccCode must name
			// a card present in the map when CARD fees arrive.
			WebFareBookingDetailsNonGDSOutput.LISTFEES[] listFees = pricingResponse.getLISTFEES();
			
			if (listFees != null) {

				for (int i = 0; i < listFees.length; i++) {

					WebFareBookingDetailsNonGDSOutput.LISTFEES fee = listFees[i];
					
					WFAREPRICEType[] prices = fee.getLISTPRICE();
					
					// A fee whose name contains CARD uses only prices in the tax currency; each
					// sets the card charge, is subtracted from the pax fare and is stored as a
					// CARD tax. For a final price 200 and fee 15 the pax fare becomes 185 while
					// the total fare stays 200; with two matching prices both are subtracted but
					// the last is kept as charge.
					if( fee.getNAME().indexOf("CARD") >= 0 && prices != null) {
						for (int j = 0; j < prices.length; j++) {
							WFAREPRICEType price = prices[j];
							if ( fare.getProviderTaxCurrency().equalsIgnoreCase(price.getCURRENCY().getCODE()) ) {
								Double ccFee = price.getAMOUNT().doubleValue();	
								creditCardInfo.setChargeAmount(ccFee);
								paxDetail.setFareAmount(new Double(paxDetail.getFareAmount().doubleValue()-ccFee.doubleValue()));
								TaxDetail td = new TaxDetail();
								td.setTaxAmount(ccFee);
								td.setTaxNature("");
								td.setTaxQualifier("CARD");
								td.setTaxCurrency(fare.getProviderTaxCurrency()); 
								recommendationRes.getTaxDetails(true).setList(addTaxInList(recommendationRes.getTaxDetails(true).getList(), td));
							}
						}

					}
					
					
					// A fee whose name contains BAG takes every price regardless of its currency,
					// yet tags it with the tax currency; all share the BAG qualifier, so only the
					// last price remains in the list.
					if( fee.getNAME().indexOf("BAG") >= 0 && prices != null) {
						for (int j = 0; j < prices.length; j++) {
							WFAREPRICEType price = prices[j];
							Double baggageFee = price.getAMOUNT().doubleValue();
							
							TaxDetail td = new TaxDetail();
							td.setTaxAmount(baggageFee);
							td.setTaxNature("");
							td.setTaxQualifier("BAG");
							td.setTaxCurrency(fare.getProviderTaxCurrency()); 
							recommendationRes.getTaxDetails(true).setList(addTaxInList(recommendationRes.getTaxDetails(true).getList(), td));
							
							
						}

					}
					
										
				}
				
			} else {
				// With no fee list at all, the chosen card's charge becomes zero when that card
				// exists in the map.
				if (creditCardInfo != null){
					creditCardInfo.setChargeAmount(new Double(0));
				}
			}
			
			// Construct TaxDetails for 712 field requested by JSP
			TaxDetail td = new TaxDetail();
			// 712 repeats the total fare amount as a tax entry and TKT carries the fare's fee
			// amount; each replaces an existing entry with the same qualifier, so repeated
			// pricings do not pile them up.
			td.setTaxAmount(fare.getTotalFareAmount());
			td.setTaxNature("");
			td.setTaxQualifier("712");
			td.setTaxCurrency(fare.getProviderTaxCurrency()); 
			recommendationRes.getTaxDetails(true).setList(addTaxInList(recommendationRes.getTaxDetails(true).getList(), td));
			
			// Construct TaxDetails for TKT field requested by JSP
			td = new TaxDetail();
			td.setTaxAmount(fare.getFeeAmount());
			td.setTaxNature("");
			td.setTaxQualifier("TKT");
			td.setTaxCurrency(fare.getProviderTaxCurrency());
			recommendationRes.getTaxDetails(true).setList(addTaxInList(recommendationRes.getTaxDetails(true).getList(), td));
			
			// Parse terms and conditions String, and split text into RuleDescription 
			Rules rules = new Rules();
			// A new Rules object replaces any earlier rules on every call; the LC branch below
			// replaces it once more.
			recommendationRes.setRules(rules);
			
			Rules.RuleLines rulesLine = rules.getRuleLines();
		    // if TS set the URL, parse the term and condition
            // URL term and condition present only in case of TS in pricing response
		if("TS".equals(recommendationRes.getProvider())){
            // index runs across both loops, so link lines come first and description lines
            // continue after them; link lines carry the link name as code and are flagged as URLs,
            // description lines carry neither.
            int index = 0;
			if (pricingResponse.getTERMSANDCONDITIONS() != null) {
				// Parse the URL
				WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS[] listTermsLinks = pricingResponse.getTERMSANDCONDITIONS().getLISTTERMSLINKS();
				if (listTermsLinks != null) {
					for (int i = 0; i < listTermsLinks.length; i++) {
						WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSLINKS linksType = listTermsLinks[i];
						String code = linksType.getNAME();
						String[] texts =linksType.getURL();
						// getURL and getTEXT must not return null for any entry, since their
						// lengths are read directly.
						for (int j = 0; j < texts.length; j++) {
							Rules.RuleLines.Line rule = rulesLine.getItem(index++);
							rule.setDescription(texts[j]);
							rule.setCode(code);
							rule.setIsURL(Boolean.TRUE);
						}
					}
				}
				// Parse the Term and condition
                WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION[] listTermsDescrition = pricingResponse.getTERMSANDCONDITIONS().getLISTTERMSDESCRIPTION();
                if (listTermsDescrition != null) {
                    for (int i = 0; i < listTermsDescrition.length; i++) {
                        WebFareBookingDetailsNonGDSOutput.TERMSANDCONDITIONS.LISTTERMSDESCRIPTION termsType = listTermsDescrition[i];
                        String[] texts =termsType.getTEXT();
                        for (int j = 0; j < texts.length; j++) {
                            Rules.RuleLines.Line rule = rulesLine.getItem(index++);
                            // multi-lines
                            rule.setDescription(texts[j]);
                        }
                    }
                }
			}
		}
		
		if("LC".equals (recommendationRes.getProvider())) {
			// For LC each flight with legs consumes one fare info entry and all its legs take that
			// entry's fare basis; the fare info array needs at least as many entries as such
			// flights.
			WFAREFAREINFO[] listFareInfo = pricingResponse.getLISTFAREINFO(true);
			int fareIndex=0;
			int flightSize = recommendationRes.getFlights().getSize();
			for (int i=0; i<flightSize; ++i) {
				Flight flight = recommendationRes.getFlights().getItem(i, true);
				if (flight.getLegs() != null) {
					for (int j = 0; j< flight.getLegs().getSize(); j++){							
						WFAREFAREINFO wffi = listFareInfo[fareIndex];
						flight.getLegs().getItem(j).setFareBasis(wffi.getFAREBASISCODE());
					}
					fareIndex++;
				}
			}
			
			// The PTC breakdown step rewrites fare amounts, pax details, taxes and rules again,
			// and repeats the fare basis assignment.
			recommendationRes = adaptPTCFareBreakDownFromPricingResponse(recommendationRes,pricingResponse);
		}
		
		return recommendationRes;
	}
	
	/**
	 * 
	 * @param recommendation
	 * @param pricingResponse
	 * @return
	 */
	private static Recommendation adaptPTCFareBreakDownFromPricingResponse(Recommendation recommendation, WebFareBookingDetailsNonGDSOutput pricingResponse){
		
		// Rebuilds the fare from per-PTC breakdowns: one pax detail per counted passenger at the
		// equivalent fare, per-PTC taxes appended to the tax list, and totals weighted by the
		// counts. Without breakdowns, or when they yield no passenger, the fare falls back to one
		// tax-included Lowcost pax detail.
		double dblPaxeTaxe = 0;
		double dblTotalTaxe = 0;
		double dblEquivFare = 0;
		String equivFareCurrency = "";
		ArrayList arrayPaxes = new ArrayList();
		ArrayList arrayPTCTaxes = new ArrayList();
		PaxDetail paxDetail = null;	
		
		Fare fare = recommendation.getFare();
		Fare.PaxDetails paxDetails = fare.getPaxDetails();
		
		WFAREPRICEType[] finalPrice = pricingResponse.getLISTFINALPRICE();
		if (finalPrice != null && finalPrice.length > 0){
			WFAREPRICEType price = finalPrice[0];
			fare.setProviderFareCurrency(price.getCURRENCY().getCODE());
			fare.setProviderTaxCurrency(price.getCURRENCY().getCODE());
			// The total fare starts from the first final price and is not replaced by the
			// equivalent fare sum computed below.
			fare.setTotalFareAmount(new Double(new BigDecimal(price.getAMOUNT().toString()).doubleValue()));
			fare.setTotalTaxAmount(new Double(0));
		}
		
		if (pricingResponse.getLISTPTCFAREBREAKDOWN() != null){
			WFAREPTCFAREBREAKDOWN[] listFareBrk = pricingResponse.getLISTPTCFAREBREAKDOWN();
			for (int i = 0; i < listFareBrk.length; i++) {
					
				// Per-breakdown values are reset here, while arrayPaxes, dblTotalTaxe and
				// dblEquivFare keep growing across breakdowns.
				dblPaxeTaxe = 0;
				arrayPTCTaxes.clear();
				WFAREPTCFAREBREAKDOWN iterPtc = listFareBrk[i]; 
				
				WFAREFAREBREAKDOWN psg = iterPtc.getPASSENGERFARE();
				String strPTC = iterPtc.getPTCCode();
				int intPaxeCount = iterPtc.getQUANTITY().intValue();
				// The equivalent fare currency is taken from the first breakdown only; later
				// breakdowns in another currency are still summed into the same total.
				equivFareCurrency = equivFareCurrency.equals("") ? psg.getEQUIVFARE().getCURRENCY().getCODE() : equivFareCurrency;
				for (int k = 0; k < intPaxeCount; k++){
					// Pax numbers run from 1 across all breakdowns, so two ADT followed by one CHD
					// are numbered 1, 2 and 3.
					int paxNumb = 1 + arrayPaxes.size();
					paxDetail = new PaxDetail();
					paxDetail.setPaxNum(paxNumb);
					paxDetail.setPTC(strPTC);
					paxDetail.setPricedPTC(strPTC);
					paxDetail.setFareAmount(new Double(new BigDecimal(psg.getEQUIVFARE().getAMOUNT().toString()).doubleValue()));
					paxDetail.setTaxesAmount(new Double(0));
					arrayPaxes.add(paxDetail);
				}
				
				// Each tax is tagged with the PTC as nature and its code, or empty, as qualifier;
				// addTaxInList2 replaces an entry with equal nature and qualifier, so a code
				// repeated within one breakdown keeps the last amount while dblPaxeTaxe still sums
				// both.
				WFARETAXType[] listTax = psg.getLISTTAX();
				if(listTax != null){
					for (int l = 0; l < listTax.length; l++) {	
						WFARETAXType currentTax = listTax[l];
						TaxDetail td = new TaxDetail();
						td.setTaxNature(strPTC);
						double currentTaxAmount = currentTax.getAMOUNT().doubleValue(); 
						dblPaxeTaxe += currentTaxAmount; 
						td.setTaxAmount(new Double(currentTaxAmount));
						td.setTaxQualifier("");
						if (currentTax.getCODE() != null)
							td.setTaxQualifier(currentTax.getCODE());
						td.setTaxCurrency(currentTax.getCURRENCY().getCODE());
						addTaxInList2(arrayPTCTaxes, td);
					}
				}
				
				// Worked example: 2 ADT at fare 100 with taxes 20 and 10, plus 1 CHD at 80 with
				// tax 15, gives total tax 2 times 30 plus 15, which is 75, and equivalent fare 2
				// times 100 plus 80, which is 280.
				dblTotalTaxe += intPaxeCount*dblPaxeTaxe;
				dblEquivFare += intPaxeCount*psg.getEQUIVFARE().getAMOUNT().doubleValue();
				// addAll copies the entries into the tax list without the qualifier merge, and
				// clearing arrayPTCTaxes on the next breakdown does not remove them from there.
				recommendation.getTaxDetails(true).getList().addAll(arrayPTCTaxes);
				
				// Every pax whose PTC matches ignoring case gets the per-pax tax; a breakdown with
				// no tax leaves its pax taxes at zero.
				if (dblPaxeTaxe > 0) {
					for (int m = 0; m < arrayPaxes.size(); m++) {
						PaxDetail pax = (PaxDetail)arrayPaxes.get(m);
						if (strPTC.equalsIgnoreCase(pax.getPTC())){
							pax.setTaxesAmount(new Double(dblPaxeTaxe));
						}
					}
				}
			}
			
			if (arrayPaxes.size() > 0){
				// Taxes are now reported separately, and TTAX carries their total through
				// addTaxInList so a repeat call replaces it.
				fare.setIsTaxesIncluded(Boolean.FALSE);
				fare.setTotalTaxAmount(new Double(dblTotalTaxe));
				//Construct TaxDetail for TTAX aggregation
				TaxDetail td = new TaxDetail();
				td.setTaxAmount(new Double(dblTotalTaxe));
				td.setTaxNature("");
				td.setTaxQualifier("TTAX");
				td.setTaxCurrency(fare.getProviderTaxCurrency());
				
				recommendation.getTaxDetails(true).setList(addTaxInList(recommendation.getTaxDetails(true).getList(), td));
				
				//Update paxDetails in fare object
				fare.getPaxDetails(true).setList(arrayPaxes);
				fare.setEquivalentFareAmount(new Double(dblEquivFare));
				fare.setEquivalentFareCurrency(equivFareCurrency);
			}else{
				// Breakdowns present but all with quantity zero: same single Lowcost pax as the
				// no-breakdown case.
				paxDetail = paxDetails.getItem(0);		
				fare.setIsTaxesIncluded(Boolean.TRUE);
				paxDetail.setPTC(PAX_PTC_LOWCOST);
				paxDetail.setPricedPTC(PAX_PTC_LOWCOST);
				if (finalPrice != null && finalPrice.length > 0){
					WFAREPRICEType price = finalPrice[0];
					paxDetail.setFareAmount(new Double(price.getAMOUNT().doubleValue()));
					paxDetail.setTaxesAmount(new Double(0));
				}
			}
		}else{
			
			paxDetail = paxDetails.getItem(0);		
			fare.setIsTaxesIncluded(Boolean.TRUE);
			paxDetail.setPTC(PAX_PTC_LOWCOST);
			paxDetail.setPricedPTC(PAX_PTC_LOWCOST);
			if (finalPrice != null && finalPrice.length > 0){
				WFAREPRICEType price = finalPrice[0];
				paxDetail.setFareAmount(new Double(new BigDecimal(price.getAMOUNT().toString()).doubleValue()));
				paxDetail.setTaxesAmount(new Double(0));
			}
		}
		
		// Parse terms and conditions String, and split text into RuleDescription 
		Rules rules = new Rules();
		recommendation.setRules(rules);
		
		Rules.RuleLines rulesLine = rules.getRuleLines();
		WFAREFAREINFO[] listFareInfo = pricingResponse.getLISTFAREINFO(true);
		WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo[] slices = null;
		WebFareBookingDetailsNonGDSOutput.ItineraryOption itinOption = pricingResponse.getItineraryOption();
		// Slices come from the itinerary option when present; without them no rule lines are
		// built, but the fare basis is still set.
		if (itinOption != null) {
			slices = itinOption.getSliceInfo();
		}
		
		int fareIndex=0;
		int flightSize = recommendation.getFlights().getSize();
		for (int i=0; i<flightSize; ++i) {
			Flight flight = recommendation.getFlights().getItem(i, true);
			if (flight.getLegs() != null) {
				for (int j = 0; j< flight.getLegs().getSize(); j++){							
					WFAREFAREINFO wffi = listFareInfo[fareIndex];
					flight.getLegs().getItem(j).setFareBasis(wffi.getFAREBASISCODE());
				}
				fareIndex++;
			}
		}
		
		
		
		// For each fare info with a matching slice, one rule line per segment is added, all
		// carrying the fare basis and rule text with the segment's origin and destination; fare
		// infos beyond the slice count add no lines.
		for (int i = 0; i < listFareInfo.length; i++) {					
			WFAREFAREINFO wffi = listFareInfo[i];

			if (slices != null && i < slices.length){	
				
				WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo slice = slices[i];
				WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment[] segmensTmp = slice.getSegment();
				for (int j = 0; j < segmensTmp.length; j++) {
					WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment segment = segmensTmp[j];
					// getItem at the current size takes the slot just past the end, so each
					// segment adds a new line.
					Rules.RuleLines.Line rule = rulesLine.getItem(rulesLine.getSize());
					rule.setCode(wffi.getFAREBASISCODE());
					
					String rawRulesText = wffi.getFARERULETEXT();
					// br tags become the two-character backslash-n sequence; getFARERULETEXT must
					// not return null.
					rawRulesText = rawRulesText.replaceAll(LINE_BREAK_EXP, LINE_NEW_EXP);
					rule.setDescription(rawRulesText);
					
					rule.setIsURL(Boolean.FALSE);
					rule.setOrigin(segment.getOrigin().getIataCode());
					rule.setDestination(segment.getDestination().getIataCode());
				}
			}
		}
		return recommendation;
	}
	private static void addTaxInList2(ArrayList listTaxes, TaxDetail taxToAdd) {
		
		// Matches on both nature and qualifier ignoring case and replaces only the first match; a
		// null list or tax is ignored, and the list is changed in place with nothing returned.
		if (listTaxes != null && taxToAdd != null){
			boolean bFound = false;
			int sizeTaxes = listTaxes.size();
			for (int i = 0; i < sizeTaxes; i++) {
				TaxDetail listItem = (TaxDetail)listTaxes.get(i);
				if (listItem.getTaxNature().equalsIgnoreCase(taxToAdd.getTaxNature()) &&
					listItem.getTaxQualifier().equalsIgnoreCase(taxToAdd.getTaxQualifier())){
					
					bFound = true;
					listTaxes.set(i, taxToAdd);
					break;
				}
			}
			if (!bFound)
				listTaxes.add(taxToAdd);
		}
	}
		
	
	/**
	 * Clean the charge amount for the other credit cards 
	 * @param creditCards
	 */
	private static void cleanOtherCreditCardChargeAmounts(CreditCards creditCards, String ccCode){
		// Leaves everything as is when the code is empty or absent from the map; otherwise every
		// other card's charge becomes null, so only the chosen card keeps an amount. This code
		// comparison is case-sensitive.
		if (ccCode == null || ccCode.equals("") || creditCards == null || creditCards.getCreditCardMap(false) == null 
				|| creditCards.getCreditCardMap().getItem(ccCode, false) == null){
			return;
		}
		Enumeration objCCMap= creditCards.getCreditCardMap().getElements();
		while(objCCMap.hasMoreElements())							
		{			
			CreditCards.CreditCardMap.CreditCardInfo objCreditCard =(CreditCards.CreditCardMap.CreditCardInfo)objCCMap.nextElement();										
			if (!objCreditCard.getCode().equals(ccCode)){
				objCreditCard.setChargeAmount(null);
			}
		}
	}
	
	/**
	 * 
	 * @param itinOption
	 * @param recommendationRes
	 * @return
	 */
	private static Recommendation fillInMissingFlightNumInfo(WebFareBookingDetailsNonGDSOutput.ItineraryOption itinOption,
			Recommendation recommendationRes) {
		
		Recommendation.Flights flightsList = recommendationRes.getFlights();
		int nbFlights = flightsList.getSize();
		
		for ( int j = 0; j < nbFlights; j++ ) {
			// Flights are paired with response slices and legs with segments by position; the
			// response needs at least as many slices and segments as the recommendation has
			// flights and legs.
			WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo[] SI = itinOption.getSliceInfo();
			WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo jresFlightInfo  = SI[j];
			Flight.Legs legsList = flightsList.getItem(j).getLegs();
			int nbLegs = legsList.getSize();
			for (int k=0; k<nbLegs; k++) {
				WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment[] Segments = jresFlightInfo.getSegment();
				WebFareBookingDetailsNonGDSOutput.ItineraryOption.SliceInfo.Segment jresLegInfo = Segments[k];
				
				Leg leg = legsList.getItem(k);
				boolean currentLegInfoMissing = leg.getFlightNo().equalsIgnoreCase("-");
				String addFlightNumber = jresLegInfo.getFlightNumber();
				// A leg marked '-' takes the segment's number; if the segment is also '-' the
				// method returns null, legs filled so far stay changed on the clone, and the
				// caller returns null as well.
				if (addFlightNumber.equalsIgnoreCase("-") && 
						currentLegInfoMissing){
					return null; //missing flight number in additional slices
				}
				if (currentLegInfoMissing){
					leg.setFlightNo(addFlightNumber);
				}
			}
		}
		return recommendationRes;
	}
	
	/**
	 * Method that returns full label of the corresponding credit card code
	 * @param code
	 * @return full label of the credit card, given by the code 
	 */
	private static String getLabelForCCCode(String code)
	{
		// assign card label according to type return
		if(code == null) return null;
		
		// Exact, case-sensitive match; a null or unknown code gives null, so VI gives the VISA
		// label while vi gives null.
		if(code.equals(CC_CODE_AIR_PLUS)){
			return CC_AIRPLUS;
		}
		if(code.equals(CC_CODE_AMERICAN_EXPRESS)){
			return CC_AMERICAN_EXPRESS;
		}
		if(code.equals(CC_CODE_CONNECT_CO)){
			return CC_CONNECT;
		}
		if(code.equals(CC_CODE_DANKORT_DK)){
			return CC_DANKORT;
		}
		if(code.equals(CC_CODE_DELTA_DE)){
			return CC_DELTA;
		}
		if(code.equals(CC_CODE_DINERS_CLUB_DC)){
			return CC_DINERS_CLUB;
		}
		if(code.equals(CC_CODE_DISCOVER_DS)){
			return CC_DISCOVER;
		}
		if(code.equals(CC_CODE_DINNERS_MC)){
			return CC_DINNERS;
		}
		if(code.equals(CC_CODE_EUROCARD_EC)){
			return CC_EUROCARD;
		}
		if(code.equals(CC_CODE_HIPER_CARD_GE)){
			return CC_HIPER_CARD;
		}
		if(code.equals(CC_CODE_LASER_DEBIT_CARD_LA)){
			return CC_LASER_DEBIT_CARD;
		}
		if(code.equals(CC_CODE_MAESTRO_MA)){
			return CC_MAESTRO;
		}
		if(code.equals(CC_CODE_MASTERCARD_CA)){
			return CC_MASTERCARD;
		}
		if(code.equals(CC_CODE_SOLO_SO)){
			return CC_SOLO;
		}
		if(code.equals(CC_CODE_SWITCH_SW)){
			return CC_SWITCH;
		}
		if(code.equals(CC_CODE_VISA)){
			return CC_VISA;
		}
		if(code.equals(CC_CODE_VISA_ELECTRON_VE)){
			return CC_VISA_ELECTRON;
		}

		return null;
	}

	/**
	 * Returns basic credit cards object
	 * @return
	 */
	public static CreditCards getInitCreditCards() {
		// Card list for the TS provider with no carrier and no earlier list.
		return getInitCreditCards("TS", null, null);
	}

	public static CreditCards getInitCreditCards(String providerCode, String carrier) {
		return getInitCreditCards(providerCode, carrier, null);
	}
	
	/**
	 * 
	 * @param providerCode
	 * @param carrier
	 * @param originalCCs
	 * @return
	 */
	public static CreditCards getInitCreditCards(String providerCode, String carrier, CreditCards originalCCs) {		
		
		// With an earlier card map, its codes are reused in enumeration order and the provider
		// code is kept as passed; otherwise LC and PT have fixed lists, and any other provider
		// code is replaced by TS with the TS list.
		CreditCards creditCards = new CreditCards();		
		CreditCards.CreditCardMap ccm = creditCards.getCreditCardMap();
		Collection ccs = new ArrayList();

		if(originalCCs!=null){
			 Enumeration elements = originalCCs.getCreditCardMap().getElements();
		        while ( elements.hasMoreElements() ){
		            final CreditCards.CreditCardMap.CreditCardInfo cardInfo = (CreditCards.CreditCardMap.CreditCardInfo) elements.nextElement();
		            ccs.add(cardInfo.getCode());
		        }
		} else {
					
			// Default behaviour if all credit cards were no better available
			if ( "LC".equals(providerCode) ) {
				ccs.add(CC_CODE_VISA);
				ccs.add(CC_CODE_MASTERCARD_CA);
				ccs.add(CC_CODE_AMERICAN_EXPRESS);
				ccs.add(CC_CODE_DINNERS_MC);
				ccs.add(CC_CODE_HIPER_CARD_GE);
			} else if ( "PT".equals(providerCode) ){
				ccs.add(CC_CODE_VISA);
				ccs.add(CC_CODE_MASTERCARD_CA);
				ccs.add(CC_CODE_AMERICAN_EXPRESS);
				ccs.add(CC_CODE_DISCOVER_DS);
			} else {
				// Default
				providerCode = "TS";
	
				ccs.add(CC_CODE_VISA);
				ccs.add(CC_CODE_AMERICAN_EXPRESS);
				ccs.add(CC_CODE_DINERS_CLUB_DC);
				ccs.add(CC_CODE_MASTERCARD_CA);
				ccs.add(CC_CODE_EUROCARD_EC);
				ccs.add(CC_CODE_SWITCH_SW);			
				ccs.add(CC_CODE_AIR_PLUS);		
				ccs.add(CC_CODE_VISA_ELECTRON_VE);
				ccs.add(CC_CODE_MAESTRO_MA);
				ccs.add(CC_CODE_SOLO_SO);
				ccs.add(CC_CODE_CONNECT_CO);
			}
		}		

		Iterator iterator = ccs.iterator();
		while (iterator.hasNext()) {
			String code = (String) iterator.next();
			
			// Each code is looked up in the new map and given provider, code and labels; see
			// fillCreditCardInfoIfPossible.
			fillCreditCardInfoIfPossible(ccm, providerCode, code);
		}
		

		return creditCards;
	}

	
	/**
	 * 
	 * @param ccm
	 * @param providerCode
	 * @param code
	 */
	private static void fillCreditCardInfoIfPossible(
			CreditCards.CreditCardMap ccm,
			String providerCode,
			String code) {

		// Sets provider, code, label and a code-dash-label text such as CA - MASTERCARD; an
		// unknown code has a null label, so its text ends in - null.
		final CreditCards.CreditCardMap.CreditCardInfo creditCardInfo = ccm.getItem(code);
		final String label = getLabelForCCCode(code);
		if(creditCardInfo!=null){
			creditCardInfo.setProvider(providerCode);		
			creditCardInfo.setCode(code);		
			creditCardInfo.setLabel(label);		
			creditCardInfo.setCodeLabel(new StringBuffer(code).append(" - ").append(label).toString());
		}
	}
	
	/**
	 * Return initial (default) pricing response 
	 * @param recommendation the recommendation to start from
	 * @return
	 */
	public static Recommendation getInitPricingResponse(Recommendation recommendation) {
		
		// Clone with a tax-included Lowcost first pax and the provider's card list, giving a
		// recommendation to show before any provider pricing; unlike adaptPricingResponse, the
		// priced PTC is left as it was.
		Recommendation recommendationRes= (Recommendation)recommendation.clone(true);
		
		Fare fare = recommendationRes.getFare();
		Fare.PaxDetails paxDetails = fare.getPaxDetails();		
		PaxDetail paxDetail = paxDetails.getItem(0);
	
	fare.setIsTaxesIncluded(Boolean.TRUE);
	paxDetail.setPTC(PAX_PTC_LOWCOST);	

		recommendationRes.setCreditCards(getInitCreditCards(recommendation.getProvider(),null));	
		return recommendationRes;
	}

	
	/**
	 *
	 * @param bookingResponse
	 * @return
	 */
	public static BookLCCResponse adaptBookingResponse (
			jaxb.jres.ConsolidatorBookResponse.ConsolidatorBookResponseType bookingResponse) {
		
		// Any message in LISTMSG turns the response into an error list and the status is not read;
		// otherwise a zero status takes the locators from the first PNR of the first consolidator.
		// A non-zero status with no messages returns an empty response.
		final BookLCCResponse bookLCCResponse = new BookLCCResponse();
		
		int i=0;
		
		//Add errors from all LISTMSG
		if (bookingResponse.getLISTMSG().size() > 0) {
			final ErrorList errorList = new ErrorList();
			final List msgList = bookingResponse.getLISTMSG();
			Iterator iterMsg = msgList.iterator();
				while (iterMsg.hasNext()) {
					final LISTMSGType msg = (LISTMSGType)iterMsg.next();
					final LISTMSGType.SUBERRORType providerError = msg.getSUBERROR();
					final Error error = new Error();
					error.setComponent("AFA");
					// Each message's sub-error number and text fill the provider data; only
					// messages of type E get type E and code 025, others keep the Error's own
					// values.
					error.getProviderData().setCode(String.valueOf(providerError.getNUMBER()));
					error.getProviderData().getDescriptions().getItem(0).setText(providerError.getTEXT());
					if (msg.getTYPE().equalsIgnoreCase("E")){
						error.setType("E");
						error.setCode("025");
					}
					// i gives consecutive positions from 0, one error per message.
					errorList.getList().setItem(i, error);
					++i;
				}
			
			bookLCCResponse.setErrorList(errorList);
		} else {
			// set transaction status
			final int status = bookingResponse.getTXSTATUS().intValue();
			if(status == 0) {
				// A zero status needs at least one consolidator with at least one PNR, since both
				// lists are read at index 0.
				final List pnr = ((jaxb.jres.ConsolidatorBookResponse.CONSOLIDATOR)bookingResponse.getCONSOLIDATOR().get(0)).getLISTPNR();
				final jaxb.jres.ConsolidatorBookResponse.CONSOLIDATOR.LISTPNRType p = (jaxb.jres.ConsolidatorBookResponse.CONSOLIDATOR.LISTPNRType)pnr.get(0);
				bookLCCResponse.setRecloc(p.getGHOSTRECORDLOCATOR());
				bookLCCResponse.setExternalRecLoc(p.getINTERNALPNRID());
			
			}
		}
		
		return bookLCCResponse;
	}

	/**
	 * @param objRequest
	 * @return
	 */
	public static ConsolidatorBookRequest adaptBookingRequest(BookConsolidatorRequest objRequest) throws Exception {
		 // Consolidator booking reads only the normal site key; there is no practice-training
		 // switch on this path.
		 ObjectFactory factory = new ObjectFactory();
		 ConsolidatorBookRequest request = factory.createConsolidatorBookRequest();
		
		 Configuration config = ConfigurationFactory.getConfiguration();
		String site = config.getStringProperty("airfare.Site", null);
		
		request.setTRANSACTIONID("ConsolidatorBookRequest");
		request.setSITE(site);
		request.setLANGUAGE(DEFAULT_LANGUAGE);
		AnyType consolidatorId = factory.createAnyType();
		
		//We set the transactionID to be treated on the provider side
		consolidatorId.getContent().add(objRequest.
				getRecommendation().
				getProviderContext().
				getTransactionId());
		
		request.setCONSOLIDATORID(consolidatorId);
		// The external recommendation ID must be a decimal integer string, or the BigInteger
		// constructor throws.
		request.setRECOMMENDATIONGROUPREFERENCE(new BigInteger (objRequest.getRecommendation().getXternalRecommendationId()));
		
		// Flights are written before travellers; both fill lists owned by the request object.
		setFlights(request, factory, objRequest);
		
		setTravellerInformation(request, factory, objRequest);
		
		return request;
	}

	
	/**
	 * @param request
	 * @param factory
	 * @param objRequest
	 */
	private static void setTravellerInformation(ConsolidatorBookRequest request, ObjectFactory factory, BookConsolidatorRequest objRequest) 
		throws JAXBException, DsDateException, ParseException{

		// Traveller IDs count from 0 in passenger order, and index 0 is what makes
		// fillTravelerDetails attach payment data to the first traveller only.
		List listTraveler = request.getTRAVELLERINFORMATION();
		int index = 0;
		
		BookConsolidatorRequest.Passengers passengers = objRequest.getPassengers();
		
		if(passengers != null){
			int size = passengers.getSize();
			for (int i = 0; i<size; ++i) {
				Passenger traveler = passengers.getItem(i);
				fillTravelerDetails(factory, traveler, listTraveler, objRequest, index++);
			}
		}
	}

	/**
	 * @param factory
	 * @param traveler
	 * @param listTraveler
	 * @param objRequest
	 * @param index
	 */
	private static void fillTravelerDetails(ObjectFactory factory,
			Passenger traveler, List listTraveler, BookConsolidatorRequest objRequest, int index) 
		throws JAXBException, DsDateException, ParseException{
		
		// Builds one consolidator traveller with type, identity, preferences and assistance; only
		// index 0 also gets payment and delivery, and for CC payment the markup, address and card
		// data.
		jaxb.jres.ConsolidatorBookRequest.TRAVELLERINFORMATION travelerInfo = factory.createTRAVELLERINFORMATION();
		travelerInfo.setTRAVELLERID(new BigInteger(String.valueOf(index)));
		
		//filling TRAVELLERTYPE
		jaxb.jres.ConsolidatorBookRequest.TRAVELLERTYPETYPE tType = factory.createTRAVELLERTYPETYPE();
		String dsType = traveler.getType();
		// YTH is sent as the adult code, and every other type as it is; the type must not be null.
		if (dsType.equalsIgnoreCase(TravelShopperAdapter.YTH_TYPE))
			tType.setCODE(TS_ADULT);
		else
			tType.setCODE(traveler.getType());
		travelerInfo.setTRAVELLERTYPE(tType);
		
		//filling IDENTITYINFORMATION
		IDENTITYINFORMATIONTYPE identityInfo = factory.createIDENTITYINFORMATION();
		//TITLE
		IDENTITYINFORMATIONTYPE.TITLEType title = factory.createIDENTITYINFORMATIONTYPETITLEType();
		title.setCODE(traveler.getTitle());
		identityInfo.setTITLE(title);
		
		//FIRSTNAME
		String firstName = traveler.getFirstName();
		identityInfo.setFIRSTNAME(firstName);
		
		//LAST NAME
		String lastName = traveler.getName();
		identityInfo.setLASTNAME(lastName);
		
		//DATEOFBIRTH
		DsDate travelerDateOfBirth = traveler.getDateOfBirth();
		
		// The birth date is sent only when the DsDate prints non-empty; the calendar carries the
		// date and the value field is the fixed word String.
		if(StringUtils.isNotEmpty(travelerDateOfBirth.toString())) {
		
			DATETYPEPROFILE dob = factory.createDATETYPEPROFILE();
			dob.setCode(travelerDateOfBirth.getCalendar());
			dob.setValue("String");
			identityInfo.setDATEOFBIRTH(dob) ;

			
		}
		
		//PASSPORT NUMBER
		String passportNumber = traveler.getPassportNumber();
		
		// Passport data is added only when a passport number is present.
		if(StringUtils.isNotEmpty(passportNumber)) {

			IDENTITYINFORMATIONTYPE.PASSPORTINFORMATIONType passport =  
				factory.createIDENTITYINFORMATIONTYPEPASSPORTINFORMATIONType();
			passport.setPASSPORTNUMBER(traveler.getPassportNumber());
			identityInfo.setPASSPORTINFORMATION(passport) ;
			
		}
		
		//Sets the IDENTITYINFORMATION object in the travelerInfo object
		travelerInfo.setIDENTITYINFORMATION(identityInfo);
		
		
		//LISTPREFERENCES
		List pref = travelerInfo.getLISTPREFERENCES();
		LISTPREFERENCESType.AIRPREFERENCESType airPref = factory.createLISTPREFERENCESTypeAIRPREFERENCESType();
		//Seat location
		LISTPREFERENCESType.AIRPREFERENCESType.SEATLOCATIONType seatLoc = factory.createLISTPREFERENCESTypeAIRPREFERENCESTypeSEATLOCATIONType();
		// Seat and meal codes are always sent, even when the passenger has none.
		seatLoc.setCODE(traveler.getSeat());
		airPref.setSEATLOCATION(seatLoc);
		//Meal 
		LISTPREFERENCESType.AIRPREFERENCESType.MEALType meal = factory.createLISTPREFERENCESTypeAIRPREFERENCESTypeMEALType();
		meal.setCODE(traveler.getMeal());
		airPref.setMEAL(meal);
	
		pref.add(airPref);

		
		//ASSISTANCE
		String travelerAssistance = traveler.getAssistance();
		// Assistance is added only when non-empty, as the type code of the person to be assisted.
		if(StringUtils.isNotEmpty(travelerAssistance)) {
			ADDITIONALINFORMATIONType addInfo =  factory.createADDITIONALINFORMATIONType();
			ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType assist = factory.createADDITIONALINFORMATIONTypeTOBEASSISTEDPERSONType();
			ADDITIONALINFORMATIONType.TOBEASSISTEDPERSONType.TYPEOFASSISTEDPERSONType type =
				factory.createADDITIONALINFORMATIONTypeTOBEASSISTEDPERSONTypeTYPEOFASSISTEDPERSONType();
			type.setCODE(travelerAssistance);
			assist.setTYPEOFASSISTEDPERSON(type);
			addInfo.setTOBEASSISTEDPERSON(assist);
			travelerInfo.setADDITIONALINFORMATION(addInfo);
			
			
		}
		
		/**Make the payment and the format of payment only once
		 * add those to the first traveller
		 */
		if (index == 0) {
			
		//PAYMENT INFORMATION
	
		List paymentList = travelerInfo.getLISTPAYMENTINFORMATION();
		// The request's payment type code decides below whether card data is added; only CC,
		// compared ignoring case, adds it.
		LISTPAYMENTINFORMATION paymentInfo = factory.createLISTPAYMENTINFORMATION();
		paymentInfo.setTYPE(ADDRESS_TYPE);
		
		LISTPAYMENTINFORMATIONType.PAYMENTTYPEType paymentType = factory.createLISTPAYMENTINFORMATIONTypePAYMENTTYPEType();
		//PaymentType correspondance: FOP payment card: CC, DS: Display, CK: Cheque
		String dsPaymentType = objRequest.getPaymentTypeCode() ;
		paymentType.setCODE(dsPaymentType);
		paymentInfo.setPAYMENTTYPE(paymentType);
		
		//DELIVERYTYPE
		List deliveryList = travelerInfo.getLISTDELIVERYINFORMATION();
		LISTDELIVERYINFORMATION deliveryInfo = factory.createLISTDELIVERYINFORMATION();
		
		LISTDELIVERYINFORMATIONType.DELIVERYTYPEType delType = factory.createLISTDELIVERYINFORMATIONTypeDELIVERYTYPEType();
		// Delivery uses the shipping option code, with the same AIR type as the payment entry.
		delType.setCODE(objRequest.getShippingOptionCode());
		deliveryInfo.setDELIVERYTYPE(delType);
		
		deliveryInfo.setTYPE(ADDRESS_TYPE);
		
		deliveryList.add(deliveryInfo);
		
		//Fill the EXTERNAL INFORMATION label & details, only if payment type is credit card
		if (dsPaymentType.equalsIgnoreCase("CC")){
			
		jaxb.jres.ConsolidatorBookRequest.LISTPAYMENTINFORMATIONType.EXTERNALINFORMATIONType extInfo = 
			factory.createLISTPAYMENTINFORMATIONTypeEXTERNALINFORMATIONType();
		jaxb.jres.ConsolidatorBookRequest.AnyType details = factory.createAnyType();
		// The markup is sent as its string form under the label MARKUP; getMarkupAmount must not
		// return null.
		details.getContent().add(objRequest.getMarkupAmount().toString());
		extInfo.setDETAILS(details);
		jaxb.jres.ConsolidatorBookRequest.AnyType label = factory.createAnyType();
		label.getContent().add("MARKUP");
		extInfo.setLABEL(label);
		paymentInfo.setEXTERNALINFORMATION(extInfo);
		
		
		// Create a LISTADDRESSINFORMATION object
		List addressList = travelerInfo.getLISTADDRESSINFORMATION();
		LISTADDRESSINFORMATION addressInfo = factory.createLISTADDRESSINFORMATION();
		//Getting address from objRequest
		Address address = objRequest.getAddress();
		// The address, the card and the payment entry all use ID 0, which is how the provider
		// links them.
		addressInfo.setADDRESSID("0");
		addressInfo.setFIRSTADDRESSLINE(address.getLine1());
		addressInfo.setCITY(address.getCity());
		addressInfo.setSTATE(address.getState());
		addressInfo.setCOUNTRY(address.getCountry());
		addressInfo.setZIPCODE(address.getZip());
		addressList.add(addressInfo);
		
		paymentInfo.setADDRESSID("0");
		
		//Credit card details
		List ccList = travelerInfo.getLISTCREDITCARDINFORMATION();
		
		CreditCard cardInfo = objRequest.getCreditCard();
		//Create a LISTCREDITCARDINFORMATION object
		LISTCREDITCARDINFORMATIONType ccInfo = factory.createLISTCREDITCARDINFORMATIONType();
		
			// Card owner names are the first traveller's own names, not the card's owner fields.
			ccInfo.setOWNERFIRSTNAME(firstName);
			ccInfo.setOWNERNAME(lastName);
			ccInfo.setADDRESSID("0");
			ccInfo.setCREDITCARDID("0");
			ccInfo.setACCOUNTNUMBER(cardInfo.getNumber());
			paymentInfo.setCREDITCARDID("0");

			//Expiry date
			DATETYPEPROFILE expDate = factory.createDATETYPEPROFILE();
			// Builds the DsDate input as day 28, a zero-padded month and the four-digit year:
			// month 3 with two-digit year N gives 28, then 03, then 2000 plus N. A missing slash
			// or non-numeric part throws.
			String ccDate = cardInfo.getExpirationDate();
			int idx = ccDate.indexOf("/");
			int month = Integer.parseInt(ccDate.substring(0, idx));
			int year2D = Integer.parseInt(ccDate.substring(idx+1, ccDate.length()));
			
			int year = year2D + 2000;
			String expiryDate = "28";
			if (month < 10){
				expiryDate  +="0";
			}
			
			if (year < 10){
				expiryDate  +="0";
			}
			

			//Mapping the date to DsDate
			expiryDate+=month;
			expiryDate+=year;
			DsDate expiryDsDate = new DsDate(expiryDate);
			expDate.setCode(expiryDsDate.getCalendar());
			// The value field is the same date formatted yyyyMMdd.
			expDate.setValue(expiryDsDate.format(BDATE_FORMAT));
			ccInfo.setEXPIRYDATE(expDate);
		
		//company
		LISTCREDITCARDINFORMATIONType.COMPANYType ccCompany = factory.createLISTCREDITCARDINFORMATIONTypeCOMPANYType();
		// The card company code is the card type code as given.
		ccCompany.setCODE(cardInfo.getCardType());
		ccInfo.setCOMPANY(ccCompany);
		
		//add credit card info to the  list ccList
		ccList.add(ccInfo);
		
		}
		
		// The payment entry is added for the first traveller whatever the payment type, with card
		// details only when it is CC.
		paymentList.add(paymentInfo);
		}
	
		listTraveler.add(travelerInfo);
	}
	
	/**
	 * @param request
	 * @param factory
	 * @param objRequest
	 */
	private static void setFlights(ConsolidatorBookRequest request, ObjectFactory factory, BookConsolidatorRequest objRequest) 
		throws JAXBException, ParseException, DsDateException{
		
		// One itinerary per flight and one segment per leg. segmentIdx runs across all flights, so
		// leg indicators are read in flat leg order: with flights of 2 and 1 legs, the third leg
		// reads indicator 2. A null recommendation leaves the list empty.
		List listItinerary = request.getLISTITINERARY();
		
		Recommendation reco = objRequest.getRecommendation();
		
		if(reco != null){
		
			int size = reco.getFlights().getSize();
			int segmentIdx =0;
			
			for (int i = 0; i<size; ++i) {
				
				Flight flight = reco.getFlights().getItem(i);
				
				Iterator iterLeg = flight.getLegs().getItems();
				ITINERARY itinerary = factory.createITINERARY();
				
				List segmentList = itinerary.getLISTSEGMENT();
				
				while (iterLeg.hasNext()){	
				
					Leg leg = (Leg) iterLeg.next();			
					ITINERARY.LISTSEGMENTType segment = factory.createITINERARYLISTSEGMENTType();
				
					//Departure location
					LOCATIONImpl depLocation = new LOCATIONImpl();
					Leg.Departure departure = leg.getDeparture();
					depLocation.setLOCATIONCODE(departure.getAirport());
					segment.setBLOCATION(depLocation);
					
					//Arrival location
					Leg.Arrival arrival = leg.getArrival();
					LOCATIONImpl arrLocation = new LOCATIONImpl();
					arrLocation.setLOCATIONCODE(arrival.getAirport());
					segment.setELOCATION(arrLocation);
					
					//Departure date
					ITINERARYImpl.LISTSEGMENTTypeImpl.BDATETypeImpl bDate = 
						new ITINERARYImpl.LISTSEGMENTTypeImpl.BDATETypeImpl();
					DsDate depDate = departure.getDate();
					DsTime depTime = departure.getTime();
					// Date and time go into the DsDate's calendar with the month shifted to
					// Calendar's zero-based months; the value text is yyyyMMdd followed by the
					// time's string form.
					Calendar cal = depDate.getCalendar();
					cal.set(depDate.getYear(), depDate.getMonth()-1, depDate.getDay(),
							depTime.getHours(), depTime.getMinutes());
					bDate.setCode(cal);
					bDate.setValue(departure.getDate().format(BDATE_FORMAT) + departure.getTime());
					
					segment.setBDATE(bDate);

					//Arrival date
					ITINERARYImpl.LISTSEGMENTTypeImpl.EDATETypeImpl eDate = 
						new ITINERARYImpl.LISTSEGMENTTypeImpl.EDATETypeImpl();
					
					DsDate arrDate = arrival.getDate();
					DsTime arrTime = arrival.getTime();
					Calendar arrivalCal = depDate.getCalendar();
					arrivalCal.set(arrDate.getYear(), arrDate.getMonth()-1, arrDate.getDay(),
							arrTime.getHours(), arrTime.getMinutes());
					
					eDate.setCode(arrivalCal);
					eDate.setValue(arrival.getDate().format(BDATE_FORMAT) + arrival.getTime());
					
					segment.setEDATE(eDate);
					
		
					ITINERARYImpl.LISTSEGMENTTypeImpl.AIRLINETypeImpl airline =
						new ITINERARYImpl.LISTSEGMENTTypeImpl.AIRLINETypeImpl();
					String mktCarrier = leg.getMktCarrier();
					airline.setCODE(mktCarrier);
					segment.setAIRLINE(airline);
					
					//Put other airline if oper is different from marketing
					String opeCarrier = leg.getOpeCarrier();
					// An operating carrier is sent only when present and different, ignoring case,
					// from the marketing carrier.
					if (StringUtils.isNotEmpty(opeCarrier) && (!opeCarrier.equalsIgnoreCase(mktCarrier))){
						
						ITINERARYImpl.LISTSEGMENTTypeImpl.OTHERAIRLINETypeImpl opeAirline = new ITINERARYImpl.LISTSEGMENTTypeImpl.OTHERAIRLINETypeImpl();
						opeAirline.setCODE(leg.getOpeCarrier());
						segment.setOTHERAIRLINE(opeAirline);
					}
		
					segment.setFLIGHTNUMBER(leg.getFlightNo());
					
					ITINERARYImpl.LISTSEGMENTTypeImpl.EQUIPMENTTypeImpl equipment = 
						new ITINERARYImpl.LISTSEGMENTTypeImpl.EQUIPMENTTypeImpl();
					equipment.setCODE(leg.getEquipment());
					segment.setEQUIPMENT(equipment);
					
					// The stop count goes through its string form into a BigInteger.
					segment.setNUMBEROFSTOPS(new BigInteger(leg.getStopsCount().toString()));
					
					//LISTCABIN
					ITINERARY.LISTSEGMENTType.LISTCABINType listCabin = factory.createITINERARYLISTSEGMENTTypeLISTCABINType();
					List listRbd = listCabin.getLISTRBD();
					ITINERARY.LISTSEGMENTType.LISTCABINType.LISTRBDType rbdData = factory.createITINERARYLISTSEGMENTTypeLISTCABINTypeLISTRBDType();
					// Each segment carries one cabin with the leg indicator's seat class; the
					// availability status must be a decimal integer string.
					rbdData.setRBD(reco.getLegsIndicators().getItem(segmentIdx).getSeatClass());
					rbdData.setSTATUS(new BigInteger (reco.getLegsIndicators().getItem(segmentIdx).getAvlStatus()));
					segmentIdx++;
	
					listRbd.add(rbdData);
					
					segment.getLISTCABIN().add(listCabin);
					
					segmentList.add(segment);
				}
				
				listItinerary.add(itinerary);
			}
			
		}

}

	/**
	 * For Pricing Type of Search Requests only 
	 * @param objReco AirFare recommendation to book
	 * @param searchRequest the searchRequest parameter. These parameters are unformatted.
	 * @return the JAXB object model to be sent to the Airfare Service
	 */
	public static WebFareBookingDetailsNonGDSInput adaptPricingRequest(
			String officeCurrency,
			String pointOfTicketing,
			String pointOfSale,
			Recommendation objReco,
			SearchRequest searchRequest,
			String pageTicket
			) 
	throws JAXBException, ParseException, Exception {
		
		// Pricing without passengers, contacts or card, so the helpers supply fixed values;
		// practice mode is read from the search request, which therefore must not be null here
		// although the main builder accepts null.
		return adaptPricingRequest(objReco,
				null,
				null,
				null,
				null,
				null,
				searchRequest, 
				pageTicket, 
				searchRequest.getIsPracticeTrainingMode().booleanValue(),
				null, 
				pointOfTicketing,
				pointOfSale,
				officeCurrency);
	}
	
	/**
	 * For Booking Request Types only 
	 * @param objReco AirFare recommendation to book
	 * @param searchRequest the searchRequest parameter. These parameters are unformatted.
	 * @param passengers the passengers which sometimes are defined in the searchRequest itself. 
	 * @param cc the credit card
	 * @return the JAXB object model to be sent to the Airfare Service
	 */
	public static WebFareBookingDetailsNonGDSInput adaptPricingRequest(
			String officeCurrency,
			String pointOfTicketing,
			String pointOfSale,
			Recommendation objReco,
			SearchRequest searchRequest,
			String pageTicket,
			Passenger [] passengers,
			CreditCard cc) 
			throws JAXBException, ParseException, Exception {
		
		// Booking variant: passengers and card are passed through, so travellers and payment use
		// real data, while address and contacts stay null.
		return adaptPricingRequest(objReco,
				null,
				passengers,
				null,
				null,cc,
				searchRequest,
				pageTicket, 
				searchRequest.getIsPracticeTrainingMode().booleanValue(),
				null,
				pointOfTicketing,
				pointOfSale,
				officeCurrency);
		
	}

	
	/**
	 * Both for Pricing and Booking  
	 * @param bookRequest the TSBookingRequest object with the parameters required for the TS booking
	 */
	public static WebFareBookingConfirmNonGDSInput adaptBookingRequest(TSBookingRequest bookRequest) throws JAXBException,Exception {
		
		// Confirm request for every provider; only LC gets travellers, agency contact, office
		// values and its own form of payment, others just get PAYMENT_CARD. The recommendation ID
		// is the external fare ID stored by adaptPricingResponse.
		Configuration config = ConfigurationFactory.getConfiguration();
		String site = config.getStringProperty(SITE_KEY, null);
		if (bookRequest.getIsPracticeTrainingMode())
			site = config.getStringProperty(SITE_PRACTICE_TRAINING_KEY, null);
		
		WebFareBookingConfirmNonGDSInput request = new WebFareBookingConfirmNonGDSInput();
		
		request.setRECOMMENDATIONID(bookRequest.getRecommendation().getFare().getXternalFareId());
		request.setTYPE("WFARE"); 			
		request.setTRANSACTIONID("WebFareBookingConfirmNonGDSAction");
		request.setSITE(site);
		request.setPAGETICKET(bookRequest.getPageTicket());
		
		request.setLANGUAGE(DEFAULT_LANGUAGE);
		
		if (bookRequest.getRecommendation().getProvider().equals("LC")){
		
			
			// For LC the request must be a LacaBookingRequest, otherwise this cast throws
			// ClassCastException.
			LacaBookingRequest bk = (LacaBookingRequest) bookRequest;
			
			// Passengers
			Collection listTravellers = adaptPassengersToWFARE_TRAVELLER_INFORMATION_Type(
					bk.getPassengers(), bk.getAgent());
	
			Iterator iter = listTravellers.iterator();
			while (iter.hasNext()) {
				request.addLISTTRAVELLER((WFARETRAVELLERINFORMATIONType) iter.next());
			}
			// Agency contact of the WFARE booking object
			request.setAGENCYCONTACT(adaptBookingRequestToWFAREAGENCYCONTACTType(bk));
			
			request.setPointOfSale(bk.getPointOfSale());
			request.setPointOfTicketing(bk.getPointOfTicketing());
			request.setDisplayCurrency(bk.getOfficeCurrency());
			// Form of payment
			Fop fop = bk.getFop();
			
			String wfareFopType = fop.getType();
			
			// The form of payment type is sent as it is; CHECK adds bank account and check data,
			// PAYMENT_CARD adds the first card of the form of payment, and any other value adds
			// neither.
			request.setFORMOFPAYMENT(wfareFopType);
			if (wfareFopType.equals("CHECK")){
				Check check = bk.getCheck();
				
				
				request.setBANKACCOUNT(adaptCheckToWFAREBANKACCOUNTType(
						check));
				request.setCHECK(adaptCheckToWFARECHECKType(
						check));
			} else if (wfareFopType.equals("PAYMENT_CARD")){
				
				CreditCard cc = bk.getFop().getCreditCards().getItem(0);
				
				request.setPAYMENTINFORMATION(adaptCreditCardToWFAREPAYMENTINFOType(cc));
			}
		
		}	else {
			request.setFORMOFPAYMENT("PAYMENT_CARD");
		}
		
		return request;
		
	}

	
	/**
	 * Internal method to adapt data required for the agency contact object
	 * @param bk the LacaBookingRequest object
	 * @return a WFAREAGENCYCONTACTType java object
	 * @throws JAXBException if some parameters do not match the XML Schema file
	 */
	private static WFAREAGENCYCONTACTType adaptBookingRequestToWFAREAGENCYCONTACTType(LacaBookingRequest bk) throws JAXBException {
		// Fills the agency contact from the agent's name, the booking address with its country
		// code, and the booking's email as E1 and home phone as B1; agent, address, email and home
		// phone must all be present.
		WFAREAGENCYCONTACTType agencyContact = new WFAREAGENCYCONTACTType();
		
		// CONTACT NAME
		WFAREAGENCYCONTACTType.CONTACTNAME contactName = new WFAREAGENCYCONTACTType.CONTACTNAME();
		
		// get agent 
		Passenger agent = bk.getAgent();
		
		contactName.setFIRSTNAME(agent.getFirstName());
		contactName.setLASTNAME(agent.getName());
		contactName.setTITLE(agent.getTitle());
		
		// ADDRESS INFORMATION
		WFAREADDRESSINFORMATIONType addressInformation = new WFAREADDRESSINFORMATIONType();
		
		Address address = bk.getAddress();
		addressInformation.setCITY(address.getCity());
		addressInformation.setCOUNTRY(address.getCountryCode());
		addressInformation.setFIRSTADDRESSLINE(address.getLine1());
		addressInformation.setSTATE(address.getState());
		addressInformation.setZIPCODE(address.getZip());
		
		// CONTACT POINT
		
		// E-MAIL
		WFAREAGENCYCONTACTType.LISTCONTACTPOINT email = new WFAREAGENCYCONTACTType.LISTCONTACTPOINT();
		email.setCODE("E1");
		email.setNAME(bk.getEmail().getFreeText());
		
		// PHONE
		WFAREAGENCYCONTACTType.LISTCONTACTPOINT phone = new WFAREAGENCYCONTACTType.LISTCONTACTPOINT();
		phone.setCODE("B1");
		phone.setNAME(bk.getHomePhone().getFreeText());
		
		// set values of agencyContact
		agencyContact.setCONTACTNAME(contactName);
		agencyContact.setADDRESSINFORMATION(addressInformation);
		agencyContact.addLISTCONTACTPOINT(email);
		agencyContact.addLISTCONTACTPOINT(phone);
		
		return agencyContact;
	}
	
	/**
	 * Method to adapt the bank account needed for a WebFare booking with check payment type
	 * @param check
	 * @return the adapted data as a WFAREBANKACCOUNTType java object
	 * @throws JAXBException if some parameters do not match the XML Schema file
	 */
	private static WFAREBANKACCOUNTType adaptCheckToWFAREBANKACCOUNTType(Check check) throws JAXBException {
		WFAREBANKACCOUNTType bankAccount = new WFAREBANKACCOUNTType();
		
		// Copies bank ID, agency and account number from the check as they are.
		bankAccount.setBANKID(check.getBankId());
		bankAccount.setAGENCY(check.getAgency());
		bankAccount.setACCOUNTNUMBER(check.getAccountNumber());
		
		return bankAccount;
	}
	
	/**
	 * Method to adapt the WFARECHECKType required to perform a WebFare booking with check payment type
	 * @param check
	 * @return a WFARECHECKType java object
	 * @throws JAXBException if some parameters do not match the XML Schema file
	 */
	private static WFARECHECKType adaptCheckToWFARECHECKType(Check check) throws JAXBException {
		WFARECHECKType checkType = new WFARECHECKType();
		
		checkType.setNUMBER(check.getCheckNumber());
	
		return checkType;
	}
	
	/**
	 * Method to adapt the passengers data to a TravellerInformation type
	 * @param passengers
	 * @param agent
	 * @return
	 * @throws JAXBException
	 */
	private static Collection adaptPassengersToWFARE_TRAVELLER_INFORMATION_Type(Passenger[] passengers, Passenger agent) throws JAXBException {
		// One traveller per passenger with its type copied without a default. A valid birth date
		// adds a P document with ID 1 linked through LISTAPIS, the same ID on every traveller.
		// Email and phone become E1 and B1 contacts only when present, and the first passenger
		// falls back to the agent's phone.
		Collection travellerInformation = new ArrayList();
		
		for (int i=0; i<passengers.length; i++) {
			Passenger pass = passengers[i];
			
			WFARETRAVELLERINFORMATIONType travelInfo = new WFARETRAVELLERINFORMATIONType();
			travelInfo.setFIRSTNAME(pass.getFirstName());
			travelInfo.setLASTNAME(pass.getName());
			travelInfo.setTRAVELLERTYPE(computeConfirmNonGDSInputTravellerType(pass.getType()));
			travelInfo.setTITLE(pass.getTitle());
			try {
				DsDate dob = pass.getDateOfBirth();
			
				if (dob.isValid()) {
					
					WFARETRAVELDOCUMENTType travelDocument = new WFARETRAVELDOCUMENTType();
				
					// The birth date is formatted with hour and minute, giving twelve characters
					// like the pricing documents.
					travelDocument.setDATEOFBIRTH(pass.getDateOfBirth().format("yyyyMMddHHmm"));		
					travelDocument.setDOCUMENTTYPE("P");
					travelDocument.setTRAVELDOCUMENTID("1");
					
					travelInfo.addLISTTRAVELDOCUMENT(travelDocument);
					
					WFARETRAVELLERINFORMATIONType.LISTAPIS listApis = new WFARETRAVELLERINFORMATIONType.LISTAPIS();
						
					listApis.addLISTTRAVELDOCUMENTID("1");
					
					travelInfo.addLISTAPIS(listApis);
				}
			} catch (ParseException e) {
				// A ParseException is only traced; the traveller is still added, without a
				// document.
				s_logger.trace("Error when parsing the date of birth: " + e.getClass().getName() + " " + e.getMessage());
			}
			
			WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT contactPoint = null;
			
			// get the e-mail from passenger 
			String email = pass.getEMail(false);
			
			// The false argument reads the email without creating one, so a passenger without
			// email gets no E1 contact.
			if (email != null) {
				// build contact point
				contactPoint = new WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT();
				contactPoint.setCODE("E1");
				contactPoint.setNAME(email);
			
				travelInfo.addLISTCONTACTPOINT(contactPoint);
			}
			
			// get the phone number
			String phone = pass.getPhone(false);
			
			// for first passenger, if no phone is provided for passenger, 
			// take the booking agent's phone number
			if ( i == 0 && phone == null) {
				// Only index 0 takes the agent's phone; later passengers without a phone get no B1
				// contact.
				phone = agent.getPhone();
			}
			if (phone != null) {
				// build contact point
				contactPoint = new WFARETRAVELLERINFORMATIONType.LISTCONTACTPOINT();
				contactPoint.setCODE("B1");
				contactPoint.setNAME(phone);
				
				travelInfo.addLISTCONTACTPOINT(contactPoint);
			}
			
			travellerInformation.add(travelInfo);
		}
			
		return travellerInformation;
	}

	/**
	 * Adapt the JAXB objects to the booking object model.
	 * 
	 * @param response The javaxb object representing the WebFare result.
	 * @return The adapted booking information.
	 */
	public static BookLCCResponse adaptBookingResponse(WebFareBookingConfirmNonGDSOutput response) {
		// Only a zero status fills the response, with the record locator and, when present, the
		// ticketing time limit; any other status returns an empty response.
		final BookLCCResponse bookLCCResponse = new BookLCCResponse();
		
		int status = response.getTXSTATUS();
		
		if (status == 0) {
			
			bookLCCResponse.setRecloc(response.getRECORDLOCATOR());
			
			if (null!=response.getTICKETINGTIMELIMIT()){
				/**
				 * parseISO8601 parses date times which include milliseconds
				 * and timezone displacements of the timestamp in WebFare.
				 * The ticketing time limit may also come as e.g. Tue Sep 29 09:47:00 PDT 2009
				 */
				Calendar tlCal = DateServices.parseISO8601(response.getTICKETINGTIMELIMIT());
				TicketTimeLimit tl = new TicketTimeLimit();
				
				/* 
				 * Fallback for the cases where ISO8601 does not parse
				 * the webfare date-time format
				 */
				
				if (tlCal== null){
					
					// Second parse with day name, month name and time zone text; SimpleDateFormat
					// reads those names in the default locale.
					try {
						SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
						Date date = dateFormat.parse(response.getTICKETINGTIMELIMIT());
						tlCal = Calendar.getInstance();
						tlCal.setTime(date);
					} catch (ParseException e) {
						tlCal = null;
					}
				}
				
				// The parsed calendar, or null when both parses failed, is wrapped in a DsDate for
				// the ticket time limit.
				tl.setDate(new DsDate(tlCal, true));
				bookLCCResponse.setTicketTimeLimit(tl);
			}
		}
		
		return bookLCCResponse;
	}
	
	/**
	 * 
	 * @param genericError
	 * @return
	 */
	public static Error adaptError(GenericErrorOutput genericError) {
		// Error with component AFA, type E and code 012; only the first message fills provider
		// code and text, and an empty list leaves the provider data unset.
		final Error error = new Error();
		error.setComponent("AFA");
		error.setType("E");
		error.setCode("012");
	
		final List msgList = genericError.getLISTMSG();
		final Iterator iterMsg = msgList.iterator();
		if (iterMsg.hasNext()) {
			final LISTMSGImpl message = (LISTMSGImpl)iterMsg.next();
			error.getProviderData().setCode(message.getNUMBER().toString());
			error.getProviderData().getDescriptions().getItem(0).setText(message.getTEXT());
			if(s_logger.isInfoEnabled())
				s_logger.info("Error message received in GenericErrorOutput: " + message.getTEXT());
		}

		return error;
	}

	/**
	 * 
	 * @param availabilityError
	 * @return
	 */
	public static Error adaptError(TravelShopperAvailabilityErrorOutput availabilityError) {
		// Code 003; provider data comes from the first message's sub-error when it exists with
		// non-empty text, otherwise from the message's own number and text.
		final Error error = new Error();
		error.setComponent("AFA");
		error.setType("E");
		error.setCode("003");
	
		final List msgList = availabilityError.getLISTMSG();
		final Iterator iterMsg = msgList.iterator();
		if (iterMsg.hasNext()) {
			final jaxb.jres.TravelShopperAvailabilityErrorOutput.impl.LISTMSGImpl message = (jaxb.jres.TravelShopperAvailabilityErrorOutput.impl.LISTMSGImpl)iterMsg.next();
			
			// Get provider specific error information, if present
			final jaxb.jres.TravelShopperAvailabilityErrorOutput.LISTMSGType.SUBERRORType providerError = message.getSUBERROR();
			final Error.ProviderData providerData = error.getProviderData();
			if (providerError != null && providerError.getTEXT().length()!=0) {
				providerData.setCode(providerError.getNUMBER().toString());
				providerData.getDescriptions().getItem(0).setText(providerError.getTEXT());
			} else {
				// If no provider specific error information is available, 
				// then return the cloak trap error in the provider data instance of the error object
				providerData.setCode(message.getNUMBER().toString());
				providerData.getDescriptions().getItem(0).setText(message.getTEXT());
			}

			if(s_logger.isTraceEnabled())
				s_logger.trace("Error message received in TravelShopperAvailabilityErrorOutput: " + message.getTEXT());
		}

		return error;
	}
	
	/**
	 * 
	 * @param purchaseConditionError
	 * @return
	 */
	public static Error adaptError(TravelShopperPurchaseConditionErrorOutput purchaseConditionError) {
		// Code 016; only the first message is used for the provider code and text, and it is
		// logged at info level.
		final Error error = new Error();
		error.setComponent("AFA");
		error.setType("E");
		error.setCode("016");
	
		final List msgList = purchaseConditionError.getLISTMSG();
		final Iterator iterMsg = msgList.iterator();
		if (iterMsg.hasNext()) {
			final jaxb.jres.TravelShopperPurchaseConditionErrorOutput.impl.LISTMSGImpl message = (jaxb.jres.TravelShopperPurchaseConditionErrorOutput.impl.LISTMSGImpl)iterMsg.next();
			error.getProviderData().setCode(message.getNUMBER().toString());
			error.getProviderData().getDescriptions().getItem(0).setText(message.getTEXT());
			if(s_logger.isInfoEnabled())
				s_logger.info("Error message received in TravelShopperPurchaseConditionErrorOutput: " + message.getTEXT());
		}

		return error;
	}
	
	/**
	 * 
	 * @param bookingError
	 * @return
	 */
	public static Error adaptError(WebFareBookingErrorNonGDSOutput bookingError) {
		// Code 006; unlike the other adapters this walks every message, each overwriting provider
		// code and text, so the last message wins while each one is logged.
		final Error error = new Error();
		error.setComponent("AFA");
		error.setType("E");
		error.setCode("006");
		
		final WebFareBookingErrorNonGDSOutput.LISTMSG[] MSG = bookingError.getLISTMSG();
		for (int i = 0; i < MSG.length; i++) {
			
			final WebFareBookingErrorNonGDSOutput.LISTMSG message = MSG[i];
			error.getProviderData().setCode(message.getNUMBER().toString());
			error.getProviderData().getDescriptions().getItem(0).setText(message.getTEXT());
			if(s_logger.isInfoEnabled())
				s_logger.info("Error message received in WebFareBookingErrorNonGDSOuput: " + message.getTEXT());
		}

		return error;
	}
	
	public static Error adaptError(ConsolidatorBookResponse consolidatorBookError) {
		// Code 025, the same code adaptBookingResponse gives consolidator messages of type E; only
		// the first message fills the provider data.
		final Error error = new Error();
		error.setComponent("AFA");
		error.setType("E");
		error.setCode("025");
		
		final Iterator iterMsg = consolidatorBookError.getLISTMSG().iterator();
		
		if (iterMsg.hasNext()) {
			final jaxb.jres.ConsolidatorBookResponse.impl.LISTMSGImpl message = (jaxb.jres.ConsolidatorBookResponse.impl.LISTMSGImpl) iterMsg.next();
			
			error.getProviderData().setCode(message.getNUMBER().toString());
			error.getProviderData().getDescriptions().getItem(0).setText(message.getTEXT());
	
			if(s_logger.isInfoEnabled())
				s_logger.info("Error message received in ConsolidatorBookResponse: " + message.getTEXT());
		}
		
		return error;
	}
}
