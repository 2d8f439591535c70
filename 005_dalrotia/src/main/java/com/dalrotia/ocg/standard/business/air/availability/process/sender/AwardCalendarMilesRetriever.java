package com.dalrotia.ocg.standard.business.air.availability.process.sender;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.CabinMilesInfoWrapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemEntityFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.OCMilesRetrieverService;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.OpenConnectorNGFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.OpenConnectorNGType;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.TripMilesPortType;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler;
import com.dalrotia.ocg.standard.business.air.availability.input.award.ListTripMilesCostCheck;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Retrieves the trip cost in miles, either from the input or from the open connector
 */
public class AwardCalendarMilesRetriever {
	/**
	 * Returns null when the site parameter for the current flow is off or cannot be read, when the
	 * mode is neither "OC" nor "IN", or when the list is missing or invalid. Otherwise it returns
	 * the checked miles list.
	 */
	public static DataList getTripMilesCost(DataMap dmInput, SiteContext ctx, ErrorList errorList) {
		// Is database parameter SITE_SD_DISP_REDEM_COST (award availability) or SITE_AC_DISP_REDEM_COST
		// activated to manage the miles cost ?
		// If not then ignore the miles management for calendar
		try {
			if (dmInput.getBool("AWARD_AVAILABILITY")) {
				if (!ctx.getBooleanParameter("SITE_SD_DISP_REDEM_COST")) {
					return null;
				}
			} else {
				if (!ctx.getBooleanParameter("SITE_AC_DISP_REDEM_COST")) {
					return null;
				}
			}
		} catch (Exception e) {
			// Failing to read the display flag turns miles off altogether, while failing to read
			// the mode only falls back to "IN".
			Log.warning(AwardCalendarMilesRetriever.class,
					"Problem while retrieving AWARD_CALENDAR_DISPLAY_COST_IN_MILES database parameter", e);
			return null;
		}

		// Which mode for miles retrieval
		String strMilesCostMode = null;
		try {
			if (dmInput.getBool("AWARD_AVAILABILITY")) {
				strMilesCostMode = ctx.getStringParameter("SITE_SD_REDEM_MODE");
			} else {
				strMilesCostMode = ctx.getStringParameter("SITE_AC_REDEM_MODE");
			}
		} catch (Exception e) {
			Log.warning(AwardCalendarMilesRetriever.class,
					"Problem while retrieving AWARD_CALENDAR_COST_DISPLAY_MODE database parameter", e);
			// default value
			strMilesCostMode = "IN";
		}

		// In case of an add step in a complex flow, switch to the "IN" mode.
		if (dmInput.getBool("FORWARD_LIST_ITINERARY_MILES_COST")) {
			Log.info(AwardCalendarMilesRetriever.class, "Add step in a complex flow, always switch to IN mode");
			strMilesCostMode = "IN";
		}
		if (Log.isInfoEnabled(AwardCalendarMilesRetriever.class))
			Log.info(AwardCalendarMilesRetriever.class, "Method to get trip cost in miles is: " + strMilesCostMode);

		DataList dlResult = null;
		// Any other mode value leaves dlResult null, and no error is added.
		if ("OC".equals(strMilesCostMode)) {
			// Retrieve the miles list from open connector
			// dlResult can be NULL if open connector fails
			dmInput.remove("LIST_ITINERARY_MILES_COST");
			dlResult = getMilesFromOpenConnector(dmInput, ctx, errorList);
			// The check reads the list from the map it is given. The connector result is therefore
			// put into a clone, so dmInput is not used to carry it.
			DataMap dmMilesCheckInput = (DataMap) dmInput.clone();
			dmMilesCheckInput.put("LIST_ITINERARY_MILES_COST", dlResult);
			// The code passed in is used only when a non-empty list fails validation. A null or
			// empty list is always reported as 10154 by checkMilesList.
			dlResult = checkMilesList(dmMilesCheckInput, dlResult, errorList, ctx, 10155);
		} else if ("IN".equals(strMilesCostMode)) {
			// Retrieve the miles list from input
			// dlResult can be NULL if there is no list or an invalid one ...
			dlResult = getMilesFromInput(dmInput, errorList, ctx);
			dlResult = checkMilesList(dmInput, dlResult, errorList, ctx, 10154);
		}

		return dlResult;
	}

	private static DataList getMilesFromInput(DataMap dmInput, ErrorList errorList, SiteContext ctx) {
		// Retrieve mileage from input "LIST_ITINERARY_MILES_COST" presence
		return dmInput.getAsDataList("LIST_ITINERARY_MILES_COST");
	}

