package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Range;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationStatistics;
import com.dalrotia.ocg.standard.business.farecommon.entity.StatisticsKey;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for the panel
 * 
 */
public class PanelHelper 
{
	/**
	 * The panel is read and also rebuilt in place: the filter and merge methods replace its day
	 * proposals, recommendations and empty cells, so a helper should not be shared across calls
	 * that expect the panel unchanged.
	 */
	private final Panel m_panel;
	
	/**
	 * 
	 * @param panel	a page panel of recommendations
	 */
	public PanelHelper(Panel panel)
	{
		this.m_panel = panel;
	}
	
	/**
	 * Retrieve any recommendations from the panel 
	 * that contain all the given list of flights
	 * 
	 * @param recommendationIds	list of id of the returned recommendations
	 * (if empty, any recommendation will be considered a match
	 * 
	 * @param flightIds	list of flights that MUST be contained in the matching recommendations
	 * 
	 * @return	list of recommendation that match the selected recommendationsIds (see above) and that contain the given flight set
	 */
	public List<Recommendation> getRecommendation(List<Integer> recommendationIds, List<Integer> flightIds)
	{
		// Results keep panel order, by day proposal and then by recommendation. A recommendation
		// is added at most once per occurrence, even if its id appears twice in recommendationIds.
		List<Recommendation> recs = new ArrayList<Recommendation>();
		if (recommendationIds.isEmpty())
		{
			// No recommendations in argument so select them all
			for(int i=0; i<m_panel.getNumberOfDayProposals(); i++)
			{
				DayProposal day = m_panel.getDayProposalAt(i);
				for (int j=0; j<day.getNumberOfRecommendations(); j++)
				{
					Recommendation rec = day.getRecommendationAt(j);
					if (containsAllFlights(rec, flightIds))
					{
						recs.add(rec);
					}
				}
			}
		}
		else
		{	
			for(int i=0; i<m_panel.getNumberOfDayProposals(); i++)
			{
				DayProposal day = m_panel.getDayProposalAt(i);
				for (int j=0; j<day.getNumberOfRecommendations(); j++)
				{
					Recommendation rec = day.getRecommendationAt(j);
					// Linear search: k stops at the first matching id, and k equal to the list
					// size means this recommendation was not asked for.
					int k = 0;
					while(k < recommendationIds.size())
					{
						// intValue() keeps this a numeric comparison rather than an Integer
						// reference comparison.
						if (rec.getId() != recommendationIds.get(k).intValue())
						{
							++k;
						}
						else	// We have found the correct recommendation
						{
							break;
						}
					}
										
					if(k<recommendationIds.size()		// The recommendation is found
							&& (containsAllFlights(rec, flightIds)) ) 
					{
						recs.add(rec);
					}
				}
			}
		}
		return recs;
	}
	
	/**
	 * Function that checks if a given recommendation contain
	 * all the flights of the flightIds list
	 * 
	 * @param rec	The recommendation to be checked for flights
	 * @param flightIds	Flights to check
	 * @return
	 */
	private boolean containsAllFlights(Recommendation rec, List<Integer> flightIds)
	{
		// An empty flight list matches every recommendation, including one with no flight group.
		if(flightIds.isEmpty())
		{
			return true;
		}
		if(rec.hasFlightGroup())
		{
			// The easy round trip decision is taken from the first flight group only.
			if (useEasyRoundTrip(rec))
			{
				boolean containsAll = true;
				// Ids are positional: flightIds.get(i) must be in flight group i. For example,
				// groups [outbound, inbound] and ids [12, 40] need 12 in the outbound group and 40
				// in the inbound group. flightIds needs at least one entry per group, and extra
				// entries are ignored.
				for (int i=0; i<rec.getNumberOfFlightGroups(); ++i)
				{
					RecommendationFlightGroup fg = rec.getFlightGroupAt(i);

					if (fg.getFlightByID(flightIds.get(i)) == null)
					{
						containsAll = false;
						break;
					}
				}
				return containsAll;
			}
			else // Round trip combination
			{
				return containsCombinationOfFlights(rec, flightIds);
			}
		}

		// With a non-empty flight list, a recommendation without flight groups never matches.
		return false;
	}
	
