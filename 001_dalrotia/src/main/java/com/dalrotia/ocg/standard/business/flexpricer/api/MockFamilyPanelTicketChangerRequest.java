/*
 * Test stub of FamilyPanelTicketChangerRequest. It serves the same two-row ticket table as the
 * calendar stub and builds an upsell search XML string in the same section order. The differences
 * from the calendar stub are these: the root element is PoweredTKTChangerFLX_ATCUpsellSearch, the
 * recommendation count is written independently of travellers, and the date-range fragment is
 * empty, so itineraries carry no rangeOfDate. The fragment hooks stay protected so subclasses can
 * replace single sections.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class MockFamilyPanelTicketChangerRequest extends FamilyPanelTicketChangerRequest
{
    /**
     * Same layout as in the calendar stub. Column 0 is a location, column 1 the date, column 3 the
     * flight number and column 4 the action code. Its two rows set both the ticket segment count
     * and the connection point count.
     */
    private static Object[][] locations_dates = { { "HEL", "200108","AY","651","C" },               { "OSL", "200208","AY","658","C" } };

    public MockFamilyPanelTicketChangerRequest(TravellerGroup aTravellerGroup, Search aSearch, RequestOptions aRequestOptions, RequestSpecificOptions aRequestSpecificOptions, TripList aBookedTripList, PnrInfo aIssuedPnrInfo, String requestedDefaultADTOrCPT)
    {
        // A literal 0 is passed to the parent between the PNR info and the default type argument.
        // Its meaning is defined by the parent constructor.
        super(aTravellerGroup, aSearch, aRequestOptions, aRequestSpecificOptions, aBookedTripList, aIssuedPnrInfo,0,requestedDefaultADTOrCPT);
    }

    @Override
	public int getNumberOfTicketNumberDetailsDocNumber (){
    	return 1;
    }

    @Override
	public int getNumberOfTicketRequestedSegmentActionProductDetailsModifier (int i){
    	return 0;
    }

    @Override
	public int getNumberOfTicketRequestedSegmentConnectPointDetailsLocation (int i){
    	return locations_dates.length;
    }

    @Override
	public int getNumberOfTicketRequestedSegments (){
    	return locations_dates.length;
    }

	@Override
	public String getTicketNumberDetailsDocNumber (int idx)
	{
		return "1052408000148";
	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsBookingClass (int idx)
	{
		return null;
	}

	/**
	 * Reads column 3 of row i, which is never null, so productDetails is always written. An index
	 * above 1 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getTicketRequestedSegmentActionProductDetailsFlightNumber (int i)
	{
		return locations_dates[i][3].toString ();
	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsModifier (int i, int j)
	{
		return getNumberOfTicketRequestedSegmentActionProductDetailsModifier (i) > 0 ? "700" : null;
	}

	@Override
	public String getTicketRequestedSegmentActionProductDetailsOperationalSuffix (int i)
	{
		return null;
	}

	@Override
	public String getTicketRequestedSegmentActionRequestCode (int i)
	{
		return locations_dates[i][4].toString();
	}

	/**
	 * Connection points per segment come from a row-order table. Segment 0 gives HEL then OSL, and
	 * segment 1 gives OSL then HEL. Indexes outside 0 to 1 throw ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getTicketRequestedSegmentConnectPointDetailsLocation (int i, int j)
	{
		int [][] segIx = { { 0, 1 }, { 1, 0 } };

		return locations_dates[segIx[i][j]][0].toString ();
	}

	@Override
	public boolean hasTicketChangeInfo(){
		return true;
	}

	/**
	 * Used for the itinerary date. If the parent reports more than two requested segments, this
	 * throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getRequestedSegmentDate (int i)
	{
		return locations_dates[i][1].toString();
	}
    /**
     * Builds the upsell search XML by concatenation. Each optional element is written only when
     * its getter gives non-null or a positive count.
     */
    public String toString()
    {
		String aRequest = "<PoweredTKTChangerFLX_ATCUpsellSearch>";

		// The wrapper is written if any of three conditions holds. Unlike the calendar stub, the
		// RC unit depends only on a positive maximum recommendation count. For example, 0
		// travellers with a maximum of 5 still writes RC 5 and no PX.
		if( getNumberOfTravellers () > 0 || getMaximumNumberOfRecommendations() > 0 || areTracesOn())
		{
			aRequest += "<numberOfUnit>";
			if( getMaximumNumberOfRecommendations() > 0 ){
				aRequest += "<unitNumberDetail>" + "<numberOfUnits>" +
				  getMaximumNumberOfRecommendations() + "</numberOfUnits>"
						+ "<typeOfUnit>RC</typeOfUnit>"
						+ "</unitNumberDetail>";
			}
			if( getNumberOfTravellers () > 0 ){
				aRequest += "<unitNumberDetail>" + "<numberOfUnits>" +
				  getNumberOfTravellers() + "</numberOfUnits>"
						+ "<typeOfUnit>PX</typeOfUnit>"
						+ "</unitNumberDetail>";
			}
			// With traces on, fixed CPT 1 and TRC 255 units are appended after RC and PX.
			if( areTracesOn () ){
				aRequest += "<unitNumberDetail><numberOfUnits>1</numberOfUnits><typeOfUnit>CPT</typeOfUnit></unitNumberDetail>" +
				  "<unitNumberDetail><numberOfUnits>255</numberOfUnits><typeOfUnit>TRC</typeOfUnit></unitNumberDetail>";
			}
			aRequest += "</numberOfUnit>";
		}

		// Traveller index 0 becomes ref 1.
		for( int paxIdx = 0; paxIdx < getNumberOfTravellers(); ++paxIdx )
		{
			aRequest += "<paxReference>" + "<ptc>" + getTravellerType(paxIdx)  +
			  "</ptc>" + "<traveller>" + "<ref>" + ( paxIdx + 1 ) +
			  "</ref>" + "</traveller>" + "</paxReference>";
		}
		if( getNumberOfCommercialFareFamily() > 0 )
		{
			aRequest += "<fareFamilies>" + "<familyInformation>";
			for( int cffIdx = 0; cffIdx < getNumberOfCommercialFareFamily(); ++cffIdx )
			{
				aRequest += "<commercialFamilyDetails>" + "<commercialFamily>" +
				  getCommercialFareFamily( cffIdx ) + "</commercialFamily>" +
				  "</commercialFamilyDetails>";
			}
			aRequest += "</familyInformation>" + "</fareFamilies>";;
		}
		// Fragment hooks. Here they add an empty fareOptions element and nothing for flight info.
		aRequest += getFareOptions();
        aRequest += getTravelFlightInfo ();
		for( int segmentId = 0; segmentId < getNumberOfRequestedSegments();
			++segmentId )
		{
			aRequest += "<itinerary>" +
			  "<requestedSegmentRef>" + "<segRef>" + ( segmentId + 1 ) +
			  "</segRef>" + "</requestedSegmentRef>" +
			  "<departureLocalization>" + "<departurePoint>" + "<locationId>" +
			  getRequestedSegmentDepartureLocationCode( segmentId ) +
			  "</locationId>" + "</departurePoint>" + "</departureLocalization>" +
			  "<arrivalLocalization>" + "<arrivalPointDetails>" +
			  "<locationId>" +
			  getRequestedSegmentArrivalLocationCode( segmentId ) +
			  "</locationId>" + "</arrivalPointDetails>" +
			  "</arrivalLocalization>" + "<timeDetails>" +
			  "<firstDateTimeDetail>";
			if( getRequestedSegmentTimeType( segmentId ) != null )
			{
				aRequest += "<timeQualifier>" +
				  getRequestedSegmentTimeType( segmentId ) +
				  "</timeQualifier>";
			}
			if( getRequestedSegmentDate( segmentId ) != null )
			{
				aRequest += "<date>" + getRequestedSegmentDate( segmentId ) +
				  "</date>";
			}
			if( getRequestedSegmentTime( segmentId ) != null )
			{
				aRequest += "<time>" + getRequestedSegmentTime( segmentId ) +
				  "</time>";
			}
			if( getRequestedSegmentTimeWindow( segmentId ) != null )
			{
				aRequest += "<timeWindow>" +
				  getRequestedSegmentTimeWindow( segmentId ) + "</timeWindow>";
			}
			// getDateRangeDetails returns an empty string here, so timeDetails contains only
			// firstDateTimeDetail.
			aRequest += "</firstDateTimeDetail>" +
			  getDateRangeDetails ( segmentId ) +
			  "</timeDetails>" + "</itinerary>";
		}
        // ticketChangeInfo is always written, whatever hasTicketChangeInfo returns.
        aRequest += "<ticketChangeInfo>";
		if( getNumberOfTicketNumberDetailsDocNumber() > 0 )
		{
            aRequest += "<ticketNumberDetails>";
			for( int docIdx = 0; docIdx < getNumberOfTicketNumberDetailsDocNumber(); ++docIdx )
			{
				aRequest += "<documentDetails>" +
				  "<number>" +
				  getTicketNumberDetailsDocNumber( docIdx ) + "</number>" + "</documentDetails>";
			}
            aRequest += "</ticketNumberDetails>";
		}
		// Two ticket segments from the table. Each has action code C, a productDetails holding
		// only its flight number, and two connection locations.
		for( int segmentId = 0; segmentId < getNumberOfTicketRequestedSegments(); ++segmentId )
		{
            aRequest += "<ticketRequestedSegments>" +
              "<actionIdentification>" + "<actionRequestCode>" + getTicketRequestedSegmentActionRequestCode( segmentId ) + "</actionRequestCode>";
			if( getTicketRequestedSegmentActionProductDetailsFlightNumber( segmentId ) != null ||
				getTicketRequestedSegmentActionProductDetailsBookingClass( segmentId ) != null ||
				getTicketRequestedSegmentActionProductDetailsOperationalSuffix( segmentId ) != null ||
				getNumberOfTicketRequestedSegmentActionProductDetailsModifier( segmentId ) > 0 ){
				aRequest	+= "<productDetails>";
				if( getTicketRequestedSegmentActionProductDetailsFlightNumber( segmentId ) != null ){
					aRequest	+= "<flightNumber>" + getTicketRequestedSegmentActionProductDetailsFlightNumber( segmentId ) + "</flightNumber>";
				}
				if( getTicketRequestedSegmentActionProductDetailsBookingClass( segmentId ) != null ){
					aRequest	+= "<bookingClass>" + getTicketRequestedSegmentActionProductDetailsBookingClass( segmentId ) + "</bookingClass>";
				}
				if( getTicketRequestedSegmentActionProductDetailsOperationalSuffix( segmentId ) != null ){
					aRequest	+= "<operationalSuffix>" + getTicketRequestedSegmentActionProductDetailsOperationalSuffix( segmentId ) + "</operationalSuffix>";
				}
				for( int modId = 0; modId < getNumberOfTicketRequestedSegmentActionProductDetailsModifier( segmentId ); ++modId ){
					aRequest	+= "<modifier>" + getTicketRequestedSegmentActionProductDetailsModifier( segmentId, modId ) + "</modifier>";
				}

				aRequest	+= "</productDetails>";
			}
			aRequest += "</actionIdentification>";
			if( getNumberOfTicketRequestedSegmentConnectPointDetailsLocation( segmentId ) > 0 )
			{
				aRequest += "<connectPointDetails>";
				for( int locationId = 0; locationId < getNumberOfTicketRequestedSegmentConnectPointDetailsLocation( segmentId ); ++locationId )
				{
					aRequest += "<connectionDetails>" + "<location>" +
					  getTicketRequestedSegmentConnectPointDetailsLocation( segmentId, locationId ) + "</location>" +
					  "</connectionDetails>";
				}
				aRequest += "</connectPointDetails>";
			}
			aRequest += "</ticketRequestedSegments>";
		}
		aRequest += "</ticketChangeInfo>" + "</PoweredTKTChangerFLX_ATCUpsellSearch>";

		return aRequest;
    }

	/**
	 * Empty, so no rangeOfDate element appears in any itinerary.
	 */
	protected String getDateRangeDetails (final int segmentId){
		return	"";
	}

	/**
	 * Default empty fareOptions element. It can be overridden to add pricing content.
	 */
	protected String getFareOptions(){
		return	"<fareOptions></fareOptions>";
	}
	/**
	 * Contributes an empty string to the request.
	 */
	protected String getTravelFlightInfo(){
		return "";
	}

}
