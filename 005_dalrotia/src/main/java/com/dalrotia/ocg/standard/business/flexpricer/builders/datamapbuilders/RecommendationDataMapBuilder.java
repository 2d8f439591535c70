/*
 * Converts a Recommendation into a nested DataMap for output, holding its status, fare family,
 * trip prices, bounds or journeys, PNRs, promotion and discount codes. build drives the flow: it
 * takes the DataMapBuilderCache from the context and calls the helpers in a fixed order, several
 * of them gated by context settings. The flag on the first flight group picks either
 * buildListBound or buildListJourney for the bound layout. buildListBoundWithoutListFlight then
 * reuses any LIST_BOUND already written, so it must run after them. Subclasses supply the excluded
 * itineraries, and the output structure field, set from outside, decides whether day proposals are
 * added.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationElementData;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.SeatAvailabilityData;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.PromotionInformationDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.RecommendationDataMapBuilderUtil;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Build a DataMap from a Recommendation object
 */
public abstract class RecommendationDataMapBuilder {

	/**
	 * Only the value "RECOMMENDATION" changes the output: build then adds LIST_TAB with one map
	 * per day proposal, while null or any other value leaves LIST_TAB out.
	 */
	private String m_outputStructure = null;

	/**
	 * Build a DataMap from a recommendation
	 */
	public DataMap build(final Recommendation reco, final Date travelDate,
			final DataMapBuilderContext dataMapBuilderContext,
			final boolean displayPNRPrice) {

		final DataMap aReco = new DataMap();

		// The cache supplies the fare family, flight id and price maps used by build and by the
		// bound helpers below.
		DataMapBuilderCache dataMapBuilderCache = dataMapBuilderContext
				.getDataMapBuilderCache();

		// STATUS is left out entirely, not written as null, when the recommendation has no
		// availability status.
		if (reco.getAvlStatus() != null) {
			aReco.put("STATUS", reco.getAvlStatus().toAvlStatusCode());
		}

		aReco.put("FARE_FAMILY",
				dataMapBuilderCache.getFareFamilyDM(reco.getFareFamily(),
						travelDate));

		Float estimatedDiscount = null;
		// -1.0 marks that there is no estimated discount, and it is then passed on as null rather
		// than as a number.
		float floatEstimatedDiscount = reco.getAmount().getEstimatedDiscount();
		if (floatEstimatedDiscount != -1.0f) {
			estimatedDiscount = new Float(floatEstimatedDiscount);
		}
		
		// In the ticket changer flow, a missing or negative collect or refund balance is replaced
		// on the recommendation's own Amount by a zeroed balance (amount 0, tax 0, no retained
		// amount, retained fee -1). For example, a collect balance of -12.5 becomes 0. This
		// changes the input, so anything reading reco afterwards also sees the zeroed balances.
		if(dataMapBuilderContext.settings().isTicketChangerFlow()) {
			Amount amount = reco.getAmount();
			GlobalBalance newCollectBalance = new GlobalBalance();
			GlobalBalance collectBalance = (GlobalBalance)amount.getCollectBalance();
			if(collectBalance == null || collectBalance.getAmount() < 0f) {
				newCollectBalance.setAmount(0f);
				newCollectBalance.setTax(new Float(0f));
				newCollectBalance.setRetainedAmount(null);
				newCollectBalance.setRetainedFee(-1f);
				amount.setCollectBalance(newCollectBalance);
			}
			GlobalBalance newRefundBalance = new GlobalBalance();
			GlobalBalance refundBalance = (GlobalBalance)amount.getRefundBalance();
			if(refundBalance == null || refundBalance.getAmount() < 0f) {
				newRefundBalance.setAmount(0f);
				newRefundBalance.setTax(new Float(0f));
				newRefundBalance.setRetainedAmount(null);
				newRefundBalance.setRetainedFee(-1f);
				amount.setRefundBalance(newRefundBalance);
			}
		}
		
		// Must come after the balance adjustment above, because the price list is built from the
		// same Amount object.
		final DataList listTripPrice = dataMapBuilderCache
				.getListPriceFromAmount(reco.getAmount(), estimatedDiscount,
						dataMapBuilderContext);
		aReco.put("LIST_TRIP_PRICE", listTripPrice);
		
		aReco.put("RECOMMENDATION_ID", Integer.valueOf(reco.getId()));

		// With no flight groups, neither LIST_BOUND nor LIST_JOURNEY is written here, and the
		// first group's flag decides the layout for every group.
		if (reco.getNumberOfFlightGroups() > 0) {

			if (reco.getFlightGroupAt(0).useEasyRoundTripCompression()) {
				buildListBound(reco, aReco, dataMapBuilderCache, travelDate,
						dataMapBuilderContext);
			} else {
				buildListJourney(reco, aReco);
			}
		}

		// Runs after the bound or journey step so that it can complete a LIST_BOUND already
		// written by buildListBound instead of starting a new one.
		if (dataMapBuilderContext.settings().isFindMoreFlightsActivated()) {
			buildListBoundWithoutListFlight(reco, aReco, dataMapBuilderCache,
					travelDate, dataMapBuilderContext);
		}

		if (dataMapBuilderContext.settings().isEasyRoundTripActivated()) {
			buildListExcludedItineraries(reco, aReco);
		}

		if ((this.m_outputStructure != null)
				&& (this.m_outputStructure.equals("RECOMMENDATION"))) {

			final DataList listDayProposal = new DataList();
			DayProposalDataMapBuilder dayProposalBuilder = new DayProposalDataMapBuilder(
					false, this.m_outputStructure);

			Recommendation.DayProposalIterator dayProposalIterator = reco
					.dayProposalIterator();

			while (dayProposalIterator.hasNext()) {

				DayProposal dayProposal = dayProposalIterator.next();
				listDayProposal.add(dayProposalBuilder.buildDayProposal(
						dayProposal, dataMapBuilderContext));

			}

			aReco.put("LIST_TAB", listDayProposal);

		}

		// Runs after LIST_BOUND and LIST_TAB are in place; the PNR list is independent of the
		// layout chosen above.
		buildListPNR(reco, aReco, travelDate, dataMapBuilderContext,
				displayPNRPrice);

		this.addFindMoreFlightsInfoToOutput(aReco, reco, travelDate,
				dataMapBuilderContext);

		if (dataMapBuilderContext.settings().isATCFlow()) {

			RecommendationDataMapBuilderUtil.addWaiverInformation(reco, aReco);

		}

		addPromotionCodeToReco(reco, aReco, dataMapBuilderContext);

		boolean userInsufficientMilesBalance = reco
				.is_insuffientUserMilesBalance();

		// The key is written only when the balance is insufficient; it is absent, not false,
		// otherwise.
		if (userInsufficientMilesBalance) {

			aReco.put("AWARD_USR_BALANCE_INSUFFICIENT",
					userInsufficientMilesBalance);

		}
		
		
		if(reco.isWebOnly()){
			aReco.put("WEB_ONLY", Boolean.TRUE);
		}
		
		buildDiscountCodes(reco, aReco);
		
		return aReco;

	}

