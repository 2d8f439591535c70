/*
 * Fetches air availability or timetable results through a VerbHandler for each requested
 * destination and shapes them into one result map with a TX_STATUS. processImpl validates the
 * request, merges resolved locations into the destinations, picks which destinations to process
 * from TRIP_TYPE, and passes each to executeAvailabilities. The overridden processOneAvailability
 * sends one request, keeps only preferred booking classes, checks the response, and pages with
 * more-flights requests until FLIGHTS_NEEDED is reached. The transformer field is shared:
 * sendAvailability replaces it and the paging loop reads its token, so it must run first. Failures
 * become ErrorList entries rather than exceptions.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.mgds.air.output.TimeTableMultiResponseImpl;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.AvailabilityResponseCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.sender.TimeTableSender;
import com.dalrotia.ocg.standard.business.air.availability.process.util.POCDeterminatorHelper;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.standard.business.air.availability.util.comparator.ArrivalComparator;
import com.dalrotia.ocg.standard.business.air.availability.util.comparator.DepartureComparator;
import com.dalrotia.ocg.standard.business.air.availability.util.comparator.ElapsedTimeComparator;
import com.dalrotia.ocg.standard.business.air.availability.util.comparator.NumberOfCnxComparator;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Comparator;
import java.util.Date;

public class PassProcessAvailability extends AirProcessAvailability
		implements
			PassAirRequestXML {
	
	/**
	 * Replaced on each non-timetable send and reused by the paging loop in processOneAvailability,
	 * which reads its more-flights token and feeds it each further page, so its token always
	 * reflects the last response it was given.
	 */
	private PassAirDataMapTransformer m_airDataMapTransformer = null;

	public PassProcessAvailability() {
		if (Log.getLogLevel() <= 10000) {
			Log.debug(this, "Loading Process Availability");
		}
	}

	/**
	 * Builds the API request through PassAirRequest; the SITE_MULTI_AIRPORT site setting is
	 * applied only when it resolves to a Boolean, so when it is absent the request object keeps
	 * its own default.
	 */
	private DataMap buildAPIDataMap(DataMap input, DataMap globalPreferences,
			DataMap passengerMap, SiteContext ctx) {
		PassAirRequest l_passAirRequest = new PassAirRequest();
		Boolean multiAirport = Services
						.getBoolean(null, null, null, ctx, "SITE_MULTI_AIRPORT", null);
		if (multiAirport != null) {
				l_passAirRequest.setMultiAirport(multiAirport.booleanValue());
		}
		return (l_passAirRequest.buildPassRequestDataMap(input, globalPreferences, passengerMap));
	}

	private DataMap buildMoreFlightsRequestDataMap(String moreFlightsToken) {
		// Wraps the continuation token as AirAvailabilityRQ/MoreFlightsToken; the timetable
		// variant below uses TimeTableRQ instead, and the paging loop picks between them by the
		// TIME_TABLE flag.
		DataMap moreFlightsRequestMap = VerbHandler.buildDataMap();
		DataMap airAvailabilityRQ = moreFlightsRequestMap
				.putSubDataMap("AirAvailabilityRQ");
		airAvailabilityRQ.put("MoreFlightsToken", moreFlightsToken);
		return moreFlightsRequestMap;
	}

	/**
	 * Builds datamap to be sent to get more flights for TimeTable
	 * 
	 * @param moreFlightsToken
	 *            </br> token
	 * @return DataMap that can be sent to verbHandler
	 */
	private DataMap buildMoreFlightsTimeTableRequestDataMap(
			String moreFlightsToken) {
		DataMap moreFlightsRequestMap = VerbHandler.buildDataMap();
		DataMap timeTableRQ = moreFlightsRequestMap.putSubDataMap("TimeTableRQ");
		// The timetable paging loop always passes the fixed token "Y" here, so this request only
		// signals continuation.
		timeTableRQ.put("MoreFlightsToken", moreFlightsToken);
		return moreFlightsRequestMap;
	}

	/**
	 * Gets not requested class of services and removes all of them out of the list</br>
	 *
	 * @param input </br> datamap with data pass to OCP 
	 * @param globalPreferences </br> datamap with data pass to OCP 
	 * @param source </br>Contains datamap with all result according to input parameters
	 */
	private void checkIfNonWantedClassOfService(DataMap input,
			DataMap globalPreferences, DataMap source) {
		// When no LIST_FLIGHT_PREFERENCE is found, the method does nothing and every class of
		// service is kept.
		DataList flightPreferencesList = (DataList) Services.getObject(input, globalPreferences, "LIST_FLIGHT_PREFERENCE");
		String classOfService =null;
		String flightNumber = null;
		String airline = null;
		boolean isFlightSpecific = false;
		// Gets one entry per preference, each holding FLIGHT_NUMBER, AIRLINE and a one-letter RBD,
		// in preference order.
		DataList myKeepedClassesOfServicesList = new DataList();

		if(flightPreferencesList != null){
			for(int i=0; i<flightPreferencesList.getElementCount(); i++){
				DataMap preference = flightPreferencesList.getDataMapAt(i);
				// The flight number and airline variables live outside this loop, so a
				// preference that lacks the FLIGHT_NUMBER/AIRLINE pair carries the
				// values of the previous preference into its entry.
				DataMap keepedClassesOfService = new DataMap();
				// Reset for each preference so one without an RBD records null instead of the
				// previous preference's class.
				classOfService = null;
				//keep only the first character of the rbd
				String rbd = preference.getString("RBD");
				// Only the first letter is kept: an RBD of "QL" becomes "Q"; a missing or empty
				// RBD leaves null.
				if(rbd!=null && rbd.length()>0){
					classOfService = rbd.substring(0,1);
				}
				if(preference.isThere("FLIGHT_NUMBER") && preference.isThere("AIRLINE")){
					isFlightSpecific = true;
					flightNumber = preference.getString("FLIGHT_NUMBER");
					airline = preference.getString("AIRLINE");
				}
				keepedClassesOfService.add("FLIGHT_NUMBER", flightNumber);
				keepedClassesOfService.add("AIRLINE", airline);
				keepedClassesOfService.add("RBD", classOfService);
				myKeepedClassesOfServicesList.add(keepedClassesOfService);
			}
			
			// Filtering runs only if at least one preference named both flight number and airline;
			// entries built before the first such preference hold a null FLIGHT_NUMBER and never
			// match a segment.
			if (isFlightSpecific == true){			
				keepWantedClassOfServices(source, myKeepedClassesOfServicesList);
			}
		}
															
	}
	
	
	private DataMap keepWantedClassOfServices(DataMap source,
			DataList keepedClassesOfServicesList) {
		// Works in place: resultMap is the caller's map, so removed classes vanish from the
		// availability being processed, and the return value is not used at the call site.
		DataMap resultMap = source;
		DataList listSegment = null;

		// LIST_SEGMENT must be present in the availability map, since its element count is read
		// without a null check.
		listSegment = resultMap.getDataList("LIST_SEGMENT");

		DataList rbdList = null;
		String flightNumber = null;
		String airline = null;
		String classOfService = null;
				
		for (int j = 0; j < listSegment.getElementCount(); j++) {
			DataMap tmp = listSegment.getDataMapAt(j);
			flightNumber = tmp.getString("FLIGHT_NUMBER");
			// Segments hold the carrier nested under AIRLINE/CODE, while preference entries store
			// it as a plain AIRLINE string.
			airline = tmp.getDataMap("AIRLINE").getString("CODE");
			classOfService = null;
						
			// There is no break, so when several preferences match the same flight and airline the
			// last one wins, and a null RBD from it leaves the segment unfiltered.
			for(int k = 0; k<keepedClassesOfServicesList.getElementCount(); k++){
				if(flightNumber.equals(keepedClassesOfServicesList.getDataMapAt(k).getString("FLIGHT_NUMBER"))
					&& airline.equals(keepedClassesOfServicesList.getDataMapAt(k).getString("AIRLINE"))){
					classOfService = keepedClassesOfServicesList.getDataMapAt(k).getString("RBD");
				}
			}

			// segments without a matching preference keep all their classes
			if (classOfService == null) {
				continue;
			}
						
			rbdList = listSegment.getDataMapAt(j).getAsDataList("LIST_RBD");

			// Walks backwards so a removal never shifts an element that is still to be visited.
			// Example with class "Y" and RBDs [Y, M, Y]: index 2 kept, index 1 removed, index 0
			// kept, giving [Y, Y].
			for (int i = rbdList.getElementCount() - 1; i >= 0; i--) {
				if (!classOfService.equals(rbdList.getDataMapAt(i).get("RBD"))) {
					rbdList.removeElementAt(i);
				}
			}
		}
		return resultMap;
	}

	private DataMap sendAvailability(DataMap request, DataMap globalPreferences,
			DataMap passengers, SiteContext ctx, ErrorList errorList,
			VerbHandler verbHandler) {
		DataMap l_availabilityDataMap = null;

		// Built outside the try block, so an exception while building the request is not turned
		// into an error code here.
		DataMap l_passRequestDataMap = buildAPIDataMap(request, globalPreferences,
						passengers, ctx);

		if (Log.getLogLevel() <= 10000) {
			Log.debug(this, "API DataMap request: " + l_passRequestDataMap.toString());
		}

		try {
			if (Log.getLogLevel() <= 10000) {
				Log.debug(this, "Sending request to VerbHandler");
			}
			l_availabilityDataMap = verbHandler.process(l_passRequestDataMap);
			if (Log.getLogLevel() <= 10000) {
				Log.debug(this, "Response received from VerbHandler"
						+ l_availabilityDataMap);
			}

			// A fresh transformer replaces the field on every call; processOneAvailability later
			// pages through this same instance.
			m_airDataMapTransformer = new PassAirDataMapTransformer();
			String strGDSCode = null;
			// Only a PassVerbHandler can report its GDS code; with any other handler the
			// transformer receives null.
			if (verbHandler instanceof PassVerbHandler) {
				strGDSCode = ((PassVerbHandler)verbHandler).getGDS();
			}
			m_airDataMapTransformer.setResponse(l_availabilityDataMap, strGDSCode);
			boolean responseCode = m_airDataMapTransformer.getResponseCode();
			// A false response code means the API answered with errors: each is mapped by
			// PassErrors.get1aRESCode to an internal code and added with an empty parameter, and
			// null is returned.
			if (responseCode) {
				l_availabilityDataMap = m_airDataMapTransformer.transformDataMap();
				if (Log.getLogLevel() <= 10000) {
					Log.debug(this, "Response  Transformed" + l_availabilityDataMap);
				}
			} else {
				l_availabilityDataMap = null;
				for (int errors = 0; errors < m_airDataMapTransformer
						.getNumberOfErrorMessages(); errors++) {
					int errorCode = PassErrors.get1aRESCode(m_airDataMapTransformer
							.getErrorCode(errors));
					errorList.add(errorCode, "");
				}
				Log.warning(this, "Error in  Pass Transformation");
			}
		} catch (ApiException e) {
			Log.error(this, "API exception sending data to API (VerbHandler)");
			l_availabilityDataMap = null;
			errorList.add(9102, "");
		} catch (RuntimeException e) {
			Log.warning(this,
					"Unexpected RuntimeException while sending data to API (VerbHandler)");
			Log.debug(this,
					"Unexpected RuntimeException while sending data to API (VerbHandler)",
					e);
			l_availabilityDataMap = null;
			errorList.add(5102, "");
		}
		return l_availabilityDataMap;
	}

	private DataMap sendTimeTable(DataMap request, DataMap globalPreferences,
			DataMap passengers, SiteContext ctx, ErrorList errorList,
			VerbHandler verbHandler) {
		DataMap l_timetableDataMap = null;
		OriginDestinationResponse response = null;
		AirResponseTransformer l_airResponseTransformer = new AirResponseTransformer();

		try {
			// TimeTableSender performs the call and the single origin-destination response is
			// transformed into a map that processOneAvailability reads through LIST_AVAILABILITY,
			// as on the availability path.
			response = TimeTableSender.execute(request, globalPreferences, ctx,
							verbHandler);
			l_airResponseTransformer.setSingleResponse(response);
			l_timetableDataMap = l_airResponseTransformer.transformResponse();
		} catch (FunctionalException fe) {
			Log.warning(this,
							"functional exception getting data from XX1 (VerbHandler)");
			l_timetableDataMap = null;
			// Only messages of type 2 are copied into the error list, with their own code,
			// severity "E" and text; messages of other types are dropped.
			Message[] messageList = fe.getMessagesStatus();
			if (messageList != null) {
				int nbMessage = messageList.length;
				for (int loop = 0; loop < nbMessage; loop++) {
					if (messageList[loop].getType() == 2) {
						errorList.add(messageList[loop].getCode(), "E",
										messageList[loop].getMessage());
					}
				}
			}
		} catch (TechnicalException te) {
			// The same codes as sendAvailability are used: 9102 for a technical failure and 5102
			// for any other exception, and null is returned either way.
			Log.error(this,"technical exception sending data to XX1 (VerbHandler)");
			 l_timetableDataMap = null;
			 errorList.add(9102, "");
		} catch (Exception ex) {
			Log.warning(this,
					"Exception sending data to XX1 (VerbHandler)");
			l_timetableDataMap = null;
			errorList.add(5102, "");
		}

		return l_timetableDataMap;
	}

	/**
	 * sort the list FLIGHTS in the map availability to order like requested
	 *
	 * @param originalAvailability
	 * 			</br>map of availability received from XX1
	 * @param arrangeByList
	 * 			</br>list of values by which the list should be arranged
	 * @return map of availability with sorted list of flights
	 */
	private DataMap sort(DataMap originalAvailability, DataList arrangeByList) {
		// Sorting happens only when exactly one criterion is given; with zero or several, flights
		// keep the order received. The list itself must not be null, since its count is read
		// directly.
		if (arrangeByList.getElementCount() == 1) {
			String arrangeBy = arrangeByList.getFirstString();
			Comparator comparator;
			// Letters match case-insensitively: A sorts by arrival, D by departure, E by elapsed
			// time, and any other value by number of connections.
			if (arrangeBy.equalsIgnoreCase("A")) {
				comparator = new ArrivalComparator();
			} else if (arrangeBy.equalsIgnoreCase("D")) {
				comparator = new DepartureComparator();
			} else if (arrangeBy.equalsIgnoreCase("E")) {
				comparator = new ElapsedTimeComparator();
			} else { // No known arrangeby requested
				comparator = new NumberOfCnxComparator();
			}

			DataList dlFlights = originalAvailability
					.getAsDataList("LIST_FLIGHT");
			// Sorts LIST_FLIGHT in place inside the given map, so the returned map is the same
			// object.
			dlFlights.sort(comparator);
		}
		return originalAvailability;
	}

	/**
	 * Sends the first request, then filters, checks and pages. The wanted count comes from
	 * FLIGHTS_NEEDED, else the site setting SITE_NB_FLIGHTS_AVAIL, else
	 * Constants.DEFAULT_NEEDED_FLIGHTS. Returns null when the first call fails.
	 */
	@Override
	protected DataMap processOneAvailability(DataMap request,
			DataMap globalPreferences, DataMap passengers, SiteContext ctx,
			boolean sendAirlinePreferences, ErrorList errorList,
			VerbHandler verbHandler) {
		// Baseline count, so only errors added during this call trigger the early returns below,
		// not those left from earlier destinations sharing the same ErrorList.
		int errorsSoFar = errorList.getElementCount();
		int flightsRequested = Services
				.getInteger(request, globalPreferences, "FLIGHTS_NEEDED", ctx,
						"SITE_NB_FLIGHTS_AVAIL",
						Constants.DEFAULT_NEEDED_FLIGHTS);

		DataMap availabilityDataMap = null;
		int moveDownCount = 10; // maximum number of more flights requests
		boolean isTimeTable = Services.getBool(request, globalPreferences,
				"TIME_TABLE");

		if (isTimeTable) {
			availabilityDataMap = sendTimeTable(request, globalPreferences, passengers,
					ctx, errorList, verbHandler);
		} else {
			availabilityDataMap = sendAvailability(request, globalPreferences,
					passengers, ctx, errorList, verbHandler);
		}

		// Only the first entry of LIST_AVAILABILITY is filtered, checked and paged.
		if (availabilityDataMap != null
				&& availabilityDataMap.getAsDataList("LIST_AVAILABILITY") != null) {
			DataMap originalAvailability = availabilityDataMap
					.getDataList("LIST_AVAILABILITY").getFirstDataMap();
			
			checkIfNonWantedClassOfService(request, globalPreferences, originalAvailability);
						
			// Counted after class filtering but before the response check, so the empty-list
			// branches below can tell a response that came back with no flights from a list found
			// empty only afterwards.
			int numberOfRetrievedFlights = 0;
			if (originalAvailability.isThere("LIST_FLIGHT")) {
				numberOfRetrievedFlights = originalAvailability
						.getAsDataList("LIST_FLIGHT").getElementCount();
			}

			DataMapCheck outputCheck = new AvailabilityResponseCheck(request,
					globalPreferences);

			outputCheck.doCheck(availabilityDataMap, errorList, ctx, null);

			// With no flights left, unused messages are removed; if none were retrieved at all,
			// LIST_AVAILABILITY is dropped and the map returns without it, otherwise processing
			// continues.
			if (!originalAvailability.isThere("LIST_FLIGHT")
					|| originalAvailability.getAsDataList("LIST_FLIGHT")
							.getElementCount() == 0) {
				removeNotUsedErrorMessages(errorList);
				if (numberOfRetrievedFlights == 0) {
					availabilityDataMap.remove("LIST_AVAILABILITY");
					return (availabilityDataMap);
				}
			}

			// Stops as soon as this call added an error and the list holds an "E" severity entry;
			// 5100 is removed on this path, but removeNotUsedErrorMessages is not run.
			if (errorsSoFar != errorList.getElementCount()
					&& errorList.isThere("E")) {
				if (errorList.isThere(5100)) {
					errorList.remove(5100);
				}
				return (availabilityDataMap);
			}

			// Try to get the configured number of flights.
			int flightsSoFar = originalAvailability.getDataList("LIST_FLIGHT")
					.getElementCount();

			// Apart from reaching the requested count or the maximum number of requests, the loop
			// ends only through a break when a more-flights call yields no LIST_AVAILABILITY, or
			// through the early return on a new "E" error.
			while (flightsSoFar < flightsRequested && moveDownCount > 0) {
				// Decremented before the request, so at most ten extra requests are sent per call.
				moveDownCount--;
				DataMap moveDownDataMapRequest = null;
				DataMap moveDownDataMap = null;
				DataMap moveDownDataMapResponsePass = null;

				// Non-timetable paging needs a token left by the transformer; without one,
				// moveDownDataMap stays null and the loop breaks below.
				if (!isTimeTable && m_airDataMapTransformer.getMoreFlightsToken() != null) {

					moveDownDataMapRequest = buildMoreFlightsRequestDataMap(m_airDataMapTransformer.getMoreFlightsToken());

					try {
						moveDownDataMapResponsePass = verbHandler.process(moveDownDataMapRequest);
						String strGDSCode = null;
						if (verbHandler instanceof PassVerbHandler) {
							strGDSCode = ((PassVerbHandler)verbHandler).getGDS();
						}
						// setResponse on the shared transformer updates its token, so the next
						// iteration asks for the page after this one.
						m_airDataMapTransformer.setResponse(moveDownDataMapResponsePass, strGDSCode);
						moveDownDataMap = m_airDataMapTransformer.transformDataMap();
					} catch (Exception e) {
						Log.warning(this,"Exception sending data to API (VerbHandler)");
						moveDownDataMap = null;
					}
					if (moveDownDataMap != null) {
						if (Log.getLogLevel() <= 20000) {
							Log.info(this, "VerbHandler on MoveDown result:"
											+ moveDownDataMap.toString());
						}
					}
				}
				if (isTimeTable) {
	                moveDownDataMapRequest = buildMoreFlightsTimeTableRequestDataMap("Y");
					try {
						moveDownDataMapResponsePass = verbHandler.process(moveDownDataMapRequest);
						TimeTableMultiResponseImpl timeTableResp = new TimeTableMultiResponseImpl(moveDownDataMapResponsePass);
						// Only the first origin-destination of the multi-response is used; an
						// empty array throws and is caught below as a failed page.
						OriginDestinationResponse response = timeTableResp.getOriginDestination()[0];
						AirResponseTransformer l_airResponseTransformer = new AirResponseTransformer();
						l_airResponseTransformer.setSingleResponse(response);
						moveDownDataMap = l_airResponseTransformer.transformResponse();
					} catch (Exception e) {
						Log.warning(this, "Exception sending data to API (VerbHandler)");
						moveDownDataMap = null;
					}
					if (moveDownDataMap != null) {
						if (Log.getLogLevel() <= 20000) {
							Log.info(this, "VerbHandler on MoveDown result:"
											+ moveDownDataMap.toString());
						}
					}
				}
				if (moveDownDataMap == null || moveDownDataMap.getAsDataList("LIST_AVAILABILITY") == null) {
						break;
				}
				// Each page goes through the same checker, so errors it adds count toward the
				// early return after the merge.
				outputCheck.doCheck(moveDownDataMap, errorList, ctx, null);
				DataMap secondAvailability = moveDownDataMap.getDataList("LIST_AVAILABILITY").getDataMapAt(0);

				// Pages are filtered by the same flight preferences before their flights are
				// merged.
				checkIfNonWantedClassOfService(request, globalPreferences, secondAvailability);
				
				// The merged flights land in the first availability's LIST_FLIGHT, so flightsSoFar
				// is re-read from there right after.
				mergeAsList(originalAvailability, secondAvailability, "LIST_FLIGHT", flightsRequested);

				flightsSoFar = originalAvailability.getDataList("LIST_FLIGHT").getElementCount();

				if (errorsSoFar != errorList.getElementCount() && errorList.isThere("E")) {
					if (errorList.isThere(5100)) {
						errorList.remove(5100);
					}
					return (availabilityDataMap);
				}
			}

			// Same empty handling as before paging, using the count from the first response.
			if (flightsSoFar == 0) {
				removeNotUsedErrorMessages(errorList);
				if (numberOfRetrievedFlights == 0) {
					availabilityDataMap.remove("LIST_AVAILABILITY");
					return (availabilityDataMap);
				}
			}
			// Paging can overshoot. Example: 10 requested and 13 collected gives 3 flights cut
			// from the end.
			if (flightsSoFar > flightsRequested) {
				removeNoWantedFlights(availabilityDataMap, flightsSoFar- flightsRequested);
			}

			// Only timetable results are re-sorted, using ARRANGE_BY from the global preferences;
			// availability results keep the API order.
			if (isTimeTable) {
				sort(originalAvailability, globalPreferences
						.getAsDataList("ARRANGE_BY"));
			}
		}

		// Also reached when the first call failed, in which case null is returned.
		removeNotUsedErrorMessages(errorList);
		return (availabilityDataMap);
	}

	/**
	 * remove the flights beyond the requested number
	 * 
	 * @param dmOut
	 *            return result
	 * @param iNbreToRemove
	 *            number of flights to remove
	 */
	private void removeNoWantedFlights(DataMap dmOut, int iNbreToRemove) {
		DataList dlAvailability = dmOut.getAsDataList("LIST_AVAILABILITY");
		if (dlAvailability != null) {
			// The same count is removed from every availability entry, although it was derived
			// from the first one.
			for (int iAvail = 0; iAvail < dlAvailability.size(); iAvail++) {
				DataMap dmAvailability = dlAvailability.getDataMapAt(iAvail);
				DataList dlFlight = dmAvailability.getAsDataList("LIST_FLIGHT");
				// Remove the last flights of LIST_FLIGHT
				if (dlFlight.size() > iNbreToRemove) {
					// A list whose size is not above the count is left untouched. Example: size 13
					// with 3 to remove becomes 10; size 3 with 3 to remove stays 3.
					for (int iFlight = 0; iFlight < iNbreToRemove; iFlight++) {
						dlFlight.removeElementAt(dlFlight.size() - 1);
					}
				}
			}
		}
	}

	/**
	 * service to process the request
	 * 
	 * @param verbHandler
	 *            API entry point
	 * @param request
	 *            data map the service get
	 * @param officeId
	 *            </br> request specific office id
	 * @param errorList
	 *            </br> list of error definitions
	 * @param ctx
	 *            </br> site context information
	 * 
	 * @return a result data map with LIST_AVAILABILITY inside
	 * 
	 */
	@Override
	protected DataMap processImpl(VerbHandler verbHandler, DataMap request,
			String officeId, ErrorList errorList, SiteContext ctx) {
		int numberOfAvailabilities;
		DataMap input = request;
		DataMap resultDataMap = new DataMap();

		// Preferences are the input tags other than those listed in GET_ONLY_PREFERENCES, and are
		// passed to every later step.
		DataMap globalPreferences = extractFromDataMapExcludingTags(input,
				GET_ONLY_PREFERENCES);

		// checkInput also writes into resultDataMap, including the resolved LIST_DESTINATION read
		// below; on failure only TX_STATUS FAIL-INPUT is returned.
		if (!checkInput(request, globalPreferences, errorList, ctx, resultDataMap)) {

			if(Log.getLogLevel() <= 20000){
				Log.info(this, "Input check failed: There were errors.");
			}

			resultDataMap.put("TX_STATUS", "FAIL-INPUT");
			return resultDataMap;
		}

        POCDeterminatorHelper.removePOCRelatedTags(request, resultDataMap, resultDataMap.getAsDataList("LIST_DESTINATION"));

		DataMap passengers = extractTravellerData(input);
		String tripType = input.getString("TRIP_TYPE");
		String defaultCabin = input.getString("DEFAULT_CABIN");
		// Trip type and default cabin are copied to the result only when present in the request.
		if (tripType != null) {
			resultDataMap.put("TRIP_TYPE", tripType);
		}
		if (defaultCabin != null) {
			resultDataMap.put("DEFAULT_CABIN", defaultCabin);
		}

		// Checked after the input check, so an invalid request reports FAIL-INPUT even when the
		// office id is also missing.
		if (officeId == null) {

			Log.info(this, "Office ID check failed: Office ID is null.");

			resultDataMap.put("TX_STATUS", "FAIL-OFFICE-ID");
			return resultDataMap;
		}

		DataList destinations = input.getDataList("LIST_DESTINATION");
		DataList availabilities = new DataList();
		// Loads the API configuration for this office before any request is sent.
		loadApiConfigurationDataMap(ctx, officeId);

        DataList resolvedDestinations = resultDataMap.getDataList("LIST_DESTINATION");

        // Resolved destinations are merged by index and overwrite matching input keys; input
        // entries past the end of the resolved list stay unchanged.
        if(resolvedDestinations  != null) {
            for (int i = 0; i < destinations.getElementCount(); i++) {
                try {
                    DataMap currentDestination = destinations.getDataMapAt(i);

                    if(i < resolvedDestinations.getElementCount()) {
                        currentDestination.putAll(resolvedDestinations.getDataMapAt(i));

                        // A location list with exactly one entry is promoted to the single
                        // B_LOCATION or E_LOCATION field; with several entries the single field is
                        // not set from it.
                        if (currentDestination.isThere("LIST_B_LOCATION") && currentDestination.getDataList("LIST_B_LOCATION").getElementCount() == 1) {
                            currentDestination.put("B_LOCATION", currentDestination.getDataList("LIST_B_LOCATION").getDataMapAt(0));
                        }

                        if (currentDestination.isThere("LIST_E_LOCATION") && currentDestination.getDataList("LIST_E_LOCATION").getElementCount() == 1) {
                            currentDestination.put("E_LOCATION", currentDestination.getDataList("LIST_E_LOCATION").getDataMapAt(0));
                        }
                    }
                } catch (Exception e) {
                    // A failure on one destination is logged and the remaining destinations are
                    // still merged.
                    Log.warning(this,"Unable to extract decoded locations");
                }
            }
        }


		// Expected number of results, compared at the end with the size of availabilities, which
		// executeAvailabilities receives and fills.
		numberOfAvailabilities = 0;
		if (destinations.getElementCount() > 0) {
			numberOfAvailabilities = 1;
			try {
				if (tripType == null) {
					// Without a trip type nothing is processed, so the result ends with TX_STATUS
					// FAIL.
					errorList.add(5102, "TRIP_TYPE");
					Log.warning(this, "Missing trip type in request.");

				} else if (tripType.equalsIgnoreCase("M")
						|| tripType.equalsIgnoreCase("C")) {
					// Multi and circle trips process one item, chosen by the one-based
					// ITEM_TO_PROCESS, or the first item when it is absent. Example: with 3
					// destinations, 4 is rejected.
					if (input.isThere("ITEM_TO_PROCESS")) {

						int itemToProcess = -1;

						try {
							itemToProcess = input.getInteger("ITEM_TO_PROCESS");
						} catch (Exception e) {
							// A value that cannot be read as an integer becomes -1 and is rejected
							// with 5102 below.
							itemToProcess = -1;
						}

						if (itemToProcess > 0 && itemToProcess <= destinations.getElementCount()) {
						    executeAvailabilities(verbHandler, itemToProcess, resultDataMap, errorList, ctx, globalPreferences, passengers, tripType, destinations, availabilities);
						} else {
							numberOfAvailabilities = 0;
							errorList.add(5102, "ITEM_TO_PROCESS");
						}
					} else { // Process only the first item
						executeAvailabilities(verbHandler, 1, resultDataMap, errorList, ctx, globalPreferences, passengers, tripType, destinations, availabilities);
					}
				} else {
					// Any other trip type processes every destination in order and stops at the
					// first one executeAvailabilities reports as failed.
					numberOfAvailabilities = destinations.getElementCount();
					long dayDifference = -1L;	// Days between onward and return dates, kept if the first date changes
					// The day gap is computed only for a round trip with exactly two destinations;
					// otherwise it stays -1 and the return date is never shifted.
					if (tripType != null && tripType.equalsIgnoreCase("R") && destinations.getElementCount() == 2) {
						Date startDate = destinations.getDataMapAt(0).getDate("B_DATE");
						Date returnDate = destinations.getDataMapAt(1).getDate("B_DATE");
						dayDifference = dayDifference(startDate, returnDate);
					}

					for (int processingDestination = 1; processingDestination <= destinations
							.getElementCount(); processingDestination++) {
						if (!executeAvailabilities(verbHandler, processingDestination, resultDataMap, errorList,
								ctx, globalPreferences, passengers, tripType, destinations, availabilities)) {
							break;
						}
						if (processingDestination == 1 && tripType != null && tripType.equalsIgnoreCase("R")) {
							// Error 10209 after the first leg means the onward date was changed;
							// the return date becomes the new onward date plus the original gap.
							// Example: a 7-day gap and a new onward date two days later moves the
							// return date two days too.
							if (errorList.isThere(10209)) {
								if(Log.getLogLevel() <= 20000){
									Log.info(this,"First date changed in seven day search request");
								}
								if (dayDifference>=0) {
									Date newDate = destinations.getDataMapAt(0).getDate("B_DATE");
									if (Log.getLogLevel() <= 20000) {
										Log.info(
												this,
												"First date changed to value " + newDate);
									}
									destinations.getDataMapAt(1).put(
											"B_DATE",
										rollDateByDays(newDate, dayDifference));
									if (Log.getLogLevel() <= 20000) {
										Log.info(this,
												"Changed return date by offset "
														+ dayDifference
														+ " to new value "
														+ newDate);
									}
								}
							}
						}
						// After the second round-trip leg, the request's return destination takes
						// the onward end location as its start and the onward start as its end,
						// but only for values held as DataMap objects.
						if (processingDestination == 2 && tripType != null && tripType.equalsIgnoreCase("R")) {
							if (request.isThere("LIST_DESTINATION")) {
								DataMap onwardDestination = request.getAsDataList("LIST_DESTINATION").getDataMapAt(0);
								DataMap returnDestination = request.getAsDataList("LIST_DESTINATION").getDataMapAt(1);

								if (onwardDestination.isThere("B_LOCATION") && onwardDestination.get("B_LOCATION") instanceof DataMap ) {
									returnDestination.put("E_LOCATION", onwardDestination.get("B_LOCATION"));
								}
								if (onwardDestination.isThere("E_LOCATION") && onwardDestination.get("E_LOCATION") instanceof DataMap ) {
									returnDestination.put("B_LOCATION", onwardDestination.get("E_LOCATION"));
								}
							}
						}
					}
				}
			} catch (RuntimeException e) {
				// A runtime exception stops processing, but any availabilities already collected
				// are still reported below.
				Log.debug(this, "RuntimeException in processImpl", e);
				Log.warning(this,"Unexpected RuntimeException in processImpl");
			}
		}

		// SUCCESS needs every expected result, FAIL-NOT-ALL-RESULTS means some are missing, and
		// FAIL means none came back. Example: a round trip that returned only its first leg gives
		// FAIL-NOT-ALL-RESULTS.
		if (availabilities.getElementCount() > 0) {
			if (numberOfAvailabilities == availabilities.getElementCount()) {
				resultDataMap.put("TX_STATUS", "SUCCESS");
			} else {
				resultDataMap.put("TX_STATUS", "FAIL-NOT-ALL-RESULTS");
			}
			resultDataMap.put("LIST_AVAILABILITY", availabilities);
		} else {
			resultDataMap.put("TX_STATUS", "FAIL");
		}

		return resultDataMap;
	}

}