	/**
	 * Returns dlResult unchanged only when it is non-empty and passes ListTripMilesCostCheck.
	 * Otherwise it returns null, and an error is recorded for a null or empty list.
	 */
	private static DataList checkMilesList(DataMap dmInput, DataList dlResult, ErrorList errorList, SiteContext ctx, int iWarningInvalidTripMilesCostList) {
		if (dlResult != null && dlResult.getElementCount() > 0) {
			// List is not null, check the list validity in any case
			ListTripMilesCostCheck milesCostCheck = new ListTripMilesCostCheck(dmInput, iWarningInvalidTripMilesCostList);
			boolean bListInInputIsValid = milesCostCheck.doCheck(dmInput, errorList, ctx, null);
			if (!bListInInputIsValid) {
				// the list is invalid, return null
				dlResult = null;
			}
		} else {
			// the list in input is null
			errorList.add(10154, null, "LIST_ITINERARY_MILES_COST", true);
			dlResult = null;
		}
		return dlResult;
	}

	/**
	 * Returns null when no frequent flyer card is present. On connector failure it returns an
	 * empty list and adds 10155. With no CABIN, all cabins from Constants.ALL_CABIN are requested.
	 */
	private static DataList getMilesFromOpenConnector(DataMap dmInput, SiteContext ctx, ErrorList errorList) {
		// Resources
		DataList dlDestinations = dmInput.getAsDataList("LIST_DESTINATION");
		int numberOfBounds = 0;

		// Input process
		String strCabin = (String) dmInput.get("CABIN");

		String[] arrayCabin = Constants.ALL_CABIN;
		if (strCabin != null) {
			arrayCabin = new String[1];
			arrayCabin[0] = strCabin;
		}

		// In award availability request, gets cabin in the destinations
		if (dmInput.isThere("AWARD_AVAILABILITY") && dlDestinations != null) {
			// The HashMap is used as a set to drop duplicate cabins. For example, CABIN "E" with
			// destination cabins "E" and "B" gives two entries. The order of arrayCabin follows
			// HashMap iteration, not the order of the input.
			HashMap hmCabins = new HashMap(3);
			if (strCabin != null) {
				hmCabins.put(strCabin, strCabin);
			}

			// For each destination, there is a cabin info
			numberOfBounds = dlDestinations.getElementCount();
			for (int i = 0; i < dlDestinations.getElementCount(); i++) {
				DataMap dmDestination = dlDestinations.getDataMapAt(i);
				String cabinByBound = dmDestination.getString("CABIN");

				if (cabinByBound != null) {
					hmCabins.put(cabinByBound, cabinByBound);
				}
			}
			// If hmCabins contains some cabin retrieved, the others are
			// ignored, so we must set these cabins in arrayCabin
			if (!hmCabins.isEmpty()) {
				arrayCabin = new String[hmCabins.size()];

				Set setCabin = hmCabins.keySet();
				Iterator itCabin = setCabin.iterator();
				int j = 0;
				while (itCabin.hasNext()) {
					String cabinByBound = (String) itCabin.next();
					arrayCabin[j] = cabinByBound;
					j++;
				}
			}
		}

		// Create OC parameters
		// LIST FREQUENT FLYER DISCOUNT CARD

		// We need a list discount card for TRIP cost in miles
		// Made on first card of the list
		if (!dmInput.isThere("LIST_FREQUENT_FLYER_DISCOUNT_CARD")) {
			return null;
		}

		// Only the first frequent flyer card is sent to the connector.
		DataMap dmFFCard = dmInput.getDataList("LIST_FREQUENT_FLYER_DISCOUNT_CARD").getFirstDataMap();
		String strCardNumber = dmFFCard.getString("NUMBER");

		// LIST_TRAVELLER
		// Create a table of table that represents each traveller type along
		// with the number of traveller of that type
		DataList dlTravellers = dmInput.getAsDataList("LIST_TRAVELLER");
		ExternalSystemTravellerTypeCount[] nbTravellersPerType = getNumberTravelersPerTravelerType(dlTravellers);

		// Bounds
		ExternalSystemBound[] bounds = getExtSystemBounds(dlDestinations);
		// With no destinations, numberOfBounds stays 0, so no bound costs are built.
		if (bounds != null) {
			numberOfBounds = bounds.length;
		}

		// External ID
		DataList dlExternalIDs = dmInput.getAsDataList("LIST_EXTERNAL_ID");
		String[] externalIds = getExternalIDs(dlExternalIDs);

		// Call to open connector
		DataList dlResult = new DataList();
		VerbHandler vh = null;
		try {
			// Creation of verbhandler and Open Connector type should be the same
			vh = createVerbHandler(ctx);
			OCMilesRetrieverService milesPortType = null;
			// The port type has to match the handler class that createVerbHandler returned.
			if (vh instanceof MilesProvider_NGWSVerbHandler) {
				milesPortType = new OpenConnectorNGType((MilesProvider_NGWSVerbHandler) vh, new OpenConnectorNGFactory());
			} else {
				milesPortType = new TripMilesPortType(vh);
			}
			if (Log.isInfoEnabled(AwardCalendarMilesRetriever.class)) {
				Log.info(
						AwardCalendarMilesRetriever.class,
						"Open connector called to retrieve miles with following parameters:");
				Log.info(AwardCalendarMilesRetriever.class, "arrayCabin=" + arrayToString(arrayCabin));
				Log.info(AwardCalendarMilesRetriever.class, "bounds=" + arrayToString(bounds));
				Log.info(AwardCalendarMilesRetriever.class,
						"nbTravellersPerType=" + arrayToString(nbTravellersPerType));
				Log.info(AwardCalendarMilesRetriever.class, "strCardNumber=" + strCardNumber);
				Log.info(AwardCalendarMilesRetriever.class, "externalIds=" + arrayToString(externalIds));
			}
			ExternalSystemTotalMilesInfo milesInfo = milesPortType.executeGetMinimumMilesByCabin(arrayCabin, bounds, nbTravellersPerType,
					strCardNumber, externalIds);
			dlResult = buildListItineraryMilesCost(milesInfo, numberOfBounds, arrayCabin);
			if (Log.isInfoEnabled(AwardCalendarMilesRetriever.class))
				Log.info(AwardCalendarMilesRetriever.class, "Miles returned by OpenConnector = " + dlResult.toString());

		} catch (FunctionalException fe) {
			Log.warning(AwardCalendarMilesRetriever.class,
					"Trouble while retrieving trip cost in miles with open connector", fe);
			errorList.add(10155, new DataList());
			return dlResult;
		} catch (TechnicalException te) {
			Log.warning(AwardCalendarMilesRetriever.class,
					"Trouble while retrieving trip cost in miles with open connector", te);
			errorList.add(10155, new DataList());
			return dlResult;
		} catch (CommandException ce) {
			Log.warning(AwardCalendarMilesRetriever.class,
					"Trouble while retrieving trip cost in miles with open connector", ce);
			errorList.add(10155, new DataList());
			return dlResult;
		} finally {
			// The handler is released on every path, including the early returns in the catch
			// blocks. vh stays null if creating it failed.
			if (vh != null) {
				vh.release();
			}
		}

		return dlResult;
	}

