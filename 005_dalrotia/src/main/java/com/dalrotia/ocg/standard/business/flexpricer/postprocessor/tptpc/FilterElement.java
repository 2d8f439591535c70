package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.tptpc;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.util.HasLog;
import com.dalrotia.ocg.standard.business.masterpricer.SubsequentPreProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Narrows a fare shopper to the flights that match one element on one bound, keeping only the
 * recommendations whose fare family and RBDs fit that element.
 */
public class FilterElement extends HasLog
{
	private static final Logger LOGGER = LoggerFactory.getLogger(SubsequentPreProcessor.class);

	public FilterElement()
	{
		super(LOGGER, 10, "");
	}

	/**
	 * Returns as soon as a type-1 panel's flight group is left unchanged, meaning all of its
	 * flights already match. Later panels are then not visited.
	 */
	boolean takeFlight(FareShopper fshopper, Element element, int boundId)
	{
		boolean taken = false;
		for (int i = 0; i < fshopper.getNumberOfPanels(); i++)
		{
			Panel panel = fshopper.getPanelAt(i);
			if (panel.getType() == 1)
			{
				FlightGroup panelFlightGroup = panel.getFlightGroupAt(boundId);
				FlightGroup newFlightGroup = takeElementFromFlightGroup(element, panelFlightGroup);
				if (newFlightGroup.getNumberOfFlights() == panelFlightGroup
						.getNumberOfFlights())
				{
					return taken;
				}

				for (int j = 0; j < panel.getNumberOfDayProposals(); j++)
				{
					DayProposal dProposal = panel.getDayProposalAt(j);
					// A copy is taken so that the day proposal's recommendation list can be
					// rebuilt below without affecting this iteration.
					List<Recommendation> recos = recommendationsOfDayProposal(dProposal);
					List<RecommendationCandidate> takenRecs = takeRecommendationsWithElement(element, boundId,
							recos);
					if (!takenRecs.isEmpty()) {
						taken = true;
						// The list is recreated, sized for the taken recommendations, and refilled
						// only with them.
						dProposal.createRecommendationsList(takenRecs.size());
						for (RecommendationCandidate t : takenRecs)
						{
							// The recommendation keeps only the flights that match the element on
							// this bound.
							t.recommendation.setFlightGroupAt(boundId, t.flightGroup);
							if (!t.ticketSegmentDataList.isEmpty())
								replaceRBDs(t);
							dProposal.addRecommendation(t.recommendation);
						}
						// The panel's bound is narrowed only when some day proposal kept at least
						// one recommendation.
						panel.setFlightGroupAt(boundId, newFlightGroup);
					}
				}
			}
		}
		return taken;
	}

	/**
	 * Replace the RBDs on the pnrTicket with the given ones.<br>
	 * 
	 * @param t  <code>RecommendationCandidate</code>
	 */
	private void replaceRBDs(RecommendationCandidate t)
	{
		// Only the first ticket of the first PNR ticket set is changed, the same ticket that
		// rbdsOfReco compares.
		Ticket ticket = t.recommendation.getPnrTicketsAt(0).getTicketAt(0);
		StringBuffer sbuf = new StringBuffer();
		for (TicketSegmentData tsd : t.ticketSegmentDataList) // New order of
			// RBDs
			sbuf.append(tsd.getRbd());
		ticket.createTicketSegmentDatas(t.ticketSegmentDataList.size());
		for (TicketSegmentData tsd : t.ticketSegmentDataList)
			ticket.addTicketSegmentData(tsd);
		// The RBDs are concatenated in their new order, so for example Y then M logs as YM.
		functional("The new recommendation returned by Flex Pricer does not have the same RBDs as the initial RBDs: "
						+ sbuf.toString());
	}


	/**
	 * Gets all Recommendations objects in a DayProposal
	 * 
	 * @param dProposal  <code>dayProposal</code>
	 * @return          List of Recommendation
	 */
	private List<Recommendation> recommendationsOfDayProposal(DayProposal dProposal)
	{
		int nbOfRecos = dProposal.getNumberOfRecommendations();
		List<Recommendation> recos = new ArrayList<Recommendation>(nbOfRecos);
		for (int k = 0; k < nbOfRecos; k++)
		{
			recos.add(dProposal.getRecommendationAt(k));
		}
		return recos;
	}


