package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.CommonPaxReferenceQuery;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * This class implements pax reference element builder for TicketChanger based flex pricer queries, all redefined methods
 * are the same of the super class, but here the way of PTC for travellers is collected is different therefore the
 * overridden addRequestElementXML().
 * 
 */
public class FlexPricerTicketChangerPaxReferenceQuery extends CommonPaxReferenceQuery
{
	/**
	 * Class Constructor
	 * 
	 * @param rq
	 *            request object
	 */
	public FlexPricerTicketChangerPaxReferenceQuery(TicketChangerRequest rq)
	{
		super(rq);
	}

	/**
	 * For each traveler reference passes the PTC. The difference with the upsell query builder in
	 * general is the way to retrieve PTC and discount information
	 */
	@Override
	public void addRequestElementXML(XMLWriter writer) throws IOException
	{
		TicketChangerRequest actualRequest = (TicketChangerRequest) request;

		// Get and set pax references
		int numberOfPaxReferences = actualRequest.getNumberOfPaxReferences();

		for (int paxRefInd = 0; paxRefInd < numberOfPaxReferences; paxRefInd++)
		{
			// Add PTC tags
			final String ptc = actualRequest.getPaxReferencePTC(paxRefInd);

			// The main PTC is always the first ptc child, and the discount codes follow it.
			writer.openTag("paxReference");

			writer.addElement("ptc", ptc);

			int numberOfDiscounts = actualRequest.getNumberOfPaxDiscounts(paxRefInd);

			// Collect discounts without duplicates and skip the one equal to the PTC
            Set<String> discounts = new HashSet<String>();
			// The HashSet drops repeated discount codes. For example, discounts B, B, C with PTC B
			// give a single extra ptc, C.
			for (int discIndex = 0; discIndex < numberOfDiscounts; discIndex++)
			{
				discounts.add(actualRequest.getPaxDiscounts(paxRefInd, discIndex));
			}

			// These ptc elements come out in HashSet iteration order, not in input order.
			for(String discount : discounts)
			{
				// A null PTC skips nothing, so every distinct discount is written.
				if(ptc!=null && ptc.equals(discount))
					continue;

				writer.addElement("ptc", discount);
			}

			// Add pax reference travellers
			int numberOfPaxRefTravellers = actualRequest.getNumberOfPaxRefTravellers(paxRefInd);
			for (int travellerIndex = 0; travellerIndex < numberOfPaxRefTravellers; travellerIndex++)
			{
				writer.openTag("traveller");
				writer.addElement("ref", actualRequest.getPaxReferenceTravellerRef(paxRefInd, travellerIndex));
				// The infantIndicator element is present only for infants; otherwise it is omitted
				// entirely.
				if (actualRequest.isInfant(paxRefInd, travellerIndex))
					writer.addElement("infantIndicator", "1");
				writer.closeTag("traveller");
			}

			writer.closeTag("paxReference");
		}
	}

}
