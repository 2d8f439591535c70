/*
 * Builds a fare Element from a request map: it reads the ELEMENT and optional SEARCH_DATA
 * sub-maps, fills search data, modification status, fare family and service level, then hands the
 * ELEMENT map to the shared ElementInitImpl, which fills the segments. Only after that common step
 * can the element's departure and arrival be taken from its first and last segments. An
 * availability context and last-seat data are then added when present. The GMT service must be set
 * through setGmtService before init, because init passes it on to the common initializer.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchData;
import com.dalrotia.ocg.standard.business.farecommon.init.ElementInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.SearchDataInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Holds the outer request map, which carries both the ELEMENT and SEARCH_DATA entries, rather than
 * the ELEMENT map itself.
 */
public class ElementFaringInitImpl implements InitInterface<Element> {
	private DataMap m_input;

	public ElementFaringInitImpl(DataMap elementDataMap) {
		m_input = elementDataMap;
	}

	/**
	 * The ELEMENT entry must be present in the input, since its map is read without a null check;
	 * SEARCH_DATA is optional.
	 */
	public void init( FareContext fareContext, Element element ) throws FareBaseException {

		// Get ELEMENT dataMap
		DataMap elementDataMap = m_input.getDataMap( "ELEMENT" );

		// Get Search Data dataMap
		DataMap searchDataInput = m_input.getDataMap( "SEARCH_DATA" );
		if (searchDataInput != null) {
			SearchData searchData = new SearchData();
			SearchDataInitImpl searchDataInitImpl = new SearchDataInitImpl( searchDataInput );
			searchData.init( searchDataInitImpl, fareContext );
			element.setSearchData( searchData );
		}

		String modifStatus = elementDataMap.getString( "MODIFICATION_STATUS" );
		// An empty status is treated like a missing one, so the element keeps whatever status it
		// already had.
		if( modifStatus != null && !modifStatus.equals( "" ) )
			element.setModificationStatus( elementDataMap.getString( "MODIFICATION_STATUS" ) );

		// Get FARE FAMILY dataMap
		DataMap fareFamilyDataMap = elementDataMap.getDataMap( "FARE_FAMILY" );
		if (fareFamilyDataMap != null) {
			FareFamilyCS fareFamily = new FareFamilyCS();

			// The fare family descriptor comes from the shared decode cache by code, and is then
			// decoded with the NAME given in the request.
			CodeDescriptor fareFamilyCD = fareContext.getDecodeCache().getFareFamily( fareFamilyDataMap.getString( "CODE" ) );
			fareFamilyCD.decode( fareFamilyDataMap.getString( "NAME" ) );

			fareFamily.setCodeDescriptor( fareFamilyCD );

			Integer hierarchy = fareFamilyDataMap.getInteger( "HIERARCHY" );
			// A hierarchy of zero or less is ignored, so only positive orders are stored;
			// SegmentFaringInitImpl keeps any non-null value instead.
			if( hierarchy != null && hierarchy.intValue() > 0 ) {
				fareFamily.setHierarchicalOrder( hierarchy );
			}

			element.setFareFamilyCS( fareFamily );
		}

		// Get Service Level
		String serviceLevelShortName = elementDataMap.getString( "SERVICE_LEVEL" );
		if( serviceLevelShortName != null ) {
			element.setResultingServiceLevel( ServiceLevelResolver.getServiceLevelFromShortName( serviceLevelShortName,
					fareContext.getSiteContext() ) );
		}

		// Call common InitImpl
		ElementInitImpl commonElementInitImpl = new ElementInitImpl( elementDataMap );
		commonElementInitImpl.setGmtService( getGmtService() );
		commonElementInitImpl.init( fareContext, element );

	    // Departure comes from segment 0 and arrival from the last segment; with three segments,
	    // indexes 0 and 2 are used. This needs at least one segment after the common init.
	    element.setDeparture( element.getSegment( 0 ).getDeparture() );
	    element.setArrival( element.getSegment( element.getNumberOfSegments() - 1 ).getArrival() );

		DataList listSegment = elementDataMap.getDataList( "LIST_SEGMENT" );

		// init ElementAvailabilityContext item if all mandatoy data are given
		DataMap segmentDataMap = listSegment.getDataMapAt( 0 );
		String availConnectionType = segmentDataMap.getString( "AVAIL_CONNECTION_TYPE" );

		if( availConnectionType != null ) {
			// Get ElementAvailability Context
			ElementAvailabilityContext availabilityContext = new ElementAvailabilityContext();
			ElementAvailabilityContextInitImpl availabilityContextInitImpl = new ElementAvailabilityContextInitImpl( elementDataMap );
			availabilityContextInitImpl.init( fareContext, availabilityContext );

			// Add ElementAvailabilityContext to Element
			element.addAvailContext( availabilityContext );
		}

		// Display Last Seats
		String displayLastSeats = elementDataMap.getString( "DISPLAY_LAST_SEATS" );
		if( displayLastSeats != null ) {
			element.setDisplayLastSeats( displayLastSeats );
		}

		// Number of Last Seats
		String sNumberOfLastSeats = elementDataMap.getString( "NUMBER_OF_LAST_SEATS" );
		if( sNumberOfLastSeats != null ) {
			// A value that is not a whole number makes Integer.parseInt throw
			// NumberFormatException, which ends init.
			int numberOfLastSeats = Integer.parseInt( sNumberOfLastSeats );
			element.setNumberOfLastSeats( numberOfLastSeats );
		}

	}

	private LocalToGMTDateService m_gmtService = null;

	public LocalToGMTDateService getGmtService() {
		return m_gmtService;
	}

	public void setGmtService( LocalToGMTDateService gmtService ) {
		m_gmtService = gmtService;
	}
}