	/**
	 * Carries out the search/substitution of a flight/RBD for each recommendation in a dayproposal.
	 * 
	 * @param element  the element in the proposal to be replaced
	 * @param boundId  the bound id
	 * @param recos    the recommemdations in the dayproposal
	 * @return        an array list of <code>RecommendationCandidate</code>
	 */
	private List<RecommendationCandidate> takeRecommendationsWithElement(
			Element element, int boundId, List<Recommendation> recos)
	{
		List<RecommendationCandidate> takenRecs = new ArrayList<RecommendationCandidate>();
		for (Recommendation rec : recos)
		{
			RecommendationFlightGroup recoFlightGroup = rec
			.getFlightGroupAt(boundId);
			RecommendationFlightGroup newRecoFlightGroup = (RecommendationFlightGroup)takeElementFromFlightGroup(
					element,
					recoFlightGroup);
			// Recommendations with no matching flight on this bound are dropped.
			if (newRecoFlightGroup.getNumberOfFlights() > 0)
			{
				 // When the element carries a fare family, the codes must match and any RBD
				 // difference is handled by substituting the element's RBDs. Without a fare
				 // family, only recommendations with identical RBDs are kept.
				 boolean checkByFF = element.getFareFamilyCS() != null;

				 if(checkByFF) 
				 {

					 if(fareFamilyOfBound(rec, boundId).equals(fareFamily(element)))
					 {
						 RecommendationCandidate recoFlight;
 
						 if(rbdsOfElement(element).equals(rbdsOfReco(rec, 0, boundId)))
							 recoFlight = new RecommendationCandidate(rec, newRecoFlightGroup, new LinkedList<TicketSegmentData>());
						 else
						 {
							 List<TicketSegmentData> alternativeTSDs = createAlternativeTSDs(element, boundId, rec); 
							 recoFlight = new RecommendationCandidate(rec, newRecoFlightGroup, alternativeTSDs);
						 }
							 
						 takenRecs.add(recoFlight);
					 }
				 }
 
				 else {if(rbdsOfElement(element).equals(rbdsOfReco(rec, 0, boundId)))
					{
						RecommendationCandidate recoFlight = new RecommendationCandidate(rec, newRecoFlightGroup, new LinkedList<TicketSegmentData>());							 
						takenRecs.add(recoFlight);
					}}

}
}
		return takenRecs;
	}

	/**
	 * Produces one element segment datum per ticket segment datum of the bound, in order, and
	 * keeps the ticket's own segment data of the other bounds in place. The
	 * element must have at least as many segments as the ticket has on that bound, or elIt.next()
	 * throws NoSuchElementException.
	 */
	private List<TicketSegmentData> createAlternativeTSDs(Element element, int boundId,
			Recommendation rec)
	{
		List<TicketSegmentData> alternativeTSDs = new ArrayList<TicketSegmentData>(element.getNumberOfSegments());
		List<TicketSegmentData> elementTSDs = ticketSegmentDataFromElement(element, boundId);
		Ticket ticket = rec.getPnrTicketsAt(0).getTicketAt(0);
		Iterator<TicketSegmentData> elIt = elementTSDs.iterator();
		for(int i = 0; i < ticket.getNumberOfTicketSegmentData(); i++)
		{
			TicketSegmentData tsd = ticket.getTicketSegmentDataAt(i);
			if(tsd.getElementID() == boundId) // same BoundId
			{
				alternativeTSDs.add(elIt.next());
			}
			else
			{
				alternativeTSDs.add(tsd);
			}
		}
		return alternativeTSDs;
	}
	private List<String> rbdsOfElement(Element element)
	{
		List<String> rbds = new ArrayList<String>();
		for (Segment s : element.getSegments())
		{
			// Uses the first cabin and first class of service of each segment.
			Cabin cabin = s.getInputCabinAt(0);
			rbds.add(cabin.getClassOfServiceAt(0).getRbdCode());
		}
		return rbds;
	}

	private List<TicketSegmentData> ticketSegmentDataFromElement(Element preferredFlight, int index)
	{
		List<TicketSegmentData> oldSegmentsData = new ArrayList<TicketSegmentData>();
		for (int i = 0; i < preferredFlight.getNumberOfSegments(); ++i)
		{
			TicketSegmentData tsd = new TicketSegmentData(index, i);
			tsd.setFareFamily(preferredFlight
					.getFareFamilyCS());
			tsd.setRbd(preferredFlight.getSegment(i).getInputCabinAt(0)
					.getClassOfServiceAt(0).getRbdCode());
			oldSegmentsData.add(tsd);
		}
		return oldSegmentsData;
	}