	/**
	 * Used only for log output. Prints "null" for a null array and "[]" for an empty one, and
	 * separates elements with ';'.
	 */
	private static String arrayToString(Object[] o) {
		if (o == null) {
			return "null";
		}
		if (o.length == 0) {
			return "[]";
		}
		StringBuilder strResult = new StringBuilder("[");
		for (int i = 0; i < o.length; i++) {
			if (i != 0) {
				strResult.append(';');
			}
			if (o[i] instanceof ExternalSystemBound) {
				strResult.append("departure=" + ((ExternalSystemBound) o[i]).getDepartureAirport());
				strResult.append(",arrival=" + ((ExternalSystemBound) o[i]).getArrivalAirport());
				strResult.append(",date=" + ((ExternalSystemBound) o[i]).getDepartureDate().getTime().toString());
			} else if (o[i] instanceof ExternalSystemTravellerTypeCount) {
				strResult.append("type=" + ((ExternalSystemTravellerTypeCount) o[i]).getTravellerType());
				strResult.append(",count=" + ((ExternalSystemTravellerTypeCount) o[i]).getTravellerCount());
			} else {
				strResult.append(o[i].toString());
			}
		}
		strResult.append(']');
		return strResult.toString();
	}

	/**
	 * Build the itineray miles cost list
	 * 
	 * @param milesInfo
	 *            Miles information provided by open connector
	 * @param numberOfBounds
	 *            Number of bounds in the journey
	 * @param arrCabins
	 *            List of requested cabins
	 * @return itinerary cost list
	 */
	private static DataList buildListItineraryMilesCost(ExternalSystemTotalMilesInfo milesInfo,
			int numberOfBounds, String[] arrCabins) throws FunctionalException {
		DataList dlItineraryMilesCost = new DataList();
		CabinMilesInfoWrapper miles = new CabinMilesInfoWrapper(milesInfo);

		// Returns null rather than an empty list when no cabins are given.
		if (arrCabins == null)
			return null;

		// builds the following data map structure :
		// LIST_ITINERARY_MILES_COST
		// ITINERARY_MILES_COST
		// ITINERARY_MILES_COST_PER_ADULT
		// ITINERARY_CABIN
		// LIST_BOUND_MILES_COST
		// BOUND_MILES_COST
		// BOUND_MILES_COST_PER_ADULT

		for (int i = 0; i < arrCabins.length; i++) {
			DataMap dmItinerary = new DataMap();

			String cabin = arrCabins[i];
			if (cabin != null)
				dmItinerary.put("ITINERARY_CABIN", cabin);

			// The per-adult figure uses the "ADT" traveller type and is only stored when it is
			// positive.
			int itineraryMilesOneAdultCabin = miles.getItineraryMilesForCabin(cabin, "ADT");

			if (itineraryMilesOneAdultCabin > 0)
				dmItinerary.put("ITINERARY_MILES_COST_PER_ADULT", itineraryMilesOneAdultCabin);

			int itineraryMilesForCabin = miles.getItineraryMilesForCabin(cabin);

			if (itineraryMilesForCabin > 0)
				dmItinerary.put("ITINERARY_MILES_COST", itineraryMilesForCabin);

			DataList dlBounds = buildBounds(miles, numberOfBounds, cabin);

			if (!dlBounds.isEmpty()) {
				dmItinerary.put("LIST_BOUND_MILES_COST", dlBounds);
			}

			// A cabin is kept only when its total is positive, so a connector answer with no
			// priced cabin produces an empty list.
			if (itineraryMilesForCabin > 0 && cabin != null)
				dlItineraryMilesCost.add(dmItinerary);
		}

		return dlItineraryMilesCost;
	}

