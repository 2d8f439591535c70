package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.buyup;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.Selection;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.UpSelection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * For each selection, looks for a more expensive recommendation in an allowed upsell fare family
 * within the same day proposal.
 */
public class BuyUp {

	/**
	 * Result keeps input order, but selections with no upsell are dropped, so it may be shorter.
	 * Elements must be Selection.
	 */
	public final List extractSelectionToUpsell(List pBuyUpSelectionList, SiteContext pSiteContext) throws FareSystemException {
	
		//
		// Determine upsell candidates for all recommendations
		//
		List upsellBuyUpSelectionList = new ArrayList(pBuyUpSelectionList.size());
		Iterator selectionIter = pBuyUpSelectionList.iterator();
		while (selectionIter.hasNext()) {
			Selection lCurrentBuyUpSelection = (Selection)selectionIter.next();
			
			Collection lFFCandidates = getLFFCandidates(pSiteContext, lCurrentBuyUpSelection);
			Selection lUpsellBuyUpSelection = getUpsellRecommandationForBuyUpSelection(lCurrentBuyUpSelection, lFFCandidates);
			
			if (lUpsellBuyUpSelection != null) {
				upsellBuyUpSelectionList.add(lUpsellBuyUpSelection);
			}
		}

		return upsellBuyUpSelectionList;
	}

	
	/**
	 * This method is responsible for fetching the Recommendation candidates for an upsell
	 * from the {@link FareDatabaseHandler}.
	 * <p>The request to fetch such candidates can be based on a file upsell rule
	 * or on the default behaviour (CFF upselled to higher CFF).</p>
	 * 
	 * @param siteContext the site context
	 * @param currentSelection the {@link Selection}
	 * @return a {@link Collection} containing the full names of candidates for an upsell
	 * @throws FareSystemException if the data cannot be fetched
	 */
	protected Collection getLFFCandidates(SiteContext siteContext, Selection currentSelection) throws FareSystemException {
	
		// The current recommendation must have a fare family.
		String fareFamily = currentSelection.getRecommendation().getFareFamily().getShortName();
		boolean useUpsellRules = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FP_USE_UPSELL_RULES");
		
		Collection ffCandidates;
		if (useUpsellRules) {
			String routeType = currentSelection.getSearch().getTripType();
			// Case-sensitive and needs non-null trip and pricing types. A round trip under
			// constant pricing looks up rules as one-way.
			if (routeType.equals("R") && currentSelection.getSearch().getPricingType().equals("C")) {
				routeType = "O";
			}
			
			Collection siteUpsellRules = FareDatabaseHandler.retrieveUpsellFareFamilyCandidatesUsingUpsellRules(siteContext, routeType, fareFamily);
			// The rules lookup must return a List for this cast.
			BuyUpManager buyUpManager = new BuyUpManager((List) siteUpsellRules);
			ffCandidates = buyUpManager.determineEligibleUpsellFareFamilies(currentSelection);
		} else {
			ffCandidates = FareDatabaseHandler.retrieveUpsellFareFamilyCandidatesUsingFareFamily(siteContext, fareFamily);
		}

		return ffCandidates;
	}


