/*
 * Wraps a fare quote itinerary reply and exposes its priced fare lines as an
 * ItineraryInformativeQuotationResponse. The constructor first turns reply errors into messages,
 * then adds one info message when a fare line is flagged "IST", then builds a map from dense
 * ticket indexes to fare-product line positions. Every per-ticket getter translates its
 * ticketIndex through that map and reads from the first AllFaresInfo and the first
 * PassengerTypeInfo of the mapped line, picking amounts by type qualifier through
 * getMonetaryDetails. A single currency, found under conversion qualifier "707", serves all
 * tickets, and checkConsistency rejects a reply without it.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air;

import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.ApplicationErrorInformation;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.ConversionRateDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.ConversionRateType67363S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.MonetaryInformationDetails;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.PricingTicketingDetailsType136810S;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.QuoteItineraryReply;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.QuoteItineraryReply.AllFaresInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.QuoteItineraryReply.AllFaresInfo.FareProductInfo.PassengerTypeInfo;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.SpecificTravellerDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.SpecificTravellerTypeI;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.TaxDetails;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TaxDetailResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItineraryInformativeQuotationResponseImpl extends OneAXMLResponse implements ItineraryInformativeQuotationResponse {
	
	private static final long serialVersionUID = -4641766727080861584L;
	
	/**
	 * The wrapped reply; every getter reads only its first AllFaresInfo entry.
	 */
	private QuoteItineraryReply apiResponse;
	
	private Map<Integer, Integer> fareLineWithPriceDetailsMap;

	/**
	 * The fare map is built here, so it is in place before any getter can be called; the two
	 * message steps only read the reply and add messages.
	 */
	public ItineraryInformativeQuotationResponseImpl(QuoteItineraryReply apiResponse) {
		this.apiResponse = apiResponse;
		initErrorMessages();
        initInfoMessage();
		initFareMap();
	}
	
	/**
	 * Callers run this before reading amounts: it throws when getCurrency finds no conversion
	 * detail with qualifier "707", since no amount in the reply could then be given a currency.
	 */
	public void checkConsistency() throws FunctionalException {
		if (getCurrency() == null) {
			throw new FunctionalException(new Message(2, -1, "The FareQuoteItineraryReply is incoherent: no currency info is provided in " +
				"FareQuoteItineraryReply/allFaresInfoGroup/involvedCurrenciesInfo/conversionRateDetails. Amounts without a currency does not make sense so the process is stopped."));
		}
	}
	
	/**
	 * Walks fare-product lines in order and assigns consecutive ticket indexes only to lines whose
	 * first passenger type info has a non-null monetary info with a non-null details list; an
	 * empty details list still counts as priced.
	 */
	private void initFareMap() {
		if (apiResponse.getAllFaresInfos().size() > 0) {
			QuoteItineraryReply.AllFaresInfo allFaresInfoItem = apiResponse.getAllFaresInfo(0);
			if (allFaresInfoItem != null) {
				int nbFareLines = allFaresInfoItem.getFareProductInfos().size();
				fareLineWithPriceDetailsMap = new HashMap<Integer, Integer>();
				int nbFareLineWithPriceDetails = 0;
				for (int fareProductLineIdx = 0; fareProductLineIdx < nbFareLines; fareProductLineIdx++) {
					if (allFaresInfoItem.getFareProductInfo(fareProductLineIdx).getPassengerTypeInfo(0).getMonetaryInfo() != null
							&& allFaresInfoItem.getFareProductInfo(fareProductLineIdx).getPassengerTypeInfo(0).getMonetaryInfo().getMonetaryDetails() != null) {
						fareLineWithPriceDetailsMap.put(nbFareLineWithPriceDetails, fareProductLineIdx);
						nbFareLineWithPriceDetails++;
					}
				}
			}
		}
	}

	/**
	 * Scans all fare lines, priced or not, and adds a single message at the first line whose first
	 * pricing-ticketing indicator equals "IST" ignoring case; the early return keeps later flagged
	 * lines from adding duplicates.
	 */
	private void initInfoMessage() {
		 if (apiResponse.getAllFaresInfos().size() > 0) {
		 QuoteItineraryReply.AllFaresInfo allFaresInfoItem = apiResponse.getAllFaresInfo(0);
		 if (allFaresInfoItem != null) {
		 int nbFareLines = allFaresInfoItem.getFareProductInfos().size();
		 Message infoMessage = null;
		 for (int fareProductLineIdx = 0; fareProductLineIdx < nbFareLines; fareProductLineIdx++) {
		 PricingTicketingDetailsType136810S pricingTktDetails = allFaresInfoItem.getFareProductInfo(
		 fareProductLineIdx).getPassengerTypeInfo(0).getPricingticketingDetails();
		 if (pricingTktDetails != null && pricingTktDetails.getPriceTicketDetails() != null) {
		 List indicators = pricingTktDetails.getPriceTicketDetails().getIndicators();
		 if (indicators != null && !indicators.isEmpty()) {
		 if (((String)indicators.get(0)).equalsIgnoreCase("IST")) {
		 infoMessage = new Message(0, 0, "TRY TO ISSUE SEPARATE TICKETS");
		 addMessage(infoMessage);
		 return;
		 }
		 }
		 }
		 }
		 }
		 }
	 }

	/**
	 * Builds one message per non-null error info. The full text joins all free texts with spaces,
	 * while the parameter text skips element 0, the error name. For free texts ["*NO CURRENT FARE
	 * IN SYSTEM*", "X1"] the name becomes NO_FARE_ON_MARKET with parameters "X1".
	 */
	private void initErrorMessages(){
		
		// Do this only if we do not have any fares view, in that case we should
		// transform errors into messages
		if (apiResponse.getAllFaresInfos().size() == 0) {
			List errorInfos = apiResponse.getErrorInfos();
			if (errorInfos != null) {
				for (int e = 0; e < errorInfos.size(); e++) {
					QuoteItineraryReply.ErrorInfo errorInfo = apiResponse.getErrorInfo(e);
					if (errorInfo != null) {
						StringBuffer sb = new StringBuffer();
						StringBuffer errorMsgParametersOnly = new StringBuffer();
						// Both buffers end with a trailing space that the final trim() calls
						// remove.
						List freeTexts = errorInfo.getErrorFreeText().getFreeTexts();
						
						int nbFreeTexts = freeTexts.size();
						for (int j = 0; j < nbFreeTexts; j++) {
							if (j > 0) {
								// We add only from index 1 to end as 1st index holds the error name
								errorMsgParametersOnly.append(freeTexts.get(j));
								errorMsgParametersOnly.append( " " );
							}
							sb.append(freeTexts.get(j));
							sb.append( " " );
						}
						
						AccessGenericFareError fareErrorMapping = null;
						Message errorMessage = null;
						// The error code attached to every message comes from the reject error
						// code details and is parsed with Integer.parseInt, so non-numeric code
						// text throws NumberFormatException out of the constructor.
						String providerError = (String)freeTexts.get(0);//contains the text name of error
						ApplicationErrorInformation errorInformation = errorInfo.getRejectErrorCode();
						//Map the provider error string to the canonical
						if(providerError != null){
							
							// Removes at most one leading and one trailing asterisk before
							// trimming, so "*REJT ROUTE CODE*" matches below while "**REJT ROUTE
							// CODE**" does not.
							if (providerError.startsWith("*")) {
								providerError = providerError.substring(1);
							}
							if (providerError.endsWith("*")) {
								providerError = providerError.substring(0, providerError.length() -1);
							}
							providerError = providerError.trim();
							
							// Matching is exact apart from case; three different provider texts
							// all map to GLOBAL_INDICATOR_REJECTED, and any text not listed leaves
							// the mapping null.
							if(providerError.equalsIgnoreCase("CONFLICTING RULE OPTIONS NOT ALLOWED")){
								fareErrorMapping = AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS;
							}
							else if(providerError.equalsIgnoreCase("REJT ROUTE CODE") ||
									providerError.equalsIgnoreCase("RW - SPECIFIC PROCESS : VERIFY INPUT") ||
									providerError.equalsIgnoreCase("CT - SPECIFIC PROCESS : VERIFY INPUT")){
								fareErrorMapping = AccessGenericFareError.GLOBAL_INDICATOR_REJECTED;
							}
							else if(providerError.equalsIgnoreCase("NO CURRENT FARE IN SYSTEM")){
								fareErrorMapping = AccessGenericFareError.NO_FARE_ON_MARKET;
							}
							else if(providerError.equalsIgnoreCase("DISCOUNT COMBINATION NOT ALLOWED")){
								fareErrorMapping = AccessGenericFareError.INVALID_DISCOUNT_COMBINATION;
							}
							else if(providerError.equalsIgnoreCase("NO FARES/RBD/CARRIER/PASSENGER TYPE")){
								fareErrorMapping = AccessGenericFareError.NO_FARE_RBD_CARRIER_PAX;
							}
							else if(providerError.equalsIgnoreCase("CORPORATE NAME NOT FOUND")){
								fareErrorMapping = AccessGenericFareError.INVALID_CORPORATE_CODE;
							}
							else if(providerError.equalsIgnoreCase("PAST DATE TKTNG NOT PERMITTED - CHK DATES")){
								fareErrorMapping = AccessGenericFareError.INVALID_PAST_TKT_DATE;
							}
							// Mapped errors carry the canonical error plus only the parameter
							// text, while unmapped ones keep the whole text including the error
							// name.
							if(fareErrorMapping != null){
								errorMessage = new MessageAccessGenericError(fareErrorMapping, 2, Integer.parseInt(errorInformation.getErrorDetails().getErrorCode()), errorMsgParametersOnly.toString().trim());
							}
							else{
								errorMessage = new Message(2, Integer.parseInt(errorInformation.getErrorDetails().getErrorCode()), sb.toString().trim());
							}
						}
						else{
							errorMessage = new Message(2, Integer.parseInt(errorInformation.getErrorDetails().getErrorCode()), sb.toString().trim());
						}
						
						addMessage(errorMessage);
					}
				}
			}
		}
	}

    
	/**
	 * Returns the product reference of the first segment control detail on the mapped fare line,
	 * as a decimal string; null only when the reply has no AllFaresInfo.
	 */
	public String getFareLineNumber(int ticketIndex){
		if (apiResponse.getAllFaresInfos().size() > 0) {
				int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
				return String.valueOf(apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).
						getGeneralAndIdInfo().getSegmentControlDetail(0).getProductReference().intValue() );
		}
		return null;
	}
	
	public int getNumberOfFares() {
		if (fareLineWithPriceDetailsMap != null)
			return fareLineWithPriceDetailsMap.size();
		else return 0;
	}

	/**
	 * Looks up the "E" amount first and falls back to "B"; returns null when neither exists.
	 */
	public BigDecimal getBaseAmount(int ticketIndex) {
		 
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		 
		PassengerTypeInfo paxInfo = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0);
		 
		MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "E");

		if (monetaryDetails == null) {
			// try with type "B"
			monetaryDetails = getMonetaryDetails(paxInfo, "B");
		}
		 
		if (monetaryDetails != null) {
			// BigDecimal(String) keeps the reply's decimal text exactly but throws
			// NumberFormatException on non-numeric text.
			return new BigDecimal(monetaryDetails.getAmount());
		} else {
			return null;
		}
	}
	
	/**
	 * Recomputed on each call rather than cached. Returns the currency of the first conversion
	 * rate detail whose qualifier equals "707" ignoring case; later matches are ignored, and null
	 * comes back when there is no AllFaresInfo, no involved-currencies info or no match.
	 */
	public String getCurrency(){
		String currency = null;
		List allFaresInfo = apiResponse.getAllFaresInfos();
		if(allFaresInfo != null && allFaresInfo.size() > 0){
			AllFaresInfo firstAllFaresInfo = (AllFaresInfo)allFaresInfo.get(0);
			if(firstAllFaresInfo != null){
				ConversionRateType67363S currencyInfo = firstAllFaresInfo.getInvolvedCurrenciesInfo();
				if(currencyInfo != null){
					int nbCurrencies = currencyInfo.getConversionRateDetails().size();
					for (int i = 0; i < nbCurrencies; i++) {
						ConversionRateDetails currentCurrencyInfo = currencyInfo.getConversionRateDetail(i);
						if (currentCurrencyInfo.getConversion().equalsIgnoreCase("707")) {
								currency = currentCurrencyInfo.getCurrency();
								break;
						}
					}
				}
			}
		}
		return currency;
	}
	
	/**
	 * Reads the "FFA" amount as an integer, so text with a decimal part such as "100.5" throws
	 * NumberFormatException; null when no "FFA" detail exists.
	 */
	public Integer getMilesAmount(int ticketIndex){
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		PassengerTypeInfo paxInfo = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0);
		MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "FFA");
		return monetaryDetails != null ? Integer.valueOf(monetaryDetails.getAmount()) : null;
	}
	
	/**
	 * The ticket index is ignored, so all tickets report the same currency.
	 */
	public String getCurrency(int ticketIndex){
		// A single currency is used for all tickets
		return getCurrency();
	}
	
	/**
	 * Retrieves the monetary details with a type requested
	 * @param paxInfo
	 * @param amountType
	 * @return the monetary details found
	 */
	private MonetaryInformationDetails getMonetaryDetails(PassengerTypeInfo paxInfo, String amountType) {
		
		// Linear scan that returns the first detail whose type qualifier equals amountType
		// ignoring case, or null when monetary info, its list or a match is missing; every amount
		// getter, including the miles-and-cash view, goes through here.
		List monetaryList = (paxInfo.getMonetaryInfo() != null ? paxInfo.getMonetaryInfo().getMonetaryDetails() : null);
		int nbMonetaryDetails = (monetaryList != null ? monetaryList.size() : 0);
		
		for (int i = 0; i < nbMonetaryDetails; i++) {
			MonetaryInformationDetails currentMonetaryDetails = (MonetaryInformationDetails)monetaryList.get(i);
		 	if (currentMonetaryDetails.getTypeQualifier().equalsIgnoreCase(amountType)) {
		 		return currentMonetaryDetails;
		 	}
		}
		return null;
	}

	/**
	 * Maps a request segment position to the segment item number of the first travel itinerary
	 * info in that flight info. The number is one-based, so callers subtract 1: item "3" selects
	 * fare segment info 2.
	 */
	private String getSegmentIndexInResponse(int segmentIndexInRequest) {
		
		return apiResponse.getAllFaresInfo(0).getFlightInfo(segmentIndexInRequest).getTravelItineraryInfo(0).getSegmentItemNumber();
		
	}
	     
	public String getFareBasis(int ticketIndex, int segmentIndex) {
		
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		// Fare segment infos are indexed by the response's segment numbering, not by the request
		// position passed in.
		int segmentIdxInResponse = Integer.parseInt(getSegmentIndexInResponse(segmentIndex))-1;	
		
		return apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0).
				getFareSegmentInfo(segmentIdxInResponse).getFareQualifierDetails().getAdditionalFareDetails().getFareBasis();
	}
	
	/**
	 * Reads only the first specific-traveller group and turns each reference number into a
	 * zero-based index, so "1" and "2" give [0, 1]; returns null instead of an empty list when
	 * there are no traveller details.
	 */
	@SuppressWarnings("unchecked")
	public List getPaxReferences(int ticketIndex) {
		
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		
		List travellerList = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getSpecificTravellerDetails();
		
		List result = new ArrayList();
		
		SpecificTravellerTypeI specificTravellerDetails = (SpecificTravellerTypeI)travellerList.get(0);
		int nbTravellerDetails = specificTravellerDetails.sizeTravellerDetails();
		for (int i = 0; i < nbTravellerDetails; i++) {
			SpecificTravellerDetailsTypeI currentTravellerDetails = specificTravellerDetails.getTravellerDetail(i);
			result.add(Integer.valueOf(Integer.parseInt(currentTravellerDetails.getReferenceNumber())-1));
		}
		if(result.size() > 0){
			return result;
		}
		else{
			return null;
		}
	}

	/**
	 * Counts the tax details in the first tax details info of the mapped line, which bounds
	 * taxDetailIndex for getTaxDetail; 0 when that line has no tax details info.
	 */
	public int getNumberOfTaxDetails(int ticketIndex) {
		
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		PassengerTypeInfo paxInfos = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0);
		if(paxInfos.getTaxDetailsInfos().size() > 0)
			return paxInfos.getTaxDetailsInfo(0).getTaxDetailsListInfo().getTaxDetails().size();
		
		return 0;
	}
	
	/**
	 * Adapts one TaxDetails entry: amount from the rate, code from the country code, sub-code from
	 * the type and status from the first indicator.
	 */
	final class TaxDetailImpl implements TaxDetailResponseElement {
		
		private final TaxDetails taxDetails;
		
		private TaxDetailImpl(TaxDetails taxDetails) {			
			this.taxDetails = taxDetails;
		}
		/**
		 * The rate text is parsed with Double.valueOf, so a non-numeric rate throws
		 * NumberFormatException; null when no rate is present.
		 */
		public Double getTaxDetailAmount() {
			if (taxDetails.getRate() != null)
				return Double.valueOf(taxDetails.getRate());
			else
				return null;
		}
		public String getTaxDetailCode() {		
			return taxDetails.getCountryCode();
		}
		public String getTaxDetailSubCode() {
			return taxDetails.getType();
		}
		/**
		 * Returns null when there are no indicators; only the first indicator is reported.
		 */
		public String getTaxStatus(){
			if(taxDetails.getIndicators().size() > 0)
				return taxDetails.getIndicators().get(0);
			else
				return null;
		}
	}

	/**
	 * Builds a new adapter on each call; valid taxDetailIndex values run from 0 to
	 * getNumberOfTaxDetails(ticketIndex) - 1.
	 */
	public TaxDetailResponseElement getTaxDetail(int ticketIndex, int taxDetailIndex) {
		
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		return new TaxDetailImpl(apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0).
			getTaxDetailsInfo(0).getTaxDetailsListInfo().getTaxDetail(taxDetailIndex));
	}

	/**
	 * Total taxes come from the "TX" qualifier, the same detail that getConvertedAmountInCurrency
	 * subtracts.
	 */
	public BigDecimal getTotalTaxesAmount(int ticketIndex) {
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);

		PassengerTypeInfo paxInfo = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0);

		MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "TX");
		if (monetaryDetails != null) {
			return new BigDecimal(monetaryDetails.getAmount());
		} else {
			return null;
		}
	}
	
	/**
	 * Fees come from the "OB" qualifier; getFeeStatus relies on this returning null when that
	 * detail is absent.
	 */
	public BigDecimal getTotalFeesAmount(int ticketIndex){
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);

		PassengerTypeInfo paxInfo = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0);

		MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "OB");
		if (monetaryDetails != null) {
			return new BigDecimal(monetaryDetails.getAmount());
		} else {
			return null;
		}
	}
	
	/**
	 * Reports EXEMPTED only when there is no "OB" detail but an "XOB" detail exists; in every
	 * other case, including both present, the status is null.
	 */
	public OBFeeStateEnum getFeeStatus(int ticketIndex){
	    
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);

		PassengerTypeInfo paxInfo = apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0);
		MonetaryInformationDetails monetaryDetailsXOB = getMonetaryDetails(paxInfo, "XOB");
		if (getTotalFeesAmount(ticketIndex) == null && monetaryDetailsXOB != null) {
			return OBFeeStateEnum.EXEMPTED;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the rate category of one discount detail on the mapped line's fare segment, reached
	 * through the same segment translation as getFareBasis.
	 */
	public String getDiscount(int ticketIndex, int segmentIndex, int discountIndex) {
		
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		int segmentIdxInResponse = Integer.parseInt(getSegmentIndexInResponse(segmentIndex))-1;

		return apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0).getFareSegmentInfo(segmentIdxInResponse).
			getFareQualifierDetails().getDiscountDetail(discountIndex).getRateCategory();
	}
	
	/**
	 * Gives the bound for discountIndex in getDiscount, resolving the ticket and segment the same
	 * way.
	 */
	public int getNumberOfDiscounts(int ticketIndex, int segmentIndex) {
		
		int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
		int segmentIdxInResponse = Integer.parseInt(getSegmentIndexInResponse(segmentIndex))-1;

		return apiResponse.getAllFaresInfo(0).getFareProductInfo(ticketIndexFromFareMap).getPassengerTypeInfo(0).getFareSegmentInfo(segmentIdxInResponse).
			getFareQualifierDetails().getDiscountDetails().size();
	}

	/**
	 * Returns a view whose amounts are read from the reply each time getAmount is called; each
	 * currency code comes from the shared getCurrency.
	 */
	public MilesAndCashInterface getMilesAndCashAmounts(final int ticketIndex) {

		return new MilesAndCashInterface() {

			// These field initializers run when getMilesAndCashAmounts is called, so the ticket
			// lookup and passenger type info are fixed at that point and an unmapped ticketIndex
			// fails there rather than on later amount reads.
			int ticketIndexFromFareMap = fareLineWithPriceDetailsMap.get(ticketIndex);
			QuoteItineraryReply.AllFaresInfo.FareProductInfo.PassengerTypeInfo paxInfo = apiResponse.getAllFaresInfo(0).getFareProductInfo(
					ticketIndexFromFareMap).getPassengerTypeInfo(0);

			public MonetaryAmountInterface getNonConvertedTaxAmount(){
				return new MonetaryAmountInterface() {

					public String getCurrencyCode() {
						return getCurrency();
					}

					public BigDecimal getAmount() {
						
						// Reads the "TTC" detail; null when it is absent or has no amount text.
						MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "TTC");
						if (monetaryDetails != null && (monetaryDetails.getAmount() != null)) {
							return new BigDecimal(monetaryDetails.getAmount());
						} else {
							return null;
						}
					}
				};
			}

			public MonetaryAmountInterface getNonConvertedAmount(){
				return new MonetaryAmountInterface() {

					public String getCurrencyCode() {
						return getCurrency();
					}

					public BigDecimal getAmount() {

						// Reads the "RCP" detail, with the same null rule as the other
						// single-qualifier amounts.
						MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "RCP");
						if (monetaryDetails != null && (monetaryDetails.getAmount() != null)) {
							return new BigDecimal(monetaryDetails.getAmount());
						} else {
							return null;
						}
					}
				};
			}

			public MonetaryAmountInterface getNonConvertedTotalAmount(){
				
				return new MonetaryAmountInterface() {

					public String getCurrencyCode() {
						return getCurrency();
					}

					public BigDecimal getAmount() {

						// Reads the "TRC" detail, with the same null rule.
						MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "TRC");
						if (monetaryDetails != null && (monetaryDetails.getAmount() != null)) {
							return new BigDecimal(monetaryDetails.getAmount());
						} else {
							return null;
						}
					}
				};
			}

			public MonetaryAmountInterface getConvertedAmountInCurrency(){
				
				return new MonetaryAmountInterface() {

					public String getCurrencyCode() {
						return getCurrency();
					}

					public BigDecimal getAmount() {
						// Requires all three details to exist and computes ACC - TX + TTC,
						// counting a missing amount text as zero: ACC 120, TX 20 and TTC 5 give
						// 105.
						MonetaryInformationDetails totalAmountConverted = getMonetaryDetails(paxInfo, "ACC");
						MonetaryInformationDetails remainingTaxToPay = getMonetaryDetails(paxInfo, "TTC");
						MonetaryInformationDetails totalTaxInCurrency = getMonetaryDetails(paxInfo, "TX");
						if (totalAmountConverted != null && remainingTaxToPay != null && totalTaxInCurrency != null) {
							BigDecimal totalAmountConvFloat = (totalAmountConverted.getAmount() != null) ? new BigDecimal(totalAmountConverted.getAmount()) : BigDecimal.ZERO;
							BigDecimal remainingTaxFloat = (remainingTaxToPay.getAmount() != null) ? new BigDecimal(remainingTaxToPay.getAmount()) : BigDecimal.ZERO;
							BigDecimal totalTaxCurrFloat = (totalTaxInCurrency.getAmount() != null) ? new BigDecimal(totalTaxInCurrency.getAmount()) : BigDecimal.ZERO;
							// The arithmetic is done in BigDecimal on the input strings, so the
							// result keeps their decimal values exactly.
							return totalAmountConvFloat.subtract(totalTaxCurrFloat).add(remainingTaxFloat);
						} else {
							return null;
						}
					}
				};
			}

			public MonetaryAmountInterface getConvertedTotalAmountInCurrency(){
				return new MonetaryAmountInterface() {

					public String getCurrencyCode() {
						return getCurrency();
					}

					public BigDecimal getAmount() {

						// Returns the "ACC" amount as is, the total that
						// getConvertedAmountInCurrency starts from.
						MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "ACC");
						if (monetaryDetails != null && (monetaryDetails.getAmount() != null)) {
							return new BigDecimal(monetaryDetails.getAmount());
						} else {
							return null;
						}
					}
				};
			}

			public MonetaryAmountInterface getConvertedTaxAmountInCurrency(){
				return new MonetaryAmountInterface() {

					public String getCurrencyCode() {
						return getCurrency();
					}

					// Returns TTC + TX when both exist, or whichever one exists, or null. For
					// example, TTC 5 and TX 20 give 25.
					public BigDecimal getAmount() {

						// Unlike the other getters, this one does not check for null amount text
						// before building each BigDecimal.
						MonetaryInformationDetails remainingTaxToPay = getMonetaryDetails(paxInfo, "TTC");
						MonetaryInformationDetails totalTaxInCurrency = getMonetaryDetails(paxInfo, "TX");
						if (remainingTaxToPay != null && totalTaxInCurrency != null) {
							BigDecimal remainFloat = new BigDecimal(remainingTaxToPay.getAmount());
							BigDecimal totalTaxFloat = new BigDecimal(totalTaxInCurrency.getAmount());
							
							return remainFloat.add(totalTaxFloat);
						} else if (remainingTaxToPay != null) {
							return new BigDecimal(remainingTaxToPay.getAmount());
						} else if (totalTaxInCurrency != null) {
							return new BigDecimal(totalTaxInCurrency.getAmount());
						} else {
							return null;
						}
					}
				};
			}

			public Integer getConvertedTotalAmount() {

				// The "PTS" amount is parsed as an integer, so decimal text throws
				// NumberFormatException.
				MonetaryInformationDetails monetaryDetails = getMonetaryDetails(paxInfo, "PTS");
				if (monetaryDetails != null && (monetaryDetails.getAmount() != null)) {
					return new Integer(monetaryDetails.getAmount());
				} else {
					return null;
				}
			}
		};
	}

}
