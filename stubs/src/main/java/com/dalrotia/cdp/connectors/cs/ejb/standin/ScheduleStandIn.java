// Stand-in for the flight inventory of the reservation system that the air and fare connectors
// reach (the host is not rebuilt): the low cost carrier schedule search
// (ScheduleLowCostCarrierRetrieveQuery), answered from a small schedule of low cost carriers that
// holds the seats left and the fare of each booking class, and the sell of the flights of a
// recommendation (InventoryAdjustmentRequestMessage), within the seats left in that schedule or, for
// the flights that MasterPricer finds, in the schedule of the ocg AvailabilityStandIn; a sale takes
// its seats from those left on the day of the flight.
package com.dalrotia.cdp.connectors.cs.ejb.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import amadeus.grammars.Air_CDP.structures.composites.CodedError;
import amadeus.grammars.Air_CDP.structures.composites.ErrorDetails;
import amadeus.grammars.Air_CDP.structures.composites.FlightRequestDetails;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_error;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_faresInfo;
import amadeus.grammars.Air_CDP.structures.groups.ScheduleLowCostCarrierRetrieveResponse_flights;
import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveQuery;
import amadeus.grammars.Air_CDP.structures.messages.ScheduleLowCostCarrierRetrieveResponse;
import amadeus.grammars.Air_CDP.structures.segments.TravelProductInformation;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentRequestMessage_itineraryDetails;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentRequestMessage_segmentInformation;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentResponseMessage_errorAtMessageLevel;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentResponseMessage_itineraryDetails;
import amadeus.grammars.Fare_CDP.structures.groups.InventoryAdjustmentResponseMessage_segmentInformation;
import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentRequestMessage;
import amadeus.grammars.Fare_CDP.structures.messages.InventoryAdjustmentResponseMessage;

import com.dalrotia.ocg.util.api.standin.PnrStandIn;

/**
 * The flight inventory of the reservation system: searches the schedule and sells its seats.
 */
final class ScheduleStandIn
{
	/** Error of a search that finds no flight. */
	static final String NO_FLIGHT = "931";
	/** Error of a sell whose flight, class or seats the schedule does not hold. */
	static final String UNABLE_TO_SELL = "288";
	/** Shortest time between two connecting flights, in minutes. */
	private static final int MINIMUM_CONNECTION = 45;

	/**
	 * Daily flights: { carrier, number, board point, off point, departure, arrival, days to the
	 * arrival, equipment, stops, departure terminal, arrival terminal }.
	 */
	private static final String[][] s_flights = {
		{ "6X", "101", "NCE", "LGW", "0700", "0805", "0", "320", "0", "2", "S" },
		{ "6X", "201", "NCE", "CDG", "0900", "1025", "0", "319", "0", "1", "2F" },
		{ "6X", "205", "CDG", "LGW", "1130", "1145", "0", "319", "0", "2F", "N" },
		{ "6X", "209", "CDG", "LGW", "1010", "1025", "0", "319", "0", "2F", "N" },
		{ "7Y", "840", "NCE", "LGW", "2330", "0040", "1", "738", "0", "1", "S" } };
	/** Booking classes of the flights: { carrier, number, class, seats left, adult fare, currency }. */
	private static final String[][] s_classes = {
		{ "6X", "101", "Y", "9", "59.00", "EUR" }, { "6X", "101", "B", "1", "89.00", "EUR" },
		{ "6X", "201", "Y", "4", "35.00", "EUR" }, { "6X", "201", "B", "6", "55.00", "EUR" },
		{ "6X", "205", "Y", "2", "30.50", "EUR" }, { "6X", "205", "B", "0", "45.00", "EUR" },
		{ "6X", "209", "Y", "9", "30.50", "EUR" },
		{ "7Y", "840", "Y", "5", "42.00", "GBP" } };
	/** Seats sold: by carrier, flight number, class and day (ddMMyy) of the flight. */
	private static final Map<String, Integer> s_sold = new HashMap<String, Integer>();
	/** The days of the flights sold, as the sell request writes them. */
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern( "ddMMyy" );