	/**
	 * Writes LIST_DISCOUNT only for a non-null, non-empty list of codes, with one QUALIFIER/CODE
	 * map per code that has a non-empty name.
	 */
	private void buildDiscountCodes(Recommendation reco, DataMap aReco) {
		
		List<CodeDescriptor> listDiscountCodes = reco.getRecoListDiscountCodes();
		
		if(listDiscountCodes!=null && !listDiscountCodes.isEmpty()){
			
			DataList codesDL = new DataList();
			
			Iterator<CodeDescriptor> it = listDiscountCodes.iterator();
			DataMap codeDM;
			CodeDescriptor discountCode;
			if(it.hasNext()){
				
				do {
					codeDM = new DataMap();
					
					discountCode = it.next();
					
					// In a do-while, continue jumps to the hasNext test, so a code with an empty
					// name is dropped and the loop moves on. If every name is empty, LIST_DISCOUNT
					// is still written, as an empty list.
					if(!discountCode.getName().isEmpty()){
						codeDM.put("QUALIFIER", discountCode.getName());
						codeDM.put("CODE", discountCode.getCode());
					}
					else continue;
					
					codesDL.add(codeDM);
				}while(it.hasNext());
			}
			aReco.put("LIST_DISCOUNT", codesDL);
		}
		
	}

	/**
	 * Adds PROMOTION, built by the shared PromotionInformationDataMapBuilder instance, only when
	 * the recommendation has a promotion code.
	 */
	private void addPromotionCodeToReco(Recommendation reco, DataMap aReco,
			DataMapBuilderContext dataMapBuilderContext) {

		if (reco.hasPromotionCode()) {

			DataMapBuilderInterface<PromotionInformation> promotionFaresDataMapBuilder = PromotionInformationDataMapBuilder
					.getInstanceOf();
			aReco.put("PROMOTION", promotionFaresDataMapBuilder.build(
					reco.getPromotionInfo(), dataMapBuilderContext));

		}

	}