	/**
	 * Getter of RecommendationStatistics
	 * 
	 * @param selectedRecommendationId 
	 * @param flightIds
	 * @throws IllegalStateException 
	 * @return
	 */
	public RecommendationStatistics getRecommendationStatistics(int selectedRecommendationId, List<Integer> flightIds) throws IllegalStateException
	{
		// These are keyed by fare family short name
		Map<String, Float> lowestFareFamilyPrices = new HashMap<String, Float>();
		Map<String, Integer> lowestConvertedMilesFareFamilyPrices = new HashMap<String, Integer>();
		Map<String, Float> highestFareFamilyPrices = new HashMap<String, Float>();
		Map<String, Integer> highestConvertedMilesFareFamilyPrices = new HashMap<String, Integer>();
		Map<String, Integer> recosPerFF = new HashMap<String, Integer>();
		Map<String, Integer> flightsPerFF = new HashMap<String, Integer>();
		int numberOfRecos = 0;
		
		Recommendation selectedReco = null;
		
		// Calculate statistics in one pass
		for(int i = 0; i < m_panel.getNumberOfDayProposals(); i++)
		{
			DayProposal dayProposal = m_panel.getDayProposalAt(i);
			numberOfRecos += dayProposal.getNumberOfRecommendations();
			
			for(int j = 0; j < dayProposal.getNumberOfRecommendations(); j++)
			{
				Recommendation r = dayProposal.getRecommendationAt(j);
				
				// Retrieve selected recommendationId
				if(r.getId() == selectedRecommendationId)
				{
					// If the selected recommendation has no fare family, the method returns NONE
					// at once, before the rest of the panel is scanned.
					selectedReco = r;
					
					// Manage case where selected reco is a 'no recos available' reco
					// which is a reco without fare family
					if(selectedReco.getFareFamily() == null)
					{
						// Return empty stats
						return RecommendationStatistics.NONE;
					}
				}
				
				// Update recommendation fare family statistics
				if(r.getFareFamily() != null)
				{
					updateLowestFareFamilyPrices(lowestFareFamilyPrices, r);
					updateHighestFareFamilyPrices(highestFareFamilyPrices, r);
					updateRecosPerFF(recosPerFF, r);
					updateFlightsPerFF(flightsPerFF, r);
					updateLowestConvertedMilesFareFamilyPrices(lowestConvertedMilesFareFamilyPrices, r);
					updateHighestConvertedMilesFareFamilyPrices(highestConvertedMilesFareFamilyPrices, r);
				}
			}
		}

		// Build statistics according to selected recommendation		
		RecommendationStatistics stats;
		// NONE is also returned when no recommendation in the panel has the selected id.
		if (selectedReco != null && selectedReco.getFareFamily() != null) 
		{
			// Second pass: every recommendation holding the flights is used, whatever its id, not
			// only the selected one.
			List<Recommendation> recos = getRecommendation(new ArrayList<Integer>(), flightIds);
			stats = createStatistics(selectedReco.getFareFamily().getShortName(),
					 lowestFareFamilyPrices,
					 lowestConvertedMilesFareFamilyPrices,
					 highestFareFamilyPrices,
					 highestConvertedMilesFareFamilyPrices,
					 recosPerFF,
					 flightsPerFF,
					 recos
					);
		}
		else
		{
			stats = RecommendationStatistics.NONE;
		}
		
		return stats;
	}
	
