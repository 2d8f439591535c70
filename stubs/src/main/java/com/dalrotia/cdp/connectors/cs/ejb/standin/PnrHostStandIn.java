// Stand-in for the PNR and automatic ticket changer services of the reservation system that the CS
// connectors send their messages to (the host is not rebuilt): it reads the PNR open in the work
// area of the office of the context, from the PNRs that PnrStandIn holds (passengers with their
// tattoos, flights of the schedule, TSTs and ticket numbers), and answers its retrieve (PNR_CDP) and,
// for a ticket of the PNR (Ticketing_CDP), the repricing in the booked classes or in the lower
// classes with seats, at the fares of the fare set, with the reissue amounts against the TST of the
// ticket; the confirmation of that repricing, which stores it as a new TST; the rebooking of its
// flights in the classes of the repricing.
package com.dalrotia.cdp.connectors.cs.ejb.standin;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import amadeus.engine.StructureContainer;
import amadeus.grammars.PNR_CDP.structures.groups.PNRReply_itineraryInfo;
import amadeus.grammars.PNR_CDP.structures.groups.PNRReply_travellerInfo;
import amadeus.grammars.PNR_CDP.structures.messages.PNRReply;
import amadeus.grammars.PNR_CDP.structures.messages.PNRRetrieveQuery;
import amadeus.grammars.Ticketing_CDP.structures.composites;
import amadeus.grammars.Ticketing_CDP.structures.groups;
import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookRequest;
import amadeus.grammars.Ticketing_CDP.structures.messages.ApiRebookResponse;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery;
import amadeus.grammars.Ticketing_CDP.structures.messages.ConfirmationFromPnrRepricingQueryReply;
import amadeus.grammars.Ticketing_CDP.structures.messages.TicketingAutomaticReissueConfirmedPricingQueryQuery;
import amadeus.grammars.Ticketing_CDP.structures.segments;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.ocg.util.api.standin.PnrStandIn;

/**
 * Answers the PNR retrieve with the passengers and flights of the PNR open in the work area of the
 * office of the context, and the automatic ticket changer on a ticket of that PNR:
 * <ul>
 * <li>the repricing of the ticket's passengers on the flights of the PNR, in their booked classes
 * or in the cheapest class with seats for all the passengers of the PNR, kept as the last pricing
 * of the PNR; its reissue amounts compare it with the TST that holds the ticket: the balances of
 * fare and taxes, the penalty (the fee of a voluntary change of each fare component that changes),
 * the additional collection (the balance, if positive, plus the penalty) and the residual value
 * (the balance, if negative); a repricing that changes no fare component is a revalidation;</li>
 * <li>the confirmation of the last repricing of the ticket, stored as a new TST;</li>
 * <li>the rebooking of the flights of the PNR by the last repricing: each flight cancelled in its
 * booked class is booked in its new class, if the schedule has the seats asked.</li>
 * </ul>
 * A ticket that no TST of the PNR holds gets the error of the reply.
 */
public class PnrHostStandIn
{
	private static final BigDecimal ZERO = new BigDecimal( "0.00" );

	private PnrHostStandIn()
	{
	}

