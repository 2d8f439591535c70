package com.dalrotia.ocg.standard.access.powered.fare.common;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base response of the powered fare transactions, giving access to the
 * technical stop details of the proposed segments.
 */
public abstract class AbstractPoweredFareResponse extends PoweredResponse {
	public static final int NO_FARE_FOUND_CODE = 866;

	public static final int REISSUE_AFTER_EXPIRATION_DATE_CODE = 878;

	
	/**
	 * Constant used to indicates that the proposed technical stop info 
	 * is only described within a two instances table :
	 * - index 0 containing the arrival info
	 * - index 1 containing the departure info
	 */
	private static final int NUMBER_OF_DETAIL_FOR_TECH_STOP = 2;
	/**
	 * Constant used to indicate the technical stop's actual arrival date
	 */
	private static final String ACTUAL_ARRIVAL_QUALIFIER = "AA";
	/**
	 * Constant used to indicate the technical stop's actual departure date
	 */
	private static final String ACTUAL_DEPARTURE_QUALIFIER = "AD";
	/**
	 * Indexes of the location and equipment details of a technical stop
	 */
	private static final int  TECH_STOP_LOCATION_DETAIL_INDEX  = 0;
	/**
	 * Detail instance 0 holds a stop's location and instance 1 its equipment. These indexes are
	 * passed as the last argument to the abstract getters.
	 */
	private static final int  TECH_STOP_EQUIPMENT_DETAIL_INDEX  = 1;
	/**
	 * Date formatter
	 */
	private static final String TECH_STOP_DATE_FORMAT = "ddMMyyHHmm";
	/**
	 * Parses a six-digit ddMMyy date string followed by a four-digit HHmm time string. Their
	 * concatenation gives the ten characters the pattern expects.
	 */
	private SimpleDateFormat m_dateFormat = null;

	public AbstractPoweredFareResponse(String tag, DataMap responseDM) throws FunctionalException {
		super (tag, responseDM);
		// A SimpleDateFormat keeps internal parse state, so each response gets its own instead of
		// sharing a static one.
		m_dateFormat = new SimpleDateFormat (TECH_STOP_DATE_FORMAT);
	}
	
	/**
	 * Get the number of technical stop 
	 */
	abstract public int getNumberOfTechnicalStops(int flightSegmentInstance,
			int pricingGroupLevelGroup, int tchnicalStopDetailsInstance) ;
	
	/**
	 * Get the number of details associated to the technical stop of interest.
	 */
		abstract public int getNumberOfTechnicalStopDetails(int flightSegmentInstance,
				int pricingGroupLevelGroup,
	            int tchnicalStopDetailsInstance,
	            int techStopStructureInstance) ;
		
	/**
	 * Get the date qualifier for technical stop detail  
	 * There are two instances of technical stop detail returned ie (0 and 1)
	 * First stands for arrival date and the second one for departure date. 
	 */
	abstract public String getTechnicalStopDateQualifier(int flightSegmentInstance,
			int pricingGroupLevelGroup,
            int tchnicalStopDetailsInstance,
            int techStopStructureInstance,
            int dateTimeDetailInstance);
	
	/**
	 * Get the date for technical stop detail  
	 * There are two instances of technical stop detail returned ie (0 and 1)
	 * First stands for arrival date and the second one for departure date. 
	 */
	abstract public String getTechnicalStopDate(int flightSegmentInstance,
			int pricingGroupLevelGroup,
            int tchnicalStopDetailsInstance,
            int techStopStructureInstance,
            int dateTimeDetailInstance);

	/**
	 * Get the time for technical stop detail  
	 * There are two instances of technical stop detail returned ie (0 and 1)
	 * First stands for arrival date and the second one for departure date. 
	 */
	abstract public String getTechnicalStopTime(int flightSegmentInstance,
			int pricingGroupLevelGroup,
            int tchnicalStopDetailsInstance,
            int techStopStructureInstance,
            int dateTimeDetailInstance);
	
