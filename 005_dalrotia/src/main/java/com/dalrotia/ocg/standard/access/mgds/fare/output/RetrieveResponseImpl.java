package com.dalrotia.ocg.standard.access.mgds.fare.output;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.access.mgds.PassResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class implements the Retrieve (PNRView) response from the Fare Request.
 *  
 */
public class RetrieveResponseImpl extends PassResponse implements RetrieveResponse, XMLTags
{
    /**
     * One logger is shared by all instances and is written only from __log__.
     */
    private static Logger s_logger = LoggerFactory.getLogger(RetrieveResponseImpl.class);

    /**
     * Creates the PnrResponse
     * @param dataMap of the Response
     * @throws FunctionalException if there is an Application Error
     */
    public RetrieveResponseImpl(DataMap dataMap)
        throws FunctionalException
    {
        // PNRViewRS, the same value as XML_PNR_VIEW_RESPONSE.
        super(XML_PNR_VIEW_RS, dataMap);
    }

    // Returns -1 when the response has no fare group
    protected int decodeResponse(String type, String code, String text) {
    	// Only the FareGroup list is checked. The type, code and text arguments are not read.
    	if (getDataMap().getAsDataList(XML_FARE_GROUP)==null) {
    		return -1;
    	}
    	return 0;
    }

	/**
	 * Not implemented yet.
	 */
	@Override
	public String getRmPricingEntry(String legSegments)
	{
		return null;
	}

	/**
	 * Not implemented yet.
	 */
	@Override
	public int getNumberOfFDEntries()
	{
		return 0;
	}

	/**
	 * Not implemented yet.
	 */
	@Override
	public String getFareDiscountLine(int index)
	{
		return null; 
	}

	/**
	 * Not implemented yet.
	 */
	@Override
	public ArrayList getFDDisplayNumbers()
	{
		return null;
	}
	
	/**
	 * Returns the needed FareInfo. It makes all the way common to get the
	 * elements navigating all the line. Also it returns null if the FareGroup,
	 * TravellerGroup or FareInfo is not found
	 */
	private DataMap getFareInfo(		
			int ticketImageIndex,
			int fareInfoIndex,
			int fareGroupIndex)
	{
		try {
			final DataList fareGroupList = getDataMap().getAsDataList(XML_FARE_GROUP);
			if (fareGroupList == null) {
				return null;
			}

			final DataMap fareGroup = fareGroupList.getDataMapAt(fareGroupIndex);
			if (fareGroup == null) {
				return null;
			}
			
			// The path is FareGroup[fareGroupIndex], TravelerGroup[ticketImageIndex], FareRules,
			// FareInfo[fareInfoIndex]. The parameter order differs from this nesting order, so
			// check it at each call.
			return fareGroup.getAsDataList(XML_TRAVELER_GROUP)
					.getDataMapAt(ticketImageIndex)
					.getDataMap(XML_FARE_RULES)
					.getAsDataList(XML_FARE_INFO)
					.getDataMapAt(fareInfoIndex);
		}
		catch (Exception e) {
			// Any exception along the path, such as a missing level, is logged and becomes null.
			// Callers cannot tell it apart from an absent fare group.
			__log__("getFareInfo", ticketImageIndex, fareInfoIndex, fareGroupIndex, e);
			return null;
		}
	}
	
	/**
	 * Retrieves the number of traveller groups 
	 */
	@Override
	public int getNumberOfTravellerGroup()
	{
		// Only the first fare group is counted, whatever other groups the response holds. Any
		// exception gives 0.
		try {
			// Take the DataList Object for tag 'FareGroup'
			final DataList dlFareGroup = getDataMap().getAsDataList(XML_FARE_GROUP);
			// If there is not DataList return 0
			if (dlFareGroup == null) {
				return 0;
			}
			// Take the First position of the DataList
			final DataMap fareGroup = dlFareGroup.getDataMapAt(0);
			// Return the Number of TravelerGroup
			return fareGroup.getAsDataList(XML_TRAVELER_GROUP).getElementCount();			
		}
		catch (Exception e) {
			__log__("getNumberOfTravellerGroup", -1, -1, -1, e);
			return 0;
		}
	}