	/**
	 * Removes other elements from a FlightGroup keeping the element.<br>
	 * 
	 * @param element  element to keep
	 * @param fg       original FlightGroup
	 * @return        new flight group containing the element
	 */
	private FlightGroup takeElementFromFlightGroup(
			Element element, FlightGroup fg)
	{
		// Copying every flight and then removing the non-matching ones keeps the original order.
		// The given fg is only read.
		FlightGroup newFG = fg.copyStructure();
		newFG.createFlightList(fg.getNumberOfFlights());
		/*
		 * we make sure that all elements are in the best order by simply adding them.
		 */
		for (int j = 0; j < fg.getNumberOfFlights(); j++)
		{
			newFG.addFlight(fg.getFlightAt(j));
		}
		/*
		 * we waste time and temporary flightgroups but we keep the order
		 * by just removing what is not wanted.
		 */
		for (int i = 0; i < fg.getNumberOfFlights(); i++)
		{
			if ( ! matchElement(fg.getFlightAt(i), element))
			{
				newFG.removeFlightById(fg.getFlightAt(i).getId());
			}
		}
		return newFG;
	}

	/**
	 * Compares two Elements segment by segment (ie. airline & flight number)
	 * @param flight
	 * @param element
	 * @return 		<code>true</code> if all segments are equal, otherwise <code>false</code>
	 */
	private boolean matchElement(Element flight, Element element)
	{
		boolean matched = true;
		// Elements match only with the same segment count and the same airline and flight number
		// at every position. Other segment data is not compared.
		if (flight.getNumberOfSegments() == element.getNumberOfSegments())
		{
			for (int i = 0; i < flight.getNumberOfSegments(); i++)
			{
				Segment s1 = flight.getSegment(i);
				Segment s2 = element.getSegment(i);
				if ((!s1.getAirline().equals(s2.getAirline()))
						|| (!s1.getFlightNumber().equals(s2
								.getFlightNumber())))
				{
					// Flight and element are not the same (at
					// least one segment is different).
					matched = false;
					break;
					// If one segment is different, it is not
					// possible that they are the same.
				}
			}
		}
		else
		{
			matched = false;
		}
		return matched;
	}

	private String fareFamilyOfBound(Recommendation rec, int index)
	{
		return rec.getBoundFareFamilyAt(index).getCodeDescriptor().getCode();
	}

	private String fareFamily(Element element)
	{
		return element.getFareFamilyCS().getCodeDescriptor().getCode();
	}

	/**
	 * Gets a list of RBDs of a given ticket
	 * @param rec
	 * @param ticketId
	 * @param boundId
	 * @return			List of RBD
	 */
	private List<String> rbdsOfReco(Recommendation rec, int ticketId,
			int boundId)
	{
		List<String> rbds = new ArrayList<String>();
		// The same first ticket is used by replaceRBDs and createAlternativeTSDs, so the compared
		// RBDs and the replaced RBDs come from one ticket.
		Ticket ticket = rec.getPnrTicketsAt(0).getTicketAt(0);
		int nbOfTicketSegmentData = ticket.getNumberOfTicketSegmentData();
		for (int i = 0; i < nbOfTicketSegmentData; i++)
		{
			TicketSegmentData tsd = ticket.getTicketSegmentDataAt(i);
			if (tsd.getElementID() == boundId) // same BoundId
			{
				rbds.add(tsd.getRbd());
			}
		}
		return rbds;
	}

	/**
	 * An empty segment data list means the RBDs already match. A non-empty one makes takeFlight
	 * replace the ticket's RBDs.
	 */
	private static class RecommendationCandidate {

		private final Recommendation recommendation;
		private final RecommendationFlightGroup flightGroup;
		private final List<TicketSegmentData> ticketSegmentDataList; 
		
		RecommendationCandidate(Recommendation rec,
				RecommendationFlightGroup fg,
				List<TicketSegmentData> tsdList)
		{
			recommendation = rec;
			flightGroup = fg;
			ticketSegmentDataList = tsdList;
		}
	}

}