	/**
	 * Re-compute the highest converted miles price for the fare family of the recommendation
	 * @param highestConvertedMilesFareFamilyPrices
	 * @param reco
	 */
	private void updateHighestConvertedMilesFareFamilyPrices(
			Map<String, Integer> highestConvertedMilesFareFamilyPrices,
			Recommendation reco) {
		// Only recommendations whose miles have converted cash count. The first value seen seeds
		// the family entry, and later ones replace it only when strictly greater.
		String ffName = reco.getFareFamily().getShortName();
		
		if(reco.getAmount().getMiles() != null 
				&& reco.getAmount().getMiles().hasConvertedCash())
		{
			int milesAmount = reco.getAmount().getMiles().getConvertedCashMiles().getQuantity();
			if(highestConvertedMilesFareFamilyPrices.containsKey(ffName))
			{
				double max = highestConvertedMilesFareFamilyPrices.get(ffName);
				if(milesAmount > max)
				{
					highestConvertedMilesFareFamilyPrices.put(ffName, milesAmount);
				}				
			}
			else
			{
				highestConvertedMilesFareFamilyPrices.put(ffName, milesAmount);
			}
			
		}
	}
	
	/**
	 * Re-compute the lowest converted miles price for the fare family of the recommendation
	 * @param lowestConvertedMilesFareFamilyPrices
	 * @param reco
	 */
	private void updateLowestConvertedMilesFareFamilyPrices(
			Map<String, Integer> lowestConvertedMilesFareFamilyPrices,
			Recommendation reco) {
		
		// Mirror of the highest-miles update. For example, converted miles 9000, 7500 and 8200 for
		// one family leave 7500.
		String ffName = reco.getFareFamily().getShortName();
		if(reco.getAmount().getMiles() != null 
				&& reco.getAmount().getMiles().hasConvertedCash())
		{
			int milesAmount = reco.getAmount().getMiles().getConvertedCashMiles().getQuantity();
			if(lowestConvertedMilesFareFamilyPrices.containsKey(ffName))
			{
				double min = lowestConvertedMilesFareFamilyPrices.get(ffName);
				if(milesAmount < min)
				{
					lowestConvertedMilesFareFamilyPrices.put(ffName, milesAmount);
				}				
			}
			else
			{
				lowestConvertedMilesFareFamilyPrices.put(ffName, milesAmount);
			}
			
		}		
	}

	/**
	 * Store the number of flights per fare family in the map
	 * @param flightsPerFF
	 * @param reco
	 */
	private void updateFlightsPerFF(Map<String, Integer> flightsPerFF,
			Recommendation reco) {
		
		String ffName = reco.getFareFamily().getShortName();		
		
		if(reco.hasFlightGroup())
		{
			int numberOfFlightsOfReco;
			// Easy round trip counts the flights of the first group only. A combination counts its
			// groups, one per combination. The totals add up across the family, so two
			// recommendations with 3 and 2 flights give 5.
			if(useEasyRoundTrip(reco))
			{
				numberOfFlightsOfReco = reco.getFlightGroupAt(0).getNumberOfFlights();
			}
			else	// Combination
			{
				numberOfFlightsOfReco = reco.getNumberOfFlightGroups();
			}
			if(flightsPerFF.containsKey(ffName))
			{
				flightsPerFF.put(ffName, flightsPerFF.get(ffName) + numberOfFlightsOfReco);				
			}
			else
			{				
				flightsPerFF.put(ffName, numberOfFlightsOfReco);
			}
		}			
	}



	/**
	 * Keep track of the number of Recommendations per fare family
	 * 
	 * @param recosPerFF
	 * @param reco
	 */
	private void updateRecosPerFF(Map<String, Integer> recosPerFF,
			Recommendation reco) {
		
		String ffName = reco.getFareFamily().getShortName();
		
		if(recosPerFF.containsKey(ffName))
		{
			recosPerFF.put(ffName, recosPerFF.get(ffName) + 1);
		}
		else
		{
			recosPerFF.put(ffName, 1);
		}
	}

	private void updateHighestFareFamilyPrices(
			Map<String, Float> highestFareFamilyPrices, Recommendation reco) {
		// These cash statistics use getTotalAmount(), while the per-family price in
		// createStatistics uses getAmount(). For example, totals 120, 95 and 140 give a highest of
		// 140 and a lowest of 95.
		String ffName = reco.getFareFamily().getShortName();
		if(highestFareFamilyPrices.containsKey(ffName))
		{
			double max = highestFareFamilyPrices.get(ffName);
			if(reco.getAmount().getTotalAmount() > max)
			{
				highestFareFamilyPrices.put(ffName, reco.getAmount().getTotalAmount());
			}
			
		}
		else
		{
			highestFareFamilyPrices.put(ffName, reco.getAmount().getTotalAmount());
		}
		
	}

