/*
 * Prices award trips in miles by sending EBMS requests through the verb handler, each built from
 * the handler's connection info. Minimum-miles calls send a standard award request.
 * EbmsTotalMilesInfo then turns the response into either the per-bound layout (toOWC...) or the
 * per-cabin layout (toPBI...), chosen by the oneway-combinable flag and the bound count, or by
 * each panel pricing type. Trip-miles calls send a price-flight-award request and validate the
 * response before converting it. The conversion yields one itinerary with total miles and
 * discount. The partner id and combination flags come from the parameter object given at
 * construction.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.implementation.ebms.priceflightaward.PriceFlightAwardCommandImpl;
import com.dalrotia.ocg.standard.access.implementation.ebms.priceflightaward.PriceFlightAwardRequestImpl;
import com.dalrotia.ocg.standard.access.implementation.ebms.sar.StandardAwardNormalCommandImpl;
import com.dalrotia.ocg.standard.access.implementation.ebms.sar.StandardAwardNormalRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardResponse;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;
import com.dalrotia.ocg.standard.access.webservices.ebms.EbmsVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.ArrayOfString;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.Calendar;
import java.util.List;

public class EBMSPointCalculator implements MilesRetrieverServicePerPanel{
	
	private static final int INDEX_OF_TIER = 2;
	
	private EbmsVerbHandler m_verbHandler;
	/**
	 * Stays null when the one-argument constructor is used, and is then passed as null into the
	 * standard award request.
	 */
	private String m_partnerId;
	/**
	 * When true and exactly two bounds are given, executeGetMinimumMiles returns the miles split
	 * per bound.
	 */
	private boolean m_onewayCombinable;
	/**
	 * Passed to EbmsTotalMilesInfo; when true, the mixed-cabin totals are added next to the
	 * single-cabin ones.
	 */
	private boolean m_supportCombination;
	/**
	 * Set only by the three-argument constructor; executeGetMinimumMilesPerPanel reads its size,
	 * so it must be non-null there, and results follow its order.
	 */
	private List<String> m_panelPricingTypes;

	/**
	 * Used as the message's error code when the response lacks an error code or a first total
	 * price, as opposed to a code parsed from EBMS.
	 */
	public static final int INVALID_RESPONSE_GENERIC_INCORRECT_DATA = -100;
	public static final String INVALID_RESPONSE_REASON_UNKNOW = "Unknown reason";
	public static final String INVALID_RESPONSE_REASON_EBMS_ERROR_CODE = "Error code returned by EBMS";
	public static final String INVALID_RESPONSE_REASON_NO_ERROR_CODE = "No error code in response";

	public static final String INVALID_RESPONSE_REASON_NO_TOTAL_PRICE = "No total price in response";
	
	public EBMSPointCalculator(VerbHandler verbHandler)
	{
		// A handler that is not an EbmsVerbHandler fails here with ClassCastException rather than
		// at the first request.
		m_verbHandler = (EbmsVerbHandler)verbHandler;
	}
	
	public EBMSPointCalculator(VerbHandler verbHandler,EBMSPointCalculatorParameter parameterObject){
		m_verbHandler = (EbmsVerbHandler)verbHandler;
		m_partnerId = parameterObject.getPartnerId();
		m_onewayCombinable = parameterObject.isOnewayCombinable();
		m_supportCombination = parameterObject.isSupportCombination();
	}
	
	public EBMSPointCalculator(VerbHandler verbHandler,EBMSPointCalculatorParameter parameterObject, List<String> panelPricingTypes) {
		// Reuses the two-argument constructor for the handler, partner id and flags, then adds the
		// panel pricing types.
		this(verbHandler,parameterObject);
		m_panelPricingTypes = panelPricingTypes;
	}
		
	private VerbHandler getVerbHandler()
	{
		return m_verbHandler;
	}

	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMiles(
		final String[] farePartitions,
		ExternalSystemBound[] bounds,
		ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
		String frequentFlyerID,
		String frequentFlyerTravellerType,
		boolean isFrequentFlyerTravelling,
		String[] externalIDs)
		throws CommandException {
		EbmsConnectionInfo ebmsConnectionInfo = m_verbHandler.getConnectionInfo();
		EbmsStandardAwardNormalRequest request = new StandardAwardNormalRequestImpl(ebmsConnectionInfo, bounds,
				travellersPerTravellerType, frequentFlyerID, frequentFlyerTravellerType,
				getPartnerId(),isFrequentFlyerTravelling);

		StandardAwardNormalCommandImpl command = new StandardAwardNormalCommandImpl();

		EbmsStandardAwardNormalResponse response = command.execute(request, getVerbHandler()); 

		EbmsTotalMilesInfo totalMilesInfo = new EbmsTotalMilesInfo(response);
		
		ExternalSystemTotalMilesInfo result;
		// Example: two bounds with the flag true give one itinerary holding outbound and inbound
		// halves; one or three bounds, or the flag false, give one itinerary per cabin whose cost
		// is not negative.
		if (m_onewayCombinable && (bounds.length == 2)) {			
			result = totalMilesInfo.toOWCExternalSystemTotalMilesInfo(m_supportCombination); 
		} else {
			result = totalMilesInfo.toPBIExternalSystemTotalMilesInfo(m_supportCombination);
		}
		
		return result;
	}

	@Override
	public ExternalSystemTotalMilesInfo executeGetTripMiles(
		ExternalSystemBoundWithSegments[] bounds,
		ExternalSystemTravellerTypeCount[] counts,
		String frequentFlyerID,
		String officeID,
		final Calendar pnrCreationDate,
		String[] promotionCodeIDs,
		String[] externalIds,
		boolean isFrequentFlyerTravelling,
		String frequentFlyerPaxType)
		throws CommandException {
		
		EbmsConnectionInfo ebmsConnectionInfo = m_verbHandler.getConnectionInfo();

		EbmsPriceFlightAwardRequest priceFlightAwardRequest =
			new PriceFlightAwardRequestImpl(
				ebmsConnectionInfo,
				bounds,
				counts,
				frequentFlyerID,
				officeID,
				pnrCreationDate,
				isFrequentFlyerTravelling,
				frequentFlyerPaxType);
		PriceFlightAwardCommandImpl priceFlightAwardCommand = new PriceFlightAwardCommandImpl();
		EbmsPriceFlightAwardResponse priceFlightAwardResponse = priceFlightAwardCommand.execute(priceFlightAwardRequest, getVerbHandler());
		
		// Must run before toOCTotalMilesInfo. It throws FunctionalException for an EBMS error
		// code, a missing error code or a missing first total price, so the conversion only parses
		// a response that passed these checks.
		validatePriceFlightAwardResponse(priceFlightAwardResponse);

		return toOCTotalMilesInfo(priceFlightAwardResponse);
	}

	/**	
	 * Checks that the response carries the error code "00" and a non-empty first total price.
	 * Otherwise a <code>FunctionalException</code> is thrown with the reason of the failure.
	 * 
	 * @param response the object to check validity
	 * @throws FunctionalException as defined
	 * @see #INVALID_RESPONSE_GENERIC_INCORRECT_DATA
	 */
	private void validatePriceFlightAwardResponse(EbmsPriceFlightAwardResponse response)
	throws FunctionalException {
		// Starts as invalid; only the branch with code "00" and a non-empty first price clears it,
		// so every other path reaches the throw below.
		boolean invalidResponse = true;
		String invalidResponseReason = INVALID_RESPONSE_REASON_UNKNOW;
		int errorCode = -1;
		try {
			String errorCodeString = response.getOutErrorCode();
			ArrayOfString totalPrices =  response.getOutTotalPrice();
			if (errorCodeString != null && errorCodeString.length() != 0) {
				// EBMS error code is not "00"
				if (!errorCodeString.equals("00")) {
					// A code like "05" is kept as 5. A non-numeric code such as "AB" makes
					// parseInt throw, and the catch turns that into a generic exception with code
					// -1 and the parser's message.
					errorCode = Integer.parseInt(response.getOutErrorCode());
					invalidResponseReason = INVALID_RESPONSE_REASON_EBMS_ERROR_CODE;
				} else if(totalPrices!= null && (totalPrices.getString(0) != null	&& totalPrices.getString(0).length() != 0)){ 
					invalidResponse = false;
				} else {
					errorCode = INVALID_RESPONSE_GENERIC_INCORRECT_DATA;
					invalidResponseReason = INVALID_RESPONSE_REASON_NO_TOTAL_PRICE;
				}
			} else {
				errorCode = INVALID_RESPONSE_GENERIC_INCORRECT_DATA;
				invalidResponseReason = INVALID_RESPONSE_REASON_NO_ERROR_CODE;
			}
		} catch (NumberFormatException e){
			throw createGenericFunctionalException(e.getMessage());
		}
				
		// Code "00" with no first price ends here with -100 and the no-total-price reason; an
		// empty or null code ends here with -100 and the no-error-code reason.
		if (invalidResponse){
			throw new FunctionalException(
					new Message(
							2, 
							errorCode, 
							invalidResponseReason
							)
					);
		}
	}

	/**
	 * Builds the failure used when the EBMS error code is not numeric, always with error code -1
	 * and the given text.
	 */
	private static FunctionalException createGenericFunctionalException(String reason) {
		return new FunctionalException(
				new Message(
						2, 
						-1, 
						reason
						)
				);
	}

	public ExternalSystemTotalMilesInfo toOCTotalMilesInfo(
					EbmsPriceFlightAwardResponse priceFlightAwardResponse) 
	throws FunctionalException {
		ExternalSystemTotalMilesInfo totalMilesInfo = new ExternalSystemTotalMilesInfo();
		ExternalSystemItineraryMiles[] itineraryMiles = new ExternalSystemItineraryMiles[1];
		itineraryMiles[0] = new ExternalSystemItineraryMiles();

		// Both prices are parsed as integers; a non-numeric string throws NumberFormatException,
		// which is unchecked and not caught here. Example: total 25000 and price without discount
		// 30000 give a discount of 5000.
		Integer tripDiscountedPrice = Integer.valueOf(priceFlightAwardResponse.getOutTotalPriceAsString());
		Integer tripNonDiscountedPrice = Integer.valueOf(priceFlightAwardResponse.getOutPriceWithNoDiscountAsString());
		int tripDiscount = tripNonDiscountedPrice - tripDiscountedPrice;
		
		// Total miles reuse the discounted price; the single itinerary gets no fare partition.
		itineraryMiles[0].setTotalMiles(Integer.valueOf(priceFlightAwardResponse.getOutTotalPriceAsString()));
		itineraryMiles[0].setTotalTripDiscount(tripDiscount);
		totalMilesInfo.setItineraryMiles(itineraryMiles);

		return totalMilesInfo;
	}
	
	private String getPartnerId() {
		return m_partnerId;
	}

	@Override
	public ExternalSystemTotalMilesInfo[] executeGetMinimumMilesPerPanel(
			final String[] farePartitions,
			ExternalSystemBound[] bounds,
			ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
			String frequentFlyerID,
			String frequentFlyerTravellerType,
			boolean isFrequentFlyerTravelling,
			String[] externalIDs)
			throws CommandException {
		EbmsConnectionInfo ebmsConnectionInfo = m_verbHandler.getConnectionInfo();
		EbmsStandardAwardNormalRequest request = new StandardAwardNormalRequestImpl(ebmsConnectionInfo, bounds,
				travellersPerTravellerType, frequentFlyerID, frequentFlyerTravellerType,
				getPartnerId(),isFrequentFlyerTravelling);

		StandardAwardNormalCommandImpl command = new StandardAwardNormalCommandImpl();

		EbmsStandardAwardNormalResponse response = command.execute(request, getVerbHandler()); 

		EbmsTotalMilesInfo totalMilesInfo = new EbmsTotalMilesInfo(response);
		
		// Unlike executeGetMinimumMiles, the bound count plays no part here; each panel's pricing
		// type alone chooses the layout.
		return convertToExternalSystemTotalMilesInfoPerPanel(totalMilesInfo, bounds);
	}
	
	private ExternalSystemTotalMilesInfo[] convertToExternalSystemTotalMilesInfoPerPanel(
			EbmsTotalMilesInfo totalMilesInfo,
			ExternalSystemBound[] bounds) {
		// One slot per panel pricing type: "C" yields the per-bound layout, any other value the
		// per-cabin layout. An empty list gives an empty array, and a repeated type gives a
		// repeated entry.
		ExternalSystemTotalMilesInfo[] result = new ExternalSystemTotalMilesInfo[m_panelPricingTypes.size()];
				
		int iterator = 0;
		for (String pricingType : m_panelPricingTypes) {
			if ("C".equals(pricingType)){
				result[iterator] = totalMilesInfo.toOWCExternalSystemTotalMilesInfo(m_supportCombination);
			} else {
				result[iterator] = totalMilesInfo.toPBIExternalSystemTotalMilesInfo(m_supportCombination);
			}
			iterator++;
		}
		
		return result;

	}

}
