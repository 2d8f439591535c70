/*
 * Wraps a TravelPass online eligibility-check response. The constructor decides success from the
 * validation status and the two error fields. On success it parses fare and airline-fee lines out
 * of OTHS service-request free text; on failure it turns the free text into error Messages. Fares
 * and the service fee are read through anonymous views that call the parsers on every access.
 * hasFareInResponse and hasServiceFeeInResponse report which parsers exist, and after a failure
 * getErrorMessage returns the last error created.
 */
package com.dalrotia.ocg.standard.access.webservices.travelpass;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TPTPCOTHSParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TPTPCServiceFee;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TPTPCTaxDetailResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassErrors;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFare;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringResponse;
import com.dalrotia.ocg.standard.access.webservices.WebserviceAbstractResponse;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.DataElementType;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated._Std1ATravelPassOnlineCheckOfEligibilityResponse;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.__Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements;
import com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated.__Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus;

public class TPTPCFaringResponseImpl extends WebserviceAbstractResponse implements TravelPassFaringResponse{

	public static final String SSR_OTHS_TYPE = "OTHS";
	
	/**
	 * Requires an F, then at least one character, then "/T", then at least one more character; the
	 * (?:/X)* group may match nothing. For example "F100/TABC" matches: F, then "100", zero "/X",
	 * then "/T", then "ABC".
	 */
	public static final String TPTPC_OTHS_PATTERN = ".*(?:F)+.+(?:/X)*(?:/T).+";
	/**
	 * Stays null unless a matching OTHS text without "AIRLINEFEE" was found.
	 */
	private TPTPCOTHSParser fareParser;
	/**
	 * Stays null unless a matching OTHS text containing "AIRLINEFEE" was found.
	 */
	private TPTPCOTHSParser serviceFeeParser;
	/**
	 * Holds the last Message added by initializeErrors; it stays null on the success path.
	 */
	private Message errorMessage;
	private boolean isTPTPCValidationSuccess;

	
	public TPTPCFaringResponseImpl(_Std1ATravelPassOnlineCheckOfEligibilityResponse accessResponse){
		__Std1ATravelPassOnlineCheckOfEligibilityResponse_ValidationStatus validationStatus = accessResponse.getValidationStatus();
		// Success needs all three conditions: a status other than 2, and both the error code and
		// the error text null. getStatus() is dereferenced, so the validation status and its
		// status must be present.
		isTPTPCValidationSuccess = validationStatus.getStatus().intValue() != 2 && accessResponse.getErrorCode() == null && accessResponse.getErrorText() == null;
		__Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements listOfDataElements = accessResponse.getListOfDataElements();
		if(isTPTPCValidationSuccess){
			initializeFares(listOfDataElements);
		}else{
			initializeErrors(listOfDataElements, accessResponse.getErrorText());
		}
	}
	

	public boolean isTPTPCValidationSuccessFul(){
		return isTPTPCValidationSuccess;
	}
	

	/**
	 * The returned view holds no copy of the data and reads fareParser on every call. If
	 * initializeFares set no fare text, every accessor throws NullPointerException.
	 */
	public TravelPassFare getFare(final int segmentID, final int paxID){
		return  new TravelPassFare(){

			public String getTotalFareCurrency() {
				return fareParser.getTotalFareCurrency();
			}

			public Double getTotalFareAmount() {
				// Double.parseDouble throws NumberFormatException for non-numeric text and
				// NullPointerException for null. The same holds for every amount getter below.
				return Double.parseDouble(fareParser.getTotalfareAmount());
			}

			public TPTPCTaxDetailResponseElement getTaxDetail(int taxDetailIndex) {
				// Valid indexes run from 0 to getNumberOfTaxDetails() - 1; others throw
				// IndexOutOfBoundsException from the list.
				final TaxDetail td = fareParser.getTaxes().get(taxDetailIndex);
				return new TPTPCTaxDetailResponseElement(){

					public String getTaxStatus() {
						// The OTHS text yields no tax status or sub-code, so both of these always
						// return null.
						return null;
					}

					public String getTaxDetailSubCode() {
						return null;
					}

					public String getTaxDetailCode() {
						return td.getCode();
					}

					public Double getTaxDetailAmount() {
						return Double.parseDouble(td.getValue());
					}

					public String getTaxCurrency() {
						return td.getCurrency();
					}
					
				};
			}

			public int getNumberOfTaxDetails() {
				return fareParser.getTaxes().size();
			}
			
			public String getBaseFareCurrency(){
				return fareParser.getBaseFareCurrency();
			}
			
			public Double getBaseFareAmount(){
				return Double.parseDouble(fareParser.getBaseFareAmount());
			}
			
			public Double getEquivalentFareAmount(){
				return Double.parseDouble(fareParser.getEquivalentFareAmount());
			}

			public String getEquivalentFareCurrency() {
				return fareParser.getEquivalentFareCurrency();
			}
		};

	}
	