	private void updateLowestFareFamilyPrices(
			Map<String, Float> lowestFareFamilyPrices, Recommendation reco) 
	{
		String ffName = reco.getFareFamily().getShortName();
		
		if(lowestFareFamilyPrices.containsKey(ffName))
		{
			double min = lowestFareFamilyPrices.get(ffName);
			if(reco.getAmount().getTotalAmount() < min)
			{
				lowestFareFamilyPrices.put(ffName, reco.getAmount().getTotalAmount());
			}
			
		}
		else
		{
			lowestFareFamilyPrices.put(ffName, reco.getAmount().getTotalAmount());
		}
		
	}
	
	/**
	 * Each flight group is one full combination. It matches when it lists exactly flightIds in the
	 * same order.
	 */
	private boolean containsCombinationOfFlights(Recommendation rec, List<Integer> flightIds)
	{
		boolean found = false;
		
		for (int i=0; i < rec.getNumberOfFlightGroups() && ! found; ++i)
		{
			RecommendationFlightGroup fg = rec.getFlightGroupAt(i);
			// The first group whose size differs from flightIds stops the search, so groups after
			// it are not compared.
			if (flightIds.size() != fg.getNumberOfFlights())
			{
				break;
			}
			boolean matchAll = true;
			for (int j=0; j<fg.getNumberOfFlights() && matchAll; ++j)
			{
				Element element = fg.getFlightAt(j);
				if (element.getId() != flightIds.get(j))
				{
					matchAll = false;
				}
			}
			if (matchAll)
			{
				found = true;
			}
		}
		
		return found;
	}
	
	/**
	 * Callers check hasFlightGroup() first, because this reads group 0.
	 */
	private boolean useEasyRoundTrip(Recommendation rec)
	{
		return rec.getFlightGroupAt(0).useEasyRoundTripCompression(); 
	}
	
	public StatisticsKey getStatisticsKey()
	{
		if(m_panel.getSearchInfo() == null)
		{
			return StatisticsKey.NONE;
		}
		// Only the first destination of the search feeds the key.
		Destination destination = m_panel.getSearchInfo().getDestinationAt(0);
		return new StatisticsKey(
				destination.getFrom().getLocation(),
				destination.getTo().getLocation(),
				destination.getDepartureDate(), 
				m_panel.getType());
	}
	
	private RecommendationStatistics createStatistics(String fareFamily,
			Map<String, Float> lowestFareFamilyPrices,			
			Map<String, Integer> lowestConvertedMilesFareFamilyPrices,
			Map<String, Float> highestFareFamilyPrices,
			Map<String, Integer> highestConvertedMilesFareFamilyPrices,
			Map<String, Integer> recosPerFF,
			Map<String, Integer> flightsPerFF,
			List<Recommendation> recos) 
	{
		// Update statistics from selected Recommendations
		// This step requires an extra pass over the whole set of Recommendations
		Map<String, Float> pricePerSelectedFareFamilies = new HashMap<String, Float>();
		// Keys are fare family short names. The key is null for a recommendation without a family.
		// When several recommendations share a family, the last one in panel order wins. The miles
		// map gets a key only when converted cash exists, so its keys can be fewer than the price
		// map's.
		Map<String, Integer> priceMilesPerSelectedFareFamilies = new HashMap<String, Integer>();
		for(Recommendation r : recos)
		{
			String ffName = null;
			if(r.getFareFamily() != null)
			{
				ffName = r.getFareFamily().getShortName();
			}
			
			// Price
			pricePerSelectedFareFamilies.put(ffName, r.getAmount().getAmount());
			
			// Price in miles
			if(r.getAmount().getMiles() != null 
					&& r.getAmount().getMiles().hasConvertedCash())
			{
				priceMilesPerSelectedFareFamilies
					.put(ffName, r.getAmount().getMiles().getConvertedCashMiles().getQuantity());
			}
		}
		
		return new RecommendationStatistics(fareFamily,
												pricePerSelectedFareFamilies,
												priceMilesPerSelectedFareFamilies,
												lowestFareFamilyPrices,
												lowestConvertedMilesFareFamilyPrices,
												highestFareFamilyPrices,
												highestConvertedMilesFareFamilyPrices,
												recosPerFF,
												flightsPerFF
												);
	}
	


