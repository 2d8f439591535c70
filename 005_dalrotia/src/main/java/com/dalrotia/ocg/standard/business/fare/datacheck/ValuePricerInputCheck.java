/*
 * Validates a value pricer request by adding, in the constructor, field and sub-list checks that
 * the inherited DataMapCheck.doCheck works through. Which checks are added depends on the
 * TRIP_TYPE and PRICE_TO_BEAT of the map given to the constructor. A round trip ("R", any case)
 * gets separate onward and return checks on the destination list; any other trip type gets one
 * departure check. After validating, doCheck fills in the second destination of a round trip from
 * the first, swapping begin and end.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.DepartureDestinationCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.OnwardDestinationCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.ReturnDestinationCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.ExcludedRouteCheck;
import com.dalrotia.ocg.standard.business.air.availability.input.misc.FlightPreferencesCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Input check of a value pricer request.
 */
public class ValuePricerInputCheck extends DataMapCheck {

	/**
	 * The check set is fixed from this input. doCheck later receives its own map, so the trip type
	 * it reads there can differ from the one used here.
	 */
	public ValuePricerInputCheck(DataMap input) {
		//Trip Type
		String tripType = input.getString("TRIP_TYPE");
		// The null test guards equalsIgnoreCase, so a missing TRIP_TYPE takes the one-way branch;
		// "r" counts as a round trip too.
		if (tripType != null
			&& tripType.equalsIgnoreCase("R")) {
			//Destination Element(s) (Up to 2 elements : outgoing/return)			
			addCheck(
				new DataListCheck(
					"LIST_DESTINATION",
					new OnwardDestinationCheck(null),
					true,
					true,
					10003,
					10003));
			// This is a second check over the same LIST_DESTINATION list, with the return-leg
			// check and the same options and error codes.
			addCheck(
				new DataListCheck(
					"LIST_DESTINATION",
					new ReturnDestinationCheck(null),
					true,
					true,
					10003,
					10003));
		} else {

			//Destination Element(s)
			addCheck(
				new DataListCheck(
					"LIST_DESTINATION",
					new DepartureDestinationCheck(input, null, false),
					true,
					true,
					10003,
					10003));

		}

		//Flight Preferences
		addCheck(
			new DataListCheck(
				"LIST_FLIGHT_PREFERENCE",
				new FlightPreferencesCheck(input, false)));

		//excluded route
		addCheck(
			new DataListCheck(
				"LIST_DESTINATION",
				new ExcludedRouteCheck(),
				true,
				true,
				10003,
				10003));

		//Traveller(s)
		addCheck(
			new DataListCheck("LIST_TRAVELLER", new TravellerCheck()));

		//List Traveller (Global settings for passenger(s))
		addCheck(new ListTravellerCheck());

		//Currency type
		addCheck(
			new DataListCheck(
				"LIST_CURRENCY",
				new CurrencyCodeCheck("CURRENCY", false)));

		// *********** trip type (Optional) ***********
		if (!searchingForLowerFares(input)) {
			//Trip Type
			addCheck(new TripTypeCheck(false, false));
		}

		//Fare Type
		addCheck(new FareTypeCheck(false, "TYPE_OF_FARE"));
		// The main fare and the backup fare are validated separately under their own tags by the
		// same check class.
		addCheck(new FareTypeCheck(false, "TYPE_OF_BACKUP_FARE"));

		//Fare Command
		addCheck(new FareCommandIdCheck(false, "FARE_COMMAND_ID"));
		addCheck(
			new FareCommandIdCheck(false, "BACKUP_FARE_COMMAND_ID"));

		//Fare parameter(s)
		addCheck(
			new DataListCheck(
				"LIST_FARE_PARAMETER",
				new FareParameterCheck(false)));
		// Backup parameters are a separate list, each element checked like the main
		// LIST_FARE_PARAMETER.
		addCheck(
			new DataListCheck(
				"LIST_FARE_BACKUP_PARAMETER",
				new FareParameterCheck(false)));
	}

	@Override
	public boolean doCheck(
		DataMap dataMap,
		ErrorList errorList,
		SiteContext ctx,
		DataMap outputDataMap) {
		boolean valToReturn;
		// Validation runs before the mirroring below, so the checks see the second destination as
		// it was sent. The mirroring happens whether or not validation passed.
		valToReturn = super.doCheck(dataMap, errorList, ctx, outputDataMap);

		String tripType = dataMap.getString("TRIP_TYPE");
		// The trip type is read again here from the checked map, not from the constructor's input.
		if (tripType != null
			&& tripType.equalsIgnoreCase("R")
			&& dataMap.isThere("LIST_DESTINATION")) {
			DataList destinationList = dataMap.getAsDataList("LIST_DESTINATION");
			// With fewer than two destinations there is no return leg to fill, so getDataMapAt(1)
			// is never reached.
			if (destinationList != null
				&& destinationList.getElementCount() > 1) {
				DataMap onwardDestination = destinationList.getDataMapAt(0);
				DataMap returnDestination = destinationList.getDataMapAt(1);

				// The return destination mirrors the onward one: location lists
				if (onwardDestination.isThere("LIST_E_LOCATION")) {
					// For example, onward LIST_B_LOCATION=[PAR] and LIST_E_LOCATION=[NYC] give
					// return LIST_B_LOCATION=[NYC] and LIST_E_LOCATION=[PAR]. Each put overwrites
					// what the return element held. A key missing from the onward element leaves
					// the matching return value unchanged.
					returnDestination.put(
						"LIST_B_LOCATION",
						onwardDestination.get("LIST_E_LOCATION"));
				}
				if (onwardDestination.isThere("LIST_B_LOCATION")) {
					returnDestination.put(
						"LIST_E_LOCATION",
						onwardDestination.get("LIST_B_LOCATION"));
				}

				// Same as above for location
				if (onwardDestination.isThere("E_LOCATION")) {
					returnDestination.put(
						"B_LOCATION",
						onwardDestination.get("E_LOCATION"));
				}
				if (onwardDestination.isThere("B_LOCATION")) {
					returnDestination.put(
						"E_LOCATION",
						onwardDestination.get("B_LOCATION"));
				}

				// Same as above for location codes
				if (onwardDestination.isThere("E_LOCATION_CODE")) {
					returnDestination.put(
						"B_LOCATION_CODE",
						onwardDestination.get("E_LOCATION_CODE"));
				}
				if (onwardDestination.isThere("B_LOCATION_CODE")) {
					returnDestination.put(
						"E_LOCATION_CODE",
						onwardDestination.get("B_LOCATION_CODE"));
				}
			}
		}

		// This is the validation result from super.doCheck; the copying above never changes it.
		return valToReturn;
	}

	/**
	 * @return true if a price to beat is given in the input
	 */
	protected boolean searchingForLowerFares(DataMap input) {
		// Only a non-null PRICE_TO_BEAT counts. When one is present, the constructor skips the
		// trip type check.
		if (input.get("PRICE_TO_BEAT") == null) {
			return false;
		} else {
			return true;
		}
	}
}
