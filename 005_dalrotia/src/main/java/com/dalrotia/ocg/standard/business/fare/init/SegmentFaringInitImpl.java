/*
 * Fills a Segment from one segment map of the fare request: identifiers, flight configuration,
 * airline and flight number, departure and arrival, equipment, and a series of flags and counters.
 * Departure and arrival are built by their own initializers, and each then gets a time zone
 * derived from the GMT service. Cabins, fare family, technical stops and CO2 data are filled last,
 * and the resulting fare family depends on the cabins already being loaded. The GMT service has to
 * be set before init for the time zones to be filled; without it they are left unset.
 */
package com.dalrotia.ocg.standard.business.fare.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CO2CabinInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.LocationInitImpl;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class SegmentFaringInitImpl implements InitInterface<Segment> {
	private DataMap m_input;

	public SegmentFaringInitImpl(DataMap segmentDataMap) {
		m_input = segmentDataMap;
	}

	public void init( FareContext fareContext, Segment segment ) throws FareBaseException {
		// A null map leaves the segment as it was.
		if( m_input == null ) {
			return;
		}

		Integer segmentId = m_input.getInteger( "SEGMENT_ID" );
		if( segmentId != null ) {
			segment.setId( segmentId );
		}

		DataMap fg = m_input.getDataMap( "FLIGHT_CONFIGURATION" );
		String acv = null;
		String sc = null;
		// Without a FLIGHT_CONFIGURATION map, both values are still set, to null, which clears any
		// earlier values.
		if( fg != null ) {
			acv = fg.getString( "AIRCRAFT_CONFIG_VERSION" );
			sc = fg.getString( "SALEABLE_CONFIG" );
		}
		segment.setACV( acv );
		segment.setSC( sc );

		DataMap airlineDataMap = m_input.getDataMap( "AIRLINE" );
		// The AIRLINE map must be present; its code is looked up in the decode cache and decoded
		// with the given name.
		CodeDescriptor airline = fareContext.getDecodeCache().getAirline( airlineDataMap.getString( "CODE" ) );
		airline.decode( airlineDataMap.getString( "NAME" ) );
		segment.setAirlineAttribute( airline );

		segment.setFlightNumber( m_input.getString( "FLIGHT_NUMBER" ) );

		// The unknown-other-airline flag is copied only in direct-fare transaction mode and only
		// when the request carries it.
		if(FlowSignature.TRANSACTION_MODE_DIRECTFARE.equals(fareContext.getFlowSignature().getTransactionMode())
			&& m_input.getBoolean( "UNKNOWN_OTHER_AIRLINE" ) != null){
			segment.setUnknownOtherAirline(m_input.getBoolean( "UNKNOWN_OTHER_AIRLINE" ));
		}
		Departure departure = new Departure();
		InitInterface<Departure> departureInitImpl = new DepartureFaringInitImpl( m_input );
		departure.init( departureInitImpl, fareContext );
		// The time zone is derived after the initializer has set the point's date and city, which
		// it reads.
		updateConnectionPointTimeZone( departure );
		segment.setDeparture( departure );

		Arrival arrival = new Arrival();
		InitInterface<Arrival> arrivalInitImpl = new ArrivalFaringInitImpl( m_input );
		arrival.init( arrivalInitImpl, fareContext );
		updateConnectionPointTimeZone( arrival );
		segment.setArrival( arrival );

		if( m_input.getInteger( "LINE_NUMBER" ) != null ) {
			segment.setDisplayNumber( m_input.getInteger( "LINE_NUMBER" ) );
		}

		DataMap dmEquipment = m_input.getDataMap( "EQUIPMENT" );
		CodeDescriptor equipment;
		// A missing EQUIPMENT map gives an empty-code descriptor rather than null, so the segment
		// always has an equipment attribute.
		if( dmEquipment == null ) {
			equipment = new CodeDescriptor( "" );
		} else {
			equipment = fareContext.getDecodeCache().getEquipment( dmEquipment.getString( "CODE" ) );
			equipment.decode( dmEquipment.getString( "NAME" ) );
		}
		segment.setEquipmentAttribute( equipment );
		segment.setAccessLevel( m_input.getString( "ACCESS_LEVEL" ) );
		segment.setAvailDataSource( m_input.getString( "AVAIL_DATA_SOURCE" ) );
		segment.setETicketIndicator( m_input.getBool( "E_TICKETING" ) );
		segment.setHasTrafficRestriction( m_input.getBoolean( "TRAFFIC_RESTRICTION" ) );
		segment.setIrregularityIndicator( m_input.getBoolean( "IRREGULARITY" ) );
		segment.setHasMeal( m_input.getBoolean( "MEAL" ) );
		segment.setIsLastSeatAvailable( m_input.getBoolean( "LAST_SEAT_AVAILABILITY" ) );
		segment.setHasEntertainment( m_input.getBoolean( "ENTERTAINMENT" ) );
		segment.setEquipmentChangeIndicator( m_input.getBoolean( "EQUIPMENT_CHANGE" ) );
		segment.setTimeChangeIndicator( m_input.getBoolean( "TIME_CHANGE" ) );
		segment.setIsShuttleFlight( m_input.getBoolean( "SHUTTLE" ) );
		segment.setIsCancelledFlight( m_input.getBoolean( "CANCELLED" ) );
		segment.setSegmentFlightTime( m_input.getInteger( "SEGMENT_FLIGHT_TIME" ) );
		segment.setIsTicketLessAccessFlight( m_input.getBoolean( "TICKETLESS_ACCESS" ) );

		Integer flightTime = m_input.getInteger( "FLIGHT_TIME" );
		if( flightTime != null ) {
			segment.setFlightTime( flightTime );
		}

		Integer onTimePerformance = m_input.getInteger( "ON_TIME_PERFORMANCE" );
		if( onTimePerformance != null ) {
			segment.setOnTimePerformance( onTimePerformance );
		}

		Integer numberOfStops = m_input.getInteger( "NUMBER_OF_STOPS" );
		if( numberOfStops != null ) {
			segment.setNumberOfStops( numberOfStops );
		}

		Integer displayRank = m_input.getInteger( "DISPLAY_RANK" );
		if( displayRank != null ) {
			segment.setDisplayRank( displayRank );
		}

		String tattooNumber = m_input.getString( "SEGMENT_TATTOO" );
		if( tattooNumber != null ) {
			segment.setTattooNumber( tattooNumber );
		}

		segment.setIsPastDated( m_input.getBoolean( "BOOL_FLOWN" ) );
		// LINE_NUMBER feeds both the display number set above and the line number here; here it is
		// set even when null.
		segment.setLineNumber( m_input.getInteger( "LINE_NUMBER" ) );
		segment.setIsFlown( m_input.getBoolean( "FLOWN_INDICATOR" ) );

		//In a ticket changer flow, a flown segment that is not past dated
		//is considered past dated
		FlowSignature fs = fareContext.getFlowSignature();
		// In any of the four ticket changer flows, a flown segment is marked as past dated. A null
		// past-dated flag counts as not past dated, and a null flown flag leaves the segment
		// unchanged.
		if (fs != null
				&& (DispatcherTool.ticketChangerFlowCheck(fs)
					|| DispatcherTool.flexPricerTicketChangerFlowCheck(fs)
					|| DispatcherTool.ticketChangerUpgradeFlowCheck(fs)
					|| DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(fs))) {

			if(segment.isFlown() != null && segment.isFlown()
					&& (segment.isPastDated() == null || !segment.isPastDated())) {
				segment.setIsPastDated(Boolean.TRUE);
			}
		}

		DataMap otherAirlineDataMap = m_input.getDataMap( "OTHER_AIRLINE" );
		if( otherAirlineDataMap != null ) {
			String otherAirlineCode = otherAirlineDataMap.getString( "CODE" );
			CodeDescriptor otherAirline = null;
			// With no code, an empty descriptor is used, but it is still decoded with any NAME
			// given.
			if( otherAirlineCode == null ) {
				otherAirline = new CodeDescriptor();
			} else {
				otherAirline = fareContext.getDecodeCache().getAirline( otherAirlineCode );
			}
			String otherAirlineName = otherAirlineDataMap.getString( "NAME" );
			otherAirline.decode( otherAirlineName );
			segment.setOtherAirlineAttribute( otherAirline );
		}

		segment.setCodeAndShareIndicator( m_input.getString( "CODE_SHARE_INDICATOR" ) );
		segment.setAvailableCabin( m_input.getString( "AVAILABLE_CABIN" ) );
		segment.setIsBlacklisted( m_input.getBool( "BLACKLISTED" ) );

		// LIST_CABIN must be loaded before the resulting fare family below, which reads the first
		// input cabin.
		initCabinList( segment, fareContext, "LIST_CABIN" );

		if( m_input.isThere( "LIST_AVAILABLE_RBD" ) == true ) {
			initCabinList( segment, fareContext, "LIST_AVAILABLE_RBD" );
		}

		// Resulting fare family is ListCabin 1st element fare family list 1st member
		if( !segment.isEmptyListInputCabin() ) {
			Cabin firstCabin = segment.getInputCabinAt( 0 );
			if( firstCabin.hasFareFamilyList() ) {
				segment.setFareFamily( (FareFamily) firstCabin.getFareFamilyAt( 0 ) );
			}
		}

		// Get FARE FAMILY dataMap
		DataMap fareFamilyDataMap = m_input.getDataMap( "FARE_FAMILY" );
		if( fareFamilyDataMap != null ) {
			FareFamilyCS fareFamily = new FareFamilyCS();

			CodeDescriptor fareFamilyCD = fareContext.getDecodeCache().getFareFamily( fareFamilyDataMap.getString( "CODE" ) );
			fareFamilyCD.decode( fareFamilyDataMap.getString( "NAME" ) );

			fareFamily.setCodeDescriptor( fareFamilyCD );

			Integer hierarchy = fareFamilyDataMap.getInteger( "HIERARCHY" );
			// Unlike the element initializer, any non-null hierarchy is stored here, including
			// zero or negative values.
			if( hierarchy != null ) {
				fareFamily.setHierarchicalOrder( hierarchy );
			}

			segment.setFareFamilyCS( fareFamily );
		}

		DataList stopsList = m_input.getDataList( "LIST_STOPS" );
		if( stopsList != null ) {
			initListOfTechnicalStops( fareContext, segment, stopsList );
		}

		DataList listCO2 = m_input.getAsDataList( "LIST_CO2" );
		if( listCO2 != null ) {
			initListCO2( fareContext, segment, listCO2 );
		}

		Boolean isTicketChangerUpgradeStatus = m_input.getBoolean( "UPG_ELIGIBLE_TO_UPGRADE" );
		segment.setIsTicketChangerUpgradeStatus( isTicketChangerUpgradeStatus );
	}

	/**
	 * Each entry in the stop list is a map. An empty map only sets the segment's stop flag, while
	 * a non-empty one becomes a TechnicalStop with a location and dates.
	 */
	private void initListOfTechnicalStops( FareContext fareContext, Segment segment, DataList stopsList ) {
		for (Iterator stopsIterator = stopsList.iterator(); stopsIterator.hasNext();) {
			DataMap stop = (DataMap) stopsIterator.next();

			if( stop.isEmpty() ) {
				// Add Stop@True
				segment.setHasStop( true );
			} else {
				Location loc = new Location();
				DataMap dmLoc = stop.getDataMap( "LOCATION" );
				LocationInitImpl locationInit = new LocationInitImpl( dmLoc );
				locationInit.init( fareContext, loc );

				TechnicalStop techStop = new TechnicalStop( loc );

				techStop.setDepartureDate( stop.getDate( "DEPARTURE_DATE" ) );
				techStop.setArrivalDate( stop.getDate( "ARRIVAL_DATE" ) );

				segment.addTechnicalStop( techStop );
			}
		}
	}

	/**
	 * LIST_AVAILABLE_RBD is read as a single string and passed unfiltered to the segment. Any
	 * other tag is read as a list of cabin maps, each built through CabinFaringInitImpl, and only
	 * LIST_CABIN cabins are attached to the segment.
	 */
	private void initCabinList( Segment segment, FareContext fareContext, String tag ) throws FareBaseException {

		if( tag.equals( "LIST_AVAILABLE_RBD" ) ) {
			segment.addInputCabinsNonFiltered( m_input.getString( "LIST_AVAILABLE_RBD" ) );
		} else {

			DataList listCabin = m_input.getAsDataList( tag );
			if( listCabin != null ) {
				for( int cabinIndex = 0; cabinIndex < listCabin.size(); cabinIndex++ ) {
					Cabin aCabin = new Cabin();
					InitInterface<Cabin> cabinInitImpl = new CabinFaringInitImpl( listCabin.getDataMapAt( cabinIndex ) );
					aCabin.init( cabinInitImpl, fareContext );

					if( tag.equals( "LIST_CABIN" ) ) {
						segment.addInputCabin( aCabin );
					}
				}
			}
		}
	}

	/**
	 * Derives a fixed-offset time zone from the gap between the local time and the GMT date; the
	 * point's date is taken as GMT. For example, GMT 08:00 and local 10:00 give 7,200,000 ms.
	 * TimeZone.getAvailableIDs matches zones by raw offset, and the first matching ID names a
	 * SimpleTimeZone with that offset. If no ID matches, or the service returns no local date, the
	 * point keeps its time zone.
	 */
	protected void updateConnectionPointTimeZone( ConnectingPoint point ) {
		Date gmtDate = point.getDate();
		if( gmtDate != null && m_gmtService != null ) {
			Date localDate = m_gmtService.getGMTDateInLocalTime( gmtDate, point.getCity() );
			if( localDate != null ) {
				long difference = localDate.getTime() - gmtDate.getTime();
				String timeZoneID [] = TimeZone.getAvailableIDs( (int) difference ); // calculate timeZone
				if( timeZoneID != null && timeZoneID.length > 0 ) {
					point.setTimeZone( new SimpleTimeZone( (int) difference, timeZoneID [0] ) );
				}
			}
		}
	}

	private LocalToGMTDateService m_gmtService = null;

	public LocalToGMTDateService getGmtService() {
		return m_gmtService;
	}

	public void setGmtService( LocalToGMTDateService gmtService ) {
		m_gmtService = gmtService;
	}

	/**
	 * Each LIST_CO2 entry maps a CABIN code to a CO2CabinInfo built from its VALUE, which may be
	 * null.
	 */
	protected void initListCO2( FareContext fareContext, Segment segment, DataList listCO2 ) {
		for (Iterator iterCO2List = listCO2.iterator(); iterCO2List.hasNext();) {
			DataMap cO2ListDM = (DataMap) iterCO2List.next();
			String cabin = cO2ListDM.getString( "CABIN" );
			Integer cO2Value = cO2ListDM.getInteger( "VALUE" );
			CO2CabinInfo co2CabinInfo = new CO2CabinInfo( cO2Value );
			segment.putCO2CabinMap( cabin, co2CabinInfo );
		}
	}
}