	/**
	 * Method to filter recommendations by Fare Component according to 2 criterias : 
	 * - The RBDs
	 * - The number of fare component per recommendation
	 * 
	 * Any recommendation that doesn't respect these criteria will be filtered out of
	 * the panel
	 * 
	 * If replaceEmptyDayProposal boolean is set to true, 
	 * a list of consecutive emptyCell will be insterted 
	 * every time a day proposal is completely emptied
	 * 
	 * @param listOfRBDs
	 * @param fcRange
	 * @param replaceEmptyDayProposal
	 * @param emptyCellCode
	 * @param emptyCellDesc
	 * 
	 * @return true if every day proposal of the panel has been filtered out
	 */
	public boolean filterByRBDsAndFareComponent(List<String> listOfRBDs,
												Range<Integer> fcRange, 
												boolean replaceEmptyDayProposal, 
												String emptyCellCode,
												String emptyCellDesc) 
	{
		boolean hasAllBeenFilteredOut = true;
		List<Recommendation> filteredByFareComponents = new ArrayList<Recommendation>();
		
		// The current list is taken before createDayProposals, so the loop reads the old proposals
		// while kept ones are added back in the same order.
		List<DayProposal> dayProposals = m_panel.dayProposals();
		m_panel.createDayProposals();
		
		for(DayProposal dayProposal : dayProposals)
		{
			// Same pattern: the old recommendation list is iterated while survivors are added back
			// to this reused day proposal.
			List<Recommendation> recommendations = dayProposal.recommendations();
			dayProposal.createRecommendationsList();
			for(Recommendation recommendation : recommendations)
			{
				// Filter recommendation by fare component according to the 2 criterias
				boolean isRBDRight = true;
				int fcCount = 0;
				
				// Only the first ticket of the first PNR tickets is examined.
				Ticket.TicketSegmentDataIterator tsdIt = recommendation.getPnrTicketsAt(0).getTicketAt(0).ticketSegmentDataIterator();
				// Any segment whose RBD is in listOfRBDs rejects the recommendation, and the scan
				// stops there, so fcCount may be partial for rejected ones.
				while(tsdIt.hasNext() && isRBDRight)
				{
					TicketSegmentData tsd = tsdIt.next();
					if(listOfRBDs.contains(tsd.getRbd()))
					{
						isRBDRight = false;
					}
					
					if(tsd.getFareBreakPoint())
					{
						fcCount++;
					}							
				}
				
				// Both criterias are OK, recommendation will be added to the new day proposal
				if(isRBDRight && fcRange.inRange(fcCount))
				{
					dayProposal.addRecommendation(recommendation);
					hasAllBeenFilteredOut = false;
				}
				// A criteria has failed, recommendation will be filtered
				else
				{
					filteredByFareComponents.add(recommendation);
				}			
			}
			
			// EmptyCell generation
			// if the day proposal is emptied after the filtering, it is replaced by an empty cell
			if(replaceEmptyDayProposal && dayProposal.recommendations().isEmpty() && m_panel.getType() == 2)
			{				
				m_panel.addEmptyCell(emptyCellFromDayProposal(dayProposal, emptyCellCode, emptyCellDesc));
			}
			else		
			{
				m_panel.addDayProposal(dayProposal);
			}
		}
		
		if(!filteredByFareComponents.isEmpty())
		{
			String msg = "Some recommendations are filtered out because of fare components " + filteredByFareComponents;
			FunctionalLogger.log(this, 10, "FlexPricer", -1, msg);
		}
		
		return hasAllBeenFilteredOut;
	}	

	
	
	
	/**
	 * Method to select recommendations for merge by flight
	 * 
	 * this method will decide for each flightId AND for each day proposal
	 * which of these recommendations should be kept
	 *  
	 * after this method's result, one recommendation max 
	 * for each day proposal for each flight will be available
	 * 
	 *
	 * To chose which recommendations to return : We consider 
	 * that the RBDs order indicate the priority order on the
	 * recommendations
	 * 
	 * (the RBDs who are first in the order have the priority and 
	 * their recommendations will be only one kept in the resulting
	 * day proposals)
	 * 
	 * @param listOfOrderedRBDs
	 */
	public boolean mergeByOrderedRBDs(List<String> listOfOrderedRBDs)
	{
		// Flag indicates that no recommendation has survived this method (it will fail)
		boolean hasAllBeenFilteredOut = true;
		
		// The choice is made flightId by flightId and day proposal by day proposal
		// This loop browses every flightId from the first FlightGroup
		for(Element element : (List<Element>) m_panel.getFlightGroupAt(0).getListFlight())
		{
			// This loop browse every day proposal
			for(DayProposal dayProposal : m_panel.dayProposals())
			{
				List<Recommendation> recosToCheck = dayProposal.getRecommendationsByElementID(element.getId());
				Recommendation recoToKeep = null;
				
				// The RBDs list is browsed in it's order
				for(String rbd : listOfOrderedRBDs)
				{
					// For each day proposal, we pick the recommendation with the first RBD in the list
					for(Recommendation recoToCheck : recosToCheck)
					{
						// Note : we consider that the first TSD of every TicketSegment contains the Fare Component
						String checkedRBD = recoToCheck.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(0).getRbd();
						if(checkedRBD.equals(rbd))
						{
							recoToKeep = recoToCheck;
							hasAllBeenFilteredOut = false;
						}
					}
					
					// Lower priority RBDs must not override the one already found
					if(recoToKeep != null)
					{
						break;
					}
				}
				
				// The recommendations selected are removed 
				// EXCEPTED the one which contains the RBD returned
				List<Recommendation> recos = new ArrayList<Recommendation>();
				recos.addAll(dayProposal.recommendations());
				for(Recommendation reco : recos)
				{
					// When no RBD matched, recoToKeep is null, and this flight is removed from
					// every recommendation of the day. A recommendation left with no flight in
					// group 0 is dropped.
					if(!reco.equals(recoToKeep))
					{
						reco.getFlightGroupAt(0).removeFlightById(element.getId());
						if(reco.getFlightGroupAt(0).getNumberOfFlights()==0)
						{
							dayProposal.removeRecommendation(reco);
						}
					}
				}					
			}
		}
		
		return hasAllBeenFilteredOut;
	}
	
