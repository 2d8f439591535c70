/*
 * Wraps a timetable reply map and turns each entry of its "TimeTable" list into one
 * origin–destination response object. The "TimeTableRS" tag and the raw map go to the base class
 * in the constructor, and getOriginDestination later reads from getDataMap(). Error codes are
 * translated by code alone. If any step of the loop throws, the error is logged and the whole
 * result is null, never a partly filled array.
 */
package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.air.OriginDestinationResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.TimeTableMultiResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of the TimeTableResponse interface for the MGDS (or PASS)
 */
public class TimeTableMultiResponseImpl extends PassResponse implements TimeTableMultiResponse {

	/**
	 * Constructor
	 * 
	 * @param response
	 * @throws FunctionalException
	 */
	public TimeTableMultiResponseImpl(DataMap response)
		throws FunctionalException {
			super("TimeTableRS", response);
			
	}

	/**
	 * Only the code is used; type and text are ignored.
	 */
	protected int decodeResponse(String type, String code, String text) {

		return PassErrors.get1aRESCode(code);

	}


/**
 * getOriginDestination
 */
	public OriginDestinationResponse[] getOriginDestination() {
 
		try {
			DataList dataList = getDataMap().getAsDataList("TimeTable");

			int nElement = dataList.getElementCount();

			OriginDestinationResponseImpl[] OrigDestList = new OriginDestinationResponseImpl[nElement];

			for (int loop = 0; loop < nElement; loop++) {

				// Each element's OriginDestination map is copied under the same key into a fresh
				// map, so each response object sees only that one entry.
				DataMap cityGroup = VerbHandler.buildDataMap();

				cityGroup.put("OriginDestination", dataList.getDataMapAt(loop).getDataMap("OriginDestination"));

				OrigDestList[loop] = new OriginDestinationResponseImpl(cityGroup);

				// The departure and arrival codes are attributes of OriginDestination, not child
				// values, so they are set after construction.
				OrigDestList[loop].setDepartureCode(dataList.getDataMapAt(loop).getAttribute("OriginDestination", "DepartureCode") );
				OrigDestList[loop].setArrivalCode(dataList.getDataMapAt(loop).getAttribute("OriginDestination", "ArrivalCode") );

			}

			return OrigDestList;

		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}

	}

}