	/**
	 * Get the technical stop equipment type
	 */
	abstract public String getTechnicalStopEquipmentType(int flightSegmentInstance,
			int pricingGroupLevelGroup,
            int tchnicalStopDetailsInstance,
            int techStopStructureInstance,
            int techStopDetailsInstance);
	
	
	/**
	 * Get the technical stop location identifier
	 */
	abstract public String getTechnicalStopLocationId(int flightSegmentInstance,
			int pricingGroupLevelGroup,
            int tchnicalStopDetailsInstance,
            int techStopStructureInstance,
            int locationDetailsInstance);
	
	
	/**
	 * This method returns the number of technical stop available for a given proposed segment
	 * @param requestedSegmentIndex The index of the requested segment
	 * @param proposedFlightIndex The index of the proposed flight
	 * @param proposedSegmentIndex The index of the proposed segment
	 * @return The number of technical stop available for the given proposed segment.
	 */
	public int getNumberOfProposedSegmentTechnicalStops(int requestedSegmentIndex,
			int proposedFlightIndex, int proposedSegmentIndex) {
		// Arguments are passed by position. requestedSegmentIndex becomes flightSegmentInstance,
		// proposedFlightIndex becomes pricingGroupLevelGroup and proposedSegmentIndex becomes
		// tchnicalStopDetailsInstance.
		return getNumberOfTechnicalStops(requestedSegmentIndex, proposedFlightIndex, proposedSegmentIndex);
	}
	
	/**
	 * Check that the proposed technical stop's infos arrive in the structure owing both 
	 * arrival and departure info.
	 * @param requestedSegmentIndex
	 * @param proposedElementIndex
	 * @param proposedSegmentIndex
	 * @param stopIndex
	 * @return
	 */
	private boolean checkNumberOfDetailForTechnicalStop(int requestedSegmentIndex, int proposedElementIndex,
			int proposedSegmentIndex, int stopIndex) {
		// Exactly two details are required. With none, one or three, location and both dates come
		// back null.
		return getNumberOfTechnicalStopDetails(requestedSegmentIndex, proposedElementIndex,
				proposedSegmentIndex, stopIndex) == NUMBER_OF_DETAIL_FOR_TECH_STOP;
	}
	
	/**
	 * This method returns the location of a technical stop
	 * @param requestedSegmentIndex The index of the requested segment
	 * @param proposedElementIndex The index of the proposed element
     * @param proposedSegmentIndex The index of the proposed segment to lookup to for technical stop 
     * @param stopIndex The index of the technical stop containing the requested location
	 * @return Null if the technical stop detail is unavailable or malformed, the location otherwise.
	 */
	public String getTechnicalStopLocation(int requestedSegmentIndex, int proposedElementIndex,
			int proposedSegmentIndex, int stopIndex) {
		String toReturn = null;
		// The location is read from detail 0 only when the stop has the two-detail shape.
		if (checkNumberOfDetailForTechnicalStop(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex, stopIndex)) {
			toReturn = getTechnicalStopLocationId(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex,
					stopIndex, TECH_STOP_LOCATION_DETAIL_INDEX);
		}
		return toReturn;
	}
	
	/**
	 * This method returns the arrival date of a technical stop
	 * @param requestedSegmentIndex The index of the requested segment
	 * @param proposedElementIndex The index of the proposed element
     * @param proposedSegmentIndex The index of the proposed segment to lookup to for technical stop 
     * @param stopIndex The index of the technical stop containing the requested date
	 * @return Null if the technical stop detail is unavailable or malformed, the date otherwise.
	 */
	public Date getTechnicalStopActualArrivalDate(int requestedSegmentIndex, int proposedElementIndex,
			int proposedSegmentIndex, int stopIndex) {
		return getTechnicalDateWithQualifier(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex,
				stopIndex, ACTUAL_ARRIVAL_QUALIFIER);
	}
	
