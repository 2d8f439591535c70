package com.dalrotia.ocg.standard.access.mgds.air.input;

import com.dalrotia.ocg.standard.access.mgds.air.Tags;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * This class represents the TimeTableRQ PASS data structure.
 *
 */
public class TimeTableRQ extends RequestDataMap implements Tags {

	/**
	 * Constructor.
	 */
	public TimeTableRQ() {

		// "TimeTableRQ" names the request root. The GeneralFlight sub map is created here because
		// every setter below fetches it by that name, so it has to exist before any of them runs.
		super("TimeTableRQ");

		// Sub Data Map data Object (General flight object)
		getDataMap().putSubDataMap("GeneralFlight");
	}

	/**
	 * Set the departure Location
	 *
	 * @param departure
	 *            : The three-letter IATA code identifying a departure point;
	 *            for example, SYD
	 */
	public void setDeparture(String departure) {
		if (departure != null) {
			// Codes longer than three characters are cut to their first three and upper-cased, so
			// "sydney" is sent as "SYD". A null code leaves the field unset.
			if (departure.length() > 3) {
				departure = departure.substring(0, 3);
			}
			getDataMap().getDataMap("GeneralFlight").put(
					"DepartureCityCode", departure.toUpperCase());
		}
	}

	/**
	 * Set the arrival Location
	 *
	 * @param arrival
	 *            : The three-letter IATA code identifying a arrival point; for
	 *            example, MEL
	 */
	public void setArrival(String arrival) {
		if (arrival != null) {
			// Same rule as the departure: "melbourne" becomes "MEL", and null writes nothing.
			if (arrival.length() > 3) {
				arrival = arrival.substring(0, 3);
			}
			getDataMap().getDataMap("GeneralFlight").put(
					"ArrivalCityCode", arrival.toUpperCase());
		}
	}

	/**
	 * @param dayOfWeek
	 *            : Each day of the week is represented by a number from 1
	 *            through 7. Default value: "1234567"
	 */
	public void setDayOfWeek(String dayOfWeek) {
		// A null value falls back to every day of the week, "1234567". Any other value is
		// upper-cased but otherwise passed through unchecked.
		if (dayOfWeek != null) {
			getDataMap().getDataMap("GeneralFlight").put("DayOfWeek", dayOfWeek.toUpperCase());
		} else {
			getDataMap().getDataMap("GeneralFlight").put("DayOfWeek", "1234567");
		}
	}

	/**
	 * The date window.
	 *
	 * @param startDate
	 *            : The start date of the time window.
	 * @param endDate
	 *            : end date of the time window.
	 */
	public void setDateWindow(Date startDate, Date endDate) {
		// The window is written only when both ends are given. If one date is null, nothing is
		// written and any DateWindow set earlier stays.
		if (startDate != null && endDate != null) {
			DataMap dateWindow = VerbHandler.buildDataMap();
			dateWindow.put("StartDate", FDateTool.simpleDateFormat
					.format(startDate));
			dateWindow.put("EndDate", FDateTool.simpleDateFormat
					.format(endDate));
			getDataMap().getDataMap("GeneralFlight").put("DateWindow",
					dateWindow);
		}
	}

	/**
	 * Setting the time between 00:00 and 23:59 if no time is passed in parms
	 */
	public void setTimeWindow() {
		// Whole-day window, used when the caller gives no times.
		DataMap timeWindow = VerbHandler.buildDataMap();
		timeWindow.put("StartTime", "00:00");
		timeWindow.put("EndTime", "23:59");
		getDataMap().getDataMap("GeneralFlight").put("TimeWindow",
				timeWindow);
	}


	/**
	 * Sets the time window around Plastic FlightDate
	 *
	 * @param startDate
	 *            : The Plastic Flight Date
	 * @param timeWindow
	 *            : The number of hours before and after the Plastic Flight
	 *            Date.
	 */
	public void setTimeWindow(Date startDate, int timeWindow) {

		// Compute number of milliseconds in an hour:
		long milliSecondsPerHour = 60 * 60 * 1000;

		// Date before the plastic flight date:
		Date startTime = new Date(startDate.getTime() - timeWindow
				* milliSecondsPerHour);

		// Date after the plastic flight date:
		Date endTime = new Date(startDate.getTime() + timeWindow
				* milliSecondsPerHour);

		// Set the time window values:
		setTimeWindow(startTime, endTime);
	}

	/**
	 * The time window.
	 *
	 * @param startTime
	 *            : The start date of the time window.
	 * @param endTime
	 *            : end date of the time window.
	 */
	public void setTimeWindow(Date startTime, Date endTime) {
		// The hour-based overload lands here. A date at 10:00 with a window of 2 gives 08:00 and
		// 12:00. If either end is null, nothing is written.
		if (startTime != null && endTime != null) {
			DataMap timeWindow = VerbHandler.buildDataMap();
			timeWindow.put("StartTime", FDateTool.simpleTimeFormat
					.format(startTime));
			timeWindow.put("EndTime", FDateTool.simpleTimeFormat
					.format(endTime));
			getDataMap().getDataMap("GeneralFlight").put("TimeWindow",
					timeWindow);
		}
	}

	/**
	 * Set preferences sub data Map
	 * 
	 * @param airlineList
	 *            the airlines to include
	 */
	public void setCarrier(DataList airlineList) {

		if (airlineList != null) {

			// Preferences/Airline is nested under GeneralFlight. The list goes in whole as the
			// Include value, and a null list adds nothing.
			DataMap preferencesDM = getDataMap().getDataMap(
					"GeneralFlight").putSubDataMap("Preferences");

			// Sub Data Map data Object
				DataMap airlineDM = preferencesDM
						.putSubDataMap("Airline");

				airlineDM.put("Include", airlineList);


		}
	}

}