	/**
	 * Retrieves the traveller type (ADT, CHD, INF ...) to be priced for the
	 * ticket image group specified. 
	 */
	@Override
	public String getTravellerGroupTypePriced(int ticketImageIndex)
	{
		// Like getNumberOfTravellerGroup, this reads only the first fare group. The getFareInfo
		// accessors instead take a fareGroupIndex.
		try {
			// Take the DataList Object for tag 'FareGroup'
			final DataList dlFareGroup = getDataMap().getAsDataList(XML_FARE_GROUP);
			// If there is not DataList return null
			if (dlFareGroup == null) {
				return null;
			}
			// Take the FirstPosition of the DataList
			final DataMap fareGroup = dlFareGroup.getDataMapAt(0);
			// Return the TypePriced attribute of the TravellerGroup at the given index
			return fareGroup.getAsDataList(XML_TRAVELER_GROUP).getAttributesAt(ticketImageIndex, XML_TYPE_PRICED);			
		}
		catch (Exception e) {
			__log__("getTravellerGroupTypePriced. ticketImageIndex=", ticketImageIndex, -1, -1, e);
			return null;
		}
	}

	/**
	 * Retrieves the number of FareInfo items for the ticketImageIndex index specified
	 */
	@Override
	public int getNumberOfFareInfo(int ticketImageIndex)
	{
		// Only the first fare group is read. Any exception along the path gives 0 after a warning.
		try {			
			// Take the DataList Object for tag 'FareGroup'
			final DataList dlFareGroup = getDataMap().getAsDataList(XML_FARE_GROUP);
			// If there is not DataList return 0
			if (dlFareGroup == null) {
				return 0;
			}
			// Take the FirstPosition of the DataList
			final DataMap fareGroup = dlFareGroup.getDataMapAt(0);
			
			// Return the size of the total of the 'FareInfo'
			return fareGroup.getAsDataList(XML_TRAVELER_GROUP).getDataMapAt(
					ticketImageIndex).getDataMap(XML_FARE_RULES).getAsDataList(
					XML_FARE_INFO).getElementCount();		
		}
		catch (Exception e) {
			__log__("getNumberOfFareInfo", ticketImageIndex, -1, -1, e);
			return 0;
		}
	}