	/**
	 * Analyses the upsell candidates of a brand, in order to return an upsell recommendation 
	 * for a buy recommendation.  
	 * The upsell candidates are ordered from most to less priority. If two candidates of different 
	 * priorities are found, the higher priority is used to make the upsell and the rest are ignored.
	 * @param pBuyUpSelection the buy recommendation to be upselled
	 * @param pFFUpsellCandidates upsell candidates
	 * @return an upsell selection for the specified buy recommendation
	 */
	Selection getUpsellRecommandationForBuyUpSelection(Selection pBuyUpSelection, Collection pFFUpsellCandidates) {

		Panel lPanel = pBuyUpSelection.getPanel();
		List<Element> lElementList = pBuyUpSelection.getListOfElements();

		// get all the recommendation from the day proposal, since an upsell can be done to any brand (as long as it
		// returns true for a call to areElementsInRecommendation(...) )
		
		DayProposal lDayProposal = lPanel.getDayProposalAt(0);
		Recommendation lRecoUpsellCandidate = null;
		boolean lUpsellRecoFound = false;
		String lCurrentBestFFFound = null;
		// Candidates are in priority order, index 0 highest. Recommendations are scanned in
		// day-proposal order, and a match on the top candidate ends the whole search.
		for (int lI=0; !lUpsellRecoFound && lI < lDayProposal.getNumberOfRecommendations(); lI++ ){
			Recommendation lTmpReco = lDayProposal.getRecommendationAt(lI);
			String lTempFF = lTmpReco.getFareFamily().getShortName();
			Iterator lFFUpsellCandidatesIterator = pFFUpsellCandidates.iterator();
			boolean lStopSearchingThisReco = false;
			int lFFPriority = 0;
			while (!lUpsellRecoFound && !lStopSearchingThisReco && lFFUpsellCandidatesIterator.hasNext() ){
				String lTempFFCandidate = (String)lFFUpsellCandidatesIterator.next();
				// Tested before the fare-family match. A candidate no better than the current best
				// therefore never replaces it, so ties go to the earlier recommendation.
				if (lTempFFCandidate.equals(lCurrentBestFFFound)) {
					//in case you started with reco with potentially low priority and later you find a reco with high priority,
					//then it does not make sense to check for lower priorities
					lStopSearchingThisReco = true;
				} else if (lTempFF.equals(lTempFFCandidate)) {
					//In the test elements should match to element of the Selection exactly. 
					//Duplication is forbidden.
					if (areElementsInRecommendation(lElementList, lTmpReco)) {
						lRecoUpsellCandidate = lTmpReco;
						// Example with candidates [A, B, C]: reco1 is C and matches, best=C. reco2
						// is B and matches, replaces it, best=B. reco3 is C and stops at B without
						// matching.
						if (lFFPriority == 0) {
							//perfect match in terms of priority. No need to search more in this recommendation
							//in case of lower priorities.
							lUpsellRecoFound = true;
						} else {
							//the element was matched but with lower priority. In case we match higher priority, it needs to be recorded
							lCurrentBestFFFound = lTempFFCandidate;
							//no need to continue searching for lower priorities to this current recommendation
							lStopSearchingThisReco = true;
						}
					} else {
						//the elements did not match in this recommendation, which means obviously in does not worth 
						//to check lower priority ff in this recommendation.
						lStopSearchingThisReco = true;
					}
				}
				// Priority is the candidate's position in iteration order, so the collection's
				// order matters.
				lFFPriority++;
			}
		}

		Selection lReturnUpsellBuyUpSelection = null;
		if (lRecoUpsellCandidate != null) {

			//test if is upsell is successful.
			float lPreviousAmount = pBuyUpSelection.getRecommendation().getAmount().getAmount();
			float lNewAmount = lRecoUpsellCandidate.getAmount().getAmount();
			if (lPreviousAmount < lNewAmount) {
				//the upsell recommendation had the right price
				lReturnUpsellBuyUpSelection = new UpSelection(lRecoUpsellCandidate, lPanel, pBuyUpSelection.getSearch(), pBuyUpSelection.getRecommendation().getAmount());
	
				// 	In case of panels as per customer preferences, propagate the Bound Id to all
				// the new selected elements (which are already processed by the code above).
				int lBoundId = lPanel.getBoundId();
				// -1 means no bound id. Otherwise the elements are changed in place, so the
				// original selection sees the new bound too.
				if (lBoundId != -1) {
					Iterator lElementIterator = lElementList.iterator();
					while(lElementIterator.hasNext()) {
						Element lElement = (Element)lElementIterator.next();
						lElement.setBound(lBoundId);
					}
				}
				
				//Keep the same selected elements as for the original recommendation
				lReturnUpsellBuyUpSelection.setListOfElements(lElementList);	
			}
		}
		
		return lReturnUpsellBuyUpSelection;
	}
	

	/**
	 * This method verifies if all Element objects in pElementList are included in this Recommendation object
	 * @param pElementList 
	 * @param pRecommendation
	 * @return true if for each Element object in pElementList, the Recommendation contains a FlightGroup containing it
	 */
	static boolean areElementsInRecommendation(List<Element> pElementList, Recommendation pRecommendation) {

		int lNumberOfElementsFound = 0;
		
		Iterator<Element> lElementIterator = pElementList.iterator();
		while (lElementIterator.hasNext()) {
			Element 	lCurrentElement = lElementIterator.next();
			boolean		lElementFound	= false;
			Element 	lTempElement	= null;
		
			// Elements are matched by reference (==), not equals.
			for (int lI=0; !lElementFound && lI < pRecommendation.getNumberOfFlightGroups(); lI++ ){
				
				if (pRecommendation.hasFlightGroup()) {
					FlightGroup lTmpFlightGroup = pRecommendation.getFlightGroupAt(lI);
			
					FlightGroup.FlightIterator lFlightIterator = lTmpFlightGroup.flightIterator();
			
					while (!lElementFound && lFlightIterator.hasNext()) {
			
						lTempElement = lFlightIterator.next();
						if (lTempElement == lCurrentElement) {
							lNumberOfElementsFound++;
							lElementFound = true;
						}
					}
				}
			}
		}
	
		// Each element is counted at most once, so equal counts mean every element was found. An
		// empty list gives true.
		return (pElementList.size() == lNumberOfElementsFound);
	}

}
