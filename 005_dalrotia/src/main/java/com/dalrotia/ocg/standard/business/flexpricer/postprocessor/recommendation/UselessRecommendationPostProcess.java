package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.recommendation;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.PanelIteratorFactory;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareCommonDatabaseHelper;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Recommendation PostProcessor that remove 'useless recommendations' ie 
 * recommendations that can't be booked because all the flights are not available 
 */
public class UselessRecommendationPostProcess implements
		FareShopperPostProcessor {

	private static final long serialVersionUID = 1L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor
	 * #filter
	 * (com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper,
	 * com.dalrotia .ocg.standard.business.flexpricer.context.FlexPricerContext)
	 */
	public boolean filter(FareShopper entity,
			FlexPricerContext flexPricerContext) {
		Boolean allow = FareCommonDatabaseHelper
				.isAllowRemoveUselessRecommendation(flexPricerContext
						.getSiteContext());
		// Precedence makes this R && (O || (I && easy round trip)): online pricing qualifies for
		// any return trip, and interline pricing qualifies only when easy round trip is activated.
		boolean verifyCondition = ("R".equalsIgnoreCase(this
				.getTripType(entity)) && (("O").equalsIgnoreCase(this
				.getPricingType(entity)) || ("I").equalsIgnoreCase(this
				.getPricingType(entity))
				&& flexPricerContext.settings()
						.isEasyRoundTripActivated()));
		// A null site setting counts as not allowed.
		return (verifyCondition && allow != null && allow);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor
	 * #postProcessFareShopper
	 * (com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper,
	 * com.dalrotia
	 * .ocg.standard.business.flexpricer.context.FlexPricerContext)
	 */
	public void postProcessFareShopper(FareShopper entity,
			FlexPricerContext flexPricerContext) throws FareBaseException {
		//Check for awards flights : Remove Useless not availlable in Award pricer
		if (flexPricerContext.getFlowSignature().containsFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)) {
			// Award flows are rejected with a functional error before any recommendation is
			// touched.
			throw new FareFunctionalException(
					FlexPricerMessages.INVALID_SITE_CONFIG_USELESS_RECOMMENDATION,
					"[Bad Config] >>The 'Award Pricer' site doesn't support the feature 'Remove Useless Recommendations'<<)",
					new EventLogItem(10, "UPSELL DOWNSELL"));
		}
		
		this.processInPricingType(entity, getPricingType(entity), flexPricerContext);
	}

	/*
	 * Nothing to do on error.
	 */
	public void postProcessOnError(FareShopper entity,
			FlexPricerContext flexPricerContext) throws FareBaseException {
	}

	/**
	 * Remove useless recommendations
	 * 
	 * @param p_fareShopper the fareshopper
	 * @param p_pricingType the pricing type
	 * @param flexPricerContext the flexpricer context
	 */
	void processInPricingType(FareShopper p_fareShopper, String p_pricingType,
			FlexPricerContext flexPricerContext) {
		
		// Logged before and after so the removed recommendation IDs can be compared in the logs.
		FlexPricerUtils.logRecommendationIDs(flexPricerContext
				.getSiteContext(), p_fareShopper, "BEFORE Filter reco process");
		
		// Only family panels are filtered, and only those that are non-empty and carry day
		// proposals.
		PanelIteratorFactory.PanelIterator itFamilyPanel = PanelIteratorFactory.getFamilyPanelIterator(p_fareShopper);
		// go through all the family panels
		while (itFamilyPanel.hasNext()) {
			Panel panel = itFamilyPanel
					.next();
			if (!panel.isEmpty()) {
				if (panel.hasDayProposal()) {
					Panel.DayProposalIterator itDayProposal = panel
							.dayProposalIterator();
					// go through all the day proposals
					while (itDayProposal.hasNext()) {
						DayProposal dayProposal = itDayProposal
								.next();
						// go through all the Recommendations
						
						int indexReco = 0;
						// The count is read again on every pass because recommendations can be
						// removed inside the loop.
						while (indexReco < dayProposal
								.getNumberOfRecommendations()) {
							Recommendation nextRecommendation;
							Recommendation currentRecommendation = dayProposal
									.getRecommendationAt(indexReco);
							boolean toCompared = false;
							// Each recommendation is compared only with the ones after it in the
							// day proposal.
							for (int indexNextReco = indexReco + 1; indexNextReco < dayProposal
							.getNumberOfRecommendations(); indexNextReco++) {
								nextRecommendation = dayProposal
								.getRecommendationAt(indexNextReco);
								
								// Online: the next recommendation covers the current one when both
								// bounds have a fare family order that is not higher and an amount
								// that is not higher.
								if ("O".equalsIgnoreCase(p_pricingType)) {
									toCompared = (nextRecommendation
											.getBoundFareFamilyAt(0)
											.getHierarchicalOrder() <= currentRecommendation
											.getBoundFareFamilyAt(0)
											.getHierarchicalOrder()
											&& nextRecommendation
													.getBoundFareFamilyAt(1)
													.getHierarchicalOrder() <= currentRecommendation
											.getBoundFareFamilyAt(1)
											.getHierarchicalOrder() && nextRecommendation
											.getAmount().getAmount() <= currentRecommendation
											.getAmount().getAmount());
										
								} else if ("I".equalsIgnoreCase(p_pricingType)) {
									// Interline: the recommendation has a single fare family, so
									// one order and the amount are compared.
									toCompared = nextRecommendation
											.getFareFamily()
											.getHierarchicalOrder() <= currentRecommendation
											.getFareFamily()
											.getHierarchicalOrder()
											&& nextRecommendation.getAmount()
													.getAmount() <= currentRecommendation
													.getAmount().getAmount();
								}
								if (toCompared) {
									// Couples offered by both recommendations are excluded from
									// the current one, because the next one offers them at no
									// higher order or price.
									this.addToExcludedItinerary(currentRecommendation, this.getFlightCombination(currentRecommendation), this.getFlightCombination(nextRecommendation));	
								}
																														
							}
							// The index moves on only when nothing was removed. After a removal,
							// the following recommendation has shifted into this slot.
							if (!removeRecommendation(currentRecommendation,
									dayProposal)) {
								indexReco++;
							}
						}
													
					}
				}
			}
		}
		
		FlexPricerUtils.logRecommendationIDs(flexPricerContext
				.getSiteContext(), p_fareShopper, "AFTER Filter reco process");
	}
	
	
	/**
	 * Add to the excludedItinerary list of the given recommendation all  
	 * the elements that are included in the first set (p_currentSetCoupleElement) 
	 * and also included in the second one (p_nextSetCoupleElement)
	 * 
	 * Called only when the 'next' recommendation is not more expensive and its fareFamily 
	 * is <= to the fareFamily of the current recommendation (for each bound)
	 * 
	 * @param p_recommendation
	 * 				the currentRecommendation
	 * @param p_currentSetCoupleElement
	 * 				list of the flights of the current recommendation
	 * @param p_nextSetCoupleElement
	 * 				list of the flights of the 'next' recommendation
	 */
	void addToExcludedItinerary(Recommendation p_recommendation, Set p_currentSetCoupleElement, Set p_nextSetCoupleElement){
		Iterator currentSetCoupleElementIterator = p_currentSetCoupleElement.iterator();
		while(currentSetCoupleElementIterator.hasNext()){
			List currentCouple = (ArrayList) currentSetCoupleElementIterator.next();

			if(p_nextSetCoupleElement.contains(currentCouple)){
				Itinerary excludedItinerary = new Itinerary();
				// Couple position 0 is an outbound flight id (flight group 0) and position 1 is an
				// inbound flight id (flight group 1), so exactly two bounds are expected.
				excludedItinerary.addElement(p_recommendation.getFlightGroupAt(0).getFlightByID(((Integer)currentCouple.get(0)).intValue()));
				excludedItinerary.addElement(p_recommendation.getFlightGroupAt(1).getFlightByID(((Integer)currentCouple.get(1)).intValue()));
				//Add the flight couple to the list of excluded itineraries;
				p_recommendation.addExcludedItinerary(excludedItinerary);
			}
		}
	}
	/**
	 * Get a list with all couples <outBound flight, inBound flight> of the recommendation
	 * 
	 * @param recommendation  Recommendation
	 * @return Set<List>
	 */
	private Set getFlightCombination(Recommendation recommendation) {
		// Couples are two-Integer lists, so List equality lets the HashSet contains and
		// containsAll calls match couples by value.
		Set setFlightCombination = new HashSet();
		List p_flightGroupOutBound = recommendation.getFlightGroupAt(0).getListFlight();
		List p_flightGroupInBound = recommendation.getFlightGroupAt(1).getListFlight();
		List alreadyExcluded = recommendation.getListExcludedItineraries();
		
		List couple;
		// If either bound has no flight list, the set stays empty and isUseless then returns true.
		if (p_flightGroupOutBound != null && p_flightGroupInBound != null) {
			for (int i = 0; i < p_flightGroupOutBound.size(); i++) {
				for (int j = 0; j < p_flightGroupInBound.size(); j++) {
					
					couple = new ArrayList();
					couple.add(Integer.valueOf(((Element) p_flightGroupOutBound.get(i)).getId()));
					couple.add(Integer.valueOf(((Element) p_flightGroupInBound.get(j)).getId()));
					boolean excludeCouple = false;
					if(alreadyExcluded != null){
						Iterator iteratorExcluded = alreadyExcluded.iterator();
						while(iteratorExcluded.hasNext() && !excludeCouple){
							Itinerary toCheck = (Itinerary)iteratorExcluded.next();
							
							List elementsToCheck = toCheck.getElements();
							if(elementsToCheck.size() == couple.size()){
								excludeCouple = true;
								for(int k = 0; k < elementsToCheck.size(); k++){
									if(((Element)elementsToCheck.get(k)).getId() != ((Integer)couple.get(k)).intValue()){
										excludeCouple = false;
									}
								}
							}
						}
					}
					if(!excludeCouple){
						setFlightCombination.add(couple);
					}
				}
			}
		}
		
		return setFlightCombination;
	}

	/**
	 * Get the couples <outBound flight, inBound flight> from the excludedItineraries List)
	 * 
	 * @param listItinerary excluded Itineraries List
	 * @return coupleFlightIds Set<List>
	 */
	private Set getSetOfExcludedCoupleFlightIds(List listItinerary) {
		Set setToReturn = new HashSet();
		
		for(int j = 0; listItinerary != null && j < listItinerary.size(); j++) {
			Itinerary itinerary = (Itinerary)listItinerary.get(j);
			List couple = new ArrayList();
			// Reads the first two elements in the same outbound, inbound order that
			// addToExcludedItinerary uses to build them.
			couple.add(Integer.valueOf(itinerary.getElement(0).getId()));
			couple.add(Integer.valueOf(itinerary.getElement(1).getId()));
			setToReturn.add(couple);
		}
		
		return setToReturn;
	}
	
	
	/**
	 * Remove the Recommendation from the Day Proposal
	 * if the proposal is useless 
	 * 
	 * @param
	 * 			Recommendation
	 * @return true if the recommendation has been removed, false otherwise.
	 */
	boolean removeRecommendation(Recommendation reco, DayProposal dayProposal) {
		boolean isRemoved = false;
		if (this.isUseless(reco)) {			
			isRemoved = dayProposal.removeRecommendation(reco);
			FunctionalLogger.log(UselessRecommendationPostProcess.class,
					10,
					"[The useless recommendation (" + reco + ") has been filtered out]", -1,
						"Due to the fact that all the flights proposed for at least one bound are excluded. "
					);
		}
		return isRemoved;
	}

	/**
	 * Check if the Recommendation is useless 
	 * ie all the flights proposed for at least one bound are excluded
	 * (by comparison with the excluded Itinerary list)
	 * 
	 * @param
	 * 			Recommendation
	 * @return true if the recommendation is useless, false otherwise.
	 */
	public boolean isUseless(Recommendation recommendation) {
		boolean isUseless = false;	
		
		// Useless when every couple not yet excluded is in the excluded set. An empty combination
		// set, for example when all couples are already excluded, also counts as useless because
		// containsAll of an empty set is true.
		Set setCoupleExcludedFlights = this.getSetOfExcludedCoupleFlightIds(recommendation.getListExcludedItineraries());
		Set setFlightCombinationts = this.getFlightCombination(recommendation);		
		isUseless = setCoupleExcludedFlights
				.containsAll(setFlightCombinationts);

		return isUseless;
	}

	/**
	 * Gets the pricing type of the FareShopper : 'INTERLINE' or 'ONLINE'
	 * 
	 * @param entity
	 * 				the fareShopper
	 * @return String
	 * 				the pricing type
	 */
	private String getPricingType(FareShopper entity) {
		// Read from the first family panel only. It is null when there is none, and then filter
		// returns false.
		String pricingType = null;
		PanelIteratorFactory.PanelIterator itFamilyPanel = PanelIteratorFactory.getFamilyPanelIterator(entity);
		if (itFamilyPanel.hasNext()) {
			Panel panel = itFamilyPanel.next();
			pricingType = panel.getSearchInfo().getPricingType();
		}
		return pricingType;
	}

	/**
	 * Gets the trip type of the FareShopper : 'RETURN' or { 'SINGLE', 'OPEN'}
	 * 
	 * @param entity
	 * 				the fareShopper
	 * @return String
	 * 				the trip type
	 */
	private String getTripType(FareShopper entity) {
		String tripType = null;

		PanelIteratorFactory.PanelIterator itFamilyPanel = PanelIteratorFactory.getFamilyPanelIterator(entity);
		if (itFamilyPanel.hasNext()) {
			Panel panel = itFamilyPanel.next();
			tripType = panel.getSearchInfo().getTripType();
		}
		return tripType;
	}
}