	/**
	 * Retrieves the FareBasis Code corresponding
	 * to the fareInfoIndex, ticketImageIndex, fareGroupIndex specified
	 */
	@Override
	public String getFareInfoFareBasis(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex)
	{
		try {			
			// getFareInfo already turns its own failures into null. This catch covers reading the
			// fare basis string.
			final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex, fareGroupIndex);
			if (fareInfo == null) {	
				return null;		
			}
			
			// Return the Fare basis Code
			return fareInfo.getString(XML_FARE_BASIS_CODE);	
		}
		catch (Exception e) {
			__log__("getFareInfoFareBasis", ticketImageIndex, fareInfoIndex, fareGroupIndex, e);
			return null;
		}
	}
	
	
	/**
	 * Retrieves the airline code corresponding to the fareInfoIndex,
	 * ticketImageIndex, fareGroupIndex specified; when the fare info has none,
	 * it is taken from the carrier of the related flight segment
	 */
	@Override
	public String getFareInfoAirline(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex)
	{
		try {			
			final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex, fareGroupIndex);
			if (fareInfo == null) {
				return null;
			}
			
			final String airlineCode = fareInfo.getString(XML_AIRLINE_CODE);
			// When the airline code is empty or missing, the carrier comes from the flight whose
			// ElementNumber equals the SegmentIDRef of the first RelatedSegment. Both are trimmed
			// and compared as integers, so " 3" matches "03". Only the first AirGroup is searched,
			// and no match returns null. A non-numeric value throws, is caught below and also
			// gives null.
			if (airlineCode == null || airlineCode.equals("")) {
				final DataList relatedSegmentInfo = fareInfo.getAsDataList(XML_RELATED_SEGMENT);
				final String segmentIDRef = relatedSegmentInfo.getDataMapAt(0).getString(XML_SEGMENT_ID_REF);
				final Integer intSegmentIDRef = Integer.valueOf(segmentIDRef.trim());
				final DataMap airGroup = getDataMap().getAsDataList(XML_AIR_GROUP).getDataMapAt(0);
				final DataList listFlight = airGroup.getAsDataList(XML_FLIGHT);
				final int numberOfFlights = listFlight.size();
				for (int flightIndex=0; flightIndex<numberOfFlights; flightIndex++) {
					final DataMap flight = listFlight.getDataMapAt(flightIndex);
					final String elementNumber = flight.getString(XML_ELEMENT_NUMBER);
					final Integer intElementNumber = Integer.valueOf(elementNumber.trim());
					if (intElementNumber.equals(intSegmentIDRef)) {
						return flight.getDataMap(XML_CARRIER).getString(XML_AIRLINE_CODE);
					}
				}
				return null;
			}
			
			return airlineCode;
		}
		catch (Exception e) {
			__log__("getFareInfoAirline", ticketImageIndex, fareInfoIndex, fareGroupIndex, e);
			return null;
		}
	}

	/**
	 * Retrieves the departureDate corresponding
	 * to the fareInfoIndex, ticketImageIndex, fareGroupIndex specified
	 */
	@Override
	public String getFareInfoDepartureDate(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex)
	{
		try {	
			final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex, fareGroupIndex);
			if (fareInfo == null) {
				return null;
			}
			return fareInfo.getString(XML_DEPARTURE_DATE);	
		}
		catch (Exception e) {
			__log__("getFareInfoDepartureDate", ticketImageIndex, fareInfoIndex, fareGroupIndex, e);
			return null;
		}
	}

	/**
	 * Retrieves the departureCode corresponding
	 * to the fareInfoIndex, ticketImageIndex, fareGroupIndex specified
	 */
	@Override
	public String getFareInfoDepartureCode(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex)
	{
		try {	
			final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex, fareGroupIndex);
			if (fareInfo == null) {
				return null;
			}
			return fareInfo.getString(XML_DEPARTURE_CODE);	
		}
		catch (Exception e) {
			__log__("getFareInfoDepartureCode", ticketImageIndex, fareInfoIndex, fareGroupIndex, e);
			return null;
		}
	}

	/**
	 * Retrieves the ArrivalCode corresponding
	 * to the fareInfoIndex, ticketImageIndex, fareGroupIndex specified
	 */
	@Override
	public String getFareInfoArrivalCode(int ticketImageIndex, int fareInfoIndex, int fareGroupIndex)
	{
		try {	
			final DataMap fareInfo = getFareInfo(ticketImageIndex, fareInfoIndex, fareGroupIndex);
			if (fareInfo == null) {
				return null;
			}			
			return fareInfo.getString(XML_ARRIVAL_CODE);	
		}
		catch (Exception e) {
			__log__("getFareInfoArrivalCode", ticketImageIndex, fareInfoIndex, fareGroupIndex, e);
			return null;
		}
	}
	
	/**
	 * Logs the exception
	 * @param method the method that produces the error
	 * @param ticketImageIndex 
	 * @param fareInfoIndex
	 * @param fareGroupIndex
	 * @param e The Exception
	 */
	private void __log__(String method, int ticketImageIndex, int fareInfoIndex, int fareGroupIndex, Throwable e) {
		// An index of -1 marks a position the calling method does not use. The full response is
		// dumped as XML only when debug logging is on.
		s_logger.warn("Internal error (ticketImageIndex = "+ticketImageIndex+",fareInfoIndex = "+fareInfoIndex+",fareGroupIndex = "+fareGroupIndex+".Contact your local support", e);
    	if (s_logger.isDebugEnabled()) {
    		s_logger.debug(XmlVisitor.convertObjectToXml(getDataMap(), true));
    	}
	}

	/**
	 * Retrieves the number of non infant passengers
	 */
	@Override
	public int getNumberOfNonInfant()
	{
		// Infants are nested inside Traveler entries, so this counts Traveler entries only.
		final DataList dlTraveler = getDataMap().getAsDataList(XML_TRAVELER);
		if (dlTraveler != null) {
			return dlTraveler.getElementCount();
		}
		return 0;
	}

	/**
	 * Retrieves the number of infant passengers
	 */
	@Override
	public int getNumberOfInfant()
	{
		final DataList dlTraveler = getDataMap().getAsDataList(XML_TRAVELER);
		if (dlTraveler != null) {
			int nbInfant = 0;
			for (int i=0; i<dlTraveler.getElementCount(); i++) {
				final DataMap dmTraveler = dlTraveler.getDataMapAt(i);
				// A traveler may carry several Infant entries, and all of them are summed.
				// Travelers without the key add nothing.
				if (dmTraveler != null && dmTraveler.containsKey(XML_TRAVELER_INFANT)) {
					nbInfant += dmTraveler.getAsDataList(XML_TRAVELER_INFANT).getElementCount();
				}
			}
			return nbInfant;
		}
		return 0;
	}	

	/**
	 * Retrieves the type of the non infant passenger at the given index
	 */
	@Override
	public String getNonInfantType(int passengerIndex)
	{
		final DataList dlTraveler = getDataMap().getAsDataList(XML_TRAVELER);
		// A negative or out-of-range index gives null instead of throwing. The type is read as an
		// attribute of the Traveler entry.
		if (dlTraveler != null && passengerIndex >= 0 && passengerIndex < dlTraveler.getElementCount()) {
			final DataMap dmTraveler = dlTraveler.getDataMapAt(passengerIndex);
			if (dmTraveler != null) {
				return dmTraveler.getAttribute(XML_TRAVELER_TYPE);
			}
		}
		return null;
	}
	
	@Override
	public int getNumberOfOSILines() {
		// Get OtherServiceInformation DataList if it exists
		final DataList l_listOfOtherServiceInfo  =
				getDataMap().getAsDataList("OtherServiceInformation");
		if (l_listOfOtherServiceInfo == null) {
			return 0;
		}
		return l_listOfOtherServiceInfo.getElementCount();
	}

	@Override
	public String getOSILine(int l_lineIndex) {
		// Get OtherServiceInformation DataList if it exists
		final DataList l_listOfOtherServiceInfo  =
				getDataMap().getAsDataList("OtherServiceInformation");
		String l_rawOSILine = null;
		// The bound comes from getNumberOfOSILines, which reads the same list and returns 0 when
		// it is absent. So the list is never dereferenced when null.
		if (l_lineIndex >= 0 && l_lineIndex < getNumberOfOSILines()) {
			final DataMap l_otherServiceInfo = 
					l_listOfOtherServiceInfo.getDataMapAt(l_lineIndex);
			l_rawOSILine = l_otherServiceInfo.getString(XML_TEXT);
		}
		return l_rawOSILine;
	}

	@Override
	public Date getPnrCreationDate() {
		// No DataMap to get CreationDate
		return null;
	}

	@Override
	public String getRedemptionTierLevelAt(int frequentFlyerElementIndex) {
		return null;
	}

	@Override
	public List<String> getRedemptionSegmentTattooAssociated(int frequentFlyerElementIndex) {
		return null;
	}

	@Override
	public List<String> getRedemptionPassengerTattooAssociated(int frequentFlyerElementIndex) {
		return null;
	}

	@Override
	public int getNumberOfFrequentFlyerElements() {
		return -1;
	}

	@Override
	public String getRedemptionFrequentFlyerNumberAt(int frequentFlyerElementIndex) {
		return null;
	}

	@Override
	public String getRedemptionFQTRElementTattooAssociated(int frequentFlyerElementIndex) throws FunctionalException {
		return null;
	}

	@Override
	public String getRedemptionFrequentFlyerCompanyCode(int frequentFlyerElementIndex) throws FunctionalException {
		return null;
	}

	@Override
	public String getPassengerTattoo(String firstName, String lastName) {
		return null;
	}
}