	/**
	 * @param request a request message
	 * @return true if this stand-in answers it
	 */
	static boolean answers( StructureContainer request )
	{
		return request instanceof PNRRetrieveQuery || request instanceof AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery
				|| request instanceof AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery
				|| request instanceof TicketingAutomaticReissueConfirmedPricingQueryQuery || request instanceof ApiRebookRequest;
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
			if ( request instanceof PNRRetrieveQuery )
				return retrieve( pnr );
			if ( request instanceof AutomaticRepriceFromPnrWithTheCurrentBookingClassQuery )
				return reprice( pnr, request, "B", "PriceFromPnrCurrentBookingClassReply" );
			if ( request instanceof AutomaticRepriceFromPnrWithTheLowestPossibleFareQuery )
				return reprice( pnr, request, "L", "PriceFromPnrLowerBookingClassesReply" );
			if ( request instanceof TicketingAutomaticReissueConfirmedPricingQueryQuery )
				return confirm( pnr, ticket( request ) );
			return rebook( pnr, (ApiRebookRequest)request );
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

	/** @return the ticket number of the first ticket of a query on a ticket */
	private static String ticket( StructureContainer request )
	{
		Object ticketInfo = Array.get( get( request, "ticketInfo" ), 0 );
		return (String)get( get( get( ticketInfo, "paperticketDetailsFirstCoupon" ), "documentDetails" ), "number" );
	}

	/**
	 * The fare list of the ticket's passengers, repriced on the flights of the PNR (mode B: in the
	 * booked classes, L: in the lower classes), with its reissue amounts against the TST of the
	 * ticket; the PNR keeps it as its last pricing.
	 */
	private static StructureContainer reprice( PnrStandIn.Pnr pnr, StructureContainer request, String mode, String name )
	{
		String ticket = ticket( request );
		PnrStandIn.Fare issued = null;
		for ( PnrStandIn.Fare tst : pnr.m_tsts )
			issued = tst.m_tickets.containsValue( ticket ) ? tst : issued;
		StructureContainer reply = (StructureContainer)make( type( "messages$" + name ) );
		if ( issued == null )
			return error( reply, name, "118", "TICKET NOT IN PNR " + ticket );
		PnrStandIn.Fare priced = new PnrStandIn.Fare( 1, issued.m_type );
		for ( Map.Entry<String, String> holder : issued.m_tickets.entrySet() )
			if ( holder.getValue().equals( ticket ) )
			{
				priced.m_passengers.add( holder.getKey() );
				priced.m_tickets.put( holder.getKey(), ticket );
			}
		List<Object> segmentInformation = new ArrayList<Object>();
		for ( String[] segment : pnr.m_segments )
		{
			String[] fare = PnrStandIn.fare( segment, mode, pnr.m_passengers.size() );
			if ( fare == null )
				return error( reply, name, "931", "NO FARE FOR BOOKING CODE " + segment[6] + " ON " + segment[1] + segment[2] );
			priced.m_segments.add( fare );
			// Every segment of the repricing gets the same allowance of 20 by weight ("W"),
			// whatever its fare or class. The real pricing reply gives each fare its own
			// allowance, which can also be counted in pieces rather than by weight.
			segmentInformation.add( make( type( "groups$" + name + "_segmentInformation" ),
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
		pnr.m_pricing.clear();
		pnr.m_pricing.add( priced );
		String currency = priced.m_segments.get( 0 )[7];
		List<composites.ReferencingDetails> passengers = new ArrayList<composites.ReferencingDetails>();
		for ( String passenger : priced.m_passengers )
			passengers.add( make( composites.ReferencingDetails.class, "refQualifier", "INF".equals( priced.m_type ) ? "PI" : "PA",
					"refNumber", passenger ) );
		Object fareList = make( type( "groups$" + name + "_fareList" ),
				"fareDataInformation", make( composites.FareDataInformation.class, "fareDataSupInformation", new composites.MonetaryInformationComposite[] {
						make( composites.MonetaryInformationComposite.class, "fareDataQualifier", "B", "fareAmount", priced.amount().toPlainString(),
								"fareCurrency", currency ),
						make( composites.MonetaryInformationComposite.class, "fareDataQualifier", "712", "fareAmount",
								priced.amount().add( priced.tax() ).toPlainString(), "fareCurrency", currency ) } ),
				"paxSegReference", make( composites.PaxSegReference.class, "refDetails", passengers.toArray( new composites.ReferencingDetails[0] ) ),
				"segmentInformation", segmentInformation.toArray( (Object[])Array.newInstance( type( "groups$" + name + "_segmentInformation" ), 0 ) ),
				"otherPricingInfo", new segments.CodedAttribute[0],
				"automaticReissueInfo", reissue( name, issued, priced, currency ) );
		if ( "L".equals( mode ) )
			set( fareList, "fareReference", make( segments.ItemReferencesAndVersions.class, "referenceType", "TST",
					"uniqueReference", String.valueOf( priced.m_number ) ) );
		Object fareLists = Array.newInstance( fareList.getClass(), 1 );
		Array.set( fareLists, 0, fareList );
		set( reply, "fareList", fareLists );
		return reply;
	}

	/** The reissue amounts of the ticket of the TST, repriced at the fare priced. */
	private static Object reissue( String name, PnrStandIn.Fare issued, PnrStandIn.Fare priced, String currency )
	{
		BigDecimal fareBalance = priced.amount().subtract( issued.amount() );
		BigDecimal taxBalance = priced.tax().subtract( issued.tax() );
		BigDecimal difference = fareBalance.add( taxBalance );
		List<String[]> changed = issued.changedBy( priced );
		BigDecimal penalty = PnrStandIn.Fare.changeFees( changed );
		boolean revalidation = changed.isEmpty();
		BigDecimal collected = difference.max( ZERO ).add( penalty );
		return make( type( "groups$" + name + "_automaticReissueInfo" ),
				"baseFareInfo", make( segments.MonetaryInformation.class, "monetaryDetails", amount( "IBA", issued.amount(), currency ) ),
				"firstDpiGroup", make( type( "groups$" + name + "_firstDpiGroup" ),
						"reIssuePenalty", make( composites.ReIssuePenalty.class, "penDisData", new composites.DiscountPenaltyMonetaryInformation[] {
								make( composites.DiscountPenaltyMonetaryInformation.class, "penaltyAmount", penalty.toPlainString(),
										"penaltyCurrency", currency ) } ),
						"reissueInfo", make( composites.ReissueInfo.class, "monetaryDetails", amount( "TAC", collected, currency ),
								"otherMonetaryDetails", new composites.MonetaryInformationComposite[] {
										amount( "RTA", taxBalance.max( ZERO ), currency ), amount( "TST", collected, currency ) } ),
						"reissueBalanceInfo", make( segments.MonetaryInformation.class, "monetaryDetails", amount( "BEQ", fareBalance, currency ),
								"otherMonetaryDetails", new composites.MonetaryInformationComposite[] {
										amount( "BGT", priced.amount().add( priced.tax() ), currency ), amount( "BTA", taxBalance, currency ),
										amount( "BTO", difference, currency ) } ) ),
				"secondDpiGroup", make( type( "groups$" + name + "_secondDpiGroup" ),
						"residualValueInfo", make( composites.ResidualValueInfo.class, "monetaryDetails",
								amount( "RES", difference.negate().max( ZERO ), currency ) ),
						"oldTaxInfo", make( composites.OldTaxInfo.class, "monetaryDetails", amount( "ITA", issued.tax(), currency ),
								"otherMonetaryDetails", new composites.MonetaryInformationComposite[0] ),
						"issueBalanceInfo", make( composites.IssueBalanceInfo.class, "monetaryDetails", amount( "BTA", taxBalance, currency ),
								"otherMonetaryDetails", new composites.MonetaryInformationComposite[] { amount( "BTO", difference, currency ) } ) ),
				"reissueAttributes", !revalidation ? null : make( segments.CodedAttribute.class, "attributeDetails",
						new composites.CodedAttributeInformation[] { make( composites.CodedAttributeInformation.class,
								"attributeType", "REVAL", "attributeDescription", "REVALIDATION" ) } ) );
	}

	/** @return the amount of the qualifier */
	private static composites.MonetaryInformationComposite amount( String qualifier, BigDecimal amount, String currency )
	{
		return make( composites.MonetaryInformationComposite.class, "typeQualifier", qualifier, "amount", amount.toPlainString(),
				"currency", currency );
	}

	/** @return the reply of the name with the application error */
	private static StructureContainer error( StructureContainer reply, String name, String code, String text )
	{
		set( reply, "applicationError", make( type( "groups$" + name + "_applicationError" ),
				"applicationErrorInfo", make( composites.ApplicationErrorInfo.class, "applicationErrorDetail",
						make( composites.ApplicationErrorDetail.class, "applicationErrorCode", code ) ),
				"errorText", make( composites.ErrorText.class, "errorFreeText", text, "freeText", new String[] { text } ) ) );
		return reply;
	}

	/** Stores the last repricing of the ticket as a new TST of the PNR, numbered after its TSTs. */
	private static ConfirmationFromPnrRepricingQueryReply confirm( PnrStandIn.Pnr pnr, String ticket )
	{
		PnrStandIn.Fare priced = null;
		for ( PnrStandIn.Fare fare : pnr.m_pricing )
			priced = fare.m_tickets.containsValue( ticket ) ? fare : priced;
		ConfirmationFromPnrRepricingQueryReply reply = new ConfirmationFromPnrRepricingQueryReply();
		if ( priced == null )
		{
			error( reply, "ConfirmationFromPnrRepricingQueryReply", "1", "NO REPRICING OF TICKET " + ticket + " TO CONFIRM" );
			return reply;
		}
		PnrStandIn.Fare tst = new PnrStandIn.Fare( pnr.m_tsts.isEmpty() ? 1 : pnr.m_tsts.get( pnr.m_tsts.size() - 1 ).m_number + 1, priced.m_type );
		tst.m_passengers.addAll( priced.m_passengers );
		tst.m_segments.addAll( priced.m_segments );
		pnr.m_tsts.add( tst );
		pnr.m_pricing.remove( priced );
		String number = String.valueOf( tst.m_number );
		set( reply, "tstInformation", new groups.ConfirmationFromPnrRepricingQueryReply_tstInformation[] {
				make( groups.ConfirmationFromPnrRepricingQueryReply_tstInformation.class, "tstReference",
						make( segments.ItemReferencesAndVersions.class, "referenceType", "TST", "uniqueReference", number,
								"iDDescription", make( composites.IDDescription.class, "iDSequenceNumber", number ) ) ) } );
		return reply;
	}

	/**
	 * Rebooks the flights of the PNR by the fare of the last pricing that the request names: each
	 * flight cancelled (OX) in its booked class is booked (NN) in its new class, if the schedule has
	 * the seats asked; a request that does not fit the PNR changes nothing and gets an error.
	 */
	private static StructureContainer rebook( PnrStandIn.Pnr pnr, ApiRebookRequest request )
	{
		String reference = (String)get( get( get( request, "bestPricerRecommendation" ), "selectionDetails" ), "optionInformation" );
		boolean priced = false;
		for ( PnrStandIn.Fare fare : pnr.m_pricing )
			priced |= String.valueOf( fare.m_number ).equals( reference );
		if ( !priced )
			return ReservationSystemStandIn.genericError( "NO PRICING " + reference + " TO REBOOK BY" );
		List<String[]> rebooked = new ArrayList<String[]>();
		for ( String[] segment : pnr.m_segments )
			rebooked.add( segment.clone() );
		for ( Object destination : (Object[])get( request, "originDestinationDetails" ) )
			for ( Object itinerary : (Object[])get( destination, "itineraryInfo" ) )
			{
				Object flight = get( itinerary, "flightDetails" );
				String airline = (String)get( get( flight, "companyDetails" ), "marketingCompany" );
				String number = (String)get( get( flight, "flightIdentification" ), "flightNumber" );
				String rbd = (String)get( get( flight, "flightIdentification" ), "bookingClass" );
				String date = (String)get( get( flight, "flightDate" ), "departureDate" );
				String status = ((String[])get( get( itinerary, "relatedFlightInfo" ), "statusCode" ))[0];
				String[] segment = null;
				for ( String[] booked : rebooked )
					segment = booked[1].equals( airline ) && booked[2].equals( number ) && booked[3].equals( date ) ? booked : segment;
				if ( segment == null || "OX".equals( status ) && !rbd.equals( segment[6] ) )
					return ReservationSystemStandIn.genericError( "FLIGHT NOT BOOKED " + airline + number + " " + rbd + " " + date );
				if ( !"OX".equals( status ) )
				{
					int seats = Integer.parseInt( (String)get( get( itinerary, "relatedFlightInfo" ), "quantity" ) );
					if ( PnrStandIn.seats( airline, number, rbd ) < seats )
						return ReservationSystemStandIn.genericError( "NO SEATS IN " + rbd + " ON " + airline + number + " " + date );
					segment[6] = rbd;
					segment[7] = "HK";
				}
			}
		pnr.m_segments.clear();
		pnr.m_segments.addAll( rebooked );
		return new ApiRebookResponse();
	}

	/** @return the generated structure of the name, nested in the grammar's structures */
	private static Class<?> type( String name )
	{
		try
		{
			return Class.forName( "amadeus.grammars.Ticketing_CDP$structures$" + name );
		}
		catch ( ClassNotFoundException e )
		{
			throw new IllegalStateException( "No structure " + name, e );
		}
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