	/**
	 * LIST_PNR holds one map per PNR tickets entry, in iterator order, and displayPNRPrice is
	 * passed unchanged to each build call.
	 */
	private void buildListPNR(final Recommendation reco, final DataMap recoDM,
			final Date travelDate,
			final DataMapBuilderContext dataMapBuilderContext,
			final boolean displayPNRPrice) {
		if (reco.hasPnrTickets()) {
			final DataList listPnrDL = new DataList();
			final PnrTicketsDataMapBuilder pnrBuilder = PnrTicketsDataMapBuilder
					.getInstanceOf();

			final Recommendation.PnrTicketsIterator pnrIter = reco
					.pnrTicketsIterator();
			while (pnrIter.hasNext()) {

				listPnrDL.add(pnrBuilder.build(pnrIter.next(), travelDate,
						dataMapBuilderContext, displayPNRPrice));
			}
			recoDM.put("LIST_PNR", listPnrDL);
		}
	}

	/**
	 * Writes LIST_BOUND with one map per flight group, each holding a LIST_FLIGHT of flight id
	 * maps and, when bound fare families exist, the fare family at the same position. Proposed
	 * segment fare families and service levels are then applied to each bound, but only when their
	 * count equals the bound count.
	 */
	protected void buildListBound(final Recommendation reco,
			final DataMap recoDM, final DataMapBuilderCache dataMapBuilderCache,
			final Date travelDate, final DataMapBuilderContext dmContext) {

		final DataList flightGroupDL = new DataList();

		int boundIndex = 0;
		
		// One timestamp is taken per call and passed to every fare family lookup, so all bounds
		// are resolved against the same instant.
		final Date currentDate = Calendar.getInstance().getTime();

		// FlightGroup
		final Recommendation.FlightGroupIterator fgIter = reco
				.flightGroupIterator();
		while (fgIter.hasNext()) {

			final DataList flightIdDL = new DataList();

			final DataMap dm = new DataMap();

			// The map is added to the list before it is filled; this works because the same
			// objects are filled in later.
			flightGroupDL.add(dm);

			dm.put("LIST_FLIGHT", flightIdDL);

			final RecommendationFlightGroup flightGroup = fgIter.next();

			// Do only one Iterator
			final RecommendationElementData red = flightGroup
					.getRecommendationElementData();
			if (red != null) {
				final FlightGroup.FlightIterator flightIter = flightGroup
						.flightIterator();
				while (flightIter.hasNext()) {

					final Element flight = flightIter.next();

					// Cloned so the seat availability keys added below land on this copy and not
					// on the map returned by the cache. The branch without seat data adds the
					// cache's map as is.
					final DataMap flightIdDM = (DataMap) dataMapBuilderCache
							.getFlightIdDM(flight.getId()).clone();

					// Seat data is looked up by flight id here, whereas buildListJourney looks it
					// up by the flight's position in the group.
					final SeatAvailabilityData sad = red
							.getSeatAvailabilityData(flight.getId());
					if (sad != null) {

						addLastSeatAvailabilityDataMap(flightIdDM, sad);
					}

					flightIdDL.add(flightIdDM);
				}
			} else {
				final FlightGroup.FlightIterator flightIter = flightGroup
						.flightIterator();
				while (flightIter.hasNext()) {

					flightIdDL.add(dataMapBuilderCache
							.getFlightIdDM(flightIter.next().getId()));
				}
			}

			// Bound Fare Families
			if (reco.hasBoundFareFamilies()) {
				// boundIndex advances once per flight group, so the i-th bound fare family is
				// paired with the i-th flight group.
				final FareFamilyCS boundFareFamily = reco
						.getBoundFareFamilyAt(boundIndex);
				boundIndex++;
				dm.put("FARE_FAMILY", dataMapBuilderCache
						.getFareFamilyDM(boundFareFamily, travelDate, currentDate));
			}

		}

		// if there is no list flight, add the fare family as Bound
		if (reco.hasBoundFareFamilies() && reco.getNumberOfFlightGroups() == 0) {

			// With no flight groups the loop above added nothing, so LIST_BOUND is built from the
			// bound fare families alone, one map each.
			final DataList boundFareFamiliesDL = new DataList();
			Iterator boundFareFamiliesIterator = reco.boundFareFamiliesIterator();

			while (boundFareFamiliesIterator.hasNext()) {
				FareFamilyCS boundFareFamily = (FareFamilyCS) boundFareFamiliesIterator
						.next();

				DataMap dm = new DataMap();
				dm.put("FARE_FAMILY", dataMapBuilderCache
						.getFareFamilyDM(boundFareFamily, travelDate, currentDate));
				boundFareFamiliesDL.add(dm);
			}
			recoDM.put("LIST_BOUND", boundFareFamiliesDL);
		} else {
			recoDM.put("LIST_BOUND", flightGroupDL);
		}
		// Reads back whichever list was just stored, so the steps below apply to either layout.
		DataList listBound = recoDM.getDataList("LIST_BOUND");

		// Proposed segment fare families overwrite FARE_FAMILY only on an exact count match. For
		// example, 2 bounds with 3 proposed families leaves every bound unchanged.
		if (reco.hasProposedSegmentResultingFareFamilies() 
			&& (listBound.getElementCount() == reco.getNumberOfProposedSegmentResultingFareFamilies())) {

			for (int i = 0; i < listBound.getElementCount(); i++) {

				final FareFamilyCS boundFareFamily = reco
						.getProposedSegmentFareFamily(i);

				listBound.getDataMapAt(i).put(
						"FARE_FAMILY",
						dataMapBuilderCache.getFareFamilyDM(boundFareFamily,
								travelDate, currentDate));

			}

		}

		if (reco.hasProposedSegmentResultingServiceLevel() 
				&& (listBound.getElementCount() == reco.getNumberOfProposedSegmentResultingServiceLevel())) {

			for (int i = 0; i < listBound.getElementCount(); i++) {

				final ServiceLevel sl = reco.getProposedSegmentServiceLevel(i);
				listBound.getDataMapAt(i).add("SERVICE_LEVEL_SHORT_NAME",
						sl.getServiceLevelShortName());
				// SERVICE_LEVEL_CHANGED is written as the string "true" or "false", and only when
				// the changed flag for that segment is non-null.
				if(reco.segmentServiceLevelChanged(i) != null){
					listBound.getDataMapAt(i).add("SERVICE_LEVEL_CHANGED", String.valueOf(reco.segmentServiceLevelChanged(i).booleanValue()));
				}

			}

		}

	}