	private ScheduleStandIn()
	{
	}

	/**
	 * The direct flights and the one-stop connections of one carrier between the board and off
	 * points asked, on the date asked, each with the fares of the classes that all its flights
	 * offer (the sum of their fares, and the fewest seats left that day), or error 931 when none
	 * flies.
	 * @param request the search query
	 * @return the reply
	 */
	static ScheduleLowCostCarrierRetrieveResponse search( ScheduleLowCostCarrierRetrieveQuery request )
	{
		FlightRequestDetails asked = request.getInitRequest().getInitRequestDetails().getInitFlightRequestDetails();
		String from = asked.getInitBoardPointDetails().getInitTrueLocationId();
		String to = asked.getInitOffpointDetails().getInitTrueLocationId();
		String carrier = asked.getInitCompanyDetails().getMarketingCompany();
		LocalDate date = LocalDate.parse( asked.getInitFlightDate().getInitDepartureDate(), DateTimeFormatter.BASIC_ISO_DATE );
		List<String[][]> itineraries = new ArrayList<String[][]>();
		for ( String[] first : s_flights )
		{
			if ( !first[2].equals( from ) || (carrier != null && carrier.length() > 0 && !first[0].equals( carrier )) )
				continue;
			if ( first[3].equals( to ) )
				itineraries.add( new String[][] { first } );
			for ( String[] second : s_flights )
				if ( second[0].equals( first[0] ) && second[2].equals( first[3] ) && second[3].equals( to ) && "0".equals( first[6] )
						&& minutes( second[4] ) - minutes( first[5] ) >= MINIMUM_CONNECTION )
					itineraries.add( new String[][] { first, second } );
		}
		ScheduleLowCostCarrierRetrieveResponse response = new ScheduleLowCostCarrierRetrieveResponse();
		if ( itineraries.isEmpty() )
		{
			response.setError( new ScheduleLowCostCarrierRetrieveResponse_error() );
			response.getError().setCodedError( new CodedError() );
			response.getError().getCodedError().setErrorDetails( new ErrorDetails() );
			response.getError().getCodedError().getErrorDetails().setErrorCode( NO_FLIGHT );
			return response;
		}
		List<ScheduleLowCostCarrierRetrieveResponse_flights> flights = new ArrayList<ScheduleLowCostCarrierRetrieveResponse_flights>();
		for ( int item = 0; item < itineraries.size(); item++ )
		{
			String[][] itinerary = itineraries.get( item );
			for ( int leg = 0; leg < itinerary.length; leg++ )
			{
				ScheduleLowCostCarrierRetrieveResponse_flights flight = leg( itinerary[leg], date, item + 1 );
				if ( leg == 0 )
					flight.setFaresInfo( fares( itinerary, date.format( DAY ) ) );
				flights.add( flight );
			}
		}
		response.getInitTravelSolutions().setFlights( flights.toArray( new ScheduleLowCostCarrierRetrieveResponse_flights[0] ) );
		return response;
	}

	/** A flight of an itinerary of the search reply. */
	private static ScheduleLowCostCarrierRetrieveResponse_flights leg( String[] scheduled, LocalDate date, int item )
	{
		ScheduleLowCostCarrierRetrieveResponse_flights flight = new ScheduleLowCostCarrierRetrieveResponse_flights();
		TravelProductInformation info = flight.getInitLegInfo();
		info.setItemNumber( String.valueOf( item ) );
		info.getInitCompanyDetails().setMarketingCompany( scheduled[0] );
		info.getInitFlightIdentification().setFlightNumber( scheduled[1] );
		info.getInitBoardPointDetails().setTrueLocationId( scheduled[2] );
		info.getInitOffpointDetails().setTrueLocationId( scheduled[3] );
		info.getInitFlightDate().setDepartureDate( date.format( DateTimeFormatter.BASIC_ISO_DATE ) );
		info.getInitFlightDate().setDepartureTime( scheduled[4] );
		info.getInitFlightDate().setArrivalDate( date.plusDays( Integer.parseInt( scheduled[6] ) ).format( DateTimeFormatter.BASIC_ISO_DATE ) );
		info.getInitFlightDate().setArrivalTime( scheduled[5] );
		flight.getInitAdditionalLegInfo().getInitLegDetails().setEquipment( scheduled[7] );
		flight.getInitAdditionalLegInfo().getInitLegDetails().setNumberOfStops( scheduled[8] );
		flight.getInitAdditionalLegInfo().getInitDepartureStationInfo().setTerminal( scheduled[9] );
		flight.getInitAdditionalLegInfo().getInitArrivalStationInfo().setTerminal( scheduled[10] );
		return flight;
	}

