package com.dalrotia.ocg.standard.business.air.availability.output.avail;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.air.availability.output.common.OriginDestination;
import com.dalrotia.ocg.standard.business.air.availability.util.AFSubscriberUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class is used by the TPML to check if the discount card value of the traveler belongs
 * to the valid discount card values. In addition it allows to fill in the RBDs result list based on the
 * flight availability, without taking into account the non - available RBDs - at this point we have all of the RBD status,
 * even the non available ones.
 */
public class AFSubscriberChecker {

	/**
	 * Logger
	 */
	private static Logger s_logger = LoggerFactory.getLogger(AFSubscriberUtil.class);
	
	/** Map that links all the availability line numbers to the OriginDestination objects. */
	private Map<Integer, OriginDestination> availabilityLineNumberToOriginDestinationResultMap;
	
	/** Map that links the availability line numbers to the eligible RBDs for Air France Subscribers. */
	private Map<Integer, Set<String>> AFSubEligibleRBDsPerFlightMap;
	
	private DataList segmentList;
	
	private DataMap glblPrefs;
		
	/**
	 * Constructor filling in the different fields.
	 * @param segmentList list of MM segment DataMaps
	 * @param glblPrefs global preferences data from the current input
	 */
	public AFSubscriberChecker(DataList segmentList, DataMap glblPrefs){
		// Both fields must be assigned before init(), because building the RBD map reads
		// segmentList and glblPrefs.
		this.segmentList = segmentList;
		this.glblPrefs = glblPrefs;
		init();
	}
	
	/**
	 * This method fills in an attribute that is used to keep track of the different
	 * eligible combination for a traveler with discount card.
	 */
	private void init(){			
		AFSubEligibleRBDsPerFlightMap = createAFSubEligibleRBDsPerFlightMap();
	}
	
	/**
	 * retrieves the RBDs that are eligible per flight for an Air France Subscriber.
	 * @return Map that is going to map the Flight numbers to their RBDs. 
	 */
	private Map<Integer, Set<String>> createAFSubEligibleRBDsPerFlightMap() {
		Map<Integer, Set<String>> resultMap = new HashMap<Integer, Set<String>>();
		// Keyed by OriginDestination, so a repeated key reuses the earlier database result.
		// Several line numbers may then share one Set instance.
		Map<OriginDestination, Set<String>> rbdPerOriginDestinationMap = new HashMap<OriginDestination, Set<String>>();
		
		// This runs outside the try, so a failure here leaves the constructor. It also writes
		// AVAILABILITY_LINE_NUMBER into every segment, which the filter and validity checks later
		// read.
		availabilityLineNumberToOriginDestinationResultMap = extractOrginsDestinationsFromSegmentList(segmentList);
		
		try {
			DataList dlTraveller = glblPrefs.getAsDataList("LIST_TRAVELLER");
			// With no travellers the result map stays empty. Every later filterAFSubscriberRBDs
			// call then finds no RBD set for its line number.
			if ((dlTraveller != null) && (dlTraveller.getElementCount() > 0)) {				
				// The card code comes from the first traveller only and is used for every flight.
				String sCardCode = extractCardCode(glblPrefs,dlTraveller);
				
				for (Map.Entry<Integer, OriginDestination> orginDestination : availabilityLineNumberToOriginDestinationResultMap.entrySet()) {
					Set<String> AFRBDs = rbdPerOriginDestinationMap.get(orginDestination.getValue());
					
					if (AFRBDs == null) {
						AFRBDs = AFSubscriberUtil.retreiveRbdsFromDB(sCardCode, orginDestination.getValue().getOrigin(), orginDestination.getValue().getDestination());
						rbdPerOriginDestinationMap.put(orginDestination.getValue(), AFRBDs);
					}
						
					resultMap.put(orginDestination.getKey(), AFRBDs);
				}
			}
			
		} catch (Exception ex) {
			// An exception keeps the entries added before it. Flights after the failing one get no
			// RBD set.
			if (s_logger.isErrorEnabled()) {
				s_logger.error("Error retrieving AF subscriber RBDs in database");
			}
		}
		
		return resultMap;
	}
	
