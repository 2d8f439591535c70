/*
 * Reads flight availability out of a nested DataMap response and answers indexed questions about
 * flights, segments, booking classes and messages. setResponse must be called first. Every getter
 * then walks again from the stored map through AirAvailabilityRS, OriginDestination, the Flight
 * list and a flight's Segment list, down to the segment's Departure, Arrival, Carrier,
 * OperatingCarrier, Equipment or Classes map; nothing is cached. Nearly every public getter wraps
 * that walk in a try block that logs and returns null or zero, so a missing level or an
 * out-of-range index reads as an absent value rather than an error. The GDS code given to the
 * constructor switches the rules for the operating airline code and the electronic ticketing flag.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class PassAirResponse implements PassAirResponseInterface,
		PassAirResponseXML
{
	/**
	 * ZERO is the count handed back whenever a counting lookup fails.
	 */
	public static final int ZERO = 0, ONE = 1;
	/**
	 * Root of the response, replaced by setResponse and read afresh by every getter, so results
	 * change as soon as a new map is set.
	 */
	private DataMap inputDM;
	/**
	 * Compared against "1P" and "1V" to pick GDS-specific handling; any other value, including
	 * null, takes the default path because the literal is the receiver of equals.
	 */
	private String m_strGDSCode;

	public PassAirResponse(String strGDSCode)
	{
		m_strGDSCode = strGDSCode;
	}

	public void setResponse(DataMap input)
	{
		inputDM = input;
	}

	/**
	 * Counts the entries of the Flight list; a null origin-destination map yields the empty list
	 * from getFlightDL and so 0, and any exception also gives ZERO.
	 */
	public int getNoOfFlights(int originDestinationIndex)
	{
		try
		{
			return getFlightDL().getElementCount();
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get No flight", exc);
			return ZERO;
		}
	}

	public String getJourneyTime(int originDestinationIndex, int flightIndex)
	{
		try
		{
			return getFlightDL().getDataMapAt(flightIndex).getString(
					JOURNEY_TIME);
		}
		catch (Exception e)
		{
			Log.info(this, "Unable to get journey time", e);
			return null;
		}
	}

	/**
	 * Reads ChangeOfAirport from the attributes of the segment entry rather than from a child map,
	 * unlike the departure and arrival getters.
	 */
	public String getChangeOfAirportIndicator(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getSegmentDL(flightIndex).getAttributesAt(segmentIndex)
					.getString(CHANGE_OF_AIRPORT);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get change of airport indicator", exc);
			return null;
		}
	}

	public String getCancelledIndicator(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getSegmentDL(flightIndex).getAttributesAt(segmentIndex)
					.getString(CANCELLED);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get cancelled indicator", exc);
			return null;
		}
	}

	public String getDepartureAirportCode(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getDepartureDM(flightIndex, segmentIndex).getString(
					AIRPORT_CODE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get departure airport code", exc);
			return null;
		}
	}

	public String getDepartureAirportName(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getDepartureDM(flightIndex, segmentIndex).getString(
					AIRPORT_NAME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get departure airport name", exc);
			return null;
		}
	}

	public String getDepartureDate(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getDepartureDM(flightIndex, segmentIndex).getString(DATE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get departure date", exc);
			return null;
		}
	}

	public String getDepartureTime(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getDepartureDM(flightIndex, segmentIndex).getString(TIME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get departure time", exc);
			return null;
		}
	}

	public String getDepartureTerminal(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getDepartureDM(flightIndex, segmentIndex).getString(TERMINAL);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get departure terminal", exc);
			return null;
		}
	}

	public String getArrivalAirportCode(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getArrivalDM(flightIndex, segmentIndex).getString(
					AIRPORT_CODE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get arrival airport code", exc);
			return null;
		}
	}

	public String getArrivalAirportName(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getArrivalDM(flightIndex, segmentIndex).getString(
					AIRPORT_NAME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get arrival airport name", exc);
			return null;
		}
	}

	public String getArrivalChangeOfDay(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getArrivalDM(flightIndex, segmentIndex).getString(
					CHANGE_OF_DAY);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get arrival change of day", exc);
			return null;
		}
	}

	public String getArrivalDate(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getArrivalDM(flightIndex, segmentIndex).getString(DATE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get arrival date", exc);
			return null;
		}
	}

	public String getArrivalTime(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getArrivalDM(flightIndex, segmentIndex).getString(TIME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get arrival time", exc);
			return null;
		}
	}

	public String getArrivalTerminal(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getArrivalDM(flightIndex, segmentIndex).getString(TERMINAL);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get arrival terminal", exc);
			return null;
		}
	}

	public String getCarrierAirlineCode(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getCarrierDM(flightIndex, segmentIndex).getString(
					AIRLINE_CODE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get carrier airline code", exc);
			return null;
		}
	}

	public String getCarrierAirlineName(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getCarrierDM(flightIndex, segmentIndex).getString(
					AIRLINE_NAME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get carrier airline name", exc);
			return null;
		}
	}

	public String getCarrierFlightNumber(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			DataMap currentCarrier = getCarrierDM(flightIndex, segmentIndex);

			// A null Carrier map is answered with null directly instead of going through the
			// exception and logging path.
			if (currentCarrier == null)
			{
				return null;
			}

			return currentCarrier.getString(FLIGHT_NUMBER);
		}
		catch (Exception ex)
		{
			Log.info(this, "Unable to get operating carrier from MGDS response", ex);
			return null;
		}
	}

	public String getCarrierSuffix(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		return null;
	}

	public String getOperatingCarrierAirlineCode(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			DataMap dm = getOperatingCarrierDM(flightIndex, segmentIndex);

			if (null == dm)
			{
				return null;
			}

			String strAirlineCode = null;

			// For GDS "1P" a missing AirlineCode is replaced by "YY"; for any other GDS the stored
			// value, possibly null, is returned unchanged.
			if ("1P".equals(m_strGDSCode))
			{
				strAirlineCode = dm.getString(AIRLINE_CODE);

				if (null == strAirlineCode)
				{
					return "YY";
				}
				else
				{
					return dm.getString(AIRLINE_CODE);
				}
			}
			else
			// For other GDS
			{
				return dm.getString(AIRLINE_CODE);
			}
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get operating carrier airline code", exc);
			return null;
		}
	}

	public String getOperatingCarrierAirlineName(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			// There is no null check on the OperatingCarrier map here, so a missing map raises an
			// exception that is logged and turned into null.
			return getOperatingCarrierDM(flightIndex, segmentIndex).getString(
					AIRLINE_NAME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get operating carrier airline name", exc);
			return null;
		}
	}

	public String getOperatingCarrierFreeText(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getOperatingCarrierDM(flightIndex, segmentIndex).getString(
					PassAirResponseXML.DESCRIPTION);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get operating carrier free text", exc);
			return null;
		}
	}

	public String getOperatingCarrierFlightNumber(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getOperatingCarrierDM(flightIndex, segmentIndex).getString(
					FLIGHT_NUMBER);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get operating carrier flight number", exc);
			return null;
		}
	}

	public String getOperatingCarrierSuffix(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		return null;
	}

	public String getEquipmentCode(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getEquipmentDM(flightIndex, segmentIndex).getString(CODE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get equipment code", exc);
			return null;
		}
	}

	public String getEquipmentName(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getEquipmentDM(flightIndex, segmentIndex).getString(NAME);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get equipment name", exc);
			return null;
		}
	}

	public String getNoOfStops(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			String noOfStops = null;

			noOfStops = getSegmentDM(flightIndex, segmentIndex).getString(
					NUMBER_OF_STOPS);

			// A segment without NumberOfStops is reported as "0", so a null from this method means
			// the walk to the segment failed rather than that the value was absent.
			if (null == noOfStops)
			{
				noOfStops = "0";
			}

			return noOfStops;
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get number of stops", exc);
			return null;
		}
	}

	public String getMealsServed(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getSegmentDM(flightIndex, segmentIndex).getString(MEALS);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get meal served", exc);
			return null;
		}
	}

	public String getFlightDuration(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getSegmentDM(flightIndex, segmentIndex).getString(
					FLIGHT_DURATION);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get flight duration", exc);
			return null;
		}
	}

	public String getOnTimeInfo(int originDestinationIndex, int flightIndex,
			int segmentIndex)
	{
		try
		{
			return getSegmentDM(flightIndex, segmentIndex).getString(
					ON_TIME_INFO);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get on time info", exc);
			return null;
		}
	}

	public String getElectronicTicketingIndicator(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			// The "1V" branch answers "Y" without touching the response, so even indices past the
			// end of the segment list get "Y".
			if("1V".equals(m_strGDSCode)) {

				//
				// Every flight of this GDS is reported as eligible
				//
				
				return "Y";
			} else {
				
				return getSegmentDM(flightIndex, segmentIndex).getString(
					ELECTRONIC_TICKETING);
			}
		}
		catch (Exception e)
		{
			Log.info(this, "Unable to get electronic ticketing indicator", e);
			return null;
		}
	}

	public String getTrafficRestrictions(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getSegmentDM(flightIndex, segmentIndex).getString(
					TRAFFIC_RESTRICTIONS);
		}
		catch (Exception e)
		{
			Log.info(this, "Unable to get traffic restrictions", e);
			return null;
		}
	}

	/**
	 * Counts the ClassOfService list inside the segment's Classes map; getRBDstatus relies on the
	 * ZERO returned on failure to skip its own lookup.
	 */
	public int getNoOfClassOfServices(int originDestinationIndex,
			int flightIndex, int segmentIndex)
	{
		try
		{
			return getClassOfServiceDL(flightIndex, segmentIndex)
					.getElementCount();
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get number of class of services", exc);
			return ZERO;
		}
	}

	/**
	 * Returns the class entry itself as a string; its status is read separately through
	 * getClassStatus with the same classIndex.
	 */
	public String getClassOfService(int originDestinationIndex,
			int flightIndex, int segmentIndex, int classIndex)
	{
		try
		{
			return getClassOfServiceDL(flightIndex, segmentIndex)
					.getStringAt(classIndex);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get class of service", exc);
			return null;
		}
	}

	/**
	 * Delegates to getRBDstatus and turns any exception from it, such as one from an out-of-range
	 * classIndex, into null.
	 */
	public String getClassStatus(int originDestinationIndex, int flightIndex,
			int segmentIndex, int classIndex)
	{
		try
		{
			return getRBDstatus(originDestinationIndex, flightIndex,
					segmentIndex, classIndex);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get class status", exc);
			return null;
		}
	}

	/**
	 * Maps the raw status of one class entry to the status handed to callers, comparing
	 * case-insensitively.
	 */
	private String getRBDstatus(int originDestinationIndex, int flightIndex,
			int segmentIndex, int RBDindex)
	{
		int nor = getNoOfClassOfServices(originDestinationIndex, flightIndex,
				segmentIndex);
		DataList dataList;

		// Checking the count first means a segment with no reachable class list returns null
		// without walking further.
		if (nor > 0)
		{
			dataList = getClassOfServiceDL(flightIndex, segmentIndex);

			// Status comes from the attributes of the class entry at RBDindex; when it is missing
			// the method returns null at once.
			String status = dataList.getAttributesAt(RBDindex,
					PassAirResponseXML.STATUS);

			if (status == null)
			{
				return null;
			}

			// Translation: "0" and "S" become "C", "A" becomes "9", an empty or single-space
			// status becomes "R", and "R" becomes null after logging; any other value passes
			// through unchanged, so "a" gives "9" and "4" stays "4".
			if (status.equalsIgnoreCase("0"))
			{
				status = "C";
			}
			else if (status.equalsIgnoreCase("A"))
			{
				status = "9";
			}
			else if (status.equalsIgnoreCase("S"))
			{
				status = "C";
			}
			else if (status.length() == 0 || status.equalsIgnoreCase(" "))
			{
				status = "R";
			}
			else if (status.equalsIgnoreCase("R"))
			{
				if (Log.isInfoEnabled(this))
				{
					Log.info(this, "Removing RBD from availability: " + status);
				}

				// The removed class is signalled by null, the same result a missing status gives.
				status = null;
			}

			return status;
		}
		else
		{
			return null;
		}
	}

	/**
	 * True whenever getErrorDataList yields null, which includes a response with no InfoGroup and
	 * the case where no response was set, since the NullPointerException from the walk is caught
	 * and turned into null.
	 */
	public boolean getResponseCode()
	{
		if (getErrorDataList() == null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * A null ForInfo list makes size() throw, which is caught and reported as ZERO.
	 */
	public int getNumberOfInfoMessages()
	{
		try
		{
			return getForInfoDataList().size();
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get number of info messages", exc);
			return ZERO;
		}
	}

	/**
	 * There is no try block here, so a null info list or a bad index propagates as an exception;
	 * keep infoIndex below getNumberOfInfoMessages.
	 */
	public String getInfoMessage(int infoIndex)
	{
		return getForInfoDataList().getDataMapAt(infoIndex).getString(
				PassAirResponseXML.TEXT);
	}

	public int getNumberOfErrorMessages()
	{
		try
		{
			return getErrorDataList().size();
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get number of error messages", exc);
			return ZERO;
		}
	}

	/**
	 * ErrorType is read from the entry's attributes, while code and text come from its data map;
	 * like getErrorText, this throws rather than returning null when the list or the index is
	 * missing.
	 */
	public String getErrorType(int errorIndex)
	{
		return getErrorDataList().getAttributesAt(errorIndex).getString(
				ERROR_TYPE);
	}

	public String getErrorCode(int errorIndex)
	{
		try
		{
			return getErrorDataList().getDataMapAt(errorIndex).getString(CODE);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get error code", exc);
			return null;
		}
	}

	public String getErrorText(int errorIndex)
	{
		return getErrorDataList().getDataMapAt(errorIndex).getString(
				PassAirResponseXML.TEXT);
	}

	public String getMoreFlightsToken()
	{
		try
		{
			// Guards against a null origin-destination map; getOriginDestDM is called twice and
			// walks from the root each time.
			if (getOriginDestDM() == null)
			{
				return null;
			}

			return getOriginDestDM().getString(MORE_FLIGHTS_TOKEN);
		}
		catch (Exception exc)
		{
			Log.info(this, "Unable to get more flights token", exc);
			return null;
		}
	}

	private DataMap getAirAvaiRSDM()
	{
		return inputDM.getDataMap(AIR_AVAILABILITY_RESPONSE);
	}

	private DataMap getOriginDestDM()
	{
		return getAirAvaiRSDM().getDataMap(ORIGIN_DESTINATION);
	}

	/**
	 * Public, so callers can read the Flight list directly; the fallback is a new empty list on
	 * each call.
	 */
	public DataList getFlightDL()
	{
		if (getOriginDestDM() != null)
		{
			return getOriginDestDM().getAsDataList(FLIGHT);
		}
		else
		{
			return new DataList();// Returning an empty dataList to avoid DM
									// exceptions.
		}
	}

	/**
	 * Segment count for one flight with no exception handling, so a bad flightIndex propagates to
	 * the caller.
	 */
	public int getSegmentDLSizeAtIndex(int originDestinationIndex,
			int flightIndex)
	{
		return getSegmentDL(flightIndex).getElementCount();
	}

	private DataMap getFlightDMatIndex(int flightIndex)
	{
		return getFlightDL().getDataMapAt(flightIndex);
	}

	/**
	 * Every segment-level getter funnels through here: the flight at flightIndex, then its Segment
	 * list, then the entry at segmentIndex.
	 */
	private DataMap getSegmentDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDL(flightIndex).getDataMapAt(segmentIndex);
	}

	private DataList getSegmentDL(int flightIndex)
	{
		return getFlightDMatIndex(flightIndex).getAsDataList(SEGMENT);
	}

	private DataMap getDepartureDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDM(flightIndex, segmentIndex).getDataMap(DEPARTURE);
	}

	private DataMap getArrivalDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDM(flightIndex, segmentIndex).getDataMap(ARRIVAL);
	}

	private DataMap getCarrierDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDM(flightIndex, segmentIndex).getDataMap(CARRIER);
	}

	private DataMap getOperatingCarrierDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDM(flightIndex, segmentIndex).getDataMap(
				OPERATING_CARRIER);
	}

	private DataMap getEquipmentDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDM(flightIndex, segmentIndex).getDataMap(EQUIPMENT);
	}

	private DataMap getClassesDM(int flightIndex, int segmentIndex)
	{
		return getSegmentDM(flightIndex, segmentIndex).getDataMap(CLASSES);
	}

	private DataList getClassOfServiceDL(int flightIndex, int segmentIndex)
	{
		return getClassesDM(flightIndex, segmentIndex).getAsDataList(
				CLASS_OF_SERVICE);
	}

	/**
	 * Only NullPointerException is caught, so an unreachable response root reads as null for the
	 * info and error helpers, while other exceptions propagate.
	 */
	private DataMap getInfoGroupDataMap()
	{
		try
		{
			return getAirAvaiRSDM().getDataMap(INFO_GROUP);
		}
		catch (NullPointerException nullException)
		{
			Log.info(this, "Unable to get info group datamap", nullException);
			return null;
		}
	}

	/**
	 * A null result here becomes ZERO in getNumberOfInfoMessages but an exception in
	 * getInfoMessage.
	 */
	private DataList getForInfoDataList()
	{
		try
		{
			return getInfoGroupDataMap().getAsDataList(FOR_INFO);
		}
		catch (NullPointerException nullException)
		{
			Log.info(this, "Unable to get info datalist", nullException);
			return null;
		}
	}

	private DataList getErrorDataList()
	{
		try
		{
			DataMap dm = getInfoGroupDataMap();

			// A null InfoGroup returns null directly, and getResponseCode treats that null as
			// success.
			if (null == dm)
			{
				return null;
			}

			return dm.getAsDataList(ERROR);
		}
		catch (NullPointerException nullException)
		{
			Log.info(this, "Unable to get error datalist", nullException);
			return null;
		}
	}

}
