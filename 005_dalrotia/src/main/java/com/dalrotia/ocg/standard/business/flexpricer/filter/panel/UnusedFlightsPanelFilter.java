package com.dalrotia.ocg.standard.business.flexpricer.filter.panel;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filter.util.FilterUtil;

import java.util.HashSet;
import java.util.Set;

public class UnusedFlightsPanelFilter implements PanelFilter {

	/**
	 * Removes from a family panel the flights that are not used by any of its recommendations.
	 * If a flight group of the panel ends up empty, or the panel has no flight group, the whole
	 * panel is filtered.
	 */
   @Override
	public boolean filterPanelOut(Panel panel, FlexPricerContext ctx) {
		// 1st pass, get the flights to be kept
		boolean bFilterFullPanel = false; // according to the current recoList

		// Only family panels (type 1) are pruned. Other panel types are never filtered out.
		if (1 == panel.getType()) {
			// go over all reco to find out the flight groups potentially used in list of flights
			int numberOfFlightGroups = panel.getNumberOfFlightGroups();
			if (0 != numberOfFlightGroups) {
				@SuppressWarnings("unchecked")
				Set<Integer>[] flightsIdToBeKept = new Set[numberOfFlightGroups];
				for (Panel.DayProposalIterator dayProposalIter = panel.dayProposalIterator(); dayProposalIter.hasNext();) {
					DayProposal dayProposal = dayProposalIter.next();
					for (DayProposal.RecommendationIterator recoIter = dayProposal.recommendationIterator(); recoIter.hasNext();)
					{
    					Recommendation reco = recoIter.next();
    					int fgIndex = 0;
    					for (Recommendation.FlightGroupIterator flightGroupIter = reco
    							.flightGroupIterator(); flightGroupIter.hasNext(); fgIndex++)
    					{
    						// define collection of flight index : used to clean the panel
    						if (null == flightsIdToBeKept[fgIndex]) {
    							flightsIdToBeKept[fgIndex] = new HashSet<Integer>();
    						}
    						FlightGroup fg = flightGroupIter.next();
    						for (FlightGroup.FlightIterator flightIter = fg.flightIterator(); flightIter.hasNext();)
    						{
    							flightsIdToBeKept[fgIndex].add(flightIter.next().getId());
    						}
    					}
					}
				}

				// 2nd pass, clean up the panel <- remove flights not in the list
				int fgIndex = 0;
				for (Panel.FlightGroupIterator flightGroupIter = panel.flightGroupIterator(); flightGroupIter
								.hasNext(); fgIndex++)
				{
					FlightGroup fg = flightGroupIter.next();
					if (null == flightsIdToBeKept[fgIndex]) {
						flightsIdToBeKept[fgIndex] = new HashSet<Integer>();
					}

					// clean up the FLL
					for (FlightGroup.FlightIterator flightIter = fg.flightIterator(); flightIter.hasNext();)
					{
						// Flights are removed through the iterator while the list is being walked.
						if (!flightsIdToBeKept[fgIndex].contains(flightIter.next().getId()))
						{
							flightIter.remove();
						}
					}

					if (!fg.flightIterator().hasNext()) {
						// this flight group is empty, this means we should filter the whole panel
						bFilterFullPanel = true;
						// Once a flight group is empty the panel is dropped, so the remaining
						// flight groups are left unpruned.
						break;
					}
				}
   			}
   			else {
   				// there is no flight group in the panel, filter it
   				bFilterFullPanel = true;
   			}
		}
		return bFilterFullPanel;
	}


	@Override
	public Integer getErrorWhenEmptyPanel(FlexPricerContext ctx, Panel panel)
	{
	   // The error depends only on the panel's bound id.
	   return FilterUtil.getErrorWhenEmptyPanelByBoundId(panel);
	}

}