	/**
	 * Extracts the discount card code from the global preferences.
	 * 
	 * @param glblPrefs DataMap containing the global preferences 
	 * @param dlTraveller DataList containing the traveler data
	 * @return the discount card code 
	 */
	private String extractCardCode(DataMap glblPrefs, DataList dlTraveller) {
		DataMap dmTraveller;
		
		// Only the first traveller is read. DISCOUNT_CARD_INDEX is a position in
		// LIST_DISCOUNT_CARD, so a missing list or an index out of range throws, and the caller
		// catches it.
		dmTraveller = dlTraveller.getDataMapAt(0);
		int discountCardIndex = dmTraveller.getInteger("/DISCOUNT_CARD_INDEX");
		DataList discountCards = glblPrefs.getAsDataList("LIST_DISCOUNT_CARD");
				
		return discountCards.getDataMapAt(discountCardIndex).getString("DISCOUNT");
	}
	
	
	
	
	/**
	 * Extracts a map of all the unique flight origins/ destinations.
	 * Air France Subscribers can fly without any restrictions on France-only flights / segments.
	 * 
	 * This method also puts an identifier for each segment (the AVAILABILITY_LINE_NUMBER field).
	 * This identifier is then used in the filtering of RBDs.
	 * 
	 * @param segmentList the list of flight segment
	 * @return the constructed map
	 */
	private Map<Integer, OriginDestination> extractOrginsDestinationsFromSegmentList(DataList segmentList){
		Map<Integer, OriginDestination> availabilityLineNumberToOriginDestinationResultMap = new HashMap<Integer, OriginDestination>(segmentList.size());
		OriginDestination originDestination = null;	
		// Line numbers start at 1. Segments before the first one with an ITEM_ID are stamped 0 and
		// have no map entry.
		int availibilityLineNumber = 0;
		int i;
		for(i = 0; i < segmentList.getElementCount(); ++i){			
			DataMap segment = segmentList.getDataMapAt(i);
			
			String flightIdString = segment.getString("ITEM_ID");
			
			// A non-empty ITEM_ID opens a new flight. The following segments without an ITEM_ID
			// are further legs of that same flight and get its line number.
			if((flightIdString != null) && (flightIdString.length() > 0)){
				// we identify a new flight
				originDestination = new OriginDestination(segment.getString("B_LOCATION"), segment.getString("E_LOCATION"));
				++availibilityLineNumber;
				availabilityLineNumberToOriginDestinationResultMap.put(availibilityLineNumber, originDestination);
			}
			
			if(originDestination != null){
				// The destination is overwritten by each leg, so it ends as the last leg's
				// E_LOCATION. The segment count grows once per leg, including the opening one.
				// Example: legs NCE-CDG (with ITEM_ID) then CDG-LHR (without) give one entry with
				// origin NCE and destination LHR.
				originDestination.setDestination(segment.getString("E_LOCATION"));			
				originDestination.increamentNumberOfSegments();	
			}
			
			// we put an identifier for the segments that we create - we are then going to use it in the TPML as a reference
			// to the flight.
			segment.put("AVAILABILITY_LINE_NUMBER", Integer.valueOf(availibilityLineNumber));		
		}
		
		return availabilityLineNumberToOriginDestinationResultMap;
	}
	
	
	
	
	
	
	
	
	
	/**
	 * Filters a list of RBDs (contained in DataMap hierarchy) and retrieves only the 
	 * RBDs that are eligible for a given flight number. All the other ones are put aside.
	 * @param rbdListToFilter list of RBD DataMaps to filter
	 * @param segment segment DataMap holding the AVAILABILITY_LINE_NUMBER field
	 * @return the list of eligible RBD DataMaps
	 */
	public DataList filterAFSubscriberRBDs(DataList rbdListToFilter, DataMap segment){
		// The number is removed here, so a second call on the same segment finds none.
		// isAFSubscriberValidFlight must therefore run before this on a given segment, or it
		// returns false.
		Integer availibilityLineNumber = segment.getInteger("AVAILABILITY_LINE_NUMBER");
		segment.remove("AVAILABILITY_LINE_NUMBER");
	
		DataList filteredList = new DataList();

		
		// This is null when the flight has no entry. The first non-null RBD then throws inside the
		// try, so the caller gets an empty list and an error log.
		Set<String> rbdSet = AFSubEligibleRBDsPerFlightMap.get(availibilityLineNumber);		
		int index;
		try {
			for(index = 0; index < rbdListToFilter.size(); ++index){
				DataMap currRBDelement = rbdListToFilter.getDataMapAt(index);
				String currRBD = currRBDelement.getString("RBD");
				// RBD entries without an RBD value are dropped. After an exception, the entries
				// added before it are still returned.
				if ((currRBD != null) && rbdSet.contains(currRBD)) { 
					filteredList.add(currRBDelement);				
				}
			}
		} catch (Exception ex) {
			if (s_logger.isErrorEnabled()) {
				s_logger.error("Error filtering RBDs; rbdListToFilter: " + rbdListToFilter.toString() + "; setRBD: " + rbdSet);
			}
		}
		
		return filteredList;
	}






