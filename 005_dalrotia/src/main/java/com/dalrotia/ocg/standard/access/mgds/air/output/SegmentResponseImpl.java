package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.air.SegmentResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * Read-only view over the "Segment" map of one response. Each getter reads the map again on every
 * call, and a missing sub-map gives null rather than an error.
 */
public class SegmentResponseImpl implements SegmentResponse {

	/**
	 * Never read from the map; it stays null until setChangeOfAirport is called.
	 */
	private Boolean m_isChangeOfAirport = null;

	private DataMap m_response;

	/* package */SegmentResponseImpl(DataMap response)
		throws FunctionalException {
		// Only the "Segment" sub-map is kept, so the rest of the passed map cannot be reached from
		// this object.
		m_response = response.getDataMap("Segment");
	}

	private DataMap getDataMap() {
		return this.m_response;
	}
/**
 * 
 * @return String
 */
	public String getAccessLevel() {
		return null;
	}
/**
 * 
 * @return DataMap
 */
	private DataMap getDeparture() {
		return getDataMap().getDataMap("Departure");
	}
/**
 * Get data from Datamap to create [String]departurePoint of segmentResponse
 */
	@Override
	public String getDeparturePoint() {
		//SegmentResponse/DeparturePoint
		if (getDeparture() == null)
			return null;
		return getDeparture().getString("AirportCode");
	}
/**
 * Get data from Datamap to create [String]departureTerminal of segmentResponse
 */
	@Override
	public String getDepartureTerminal() {
		//SegmentResponse/DepartureTerminal
		if (getDeparture() == null)
			return null;

		return getDeparture().getString("Terminal");
	}
/**
 * Get data from Datamap to create [Date]departureDate of segmentResponse
 */
	@Override
	public Date getDepartureDate() {
		//SegmentResponse.DepartureTime
		try {
			// Date and Time are optional on their own, and the parser is chosen by which of the
			// two are present.
			if (getDeparture() == null)
				return null;
			String date = getDeparture().getString("Date");
			String time = getDeparture().getString("Time");
			if (date != null && time != null) {
				// Both parts are joined with one space, so the combined format must expect that
				// separator.
				return FDateTool.simpleDateTimeFormat.parse(date + " " + time);
			} else if (date != null && time == null) {
				return FDateTool.simpleDateFormat.parse(date);
			} else if (date == null && time != null) {
				return FDateTool.simpleTimeFormat.parse(time);
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}
/**
 * get data from datamap
 * @return Datamap
 */
	private DataMap getArrival() {
		return getDataMap().getDataMap("Arrival");
	}
/**
 * Get data from Datamap to create [String]arrivalPoint of segmentResponse
 */
	@Override
	public String getArrivalPoint() {
		//SegmentResponse/ArrivalPoint
		if (getArrival() == null)
			return null;

		return getArrival().getString("AirportCode");
	}
/**
 * Get data from Datamap to create [String]arivalTerminal of segmentResponse
 * @return String
 */
	@Override
	public String getArrivalTerminal() {
		//SegmentResponse/ArrivalTerminal
		if (getArrival() == null)
			return null;

		return getArrival().getString("Terminal");
	}
/**
 * Get data from Datamap to create [Date] arrivalDate of segmentResponse
 * @return Date
 */
	@Override
	public Date getArrivalDate() {
		//SegmentResponse.ArrivalTime
		try {
			// Same date and time rule as for the departure.
			if (getArrival() == null)
				return null;
			String date = getArrival().getString("Date");
			String time = getArrival().getString("Time");
			if (date != null && time != null) {
				return FDateTool.simpleDateTimeFormat.parse(date + " " + time);
			} else if (date != null && time == null) {
				return FDateTool.simpleDateFormat.parse(date);
			} else if (date == null && time != null) {
				return FDateTool.simpleTimeFormat.parse(time);
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}
/**
 * Get data from DataMap to create [Integer]changeOfDay of segmentResponse
 */
	@Override
	public Integer getChangeOfDay() {
		//SegmentResponse/ChangeOfDay
		if (getArrival() == null)
			return null;
		String cod = getArrival().getString("ChangeOfDay");
		if (cod == null)
			return null;
		// A leading plus is dropped, so "+1" gives 1. A lone "+" is kept as is, and "-1" keeps its
		// sign. Non-numeric text throws NumberFormatException to the caller.
		if (cod.length() > 1 && cod.charAt(0) == '+')
			cod = cod.substring(1);
		return Integer.valueOf(cod);
	}
/**
 * Get data from variable to create [boolean]isChangeOfAirport
 */
	public Boolean isChangeOfAirport() {
		return m_isChangeOfAirport;
	}
/**
 * set data to variable to create [Boolean]isChangeOfAirport
 * @param isChangeOfAirport
 */
	public void setChangeOfAirport(Boolean isChangeOfAirport) {
		m_isChangeOfAirport = isChangeOfAirport;
	}
/**
 * get data from Datamap to create [DataMap]carrier of segmentResponse
 */
	private DataMap getCarrier() {
		return getDataMap().getDataMap("Carrier");
	}
/**
 * Get data from datamap to create [String]airlineCode of Segment Response
 * @return String
 */
	@Override
	public String getAirlineCode() {
		//SegmentResponse/AirlineCode
		if (getCarrier() == null)
			return null;

		return getCarrier().getString("AirlineCode");
	}
/**
 * Get data from datamap to create [String] flightNumber of SegmentResponse
 * @return String
 */
	@Override
	public String getFlightNumber() {
		//SegmentResponse/FlightNumber
		if (getCarrier() == null)
			return null;
		return getCarrier().getString("FlightNumber");
	}
/**
 * get data from Datamap to create [String]flightNumberSuffix of SegmentResponse
 */
	public String getFlightNumberSuffix() {
		//SegmentResponse/FlightNumberSuffix
		if (getCarrier() == null)
			return null;

		// The suffix is an attribute of the FlightNumber element, not an entry of its own.
		return getCarrier().getAttribute("FlightNumber", "Suffix");
	}
/**
 * get data from Datamap of segment Response
 */
	private DataMap getOperatingCarrier() {
		return getDataMap().getDataMap("OperatingCarrier");
	}
/**
 * Get data from Datamap to create [boolean]isOperated of SegmentResponse
 * @return boolean
 */
	@Override
	public boolean isOperated() {
		//SegmentResponse.IsOperated
		if (getOperatingAirlineCode() == null && getOperatingAirlineName() == null)
			return false;
		else {
			return true;
		}
	}
/**
 * get data from Datamap to create [String]operatingAirlineCode of SegmentResponse
 */
	@Override
	public String getOperatingAirlineCode() {
		//SegmentResponse/OperatingCarrier/AirlineCode
		if (getOperatingCarrier() == null)
			return null;
		return getOperatingCarrier().getString("AirlineCode");
	}
/**
 * get data from Datamap to create [String]operatingAirlineName of SegmentResponse
 * @return String
 */
	public String getOperatingAirlineName() {
		//SegmentResponse/OperatingCarrier/AirlineName
		if (getOperatingCarrier() == null)
			return null;
		return getOperatingCarrier().getString("AirlineName");
	}
/**
 * get data from Datamap to create [String]daysOfOperation of SegmentResponse
 * @return String
 */
	@Override
	public String getDaysOfOperation() {
		//SegmentResponse/DaysOfOperation
		String freq = getDataMap().getString("Frequency");
		if (freq == null)
			return null;
		return freq;
	}
/**
 * get data from Datamap to create [Date]getOperation of SegmentResponse
 */
	@Override
	public Date getOperationBeginDate() {
		//SegmentResponse/OperationBeginDate
		try {
			// Any failure here, such as a missing DateOfService map or an unparsable date, gives
			// null without logging, unlike the departure and arrival dates.
			String date = getDataMap().getDataMap("DateOfService")
				.getString("EffectiveDate");
			if (date == null)
				return null;

			return FDateTool.simpleDateFormat.parse(date);
		} catch (Exception e) {
			//error = false, no FunctionalError created
			return null;
		}
	}
/**
 * get data from Datamap to create [Date] operationEndDate of segmentResponse
 */
	@Override
	public Date getOperationEndDate() {
		//SegmentResponse/OperationEndDate
		try {
			// Same rule as the begin date, read from DiscontinuationDate.
			String date = getDataMap().getDataMap("DateOfService")
				.getString("DiscontinuationDate");
			if (date == null)
				return null;
			return FDateTool.simpleDateFormat.parse(date);
		} catch (Exception e) {
			//error = false, no FunctionalError created
			return null;
		}
	}
/**
 * get data from Datamap to create [Integer] numberOfStops of SegmentResponse
 */
	@Override
	public Integer getNumberOfStops() {
		//SegmentResponse/NumberOfStops
		String ns = getDataMap().getString("NumberOfStops");
		if (ns != null) {
			// Non-numeric text throws NumberFormatException to the caller, because nothing catches
			// it here.
			return Integer.valueOf(ns);
		} else {
			return null;
		}
	}
/**
 * get data from Datamap for create[DataMap]equipment
 */
	private DataMap getEquipment() {
		return getDataMap().getDataMap("Equipment");
	}
/**
 * get data to create [String]equipmentCode of SegmentResponse
 */
	@Override
	public String getEquipmentCode() {
		//SegmentResponse/EquipmentCode
		if (getEquipment() == null)
			return null;

		// "CHG" in any case is reported as "EQV", and other codes pass through unchanged. Code is
		// expected whenever Equipment exists, since equalsIgnoreCase is called on it directly.
		return getEquipment().getString("Code")
				.equalsIgnoreCase("CHG")
				? "EQV"
				: getEquipment().getString("Code");
	}
/**
 * get data from Datamap to create [String]equipmentName of SegmentResponse
 */
	public String getEquipmentName() {
		//SegmentResponse/EquipmentName
		if (getEquipment() == null)
			return null;
		return getEquipment().getString("Name");
	}

/**
 * get data from datamap to create [Integer]flightTime of SegmentResponse
 */
	public Integer getFlightTime() {
		//SegmentResponse/FlightTime
		try {
			String duration = getDataMap().getString("FlightDuration");
			if (duration == null)
				return null;
			// Failures of the duration conversion are logged and give null.
			return FTimeTool.formatDurationForAPI(duration);
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}
/**
 * get data from Datamap to create [Boolean] electronicTkt of SegmentResponse
 * Return true if electronicTicketing has value Y
 * @return Boolean
 */
	@Override
	public Boolean isElectronicTkt() {
		//SegmentResponse/ElectronicTkt
		String e = getDataMap().getString("ElectronicTicketing");
		if (e == null)
			return null;
		// Only "Y", in any case, gives true. Any other non-null value gives false.
		return new Boolean(e.equalsIgnoreCase("Y"));
	}
/**
 * get data from Datamap 
 * @return String
 */
	public String getMeal() {
		return getDataMap().getString("Meals");
	}
/**
 * get data to create [Boolean] isMeal of SegmentResponse
 * Return true if meal is not empty
 * @return Boolean
 */
	@Override
	public Boolean isMeal() {
		//SegmentResponse.Meal
		if (getMeal() == null)
			return null;
		// True for any non-empty Meals text, false for an empty string, and null when absent.
		return new Boolean(getMeal().length() >= 1);
	}
/**
 * get data from Datamap to create [String]onTimeInfo of SegmentResponse
 * @return String
 */
	@Override
	public String getOnTimeInfo() {
		//SegmentResponse/OnTimeInfo
		return getDataMap().getString("OnTimeInfo");
	}
/**
 * get data from Datamap to create [String]getTrafficRestriction of segmentResponse
 * @return String
 */
	@Override
	public String getTrafficRestriction() {
		//SegmentResponse.TrafficRestriction
		return getDataMap().getString("TrafficRestrictions");
	}
/**
 * get data from Datamap to create [Boolean]isTrafficRestriction of segmentResponse
 * @return Boolean
 */
	public Boolean isTrafficRestriction() {
		//SegmentResponse.TrafficRestriction
		if (getTrafficRestriction() == null)
			return null;
		// True for any non-empty text, false for an empty string, and null when absent.
		return new Boolean(getTrafficRestriction().length() >= 1);
	}

	/**
	 * Number of ClassOfService entries under Classes. It is 0 when either level is missing or
	 * reading fails.
	 */
	@Override
	public int getNumberOfRBD() {
		try {
			DataMap dmClass = getDataMap().getDataMap("Classes");
			if (dmClass == null)
				return 0;

			DataList dataList = dmClass.getAsDataList("ClassOfService");
			if (dataList == null)
				return 0;

			return dataList.getElementCount();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public String getRBD(int RBDindex) {
		// The count only guards the empty case. RBDindex is passed straight to the list, so it
		// must be below getNumberOfRBD().
		int nor = getNumberOfRBD();
		if (nor > 0) {

			DataList dataList = getDataMap()
				.getDataMap("Classes")
				.getAsDataList("ClassOfService");

			return dataList.getStringAt(RBDindex);
		}
		return null;
	}
/**
 * get data from Datamap to create [String]RBDstatus
 * @param RBDindex
 * @return String
 */
	@Override
	public String getRBDstatus(int RBDindex) {
		int nor = getNumberOfRBD();
		if (nor > 0) {

			DataList dataList = getDataMap()
				.getDataMap("Classes")
				.getAsDataList("ClassOfService");

			// Status is an attribute of the ClassOfService entry at RBDindex.
			String status = dataList.getAttributesAt(RBDindex, "Status");
			if (status == null)
				return null;

			// "A" becomes "9", "S" becomes "C", and an empty or single-space status becomes "R".
			// Other values are returned unchanged.
			if (status.equalsIgnoreCase("A"))
				status = "9";
			if (status.equalsIgnoreCase("S"))
				status = "C";

			if (status.length() == 0 || status.equalsIgnoreCase(" "))
				status = "R";

			return status;
		}
		return null;
	}
}