	/**
	 * Makes LIST_BOUND hold at least one map per proposed segment fare family, reusing existing
	 * maps in order and appending new ones, then sets FARE_FAMILY on each. For example, with 1
	 * existing bound and 2 proposed families, the first map is updated and a second map is
	 * appended.
	 */
	protected void buildListBoundWithoutListFlight(final Recommendation reco,
			final DataMap recoDM,
			final DataMapBuilderCache dataMapBuilderCache,
			final Date travelDate, final DataMapBuilderContext dmContext) {

		DataList listBound = recoDM.getDataList("LIST_BOUND");

		if (listBound == null) {

			listBound = new DataList(reco
					.getNumberOfProposedSegmentResultingFareFamilies());

		}

		final Date currentDate = Calendar.getInstance().getTime();
		
		for (int i = 0; i < reco.getNumberOfProposedSegmentResultingFareFamilies(); i++) {

			final FareFamilyCS boundFareFamily = reco
					.getProposedSegmentFareFamily(i);
			
			DataMap dm;
			
			if(listBound.getElementCount() > i){
				
				dm = listBound.getDataMapAt(i);
				
			}
			else{
				
				dm = new DataMap(); 
				listBound.add(dm);
				
			}

			final DataMap fareFamilyDM = dataMapBuilderCache.getFareFamilyDM(
					boundFareFamily, travelDate, currentDate);

			dm.put("FARE_FAMILY", fareFamilyDM);
			listBound.getDataMapAt(i).put("FARE_FAMILY", fareFamilyDM);

		}

		// Applies the same exact-count rule for service levels as buildListBound, checked after
		// the loop above may have grown the list.
		if (reco.hasProposedSegmentResultingServiceLevel() 
				&& (listBound.getElementCount() == reco.getNumberOfProposedSegmentResultingServiceLevel())) {

			for (int i = 0; i < listBound.getElementCount(); i++) {

				final ServiceLevel sl = reco.getProposedSegmentServiceLevel(i);
				listBound.getDataMapAt(i).put("SERVICE_LEVEL_SHORT_NAME",
						sl.getServiceLevelShortName());
				if(reco.segmentServiceLevelChanged(i) != null){
					listBound.getDataMapAt(i).put("SERVICE_LEVEL_CHANGED", String.valueOf(reco.segmentServiceLevelChanged(i).booleanValue()));
				}
			}

		}

		// Needed when the list was created in this method, because it is not in recoDM yet; an
		// existing list is stored back as the same object.
		recoDM.put("LIST_BOUND", listBound);

	}

