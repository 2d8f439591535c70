package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.Constants;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.standard.util.toolsManager.CurrencyTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * Service de comparaison des prix de la familyPricer. Elle permet de comparer le
 * premier prix d'une FaimilyPricer avec un autre prix passer en parametre.
 *
 */
public class FareComparisonService {

	/** Debugging of this class */
	private static final Logger s_logger = LoggerFactory.getLogger(FareComparisonService.class);

	/**
	 * Created eagerly when the class loads. The constructor is package-private, so classes in this
	 * package can make other instances and pass them in as fcs.
	 */
	private static FareComparisonService m_instance = new FareComparisonService();

	/**
	 * Constructor of the class.
	 *
	 */
	FareComparisonService() {
		super();
	}


	/**
	 * instance getter.
	 *
	 * @return static instance of the service.
	 */
	public static FareComparisonService getInstanceOf() {
		return (m_instance);
	}

	/**
	 * Check if all the amounts in the trip list are differents
	 * and add a message if needed
	 *
	 * @param request
	 * @param tripList
	 * @param withTaxes
	 * @param fareContext
	 * @param errorList
	 * @param flowSignature
	 * @param discrepancyCheckType
	 * @param fcs
	 */
	public static void compareAllAmounts(DataMap request,
			TripList tripList, boolean withTaxes, FareContext fareContext,
			ErrorList errorList, FlowSignature flowSignature,
			FareComparisonTypeEnum discrepancyCheckType,
			FareComparisonService fcs) {
		
	    // The amount check runs only when both the previous amount and currency are present. The
	    // miles check below runs in every case.
	    if( request.isThere("TRIP_PRICE_AMOUNT") &&
	        request.isThere("TRIP_PRICE_CURRENCY")){
	        
	        // fcs is passed down the whole chain so the currency converter is always obtained
	        // through that same instance.
	        fcs.compareAmounts(request, tripList, withTaxes, fareContext,
                    errorList, flowSignature, fcs, discrepancyCheckType);
        }
		
		// Check the miles price
		compareMileAmounts(request, tripList, fareContext,  errorList,
				flowSignature, discrepancyCheckType);
	}	
	
	/**
	 * Check if the mile amounts have changed for the award with published miles
	 * or the ticket changer upgrade flows and if so, add a message.
	 *
	 * @param request DataMap
	 * @param tripList Trip list
	 * @param fareContext current fare context
	 * @param errorList output error list
	 * @param flowSignature flow signature
	 * @param discrepancyCheckType comparison flag
	 */
	static void compareMileAmounts(DataMap request,
			TripList tripList, FareContext fareContext,
			ErrorList errorList, FlowSignature flowSignature,
			FareComparisonTypeEnum discrepancyCheckType) {
		// If there is a previous miles amount
		DataList listItineraryMilesCost = request.getAsDataList("LIST_ITINERARY_MILES_COST");

		// Miles are compared only for the award-with-published-miles and ticket-changer-upgrade
		// flows. Only the first entry of the list is read as the previous miles.
		if (listItineraryMilesCost != null &&	(
				DispatcherTool.flexPricerAwardWithPublishMilesFlowCheck(flowSignature)
				|| DispatcherTool.ticketChangerUpgradeFlowCheck(flowSignature)
				)) {
			// Get the previous miles amount
			int previousMiles = listItineraryMilesCost.getDataMapAt(0).getInteger(
					"ITINERARY_MILES_COST"
					);

			// Calculate if the new miles are different of the previous one
			boolean isMilesDifferent = isMilesAmountDifferent(previousMiles,
					tripList, fareContext, discrepancyCheckType);

			// If the miles have changed.
			if (isMilesDifferent) {
				// Add an error message
				ListMessageHandler.addUserMessage(
						FareMessages.NEW_TRIP_MILES_COST_HAS_CHANGED,
						"The trip miles cost has changed", errorList);
			}
		}
	}

