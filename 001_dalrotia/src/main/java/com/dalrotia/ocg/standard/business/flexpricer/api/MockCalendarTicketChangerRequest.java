/*
 * Test stub of CalendarTicketChangerRequest that replaces the ticket-change and segment-date
 * getters with answers read from a fixed two-row table. Its toString walks those getters in a
 * fixed order to build one XML request string: unit counts, passenger references, fare families,
 * fare options, itineraries, then ticket change info. The protected hooks getFareOptions,
 * getTravelFlightInfo and getDateRangeDetails supply fragments in the middle of that string, so
 * subclasses can change single sections without copying toString. Traveller, option and search
 * data still come from the parent built with the constructor arguments.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class MockCalendarTicketChangerRequest extends CalendarTicketChangerRequest
{
    /**
     * One row per ticketed segment. Column 0 is a location code, column 1 is the segment date,
     * column 3 is the flight number and column 4 is the action request code. Column 2 is not read
     * by the shown getters. The row count, 2, is both the ticket segment count and the connection
     * point count.
     */
    private static Object[][] locations_dates = { { "HEL", "200108","AY","651","C" },               { "OSL", "200208","AY","658","C" } };

    public MockCalendarTicketChangerRequest(TravellerGroup aTravellerGroup, Search aSearch, RequestOptions aRequestOptions, RequestSpecificOptions aRequestSpecificOptions, TripList aBookedTripList, PnrInfo
    		aIssuedPnrInfo, String requestedDefaultADTOrCPT)
    {
        super(aTravellerGroup, aSearch, aRequestOptions, aRequestSpecificOptions, aBookedTripList, aIssuedPnrInfo,requestedDefaultADTOrCPT);
    }

    /**
     * Same interval "3" for every segment index; getDateRangeDetails places it in the dayInterval
     * element.
     */
    @Override
    public String getRequestedSegmentDayInterval (int i)
    {
    	return "3";
    }

    @Override
    public String getRequestedSegmentDayIntervalType (int i)
    {
    	return "C";
    }

    /**
     * Exactly one ticket document, so toString emits a single documentDetails entry.
     */
    @Override
	public int getNumberOfTicketNumberDetailsDocNumber (){
    	return 1;
    }

    /**
     * Zero modifiers for every segment, so the modifier loop in toString never runs.
     */
    @Override
	public int getNumberOfTicketRequestedSegmentActionProductDetailsModifier (int i){
    	return 0;
    }

    /**
     * Each segment reports two connection points, one per table row, whichever segment index is
     * given.
     */
    @Override
	public int getNumberOfTicketRequestedSegmentConnectPointDetailsLocation (int i){
    	return locations_dates.length;
    }

    @Override
	public int getNumberOfTicketRequestedSegments (){
    	return locations_dates.length;
    }

	/**
	 * The same document number is returned for any index.
	 */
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
	 * Reads column 3 of row i. This value is never null, so every ticket segment gets a
	 * productDetails element. An index above 1 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getTicketRequestedSegmentActionProductDetailsFlightNumber (int i)
	{
		return locations_dates[i][3].toString ();
	}

	/**
	 * Because the modifier count is 0, this always yields null.
	 */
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
	 * segIx lists, for each segment, the row order of its connection points. Segment 0 reads rows
	 * 0 then 1, giving HEL then OSL. Segment 1 reads rows 1 then 0, giving OSL then HEL. An i or j
	 * outside 0 to 1 throws ArrayIndexOutOfBoundsException.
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
	 * Returns column 1 of row i. toString calls it for each parent-reported requested segment, so
	 * a count above two throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getRequestedSegmentDate (int i)
	{
		return locations_dates[i][1].toString();
	}
    /**
     * Builds the calendar search XML by string concatenation. Optional elements are written only
     * when their getter returns non-null or a positive count.
     */
    public String toString()
    {
		String aRequest = "<PoweredTKTChangerFLX_ATCCalendarSearch>";

		// The numberOfUnit wrapper appears only when there are travellers or traces are on. Here
		// the RC unit is written only together with the PX unit, so with zero travellers no
		// recommendation count is sent.
		if( getNumberOfTravellers () > 0 || areTracesOn())
		{
			aRequest += "<numberOfUnit>";
			if( getNumberOfTravellers () > 0 ){
				aRequest += "<unitNumberDetail>" + "<numberOfUnits>" +
				  getMaximumNumberOfRecommendations() + "</numberOfUnits>"
						+ "<typeOfUnit>RC</typeOfUnit>"
						+ "</unitNumberDetail>";
				aRequest += "<unitNumberDetail>" + "<numberOfUnits>" +
				  getNumberOfTravellers() + "</numberOfUnits>"
						+ "<typeOfUnit>PX</typeOfUnit>"
						+ "</unitNumberDetail>";
			}
			// With traces on, two fixed units are added: CPT with 1 and TRC with 255.
			if( areTracesOn () ){
				aRequest += "<unitNumberDetail><numberOfUnits>1</numberOfUnits><typeOfUnit>CPT</typeOfUnit></unitNumberDetail>" +
				  "<unitNumberDetail><numberOfUnits>255</numberOfUnits><typeOfUnit>TRC</typeOfUnit></unitNumberDetail>";
			}
			aRequest += "</numberOfUnit>";
		}

		// Passenger references are 1-based, so traveller index 0 is written as ref 1.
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
		// Overridable fragments. The parent version adds an empty fareOptions element and no
		// flight info.
		aRequest += getFareOptions();
        aRequest += getTravelFlightInfo ();
		// One itinerary per requested segment, with segRef numbered from 1. Time qualifier, date,
		// time and time window are each written only when not null.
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
			// The range fragment follows firstDateTimeDetail inside timeDetails. With the hooks
			// here, each segment gets rangeQualifier C and dayInterval 3.
			aRequest += "</firstDateTimeDetail>" +
			  getDateRangeDetails ( segmentId ) +
			  "</timeDetails>" + "</itinerary>";
		}
        // The ticketChangeInfo element is written unconditionally. hasTicketChangeInfo is not
        // consulted here.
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
		// With the table, this gives two ticketRequestedSegments. Each has action code C and
		// productDetails that hold only flightNumber 651 or 658, since booking class and suffix
		// are null and there are no modifiers.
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
			// For segment 0 this writes locations HEL, OSL. For segment 1 it writes OSL, HEL.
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
		aRequest += "</ticketChangeInfo>" + "</PoweredTKTChangerFLX_ATCCalendarSearch>";

		return aRequest;
    }

	/**
	 * Date-range fragment placed inside each itinerary's timeDetails, built from the segment's
	 * interval type and day interval.
	 */
	protected String getDateRangeDetails (final int segmentId){
		return	"<rangeOfDate>"
		+ "<rangeQualifier>" + getRequestedSegmentDayIntervalType(segmentId) + "</rangeQualifier>"
		+ "<dayInterval>" + getRequestedSegmentDayInterval(segmentId) + "</dayInterval>"
		+ "</rangeOfDate>";
	}

	/**
	 * Default fare options: an empty element. A subclass can override this to add pricing content.
	 */
	protected String getFareOptions(){
		return	"<fareOptions></fareOptions>";
	}
	/**
	 * Contributes nothing to the request unless a subclass overrides it.
	 */
	protected String getTravelFlightInfo(){
		return "";
	}

}