	/** The adult fares of the classes that every flight of the itinerary offers, with the seats left on the day. */
	private static ScheduleLowCostCarrierRetrieveResponse_faresInfo[] fares( String[][] itinerary, String day )
	{
		List<ScheduleLowCostCarrierRetrieveResponse_faresInfo> fares = new ArrayList<ScheduleLowCostCarrierRetrieveResponse_faresInfo>();
		for ( String[] first : s_classes )
		{
			if ( !first[0].equals( itinerary[0][0] ) || !first[1].equals( itinerary[0][1] ) )
				continue;
			BigDecimal amount = new BigDecimal( first[4] );
			int seats = Integer.parseInt( first[3] ) - sold( first[0] + first[1] + first[2] + day );
			for ( int leg = 1; leg < itinerary.length && amount != null; leg++ )
			{
				String[] next = bookingClass( itinerary[leg][0], itinerary[leg][1], first[2] );
				amount = next == null ? null : amount.add( new BigDecimal( next[4] ) );
				seats = next == null ? seats : Math.min( seats, Integer.parseInt( next[3] ) - sold( next[0] + next[1] + next[2] + day ) );
			}
			if ( amount == null )
				continue;
			ScheduleLowCostCarrierRetrieveResponse_faresInfo fare = new ScheduleLowCostCarrierRetrieveResponse_faresInfo();
			fare.getInitCurrencyDetails().getInitMonetaryDetails().setAmount( amount.toPlainString() );
			fare.getInitCurrencyDetails().getInitMonetaryDetails().setCurrency( first[5] );
			fare.getInitCurrencyDetails().getInitMonetaryDetails().setTypeQualifier( "ADT" );
			fare.getInitFares().getInitBookingClassDetails().setDesignator( first[2] );
			fare.getInitFares().getInitBookingClassDetails().setAvailabilityStatus( String.valueOf( seats ) );
			fares.add( fare );
		}
		return fares.toArray( new ScheduleLowCostCarrierRetrieveResponse_faresInfo[0] );
	}