	/**
	 * @return A map which link the different availability line numbers to eligible RBDs for an AF Subscriber.
	 */
	public Map<Integer, Set<String>> getAFSubEligibleRBDsPerFlightMap() {
		// Returns the internal map itself, so changes to it affect later filtering.
		return AFSubEligibleRBDsPerFlightMap;
	}

	
	
	
	
	/**
	 * Checks the flight validity for a flight having more than one segment.
	 * 
	 * @param segment segment DataMap
	 * @return true if valid, false if not valid.
	 */
	public boolean isAFSubscriberValidFlight(DataMap segment) {
		// Single-segment flights are always valid. A segment without a known line number is
		// invalid.
		boolean result = true;
		
		if((segment != null) && (availabilityLineNumberToOriginDestinationResultMap != null)){
			Integer availibilityLineNumber = segment.getInteger("AVAILABILITY_LINE_NUMBER");
			OriginDestination originDestination = availabilityLineNumberToOriginDestinationResultMap.get(availibilityLineNumber);
			if(originDestination == null){
				return false;
			}
			// For multi-leg flights only the segment's end and start are checked. The origin check
			// runs only when the destination check passes.
			if(originDestination.getNumberOfSegments() > 1){
				// we only check the origin and destination
				result = checkDestination(segment, originDestination);
				if(result){
					result = checkOrigin(segment, originDestination);
				}
			}
			
			return result;
		}
		else{
			return false;
		}
	}





	/**
	 * Checks the destination of a flight segment
	 * @param segment segment DataMap
	 * @param originDestination Object containing the origin / destination inforamtion for the global flight
	 * @return true if valid, false if not valid
	 */
	private boolean checkDestination(DataMap segment,	OriginDestination originDestination) {
		return isNotStopOutsideFrance(segment, originDestination.getDestination(), "E_LOCATION");
	}





	/**
	 * Checks the origin of a flight segment
	 * @param segment segment DataMap
	 * @param originDestination Object containing the origin / destination inforamtion for the global flight
	 * @return true if valid, false if not valid
	 */
	private boolean checkOrigin(DataMap segment,	OriginDestination originDestination) {
		return isNotStopOutsideFrance(segment, originDestination.getOrigin(), "B_LOCATION");
	}


	
	
	/**
	 * Checks that a provided airport is not an intermediate stop out of France.
	 * @param segment segment Datamap
	 * @param location IATA-3 code of the airport
	 * @param locationTag location tag (e.g. B_LOCATION / E_LOCATION)
	 * @return true if it it not an intermediate stop out of France, false if it is.
	 */
	private boolean isNotStopOutsideFrance(DataMap segment, String location, String locationTag){
		// A plain String means the location was not expanded into a DataMap with LOCATION_CODE and
		// COUNTRY_CODE, and that is treated as invalid.
		if(segment.getElementAsIs(locationTag) instanceof String){
			s_logger.warn("Error - the localization info has NOT been correectly decoded for: " + segment.getString(locationTag));
			return false;
		}
		else{
			DataMap originDataMap = segment.getDataMap(locationTag);
			
			String originAirport = originDataMap.getString("LOCATION_CODE");
			String originCountryCode = originDataMap.getString("COUNTRY_CODE");
			
			// An airport passes when it is the flight's overall endpoint or lies in France.
			// COUNTRY_CODE is read only when the airport differs from that endpoint.
			if(!location.equals(originAirport) && !originCountryCode.equals("FR")){
				return false;
			}
		}

		return true;
	}
	
}