	/**
	 * Verify if date is valid against a filter
	 * 
	 * @param dateToCheck
	 * @param absoluteRange
	 * @param anyRanges
	 * @param blacklistDates
	 * @return true if the date does not pass the filter
	 */
	protected boolean isNotValidDayProposal(Date dateToCheck, Range<Date> absoluteRange, List<Range<Date>> anyRanges, List<Range<Date>> blacklistDates)
	{
		// An empty anyRanges list makes every date invalid. A null absoluteRange imposes no bound,
		// and an empty blacklist excludes nothing.
		return (   ! inAbsoluteRange(dateToCheck, absoluteRange) 
				|| ! inAnyRange(dateToCheck, anyRanges) 
				|| inAnyRange(dateToCheck, blacklistDates) );
	}
	
	/**
	 * Method to filter recommendations according to a given 
	 * day proposal filter.
	 * 
	 * the filter rules : 
	 * A day proposal will be kept if every one of its dates respects the following rules:
	 * 
	 * (1) The date is within the absoluteRange (if any)
	 * (2) The date respects an anyRange element but not any blacklistDates element
	 * 
	 * 
	 * If replaceEmptyDayProposal boolean is set to true, 
	 * a list of consecutive emptyCell will be insterted 
	 * every time a day proposal is completely emptied
	 * 
	 * @param absoluteRange
	 * @param anyRanges
	 * @param blacklistDates
	 * @param replaceEmptyDayProposal
	 * @param emptyCellCode
	 * @param emptyCellDesc
	 * 
	 * @return true if there is not remaining day proposals
	 */
	public boolean filterByDates(	Range<Date> absoluteRange, 
									List<Range<Date>> anyRanges,
									List<Range<Date>> blacklistDates,
									boolean replaceEmptyDayProposal,
									String emptyCellCode,
									String emptyCellDesc)
	{
		// Boolean that will remain true only if all the day proposals are filtered out
		boolean hasFilteredThemAll = true;
		
		List<DayProposal> dayProposals = m_panel.dayProposals();
		m_panel.createDayProposals();
		
		for(DayProposal dayProposal : dayProposals)
		{
			DayProposal.DateIterator it = dayProposal.dateIterator();
			boolean validDayProposal = true;
			// One failing date invalidates the whole day proposal, and checking stops at it.
			while(it.hasNext() && validDayProposal)
			{
				Date dateToCheck = it.next();
				
				if (isNotValidDayProposal(dateToCheck, absoluteRange, anyRanges, blacklistDates))
				{
					// Invalid dates are detected and discarded
					validDayProposal = false;
				}
			}
			
			/*******************************************************************
			 * 	Final action for day proposal preservation or EC generation
			*******************************************************************/
			
			// Every dates are verified, the day proposal is now verified and can be added to the resulting panel
			if(validDayProposal)
			{
				m_panel.addDayProposal(dayProposal);
				hasFilteredThemAll &= false; // At least one day proposal has been added
			}
			// A date of this day proposal is not respecting absolute range
			// or is not in the any range or is within the blacklisted dates
			else
			{
				// The day proposal is replaced by an empty cell
				if(m_panel.getType() == 2 
						&& replaceEmptyDayProposal)
				{
					// Alloc the list of empty cells
					if(! m_panel.hasEmptyCell())
					{
						m_panel.createEmptyCells();						
					}
					 
					m_panel.addEmptyCell(emptyCellFromDayProposal(dayProposal, emptyCellCode, emptyCellDesc));
				}
				
				
				/*****************
				 * GHOST DAYS
				 ******************/
				else
				{
					m_panel.addDayProposal(emptyDayProposalFromDayProposal(dayProposal));
				} 
			}
		}

		// This is true whenever no proposal was valid, even if empty cells or placeholders were
		// added.
		return hasFilteredThemAll;
	}

