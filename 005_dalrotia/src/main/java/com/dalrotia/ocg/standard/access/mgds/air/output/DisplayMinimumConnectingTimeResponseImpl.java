package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayMinimumConnectingTimeResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * 
 * Class that represents the response of the Display Minimum Connecting Time PASS method (MinimumConnectionTimeRS data
 * structure).
 * 
 */

public class DisplayMinimumConnectingTimeResponseImpl extends PassResponse
		implements DisplayMinimumConnectingTimeResponse {

	/**
	 * @param res
	 *            the root data map of the airline minimum connecting time info
	 * @throws com.dalrotia.ocg.standard.access.FunctionalException
	 */
	public DisplayMinimumConnectingTimeResponseImpl(DataMap res)
			throws FunctionalException {
		super("MinimumConnectionTimeRS", res);
	}

	/**
	 * This always returns 0, so no PASS code is translated for this response.
	 */
	protected int decodeResponse(String rootDataList, String code,
			String errorMessage) {
		return 0;
	}

	/**
	 * @return the minimum connecting time expressed in milliseconds
	 */
	public long getMinimumConnectingTime() {

		// the root-level Data List object
		DataList dataList = getDataMap().getAsDataList(
				"MinimumConnectInfo");

		// DataList element is null
		if (dataList == null) {
			// -1 marks a response without MinimumConnectInfo. It is the same value the converter
			// uses for an unreadable time.
			return -1L;
		}

		String minimumConnectingTime = "01:00";

		if (dataList != null) {
			// Domestic - Domestic ("DD") then the value of StandardTime is set,
			// null if not found
			minimumConnectingTime = getStandardTime(dataList, "DD");
			// Connection types are tried in the order DD, DI, ID, II, and the first non-null
			// result is converted.
			if (null != minimumConnectingTime) {
				return convertHHcolonMMFormatToTimeInMS(minimumConnectingTime);
			}

			// Domestic - International ("DI") then the value of StandardTime is
			// set, null if not found
			minimumConnectingTime = getStandardTime(dataList, "DI");
			if (null != minimumConnectingTime) {
				return convertHHcolonMMFormatToTimeInMS(minimumConnectingTime);
			}

			// International - Domestic ("ID") then the value of StandardTime is
			// set, null if not found
			minimumConnectingTime = getStandardTime(dataList, "ID");
			if (null != minimumConnectingTime) {
				return convertHHcolonMMFormatToTimeInMS(minimumConnectingTime);
			}

			// International - International ("II") then the value of
			// StandardTime is set, null if not found
			minimumConnectingTime = getStandardTime(dataList, "II");
			if (null != minimumConnectingTime) {
				return convertHHcolonMMFormatToTimeInMS(minimumConnectingTime);
			}
		}

		// if none of the above are found, then the value is default
		return convertHHcolonMMFormatToTimeInMS("01:00");

	}

	/**
	 * Returns the trimmed StandardTime of the first entry whose ConnectionType attribute equals
	 * key. It returns null when no entry matches, and "01:00" when the trimmed value is shorter
	 * than four characters.
	 */
	private String getStandardTime(DataList dataList, String key) {
		String minimumConnectingTime = null;
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.getAttributesAt(i, "ConnectionType").equals(key)) {
				minimumConnectingTime = dataList.getDataMapAt(i).getString(
						"StandardTime");
				minimumConnectingTime = minimumConnectingTime == null ? null
						: minimumConnectingTime.trim();
				// StandardTime is empty, then set it to the default value
				if (null == minimumConnectingTime
						|| minimumConnectingTime.length() < 4) {
					minimumConnectingTime = "01:00";
				}
				break;
			}
		}
		return minimumConnectingTime;
	}

	/**
	 * Convert a time in HH:MM format to a duration expressed in milliseconds
	 * 
	 * @param minimumConnectingTime
	 *            a minimum connecting time in HH:MM format
	 * @return the duration in milliseconds, or -1 if the time is not valid
	 */
	protected long convertHHcolonMMFormatToTimeInMS(
			String minimumConnectingTime) {
		// minimum connecting time not found
		long timeInMillis = -1L;

		if (minimumConnectingTime != null) {
			int hours = 0;
			int minutes = 0;
			int responseLength = minimumConnectingTime.length();

			// Only five-character values are parsed; "1:30" gives -1. The character at index 2 is
			// skipped, not checked.
			if (responseLength == 5) {
				int hoursMinutesSeparatorIndex = 2;
				try {
					hours = Integer.parseInt(minimumConnectingTime
							.substring(0, hoursMinutesSeparatorIndex));
					minutes = Integer.parseInt(minimumConnectingTime
							.substring(hoursMinutesSeparatorIndex + 1));
					// Example: "01:30" gives 60000 * (60 * 1 + 30) = 5,400,000 ms.
					timeInMillis = 60000L * (60L * hours + minutes);
				} catch (NumberFormatException e) {
					// no valid time was found
					timeInMillis = -1L;
				}
			}
		}
		return timeInMillis;
	}

}
