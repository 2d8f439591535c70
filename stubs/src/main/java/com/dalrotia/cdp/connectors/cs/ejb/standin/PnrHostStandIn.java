// Stand-in for the PNR and automatic ticket changer services of the reservation system that the CS
// connectors send their messages to (the host is not rebuilt): it reads the PNR open in the work
// area of the office of the context, from the PNRs that PnrStandIn holds (passengers with their
// tattoos, flights of the schedule, TSTs and ticket numbers), and answers its retrieve (PNR_CDP) and
// the informative repricing of a ticket in the booked classes (Ticketing_CDP), at the fares of the
// fare set.
package com.dalrotia.cdp.connectors.cs.ejb.standin;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import amadeus.engine.StructureContainer;
import amadeus.grammars.PNR_CDP.structures.groups.PNRReply_itineraryInfo;
import amadeus.grammars.PNR_CDP.structures.groups.PNRReply_travellerInfo;
import amadeus.grammars.PNR_CDP.structures.messages.PNRReply;
import amadeus.grammars.PNR_CDP.structures.messages.PNRRetrieveQuery;
import amadeus.grammars.Ticketing_CDP.structures.composites;
import amadeus.grammars.Ticketing_CDP.structures.groups;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.PriceFromPnrCurrentBookingClassReply;
import amadeus.grammars.Ticketing_CDP.structures.segments;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.ocg.util.api.standin.PnrStandIn;

/**
 * Answers the PNR retrieve with the passengers and flights of the PNR open in the work area of the
 * office of the context, and the informative repricing of a ticket of that PNR in its booked
 * classes: the fare list of the TST that holds the ticket, its passengers priced at the fares of
 * the booked classes today; a ticket that no TST of the PNR holds gets the error of the reply.
 */
public class PnrHostStandIn
{
	private PnrHostStandIn()
	{
	}

	/**
	 * @param request a request message
	 * @return true if this stand-in answers it
	 */
	static boolean answers( StructureContainer request )
	{
		return request instanceof PNRRetrieveQuery || request instanceof AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery;
	}

	/**
	 * @param context the context of the request: its office has the PNR open in its work area
	 * @param request the request message, see {@link #answers(StructureContainer)}
	 * @return the reply message
	 * @throws ConnectorException when the office has no PNR open
	 */
	static StructureContainer send( CSConnectorContext context, StructureContainer request ) throws ConnectorException
	{
		PnrStandIn.Pnr pnr = PnrStandIn.open( context == null ? null : context.getOfficeId() );
		if ( pnr == null )
			throw new ConnectorException( "No PNR open in the work area of " + (context == null ? null : context.getOfficeId()) );
		synchronized ( pnr )
		{
			return request instanceof PNRRetrieveQuery ? retrieve( pnr )
					: reprice( pnr, (AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery)request );
		}
	}

	/** The passengers and flights of the PNR. */
	private static PNRReply retrieve( PnrStandIn.Pnr pnr )
	{
		PNRReply reply = new PNRReply();
		reply.setRecordLocator( pnr.m_locator );
		List<PNRReply_travellerInfo> travellers = new ArrayList<PNRReply_travellerInfo>();
		for ( String[] passenger : pnr.m_passengers )
		{
			PNRReply_travellerInfo traveller = new PNRReply_travellerInfo();
			traveller.setTattoo( passenger[0] );
			traveller.setLineNumber( String.valueOf( travellers.size() + 1 ) );
			traveller.setSurname( passenger[1] );
			traveller.setFirstName( passenger[2] );
			traveller.setType( passenger[3] );
			travellers.add( traveller );
		}
		reply.setTravellerInfo( travellers.toArray( new PNRReply_travellerInfo[0] ) );
		List<PNRReply_itineraryInfo> flights = new ArrayList<PNRReply_itineraryInfo>();
		for ( String[] segment : pnr.m_segments )
		{
			String[] scheduled = PnrStandIn.flight( segment[1], segment[2] );
			PNRReply_itineraryInfo flight = new PNRReply_itineraryInfo();
			flight.setTattoo( segment[0] );
			flight.setLineNumber( String.valueOf( travellers.size() + flights.size() + 1 ) );
			flight.setMarketingCompany( segment[1] );
			flight.setFlightNumber( segment[2] );
			flight.setDepartureDate( segment[3] );
			flight.setBoardPoint( segment[4] );
			flight.setOffPoint( segment[5] );
			flight.setBookingClass( segment[6] );
			flight.setStatusCode( segment[7] );
			flight.setDepartureTime( scheduled == null ? null : scheduled[3] );
			flight.setArrivalTime( scheduled == null ? null : scheduled[5] );
			flights.add( flight );
		}
		reply.setItineraryInfo( flights.toArray( new PNRReply_itineraryInfo[0] ) );
		return reply;
	}