	/**
	 * This method returns the departure date of a technical stop
	 * @param requestedSegmentIndex The index of the requested segment
	 * @param proposedElementIndex The index of the proposed element
     * @param proposedSegmentIndex The index of the proposed segment to lookup to for technical stop 
     * @param stopIndex The index of the technical stop containing the requested date
	 * @return Null if the technical stop detail is unavailable or malformed, the date otherwise.
	 */
	public Date getTechnicalStopActualDepartureDate(int requestedSegmentIndex, int proposedElementIndex,
			int proposedSegmentIndex, int stopIndex) {
		return getTechnicalDateWithQualifier(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex,
				stopIndex, ACTUAL_DEPARTURE_QUALIFIER);
	}
	
	/**
	 * This method returns the equipment type of a technical stop
	 * @param requestedSegmentIndex The index of the requested segment
	 * @param proposedElementIndex The index of the proposed element
     * @param proposedSegmentIndex The index of the proposed segment to lookup to for technical stop 
     * @param stopIndex The index of the technical stop containing the requested equipment type
	 * @return The equipment type of the technical stop.
	 */
	public String getTechnicalStopEquipmentType(int requestedSegmentIndex, int proposedElementIndex,
			int proposedSegmentIndex, int stopIndex) {
		// Unlike location and dates, no two-detail check is made here, and detail 1 is read
		// directly.
		return getTechnicalStopEquipmentType(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex,
				stopIndex, TECH_STOP_EQUIPMENT_DETAIL_INDEX);
	}
	
	/**
	 * Return the technical date associated with the qualifier (AA or AD) or null if none has been found.
	 * @param requestedSegmentIndex
	 * @param proposedElementIndex
	 * @param proposedSegmentIndex
	 * @param stopIndex
	 * @param qual
	 * @return Null if the qualifier is not associated to a date or malformed, the date otherwise.
	 */
	private Date getTechnicalDateWithQualifier(int requestedSegmentIndex, int proposedElementIndex,
			int proposedSegmentIndex, int stopIndex, String qual) {
		Date toReturn = null;
		if (checkNumberOfDetailForTechnicalStop(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex, stopIndex)) {
			int rightIndex = -1;
			// Both details are scanned instead of assuming arrival at 0 and departure at 1. If
			// both carry the qualifier, the last one (index 1) wins.
			for (int ii = 0; ii<NUMBER_OF_DETAIL_FOR_TECH_STOP; ii++) {
				if (qual.equals(getTechnicalStopDateQualifier(requestedSegmentIndex, proposedElementIndex,
						proposedSegmentIndex, stopIndex, ii))) {
					rightIndex = ii;
				}
			}
			// When no detail has the qualifier, rightIndex stays -1 and null is returned.
			if (rightIndex > -1) {
				String date = getTechnicalStopDate(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex,
						stopIndex, rightIndex);
				String time = getTechnicalStopTime(requestedSegmentIndex, proposedElementIndex, proposedSegmentIndex,
						stopIndex, rightIndex);
				try {
					// A null date or time concatenates as "null" and fails here. Any parse failure
					// is logged as a warning with the combined text, and null is returned.
					toReturn = m_dateFormat.parse(date + time);
				}
				catch (Exception e) {
					Log.warning(this, "Cannot format date " + date + time, e);
				}
			}
		}
		return toReturn;
	}
	
	
	
	public void setErrorMessage(Message msg)
			throws FunctionalException {	
	
			// Only message types 1 and 2 throw. A null message or any other type returns silently.
			// The thrown message copies type and code and puts "[unknown]" in place of null text.
			if(msg!= null &&(msg.getType()==2 || msg.getType()==1))
			{
				int code = msg.getCode();
				String text=msg.getMessage();
				if (text == null) {
					text = "[unknown]";
				}
				throw new FunctionalException(new Message(msg
						.getType(), code, text));
		
			}
			
	}
	/**
	 * True when errorId is in the helper's exception table, for example 931 or 830. False for any
	 * other code, such as NO_FARE_FOUND_CODE 866.
	 */
	public static boolean isWarning(int errorId) {
		return (PoweredFareErrorExceptionHelper
		.isInErrorExceptions(errorId));
	}

	
}
