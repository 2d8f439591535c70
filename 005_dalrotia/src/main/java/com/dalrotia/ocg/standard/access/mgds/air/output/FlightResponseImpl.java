package com.dalrotia.ocg.standard.access.mgds.air.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.air.FlightResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.SegmentResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of the FlightResponse interface.
 * 
 */
public class FlightResponseImpl implements FlightResponse {

	/**
	 * The root data map.
	 */
	private DataMap m_response;

	/**
	 * Line number within the original response message. The default line number is zero.
	 */
	private int m_lineNumber;

	/**
	 * @param originDestGroup
	 *            Current origin destination data map.
	 * @throws com.dalrotia.ocg.standard.access.FunctionalException
	 */
	FlightResponseImpl(DataMap originDestGroup) throws FunctionalException {

		// Get the Sub Data Map data Object (Flight object)
		m_response = originDestGroup.getDataMap("Flight");
	}

	/**
	 * The flight response data operator interface
	 *
	 * @return the flight data map
	 */
	private DataMap getDataMap() {
		return m_response;
	}

	/**
	 * getFlight in OriginDestinationResponseImpl numbers flights from 1. A flight that is never
	 * given a number keeps 0.
	 */
	public int getFlightLineNumber() {
		return m_lineNumber;
	}

	public void setFlightLineNumber(int flightLineNumber) {
		m_lineNumber = flightLineNumber;
	}

	/**
	 * Get the journey time.
	 * 
	 * @return the journey time.
	 */
	public Integer getJourneyTime() {
		try {

			// A missing JourneyTime gives null. Otherwise it is converted by FTimeTool, and any
			// failure is logged and also gives null.
			String journeyTime = getDataMap().getString("JourneyTime");

			if (journeyTime == null) {
				return null;
			}

			return FTimeTool.formatDurationForAPI(journeyTime);
		}

		catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Get the segments.
	 * 
	 * 
	 * @return the segments
	 */
	public SegmentResponse[] getSegment() {

		// Any failure is logged and returns null instead of an array.
		try {
			DataList dataList = getDataMap().getAsDataList("Segment");
			int nElement = dataList.getElementCount();

			SegmentResponseImpl[] segmentList = new SegmentResponseImpl[nElement];
			// If any segment has Cancelled="yes", in any case, no segment is extracted. The array
			// keeps its length and holds one null per segment.
			boolean isCancelled = false;

			// Pre loop to test if some of the segments are cancelled
			for (int preLoop = 0; preLoop < nElement; preLoop++) {
				if ("yes".equalsIgnoreCase(dataList
						.getAttributesAt(preLoop, "Cancelled"))) {
					isCancelled = true;
					break;
				}
			}

			for (int loop = 0; loop < nElement; loop++) {

				// Do not extract the information
				if (isCancelled) {

					segmentList[loop] = null;
				}

				// Extract the information
				else {

					// Each segment map is wrapped in a fresh map under the key "Segment" before it
					// is handed to SegmentResponseImpl.
					DataMap segmentGroup = VerbHandler.buildDataMap();

					segmentGroup.put("Segment", dataList.getDataMapAt(loop));
					segmentList[loop] = new SegmentResponseImpl(segmentGroup);

					// Change of airport indicator.
					String coa = dataList.getAttributesAt(loop,
							"ChangeOfAirport");
					// A missing attribute leaves the indicator unset. Any value other than "Y"
					// sets it to false.
					if (coa != null) {
						segmentList[loop].setChangeOfAirport(new Boolean(
								"Y".equals(coa)));
					}
				}
			}

			return (segmentList);
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}
}