	/**
	 * Compare the all the prices contained in the trip list.
	 * It will take the amount with taxes or amount without taxes
	 * depending on the withTaxes flag
	 *
	 * @param request
	 * @param tripList
	 * @param withTaxes
	 * @param fareContext
	 * @param errorList
	 * @param flowSignature
	 * @param discrepancyCheckType
	 */
	void compareAmounts(DataMap request,
			TripList tripList, boolean withTaxes,
			FareContext fareContext, ErrorList errorList,
			FlowSignature flowSignature, FareComparisonService fcs,
			FareComparisonTypeEnum discrepancyCheckType) {
		
		String previousCurrency = request.getString("TRIP_PRICE_CURRENCY");
		
		// new BigDecimal(String) throws NumberFormatException if the stored amount is not numeric.
		BigDecimal previousPrice  = new BigDecimal(request.getString("TRIP_PRICE_AMOUNT"));
		
		boolean isAmountDifferent = false;
		
		if (withTaxes) {
			// Tax is added only when taxes are requested and a previous tax exists. For example,
			// 100.00 + 15.50 gives 115.50, which is then compared with the trip total including
			// taxes.
			if (request.isThere("TRIP_TAX")) {
				// The new amount is composed by the price amount & the tax
				BigDecimal previousTaxBD = new BigDecimal( request.getString("TRIP_TAX"));
				previousPrice  = previousPrice.add(previousTaxBD);
			}
			isAmountDifferent = isAmountDifferent(previousPrice, previousCurrency,
					tripList, fareContext, fcs,
					discrepancyCheckType);
		}
		else {
			// Here the previous amount is used as stored, with no tax added, and is compared with
			// each trip's amount without tax.
			isAmountDifferent = isAmountWithoutTaxDifferent(previousPrice, previousCurrency,
					tripList, fareContext, fcs,
					discrepancyCheckType);
		}
		
        if (isAmountDifferent) {
            // Boolean.TRUE.equals treats a null parameter as false, so a missing site parameter
            // does not suppress the message.
            boolean withholdSurcharge = Boolean.TRUE.equals(FareDatabaseHandler
                    .getBooleanParameter(fareContext.getSiteContext(), "SITE_FP_WITHHOLD_SURCHARG"));

            boolean withholdTaxes = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(fareContext
                    .getSiteContext(), "SITE_FP_WITHHOLD_TAXES"));

            // The FamilyPricer booking flow uses its own message, which carries the requested fare
            // family name as data. Every other flow gets the generic message.
            if (FlowSignature.INITIAL_PRODUCT_FAMILYPRICER.equals(flowSignature.getInitialProduct())
                    && FlowSignature.BOOKING_TYPE_BOOKING.equals(flowSignature.getBookingType())){

                // This flow requires REQUESTED_FARE_FAMILY in the request.
                String requestedFareFamilyName = request.getDataMap("REQUESTED_FARE_FAMILY").getString("NAME");
                ArrayList<String> formatedData = new ArrayList<String>();
                formatedData.add ("%s" + requestedFareFamilyName);

                // If the price needs to be withheld from the customer, don't bother them by showing a warning
                // message
                if (!(withholdSurcharge || withholdTaxes)) {
                    ListMessageHandler.addUserMessage(FareMessages.TRIP_PRICE_HAS_CHANGED, "The price has changed", errorList, formatedData);
                }
            }
            else {
                // If the price needs to be withheld from the customer, don't bother them by showing a warning
                // message
                if (!(withholdSurcharge || withholdTaxes)) {
                    // Add an error message
                    ListMessageHandler.addUserMessage(
                            FareMessages.NEW_TRIP_PRICE_HAS_CHANGED,
                            "The price has changed", errorList);
                }
            }
        }
	}


	/**
	 * Compare the price of the TripList with the given price (previousPrice)
	 *
	 * @param previousPrice
	 * @param previousCurrency 
	 * @param tripList
	 * @param fareContext
	 * @param fcs The object is needed to have access to getCurrencyTool
	 * @param discrepancyCheckType The price has to decrease ? To increase ? Any change ?
	 * @return true if the price have changed, false it has not
	 */
	boolean isAmountDifferent(BigDecimal previousPrice, String previousCurrency,
			TripList tripList, FareContext fareContext,
			FareComparisonService fcs, FareComparisonTypeEnum discrepancyCheckType) {
		s_logger.info("isAmountDifferent(DataMap, DataMap, SiteContext)");
		return (isPriceDifferent(previousPrice, previousCurrency,
				tripList, fareContext, AMOUNT, fcs,
				discrepancyCheckType));
	}


	/**
	 * Compare if the amounts without taxes have changed.
	 *
	 * @param previousPrice
	 * @param previousCurrency 
	 * @param tripList
	 * @param fareContext
	 * @param fcs The object is needed to have access to getCurrencyTool
	 * @param discrepancyCheckType The price has to decrease ? To increase ? Any change ?
	 * @return
	 */
	boolean isAmountWithoutTaxDifferent(BigDecimal previousPrice, String previousCurrency,
			TripList tripList, FareContext fareContext,
			FareComparisonService fcs, FareComparisonTypeEnum discrepancyCheckType) {
		s_logger.info("isAmountWithoutTaxDifferent(DataMap, DataMap, SiteContext)");
		return (isPriceDifferent(previousPrice, previousCurrency,
				tripList, fareContext, AMOUNT_WITHOUT_TAX, fcs,
				discrepancyCheckType));
	}


	/**
	 * Compares the previousPrice from the trips contained in the tripList.
	 * It will take the amount with taxes or amount without taxes
	 * depending on the priceType parameter
	 *
	 * @param previousPrice
	 * @param previousCurrency 
	 * @param tripList
	 * @param fareContext
	 * @param priceType
	 * @param fcs The object is needed to have access to getCurrencyTool
	 * @param discrepancyCheckType The price has to decrease ? To increase ? Any change ?
	 * @return
	 */
	boolean isPriceDifferent(BigDecimal previousPrice, String previousCurrency,
			TripList tripList, FareContext fareContext, int priceType,
			FareComparisonService fcs, FareComparisonTypeEnum discrepancyCheckType) {
		s_logger.info("isPriceDifferent(float previousPrice, String previousCurrency, "
						  + "TripList tripList, FareContext fareContext, int priceType)");

		boolean result = false;
		ExchangeRate exchangeRate = tripList.getExchangeRate();
		int numberOfTrips = tripList.getNumberOfTrips();

		// With several trips, one differing trip is enough to flag a change. The non-short-circuit
		// |= still evaluates every trip, so each one can log its own warning. With zero or one
		// trip, only getFirstTrip is checked.
		if (numberOfTrips > 1) {
			Iterator<Trip> tripIterator = tripList.tripIterator();

			while (tripIterator.hasNext()) {
				Trip trip = tripIterator.next();
				result |= isPriceDifferent(previousPrice, previousCurrency,
						trip, exchangeRate, fareContext, priceType, fcs,
						discrepancyCheckType);
			}
		}
		else {
			Trip trip = tripList.getFirstTrip();
			result = isPriceDifferent(previousPrice, previousCurrency,
					trip, exchangeRate, fareContext, priceType, fcs,
					discrepancyCheckType);
		}
		return (result);
	}	
	
	/**
	 * Compare if the miles of the trips are different of the previous miles (previousMiles)
	 * @param previousMiles miles amount
	 * @param tripList The list of trips to compare
	 * @param fareContext the fare context
	 * @param comparisonType type of comparison to perform
	 * @return true if the miles are different
	 */
	public static boolean isMilesAmountDifferent(int previousMiles,
			TripList tripList, FareContext fareContext,
			FareComparisonTypeEnum comparisonType) {
		s_logger.info(""
				+ "isMilesDifferent(int previousMiles, TripList tripList, FareContext fareContext) ");
		// By default there is no difference
		boolean result = false;

		int numberOfTrips = tripList.getNumberOfTrips();

		// If there is more than 1 trip
		if (numberOfTrips > 1) {
			// For each trip
			Iterator<Trip> tripIterator = tripList.tripIterator();
			while (tripIterator.hasNext()) {
				Trip trip = tripIterator.next();
				// Unlike prices, miles have no tolerance. Any nonzero difference allowed by the
				// comparison type counts.
				result |= isMilesDifferent(previousMiles, trip, fareContext, comparisonType);
				// If true, the result will be True
			}
		} else {
			// Get the first trip
			Trip trip = tripList.getFirstTrip();

			// Check if the miles are different
			result = isMilesDifferent(previousMiles, trip, fareContext, comparisonType);
		}

		// return the result
		return (result);
	}


	/**
	 * Compares previousMiles with the new miles (contained into the amount of the trip)
	 *
	 * @param previousMiles
	 * @param trip
	 * @param fareContext
	 * @param comparisonType
	 * @return <code> true </code> if the miles change
	 */
	public static boolean isMilesDifferent(int previousMiles,
			Trip trip, FareContext fareContext, FareComparisonTypeEnum comparisonType) {

		s_logger.info("isMilesDifferent(int previousMiles, Trip trip, FareContext fareContext)");

		// Initialization
		Amount tripAmount = trip.getAmount();
		// If the amount, miles or tax-exclusive miles are absent, newMiles stays -1. With 25000
		// previous miles, the difference becomes -25001, which counts as a decrease or any change.
		int newMiles = -1;

		// If the amount and its miles are initialized
		if (tripAmount != null && tripAmount.getMiles( ) != null) {
			Miles tripAmountMiles = tripAmount.getMiles();

			if (tripAmountMiles != null && tripAmountMiles.getMilesTaxExclusive() != null) {
				// Get the new miles
				MilesOption milesTaxExclusive = tripAmountMiles.getMilesTaxExclusive();
				newMiles = milesTaxExclusive.getQuantity();
			}
		}

		// Get the difference
		int milesDifference = newMiles - previousMiles;

		// Check if the difference is valid depending on the comparisonType
		if (isValidComparisonWithThisType(comparisonType, milesDifference)) {
			// Return the difference
			return (milesDifference != 0);

		} else {
			// This comparison type is not relevant
			return false;
		}
	}



	/**
	 * Compares the previousPrice & the trip price.
	 * It will take the amount with taxes or amount without taxes depending
	 * on the priceType parameter.
	 *
	 * @param previousPrice
	 * @param previousCurrency 
	 * @param trip
	 * @param exchangeRate
	 * @param fareContext
	 * @param priceType
	 * @param fcs The object is needed to have access to getCurrencyTool
	 * @param discrepancyCheckType The price has to decrease ? To increase ? Any change ?
	 * @return
	 */
	boolean isPriceDifferent(BigDecimal previousPrice, String previousCurrency,
			Trip trip, ExchangeRate exchangeRate, FareContext fareContext,
			int priceType, FareComparisonService fcs,
			FareComparisonTypeEnum discrepancyCheckType) {
		s_logger.info("isPriceDifferent(float previousPrice, String previousCurrency, "
				+ "Trip trip, ExchangeRate exchangeRate, FareContext fareContext, int priceType)");

		// Get the trip price
		Amount tripPriceAmount = trip.getAmount();

		// Get the currency format and precision
		CurrencyFormat currencyFormat = fareContext.getCurrencyFormat();

		String newCurrency = null;
		BigDecimal newPrice = null;
		// The same tolerance is used whichever currency the comparison ends up in. It is never
		// converted.
		BigDecimal maxAmountDifference = getMaxAmountDifference(fareContext);
		
		/*
		 * If the previous currency is the preferred (target) currency, the new price is converted
		 * with the exchange rate. Otherwise, the previous price is converted into the new currency
		 * when the currencies differ.
		 */
		if (exchangeRate != null && previousCurrency.equalsIgnoreCase(exchangeRate.getTargetCurrency())) {
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Try to compare previous currency with the PREFERRED new currency");
			}
			// The trip price is converted into the target currency so both sides are in the
			// previous currency. newCurrency stays null on this path and is used only in the
			// warning log.
			newPrice = getFormattedConvertedPrice(tripPriceAmount, currencyFormat, priceType, exchangeRate);
		} else {
			// Get the new price currency
			newCurrency = tripPriceAmount.getCurrency();
			// Get the new price
			newPrice = getFormattedPrice(tripPriceAmount, currencyFormat, priceType);
			// Check if the currency of the new price is the same as
			// the previous currency
			if (!newCurrency.equalsIgnoreCase(previousCurrency)) {

				s_logger.info("Mismatch between previous currency and (office id) new currency so we call the Currency Conversion !");

				// Convert the previous price into the new currency
				CurrencyTools converter = fcs.getCurrencyTool(fareContext);
				// Here the previous price is converted instead, so the difference and the
				// tolerance are measured in the trip's currency.
				previousPrice = converter.convertAmount(previousCurrency, newCurrency, previousPrice, currencyFormat);
			}
		}

		// Compare the currencies and the prices
		return comparePrices(previousPrice, previousCurrency,
				newCurrency, newPrice, discrepancyCheckType,
				maxAmountDifference);
	}

	/**
	 * Get the currency tool from the fare context
	 *
	 * @param fareContext
	 * @return
	 */
	CurrencyTools getCurrencyTool(FareContext fareContext) {
		// A new converter is built on every call, bound to the site context of the given fare
		// context.
		return new CurrencyTools(
				fareContext.getSiteContext());
	}


	/**
	 * Get the maximum difference authorized between the old and new price.
	 * If the maximum authorized difference is not found, a default value
	 * (Constants.MAX_EURO_AMOUNT_DIFFERENCE) is returned instead
	 *
	 * @param fareContext
	 * @return
	 */
	static BigDecimal getMaxAmountDifference(FareContext fareContext) {
		// This default is used only when the site parameter is missing. A non-numeric parameter
		// value throws NumberFormatException, which is not caught here.
		BigDecimal maxAmount = Constants.MAX_EURO_AMOUNT_DIFFERENCE;

		try {
			// Get the difference from the data base
			String strMaxAmount = FareDatabaseHandler.getStringParameter(
					fareContext.getSiteContext(), "SITE_FAR_DIFF_CHCK_AMOUNT");
			// Convert it into a BigDecimal
			maxAmount = new BigDecimal(strMaxAmount);
		} catch (MissingResourceException mre) {
			s_logger.error("Missing the database resource : "
					+ "SITE_FAR_DIFF_CHCK_AMOUNT");
		}

		return (maxAmount);
	}


	/**
	 * Compares the previous price with the new one, if they are different it
	 * returns true otherwise it returns false.
	 *
	 * @param previousPrice
	 * @param previousCurrency 
	 * @param newPrice
	 * @param newCurrency
	 * @param discrepancyCheckType The price has to decrease ? To increase ? Any change ?
	 * @param maxAmountDifference
	 * @return
	 */
	static boolean comparePrices(BigDecimal previousPrice, String previousCurrency,
			String newCurrency, BigDecimal newPrice,
			FareComparisonTypeEnum discrepancyCheckType,
			BigDecimal maxAmountDifference) {

		boolean result = false;
		boolean validComparisonType = false;
		BigDecimal priceDifference = null;

			// The sign of the difference must be checked before abs() discards it. For example,
			// previous 120.00, new 100.00 and tolerance 1.00 give -20.00. DECREASE or ANY returns
			// true because 20.00 > 1.00, while INCREASE returns false.
			priceDifference = newPrice.subtract(previousPrice);
			validComparisonType = isValidComparisonWithThisType(
					discrepancyCheckType, priceDifference);
			priceDifference = priceDifference.abs();

			// If the comparisonType is validated & price has changed
			if (validComparisonType
					&& priceDifference.compareTo(maxAmountDifference) > 0
					) {
				// The maximum difference has been reached -> the price has changed
				s_logger.warn("The previous trip price: "
						+ previousPrice.toString() + " (" + previousCurrency + ")"
						+ " is different of the new price: " + newPrice.toString() + " (" + newCurrency + ") !");
				result = true;
			} else {
				result = false;
			}

		return (result);
	}


	/**
	 * Returns <code> true </code> if the difference is relevant.
	 * This function checks if the comparisonType allows or not to do this comparison
	 *
	 * @param discrepancyCheckType
	 * @param intPriceDifference
	 * @return
	 */
	static boolean isValidComparisonWithThisType(
			FareComparisonTypeEnum discrepancyCheckType, int intPriceDifference) {

		// Convert the integer into a big decimal (because of the last function)
		BigDecimal priceDifference = BigDecimal.valueOf(intPriceDifference);

		return isValidComparisonWithThisType(discrepancyCheckType,
				priceDifference);
	}


	/**
	 * Returns <code> true </code> if the difference of price is relevant.
	 * This function checks if the comparisonType allows or not to do this comparison
	 *
	 * @param discrepancyCheckType
	 * @param priceDifference
	 * @return
	 */
	static boolean isValidComparisonWithThisType(
			FareComparisonTypeEnum discrepancyCheckType, BigDecimal priceDifference) {

		boolean validComparisonType = false;
		// Check if the difference is valid depending on the comparisonType
		switch (discrepancyCheckType) {
		case DECREASE:
			// If the price has decrease
			validComparisonType = priceDifference != null && priceDifference.floatValue() < 0;
			break;
		case INCREASE:
			// If the price has increase
			validComparisonType = priceDifference != null && priceDifference.floatValue() > 0;
			break;
		case ANY:
			// ANY accepts any difference, including null or zero. The caller still decides whether
			// the size counts.
			validComparisonType = true;
			break;
		// Any other value gives false. A null discrepancyCheckType makes the switch throw
		// NullPointerException.
		default:
			// Do nothing
			break;
		}
		return validComparisonType;
	}


	/**
	 * @param amount
	 * @param currencyFormat
	 * @param priceType
	 * @param exchangeRate
	 * @return the new price converted in the previous currency, with only the needed number of digits (e.g: if the currency does not support
	 * decimal, the method throws away the decimal)
	 */
	static BigDecimal getFormattedConvertedPrice(Amount amount, CurrencyFormat currencyFormat, int priceType, ExchangeRate exchangeRate) {
		// The product is not rounded again after multiplying. Its scale is the sum of both
		// operands' scales, so 100.00 × 1.1 gives 110.000.
		return getPrice(amount, priceType, currencyFormat).multiply
		(BigDecimal.valueOf(exchangeRate.getExchangeRate()));
	}


	/**
	 * @param amount
	 * @param currencyFormat
	 * @param priceType
	 * @return the new price, with only the needed number of digits (e.g: if the currency does not support
	 * decimal, the method throws away the decimal)
	 */
	static BigDecimal getFormattedPrice(Amount amount, CurrencyFormat currencyFormat, int priceType) {

		// Get the price and format it
		return getPrice(amount, priceType, currencyFormat);

	}

	/**
	 * @param amount
	 * @param priceType
	 * @param currencyFormat
	 * @return the price of the amount according to the given priceType, or null if the type is unknown
	 */
	static BigDecimal getPrice(Amount amount, int priceType, CurrencyFormat currencyFormat) {

		// An unknown priceType leaves this null.
		BigDecimal price = null;

		// Check that price type
		switch (priceType) {
		case AMOUNT:
			// Get the total price
			price = CurrencyTools.formatPrice(amount.getAmount(), currencyFormat);
			break;
		case AMOUNT_WITHOUT_TAX:
			// Get the price without the tax
			price = CurrencyTools.formatPrice(amount.getAmountWithoutTax(), currencyFormat);
			break;
		default:
			break;
		}
		return (price);
	}

	// Used to describe if the comparison should be done with the price
	// Amount or the price AmountWithoutTax
	/** Used to identify price type : amount or amount without tax */
	static final int AMOUNT = 0;

	/** Used to identify price type : amount or amount without tax */
	static final int AMOUNT_WITHOUT_TAX = 1;
}