	/**
	 * Mirrors getFare but reads serviceFeeParser, so it fails with NullPointerException unless
	 * hasServiceFeeInResponse is true.
	 */
	public TPTPCServiceFee getServiceFee(){
		return  new TPTPCServiceFee(){

			public String getTotalFareCurrency() {
				return serviceFeeParser.getTotalFareCurrency();
			}

			public Double getTotalFareAmount() {
				return Double.parseDouble(serviceFeeParser.getTotalfareAmount());
			}

			public TPTPCTaxDetailResponseElement getTaxDetail(int taxDetailIndex) {
				final TaxDetail td = serviceFeeParser.getTaxes().get(taxDetailIndex);
				return new TPTPCTaxDetailResponseElement(){

					public String getTaxStatus() {
						return null;
					}

					public String getTaxDetailSubCode() {
						return null;
					}

					public String getTaxDetailCode() {
						return td.getCode();
					}

					public Double getTaxDetailAmount() {
						return Double.parseDouble(td.getValue());
					}

					public String getTaxCurrency() {
						return td.getCurrency();
					}
					
				};
			}

			public int getNumberOfTaxDetails() {
				return serviceFeeParser.getTaxes().size();
			}
			
			public String getBaseFareCurrency(){
				return serviceFeeParser.getBaseFareCurrency();
			}
			
			public Double getBaseFareAmount(){
				return Double.parseDouble(serviceFeeParser.getBaseFareAmount());
			}
			
			public Double getEquivalentFareAmount(){
				return Double.parseDouble(serviceFeeParser.getEquivalentFareAmount());
			}

			public String getEquivalentFareCurrency() {
				return serviceFeeParser.getEquivalentFareCurrency();
			}
		};

	}
	
	private void initializeFares(__Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements listOfDataElements) {
		// listOfDataElements is dereferenced without a check here, unlike in initializeErrors, so
		// the success path needs a non-null list.
		DataElementType[] dataElementItems = listOfDataElements.getDataElementItem();
		String fareFreeText = null;
		String serviceFeeFreeText = null;
		for (int i = 0; i < dataElementItems.length; i++) {
			
			DataElementType dataElementItem = dataElementItems[i];
			String type = dataElementItem.getIndivElem().getServiceRequest().getType();
			if(SSR_OTHS_TYPE.equals(type)){
				String[] freeTextArr = dataElementItem.getIndivElem().getServiceRequest().getFreeText();
				
				//ONLY THE FIRST FREE TEXT OPTION IS USED
				if(freeTextArr != null){
				
					// Assumes a non-empty array; an empty one throws
					// ArrayIndexOutOfBoundsException.
					String freeText = freeTextArr[0];
					if(freeText != null && freeText.matches(TPTPC_OTHS_PATTERN)){
						// A later matching text of the same kind overwrites an earlier one until
						// both kinds are held. For example, with fare A, fare B and then a fee,
						// fare B is parsed.
						if(freeText.contains("AIRLINEFEE")){
							serviceFeeFreeText = freeText;
						}else{
							fareFreeText = freeText;
						}
					}
				}
			}
			// IF WE FOUND BOTH ALREADY, JUST STOP LOOKING.
			if(fareFreeText != null && serviceFeeFreeText != null){
				break;
			}
		}
		// Each parser is created only for text that was found, which leaves the other parser null.
		if(fareFreeText != null){
			fareParser = new TPTPCOTHSParser();
			fareParser.parse(fareFreeText);
		}
		if(serviceFeeFreeText != null){
			serviceFeeParser = new TPTPCOTHSParser();
			serviceFeeParser.parse(serviceFeeFreeText);
		}

	}
	
	public boolean hasFareInResponse(){
		// This is true when either parser exists, so a response with only a service fee still
		// reports true here while getFare would fail.
		return fareParser!=null||serviceFeeParser!=null;
	}
	
	public boolean hasServiceFeeInResponse(){
		return serviceFeeParser!=null;
	}
	
	private void initializeErrors(__Std1ATravelPassOnlineCheckOfEligibilityResponse_ListOfDataElements listOfDataElements, String globalErrorText) {
		DataElementType[] dataElementItems = null;
		if(listOfDataElements != null){
			dataElementItems = listOfDataElements.getDataElementItem();
		}
		
		if(dataElementItems != null) {
			for (int i = 0; i < dataElementItems.length; i++) {
				DataElementType dataElementType = dataElementItems[i];
				// Only the first free text of each element is checked. It is compared against
				// every TravelPassErrors message, and each match adds its own Message.
				String errorText = dataElementType.getIndivElem().getServiceRequest().getFreeText(0);
				for (TravelPassErrors error : TravelPassErrors.values()) {
					if (errorText.contains(error.getErrorMessage())) {
						addMessage(errorMessage = new Message(2,
								error.getErrorID().intValue(), errorText));
					}
				}
			}
		}
		// The fallback runs only when the loop added no message of type 2. It uses the first
		// element's text, or globalErrorText when there are no elements.
		if(!hasMessage(2)){
			if(dataElementItems != null && dataElementItems.length >0) {
				DataElementType dataElementType = dataElementItems[0];
				String errorText = dataElementType.getIndivElem().getServiceRequest().getFreeText(0);
				addMessage(errorMessage = new Message(2,
						TravelPassErrors.UNKNOWN_EXCEPTION.getErrorID()
								.intValue(), errorText));
			}else{
				addMessage(errorMessage = new Message(2,
						TravelPassErrors.UNKNOWN_EXCEPTION.getErrorID()
								.intValue(), globalErrorText));
			}
		}
	}
	
	/**
	 * Returns the last Message that initializeErrors created, or null after a successful
	 * validation.
	 */
	public Message getErrorMessage(){
		return errorMessage;
	}
}