	/**
	 * Build bound miles cost
	 * 
	 * @param miles
	 *            Miles information provided by OC
	 * @param numberOfBounds
	 *            Number of bounds in the journey
	 * @param cabin
	 *            Wanted cabin for the itinerary
	 * @return Bound miles cost list
	 */
	private static DataList buildBounds(CabinMilesInfoWrapper miles, int numberOfBounds, String cabin) {
		DataList dlBounds = new DataList();
		for (int j = 0; j < numberOfBounds; j++) {
			DataMap dmBound = new DataMap();

			int boundMilesForCabin = miles.getBoundMilesForCabin(cabin, j);

			if (boundMilesForCabin > 0)
				dmBound.put("BOUND_MILES_COST", boundMilesForCabin);

			int boundMilesForOneAdultCabin = miles.getBoundMilesForCabinAndTravellerType(cabin, j, "ADT");

			if (boundMilesForOneAdultCabin > 0)
				dmBound.put("BOUND_MILES_COST_PER_ADULT", boundMilesForOneAdultCabin);

			// A bound is kept only when its total miles are positive. A per-adult value alone does
			// not keep it.
			if (boundMilesForCabin > 0)
				dlBounds.add(dmBound);
		}

		// If size of dlBounds isn't the number of bounds, miles costs info is invalid
		if (dlBounds.getElementCount() != numberOfBounds) {
			Log.warning(
					AwardCalendarMilesRetriever.class,
					"Number of bounds different between the request and open connector response");
			return new DataList();
		}

		return dlBounds;
	}

	/*
	 * It's only used for the OC calls
	 */
	private static ExternalSystemBound[] getExtSystemBounds(DataList dlDestinations) {
		ExternalSystemBound[] boundsResult = null;
		if (dlDestinations != null) {
			int numberbounds = dlDestinations.getElementCount();
			boundsResult = new ExternalSystemBound[numberbounds];
			for (int i = 0; i < numberbounds; i++) {
				DataMap dmDestination = dlDestinations.getDataMapAt(i);
				Date bDate = dmDestination.getDate("B_DATE");
				Calendar calBDate = Calendar.getInstance();
				calBDate.setTime(bDate);
				String bLocation = dmDestination.getString("B_LOCATION_CODE");
				String eLocation = dmDestination.getString("E_LOCATION_CODE");
				// Bound index i is the same zero-based index that buildBounds later uses to ask
				// for miles per bound.
				boundsResult[i] = new ExternalSystemEntityFactory().createBound(i, bLocation, eLocation, calBDate);

			}
		}
		return boundsResult;
	}