	/**
	 * Subclasses add their excluded itineraries to aReco; build calls this only when easy round
	 * trip is activated.
	 */
	protected abstract void buildListExcludedItineraries(Recommendation reco,
			DataMap aReco);

	/**
	 * @return m_outputStructure
	 */
	public String getOutputStructure() {
		return m_outputStructure;
	}

	/**
	 * @param structure
	 *            new value to set
	 */
	public void setOutputStructure(final String structure) {
		this.m_outputStructure = structure;
	}

	/**
	 * Writes LIST_JOURNEY with one journey per flight group, where each flight becomes its own
	 * bound whose LIST_FLIGHT holds that single flight with FLIGHT_ID as a string. For example, a
	 * group of 3 flights gives a journey with 3 bounds of 1 flight each.
	 */
	protected void buildListJourney(final Recommendation reco,
			final DataMap aReco) {

		final DataList journeysDL = new DataList();

		final Recommendation.FlightGroupIterator fgIter = reco
				.flightGroupIterator();

		while (fgIter.hasNext()) {

			// for each journey
			final DataMap journeyDM = new DataMap();

			// the journey itself
			final RecommendationFlightGroup listBoundForJourney = fgIter.next();

			int elementIndex;
			DataMap flightDM;

			final DataList listJourneyBoundsDL = new DataList();
			elementIndex = 0;

			final FlightGroup.FlightIterator flightIter = listBoundForJourney
					.flightIterator();

			while (flightIter.hasNext()) {

				final DataList listFlightsDL = new DataList();
				flightDM = new DataMap();
				final Element flightElement = flightIter.next();

				flightDM.put("FLIGHT_ID",
						String.valueOf(flightElement.getId()));

				final RecommendationElementData red = listBoundForJourney
						.getRecommendationElementData();
				if (red != null) {
					// Seat data is found by the flight's position in the group (elementIndex), not
					// by its id as in buildListBound.
					final SeatAvailabilityData sad = red
							.getSeatAvailabilityData(elementIndex);
					if (sad != null) {

						addLastSeatAvailabilityDataMap(flightDM, sad);

					}
				}

				listFlightsDL.add(flightDM);

				final DataMap boundDM = new DataMap();
				boundDM.put("LIST_FLIGHT", listFlightsDL);
				listJourneyBoundsDL.add(boundDM);

				elementIndex++;
			}

			journeyDM.put("LIST_BOUND", listJourneyBoundsDL);

			journeysDL.add(journeyDM);

		}

		aReco.put("LIST_JOURNEY", journeysDL);

	}

	/**
	 * Adds DISPLAY_LAST_SEATS, then writes STATUS when the seat data carries an availability
	 * status, or NUMBER_OF_LAST_SEATS otherwise, never both from this method.
	 */
	private void addLastSeatAvailabilityDataMap(final DataMap flightIdDM,
			final SeatAvailabilityData sad) {
		flightIdDM.put("DISPLAY_LAST_SEATS", sad.getDisplay());

		if (sad.getAvlStatus() != null) {

			flightIdDM.put("STATUS", sad.getAvlStatus().toAvlStatusCode());

		}

		// else put the numberOfSeats
		else {

			flightIdDM.put("NUMBER_OF_LAST_SEATS", sad.getAvailableSeats());

		}

		final String ruleId = sad.getAppliedRuleId();
		
		final DataMap lsaDebug = new DataMap();
		// The debug map is attached before it is filled, so LSA_DEBUG_INFO is present even when
		// the rule id, flight number and RBD are all null.
		flightIdDM.put("LSA_DEBUG_INFO", lsaDebug);
		if (ruleId != null) {
			lsaDebug.put("APPLIED_LAST_SEAT_RULE", ruleId);
		}

		final String flightnumber = sad.getFlightnumber();
		
		if (flightnumber != null) {
			lsaDebug.put("FIRST_FLIGHT_NUMBER", flightnumber);
		}

		final String rbd = sad.getRbd();
		
		if (rbd != null) {
			lsaDebug.put("RBD", rbd);
		}
	}

	
	/**
	 * Runs on every build, independent of the find-more-flights setting checked earlier, and uses
	 * a new FindMoreFlightsRecommendationDataMapBuilder each time.
	 */
	private void addFindMoreFlightsInfoToOutput(final DataMap aReco,
			final Recommendation reco, final Date travelDate,
			final DataMapBuilderContext dataMapBuilderContext) {

		final FindMoreFlightsRecommendationDataMapBuilder fmfDMBuilder = new FindMoreFlightsRecommendationDataMapBuilder();
		fmfDMBuilder.addElements(aReco, reco, travelDate, dataMapBuilderContext);

	}

}