	/**
	 * Verification of absolute range filter
	 * 
	 * @param dateToCheck
	 * @param absoluteRange
	 * @return true if there is no absolute range or inside it
	 */
	protected boolean inAbsoluteRange(Date dateToCheck, Range<Date> absoluteRange) {
		return absoluteRange==null || absoluteRange.inRange(dateToCheck);
	}

	/**
	 * Verification of any range filter
	 * 
	 * @param date
	 * @param anyRanges
	 * @return true if inside at least one of the ranges
	 */
	protected boolean inAnyRange(Date date, List<Range<Date>> anyRanges) {
		
		for (Range<Date> range : anyRanges)
		{
			if(range.inRange(date))
			{
				return true;
			}
		}
		return false;
	}
	
	private static EmptyCell emptyCellFromDayProposal(
			DayProposal dayProposal, String code, String description) 
	{
		EmptyCell emptyCell = new EmptyCell();
		
		//Build the empty cell from day proposal's dates		
		int index = 0;
		DayProposal.DateIterator it = dayProposal.dateIterator();
		while(it.hasNext())
		{
			Date date = it.next();
			// Each date gets the same code and description at the same 0-based index.
			emptyCell.addDate(index, date);
			emptyCell.addCode(index, code, description);
			index++;
		}
		
		return emptyCell;
	}
	
	private static DayProposal emptyDayProposalFromDayProposal(DayProposal dayProposal)
	{
		DayProposal emptyDayProposal = new DayProposal();
		emptyDayProposal.createDatesList();
		DayProposal.DateIterator it = dayProposal.dateIterator();
		while(it.hasNext())
		{
			Date date = it.next();
			emptyDayProposal.addDate(date);
		}
		
		return emptyDayProposal;
	}
}
