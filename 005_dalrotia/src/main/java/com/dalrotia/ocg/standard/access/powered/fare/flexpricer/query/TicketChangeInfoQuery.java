/*
 * Writes the ticketChangeInfo element of a ticket changer request, and only when the request
 * reports that it has ticket change info. Inside, the ticket numbers of every traveller come
 * first, followed by one ticketRequestedSegments block per requested segment. The request object
 * is held from construction and is read by index on each call.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.RequestElementBuilder;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

/**
 * Builder class for ticketChangeInfo tag
 *
 */
public class TicketChangeInfoQuery implements RequestElementBuilder
{
	/**
	 * Package-private and set once in the constructor; every helper reads from this same request.
	 */
	TicketChangerRequest request;

	/**
	 * Class constructor
	 *
	 * @param rq the request
	 *
	 */
	public TicketChangeInfoQuery(TicketChangerRequest rq)
	{
		request = rq;
	}

	public void addRequestElementXML(XMLWriter writer) throws IOException
	{
		if( request.hasTicketChangeInfo() )
		{
			writer.openTag("ticketChangeInfo");
			addTicketNumberDetails(writer);
			addTicketRequestedSegments(writer);

			writer.closeTag("ticketChangeInfo");
		}
	}

	private void addTicketNumberDetails(XMLWriter writer) throws IOException
	{
		int numberOfPaxReferences = request.getNumberOfPaxReferences();


		// With zero pax references the whole ticketNumberDetails block is left out; references
		// that have no travellers still produce an empty block.
		if( numberOfPaxReferences>0 )
		{
			writer.openTag("ticketNumberDetails");
			// Add ticket numbers of each traveler
			for( int paxRefInd = 0; paxRefInd < numberOfPaxReferences; paxRefInd++)
			{
				int numOfTravellers = request.getNumberOfPaxRefTravellers(paxRefInd);
				// The output is flat: two pax references with 2 and 1 travellers give three
				// documentDetails elements in order, with no grouping by reference.
				for( int travInd = 0; travInd < numOfTravellers; travInd++)
				{
					writer.openTag("documentDetails");
					writer.addElement("number", request.getPaxReferenceTravellerTicketNumber(paxRefInd, travInd));
					writer.closeTag("documentDetails");
				}
			}

			writer.closeTag("ticketNumberDetails");
		}
	}

	private void addTicketRequestedSegmentActionIdentification(XMLWriter writer, int segIdx) throws IOException
	{

		writer.openTag("actionIdentification");
		writer.addElement("actionRequestCode", request.getTicketRequestedSegmentActionRequestCode(segIdx));
		// productDetails is written only when allowProductDetailsInRequest() returns false; when
		// it returns true, just the action request code is sent.
		if (!request.allowProductDetailsInRequest())
		{
			writer.openTag("productDetails");
			writer.addElement("flightNumber", request.getTicketRequestedSegmentActionProductDetailsFlightNumber(segIdx));
			writer.addElement("bookingClass", request.getTicketRequestedSegmentActionProductDetailsBookingClass(segIdx));
			writer.addElement("operationalSuffix", request.getTicketRequestedSegmentActionProductDetailsOperationalSuffix(segIdx));
	
			// Each modifier becomes its own repeated modifier element; a count of zero writes
			// none.
			int numberOfActionModifiers = request.getNumberOfTicketRequestedSegmentActionProductDetailsModifier(segIdx);
	
			for( int modifierIdx = 0; modifierIdx < numberOfActionModifiers; modifierIdx++ )
				writer.addElement("modifier", request.getTicketRequestedSegmentActionProductDetailsModifier(segIdx, modifierIdx));
			
			writer.closeTag("productDetails");
		}
		writer.closeTag("actionIdentification");
	}

	private void addTicketRequestedSegmentConnectPointDetails(XMLWriter writer, int segIdx) throws IOException
	{

		int numberOfConnectPoint = request.getNumberOfTicketRequestedSegmentConnectPointDetailsLocation(segIdx);

		// When a segment has no connection locations, connectPointDetails is left out rather than
		// written empty.
		if( numberOfConnectPoint > 0 )
		{
			writer.openTag("connectPointDetails");

			for( int locationIdx = 0; locationIdx < numberOfConnectPoint; locationIdx++ )
			{
				writer.openTag("connectionDetails");
				writer.addElement("location", request.getTicketRequestedSegmentConnectPointDetailsLocation(segIdx,locationIdx) );
				writer.closeTag("connectionDetails");
			}

			writer.closeTag("connectPointDetails");
		}
	}

	private void addTicketRequestedSegments(XMLWriter writer) throws IOException
	{
		int numberOfSegments = request.getNumberOfTicketRequestedSegments();
		// Each segment writes its action identification before its connect points; with zero
		// segments, ticketChangeInfo holds only the ticket numbers.
		for( int segIdx = 0; segIdx < numberOfSegments; segIdx++)
		{
			writer.openTag("ticketRequestedSegments");
			addTicketRequestedSegmentActionIdentification(writer, segIdx);
			addTicketRequestedSegmentConnectPointDetails(writer, segIdx);
			writer.closeTag("ticketRequestedSegments");
		}
	}

}