	/** The fare list of the TST of the ticket, repriced in the booked classes. */
	private static PriceFromPnrCurrentBookingClassReply reprice( PnrStandIn.Pnr pnr, AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery request )
	{
		Object ticketInfo = Array.get( get( request, "ticketInfo" ), 0 );
		String ticket = (String)get( get( get( ticketInfo, "paperticketDetailsFirstCoupon" ), "documentDetails" ), "number" );
		PnrStandIn.Fare issued = null;
		for ( PnrStandIn.Fare tst : pnr.m_tsts )
			issued = tst.m_tickets.containsValue( ticket ) ? tst : issued;
		PriceFromPnrCurrentBookingClassReply reply = new PriceFromPnrCurrentBookingClassReply();
		if ( issued == null )
		{
			set( reply, "applicationError", make( groups.PriceFromPnrCurrentBookingClassReply_applicationError.class,
					"applicationErrorInfo", make( composites.ApplicationErrorInfo.class, "applicationErrorDetail",
							make( composites.ApplicationErrorDetail.class, "applicationErrorCode", "118" ) ),
					"errorText", make( composites.ErrorText.class, "errorFreeText", "TICKET NOT IN PNR " + ticket ) ) );
			return reply;
		}
		List<String[]> priced = new ArrayList<String[]>();
		List<Object> segmentInformation = new ArrayList<Object>();
		for ( String[] segment : pnr.m_segments )
		{
			String[] fare = PnrStandIn.fare( segment, "B", issued.m_passengers.size() );
			priced.add( fare );
			segmentInformation.add( make( groups.PriceFromPnrCurrentBookingClassReply_segmentInformation.class,
					"segmentReference", make( composites.SegmentReference.class, "refDetails", new composites.RefDetails[] {
							make( composites.RefDetails.class, "refQualifier", "S", "refNumber", segment[0] ) } ),
					"connexInformation", make( segments.ConnectionDetails.class, "connecDetails",
							make( composites.ConnecDetails.class, "connexType", "O" ) ),
					"segDetails", make( segments.TravelProductInformation.class, "segmentDetail",
							make( composites.ProductIdentificationDetails.class, "classOfService", fare[3] ) ),
					"fareQualifier", make( composites.FareQualifier.class, "fareBasisDetails",
							make( composites.AdditionalFareQualifierDetails.class, "primaryCode", fare[4].substring( 0, 1 ),
									"fareBasisCode", fare[4] ) ),
					"validityInformation", new segments.StructuredDateTimeInformation[0],
					"bagAllowanceInformation", make( composites.BagAllowanceInformation.class, "bagAllowanceDetails",
							make( composites.BaggageDetails.class, "baggageType", "W", "baggageWeight", "20" ) ) ) );
		}
		BigDecimal amount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		for ( String[] fare : priced )
		{
			amount = amount.add( new BigDecimal( fare[5] ) );
			tax = tax.add( new BigDecimal( fare[6] ) );
		}
		String currency = priced.get( 0 )[7];
		List<composites.ReferencingDetails> passengers = new ArrayList<composites.ReferencingDetails>();
		for ( String passenger : issued.m_passengers )
			passengers.add( make( composites.ReferencingDetails.class, "refQualifier", "INF".equals( issued.m_type ) ? "PI" : "PA",
					"refNumber", passenger ) );
		Object fareList = make( groups.PriceFromPnrCurrentBookingClassReply_fareList.class,
				"fareDataInformation", make( composites.FareDataInformation.class, "fareDataSupInformation", new composites.MonetaryInformationComposite[] {
						make( composites.MonetaryInformationComposite.class, "fareDataQualifier", "B", "fareAmount", amount.toPlainString(),
								"fareCurrency", currency ),
						make( composites.MonetaryInformationComposite.class, "fareDataQualifier", "712", "fareAmount",
								amount.add( tax ).toPlainString(), "fareCurrency", currency ) } ),
				"paxSegReference", make( composites.PaxSegReference.class, "refDetails", passengers.toArray( new composites.ReferencingDetails[0] ) ),
				"segmentInformation", segmentInformation.toArray( new groups.PriceFromPnrCurrentBookingClassReply_segmentInformation[0] ),
				"otherPricingInfo", new segments.CodedAttribute[0] );
		set( reply, "fareList", new groups.PriceFromPnrCurrentBookingClassReply_fareList[] {
				(groups.PriceFromPnrCurrentBookingClassReply_fareList)fareList } );
		return reply;
	}

	/** @return a new structure of the type with the fields given as name and value pairs */
	static <T> T make( Class<T> type, Object... fields )
	{
		try
		{
			T structure = type.getDeclaredConstructor().newInstance();
			for ( int i = 0; i < fields.length; i += 2 )
				set( structure, (String)fields[i], fields[i + 1] );
			return structure;
		}
		catch ( ReflectiveOperationException e )
		{
			throw new IllegalStateException( "Cannot build " + type.getName(), e );
		}
	}

	/** Sets the field of the name of a structure, which the generated structures only read. */
	private static void set( Object structure, String name, Object value )
	{
		try
		{
			Field field = structure.getClass().getDeclaredField( name );
			field.setAccessible( true );
			field.set( structure, value );
		}
		catch ( ReflectiveOperationException e )
		{
			throw new IllegalStateException( "Cannot set " + name + " of " + structure.getClass().getName(), e );
		}
	}

	/** @return the field of the name of a structure, null for a null structure */
	private static Object get( Object structure, String name )
	{
		if ( structure == null )
			return null;
		try
		{
			Field field = structure.getClass().getDeclaredField( name );
			field.setAccessible( true );
			return field.get( structure );
		}
		catch ( ReflectiveOperationException e )
		{
			throw new IllegalStateException( "Cannot read " + name + " of " + structure.getClass().getName(), e );
		}
	}
}