	/**
	 * Sells the seats asked on each flight of the recommendation, taken from those left on its day:
	 * the sold flights come back, or error 288 alone (and no seat taken) when a flight, its class or
	 * enough seats left are not in the schedule (of the low cost carriers, or of the reservation
	 * system).
	 * @param request the sell request
	 * @return the reply
	 */
	static synchronized InventoryAdjustmentResponseMessage sell( InventoryAdjustmentRequestMessage request )
	{
		Map<String, Integer> afterSale = new HashMap<String, Integer>( s_sold );
		InventoryAdjustmentResponseMessage response = new InventoryAdjustmentResponseMessage();
		InventoryAdjustmentRequestMessage_itineraryDetails[] itineraries = request.getItineraryDetails();
		List<InventoryAdjustmentResponseMessage_itineraryDetails> sold = new ArrayList<InventoryAdjustmentResponseMessage_itineraryDetails>();
		for ( int i = 0; itineraries != null && i < itineraries.length; i++ )
		{
			List<InventoryAdjustmentResponseMessage_segmentInformation> segments = new ArrayList<InventoryAdjustmentResponseMessage_segmentInformation>();
			for ( InventoryAdjustmentRequestMessage_segmentInformation asked : itineraries[i].getSegmentInformation() )
			{
				amadeus.grammars.Fare_CDP.structures.segments.TravelProductInformation product = asked.getInitTravelProductInformation();
				String carrier = product.getInitCompanyDetails().getInitMarketingCompany();
				String number = product.getInitFlightIdentification().getInitFlightNumber();
				String rbd = product.getInitFlightIdentification().getInitBookingClass();
				String[] flight = flight( carrier, number );
				String[] bookingClass = bookingClass( carrier, number, rbd );
				String key = carrier + number + rbd + product.getInitFlightDate().getInitDepartureDate();
				int taken = afterSale.containsKey( key ) ? afterSale.get( key ).intValue() : 0;
				int seats = (bookingClass != null ? Integer.parseInt( bookingClass[3] ) : PnrStandIn.seats( carrier, number, rbd )) - taken;
				int quantity = Integer.parseInt( asked.getInitRelatedproductInformation().getQuantity() );
				if ( flight == null || !flight[2].equals( product.getInitBoardPointDetails().getInitTrueLocationId() )
						|| !flight[3].equals( product.getInitOffpointDetails().getInitTrueLocationId() ) || seats < quantity )
				{
					InventoryAdjustmentResponseMessage_errorAtMessageLevel error = new InventoryAdjustmentResponseMessage_errorAtMessageLevel();
					error.getInitErrorSegment().getInitErrorDetails().setErrorCode( UNABLE_TO_SELL );
					response.setErrorAtMessageLevel( new InventoryAdjustmentResponseMessage_errorAtMessageLevel[] { error } );
					return response;
				}
				afterSale.put( key, Integer.valueOf( taken + quantity ) );
				product.getInitFlightDate().setDepartureTime( flight[4] );
				InventoryAdjustmentResponseMessage_segmentInformation segment = new InventoryAdjustmentResponseMessage_segmentInformation();
				segment.setFlightDetails( product );
				segments.add( segment );
			}
			InventoryAdjustmentResponseMessage_itineraryDetails itinerary = new InventoryAdjustmentResponseMessage_itineraryDetails();
			itinerary.setSegmentInformation( segments.toArray( new InventoryAdjustmentResponseMessage_segmentInformation[0] ) );
			sold.add( itinerary );
		}
		response.setItineraryDetails( sold.toArray( new InventoryAdjustmentResponseMessage_itineraryDetails[0] ) );
		s_sold.putAll( afterSale );
		return response;
	}

	/** The seats sold of a class of a flight on a day: carrier, flight number, class and ddMMyy day written together. */
	private static synchronized int sold( String key )
	{
		return s_sold.containsKey( key ) ? s_sold.get( key ).intValue() : 0;
	}

	/** The flight of the low cost schedule, else of the reservation system's schedule (no terminals), or null. */
	private static String[] flight( String carrier, String number )
	{
		for ( String[] flight : s_flights )
			if ( flight[0].equals( carrier ) && flight[1].equals( number ) )
				return flight;
		String[] scheduled = PnrStandIn.flight( carrier, number );
		return scheduled == null ? null
				: new String[] { carrier, number, scheduled[2], scheduled[4], scheduled[3], scheduled[5], "0", scheduled[6], "0", null, null };
	}

	/** The booking class of the flight, or null. */
	private static String[] bookingClass( String carrier, String number, String name )
	{
		for ( String[] bookingClass : s_classes )
			if ( bookingClass[0].equals( carrier ) && bookingClass[1].equals( number ) && bookingClass[2].equals( name ) )
				return bookingClass;
		return null;
	}

	/** The minutes since midnight of a time written HHmm. */
	private static int minutes( String time )
	{
		return Integer.parseInt( time.substring( 0, 2 ) ) * 60 + Integer.parseInt( time.substring( 2 ) );
	}
}
