// Stand-in for the JRES booking host that the consolidator bookings go to (the host is not
// rebuilt): it books the recommendation group of a consolidator search session that the request
// names, from the itineraries the consolidator stand-in gave that session (one data set: their
// flights, booking classes and seats left, from which the booking takes its seats), and gives the
// record locator of the booking, or the error that stops it.
package com.dalrotia.cdp.connectors.jres.ejb.standin;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.Element;

import jaxb.jres.ConsolidatorBookRequest.ConsolidatorBookRequest;
import jaxb.jres.ConsolidatorBookRequest.ITINERARY;
import jaxb.jres.ConsolidatorBookRequest.TRAVELLERINFORMATION;
import jaxb.jres.ConsolidatorBookResponse.impl.CONSOLIDATORImpl;
import jaxb.jres.ConsolidatorBookResponse.impl.ConsolidatorBookResponseImpl;
import jaxb.jres.ConsolidatorBookResponse.impl.LISTMSGImpl;
import jaxb.jres.ConsolidatorBookResponse.impl.LISTMSGTypeImpl;

import com.dalrotia.cdp.connectors.context.JresConnectorContext;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;
import com.dalrotia.cdp.connectors.jres.ejb.JresHost;
import com.patheo.otaservice.ConsolidatorFares;

/**
 * The JRES booking host as a plain stand-in: books consolidator recommendation groups.
 */
public class ConsolidatorHostStandIn implements JresHost
{
	/** Bookings made so far, which number the record locators. */
	private static int s_bookings = 0;

	/**
	 * Books the recommendation group asked.
	 * @param context the context of the request
	 * @param request the booking request
	 * @return the booking response: the record locator, or the error
	 * @throws ConnectorException when the request is not a consolidator booking
	 */
	public Element send( JresConnectorContext context, Element request ) throws ConnectorException
	{
		if ( !(request instanceof ConsolidatorBookRequest) )
			throw new ConnectorException( "The booking host does not answer " + (request == null ? "null" : request.getClass().getName()) );
		ConsolidatorBookRequest booking = (ConsolidatorBookRequest)request;
		String session = booking.getCONSOLIDATORID().getContent().isEmpty() ? null : String.valueOf( booking.getCONSOLIDATORID().getContent().get( 0 ) );
		String[] group = booking.getRECOMMENDATIONGROUPREFERENCE() == null ? null
			: ConsolidatorFares.itinerary( session, booking.getRECOMMENDATIONGROUPREFERENCE().intValue() );
		if ( group == null )
			return error( 11, "RECOMMENDATION NOT FOUND" );
		if ( !group[0].equals( flights( booking ) ) )
			return error( 12, "ITINERARY DOES NOT MATCH THE RECOMMENDATION" );
		int seats = 0;
		for ( Iterator it = booking.getTRAVELLERINFORMATION().iterator(); it.hasNext(); )
			if ( !"INF".equals( ((TRAVELLERINFORMATION)it.next()).getTRAVELLERTYPE().getCODE() ) )
				seats++;
		if ( !ConsolidatorFares.book( group, seats ) )
			return error( 13, "NOT ENOUGH SEATS" );
		int number;
		synchronized ( ConsolidatorHostStandIn.class )
		{
			number = ++s_bookings;
		}
		CONSOLIDATORImpl.LISTPNRTypeImpl pnr = new CONSOLIDATORImpl.LISTPNRTypeImpl();
		pnr.setGHOSTRECORDLOCATOR( String.format( "CX%04d", Integer.valueOf( number ) ) );
		pnr.setINTERNALPNRID( session + "-" + booking.getRECOMMENDATIONGROUPREFERENCE() + "-" + number );
		CONSOLIDATORImpl consolidator = new CONSOLIDATORImpl();
		consolidator.getLISTPNR().add( pnr );
		ConsolidatorBookResponseImpl response = new ConsolidatorBookResponseImpl();
		response.setTXSTATUS( BigInteger.ZERO );
		response.getCONSOLIDATOR().add( consolidator );
		return response;
	}

	/** The flights of the request, written as the groups write theirs. */
	private static String flights( ConsolidatorBookRequest booking )
	{
		List<String> flights = new ArrayList<String>();
		for ( Iterator itineraries = booking.getLISTITINERARY().iterator(); itineraries.hasNext(); )
			for ( Iterator segments = ((ITINERARY)itineraries.next()).getLISTSEGMENT().iterator(); segments.hasNext(); )
			{
				ITINERARY.LISTSEGMENTType segment = (ITINERARY.LISTSEGMENTType)segments.next();
				StringBuilder flight = new StringBuilder( segment.getAIRLINE().getCODE() + segment.getFLIGHTNUMBER() );
				for ( Iterator cabins = segment.getLISTCABIN().iterator(); cabins.hasNext(); )
					for ( Iterator rbds = ((ITINERARY.LISTSEGMENTType.LISTCABINType)cabins.next()).getLISTRBD().iterator(); rbds.hasNext(); )
						flight.append( ((ITINERARY.LISTSEGMENTType.LISTCABINType.LISTRBDType)rbds.next()).getRBD() );
				flights.add( flight.toString() );
			}
		return String.join( " ", flights );
	}

	/** A response that carries one error, with the transaction status of a failure. */
	private static ConsolidatorBookResponseImpl error( int number, String text )
	{
		LISTMSGTypeImpl.SUBERRORTypeImpl providerError = new LISTMSGTypeImpl.SUBERRORTypeImpl();
		providerError.setNUMBER( BigInteger.valueOf( number ) );
		providerError.setTEXT( text );
		LISTMSGImpl message = new LISTMSGImpl();
		message.setTYPE( "E" );
		message.setNUMBER( BigInteger.valueOf( number ) );
		message.setTEXT( text );
		message.setSUBERROR( providerError );
		ConsolidatorBookResponseImpl response = new ConsolidatorBookResponseImpl();
		response.setTXSTATUS( BigInteger.ONE );
		response.getLISTMSG().add( message );
		return response;
	}
}