	/**
	 * A null list gives a null array rather than an empty one. IDs keep the order they have in the
	 * list.
	 */
	private static String[] getExternalIDs(DataList dlExternalID) {
		String[] externalIDRecult = null;
		if (dlExternalID != null) {
			int size = dlExternalID.getElementCount();
			externalIDRecult = new String[size];
			for (int i = 0; i < size; i++) {
				externalIDRecult[i] = dlExternalID.getStringAt(i);
			}
		}
		return externalIDRecult;
	}

	/**
	 * Counts travellers per TRAVELLER_TYPE CODE. For example, ADT, ADT, CHD gives ADT=2 and CHD=1.
	 * Null entries and null codes are not counted, and a null list gives an empty array.
	 */
	private static ExternalSystemTravellerTypeCount[] getNumberTravelersPerTravelerType(DataList dlTraveller) {
		if (dlTraveller == null) {
			Log.warning(AwardCalendarMilesRetriever.class, "At least one passenger must be present here...");
			return new ExternalSystemTravellerTypeCount[0];
		}
		ExternalSystemTravellerTypeCount[] ocTravTypCount = null;

		HashMap hmCountEachType = new HashMap();
		for (int i = 0; i < dlTraveller.getElementCount(); i++) {
			DataMap dmTraveller = dlTraveller.getDataMapAt(i);

			// This map can be null
			if (dmTraveller != null) {
				DataMap dmType = dmTraveller.getDataMap("TRAVELLER_TYPE");
				String type = dmType.getString("CODE");
				if (hmCountEachType.containsKey(type)) {
					Integer numberOfPassenger = (Integer) hmCountEachType.get(type);
					if (numberOfPassenger != null) {
						hmCountEachType.put(type, numberOfPassenger.intValue() + 1);
					} else {
						// should never occur
						hmCountEachType.put(type, 1);
					}
				} else if (type != null) {
					hmCountEachType.put(type, 1);
				}
			}
		}

		Set setPassengerType = hmCountEachType.keySet();
		if (setPassengerType == null) {
			Log.warning(AwardCalendarMilesRetriever.class, "At least one passenger must be present here...");
			ocTravTypCount = new ExternalSystemTravellerTypeCount[0];
			return ocTravTypCount;
		}
		ocTravTypCount = new ExternalSystemTravellerTypeCount[setPassengerType.size()];

		Iterator itPassemgerType = setPassengerType.iterator();
		int i = 0;
		while (itPassemgerType.hasNext()) {
			String keyPassengerType = (String) itPassemgerType.next();
			int numberPassType = ((Integer) hmCountEachType.get(keyPassengerType)).intValue();
			ocTravTypCount[i] = new ExternalSystemEntityFactory().createTravellerTypeCount(keyPassengerType,
					numberPassType);
			i++;
		}

		return ocTravTypCount;
	}

	/**
	 * SITE_MILES_OC_NG_VH selects the handler type, and both types are configured from
	 * SITE_MILES_OC_URL. Any failure is wrapped in a TechnicalException, which the caller reports
	 * as warning 10155.
	 */
	private static VerbHandler createVerbHandler(SiteContext ctx) throws TechnicalException {

		try {
			boolean useNGVH = ctx.getBooleanParameter("SITE_MILES_OC_NG_VH");
			DataMap ocParams = new DataMap();
			// Construct a verbhandler configuration map
			// which is passed to the verbhandler create method

			if (useNGVH) {
				ocParams.put("PERS_MGT_SERVER_ENDPOINT",
						ctx.getStringParameter("SITE_MILES_OC_URL"));

				return new MilesProvider_NGWSVerbHandler(ocParams);
			} else {

				ocParams.put("serviceUrl", ctx.getStringParameter("SITE_MILES_OC_URL"));
				ocParams.put("localTestMode", ctx.getStringParameter("SITE_MILES_TEST_OC"));

				return OCMilesCalculatorVerbHandler.create(ocParams);
			}

		} catch (Exception e) {
			Log.warning(AwardCalendarMilesRetriever.class, "Trouble while creating open connector verbhandler");

			// Only technical errors can be thrown here...
			throw new TechnicalException(new Message(2, -1,
					"Trouble while creating open connector verbhandler"), e);
		}
	}
}
