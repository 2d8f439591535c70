package com.dalrotia.ocg.standard.business.flexpricer.feemanagement;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.fare.servicefee.ServiceFeesFiller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.Collection;
import java.util.Iterator;

/**
 * Applies service fees to FlexPricer panels by walking panels, day proposals, recommendations and,
 * optionally, ticket segments through the inner ServiceFeeInputIterator.
 */
public class FlexPricerServiceFeesFiller extends ServiceFeesFiller {

	protected FareShopper m_fareShopper = null;
	protected FlexPricerContext m_flexPricerContext = null;
	private boolean m_isRebookFlow = false;
	private int m_numberOfRebookUpsells = 0;
	
	public FlexPricerServiceFeesFiller() {
		super();
		// This constructor leaves m_fareShopper and m_flexPricerContext null, so methods that read
		// them need the four-argument constructor.
		m_occurenceFromFlow = 1;
	}
	
	public FlexPricerServiceFeesFiller(String pCurrency, int pOccurenceFromFlow, FareShopper pFareShopper, FlexPricerContext context) {
		super(pCurrency, context.getSiteContext());
		m_occurenceFromFlow = pOccurenceFromFlow;
		m_fareShopper = pFareShopper;
		m_flexPricerContext = context;
		m_isRebookFlow = m_flexPricerContext.settings().isRebookFlow();
		if (m_isRebookFlow) {
			// Runs after m_fareShopper is assigned, because the count reads its panels. It is
			// computed once, so panels added later are not counted.
			m_numberOfRebookUpsells = getNumberOfRebookUpsells();
		}
	}

	@Override
	public ServiceFeesFiller.ServiceFeeInputIterator getServiceFeeInputIterator(ServiceFeeFactory pFactory) {
		return new ServiceFeeInputIterator(pFactory);
	}

	@Override
	protected void applyPnrServiceFeeToCurrentPosition(Collection pFeeCollection,
			ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator,
			boolean pIsFFMatched) {
		// The cast needs this class's inner iterator, as returned by getServiceFeeInputIterator. A
		// base iterator throws ClassCastException.
		ServiceFeeInputIterator myIterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;

		Panel currentPanel = myIterator.getCurrentPanel();

		// PNR fees apply only to panels with origin 0, and only at the recommendation step (no
		// current segment). Segment steps and other panel origins get nothing.
		if (currentPanel != null && currentPanel.getPanelOrigin() == 0
				&& myIterator.getCurrentSegment() == null && myIterator.getCurrentRecommendation() != null) {
			Iterator feeIterator = pFeeCollection.iterator();
			ServiceFee currentFee = null;

			while (feeIterator.hasNext()) {
				currentFee = (ServiceFee) feeIterator.next();

				// Be sure to have values for pnr tickets or recommendation
				applyPnrServiceFee(getServiceFeeAmount(currentFee, m_primaryCurrency, m_currencyTools), currentFee
						.getCalculation(), currentFee.getOccurrence(), myIterator);
			}
		}
	}

	@Override
	protected void applyPaxServiceFeeToCurrentPosition(Collection pFeeCollection,
			ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator,
			boolean pIsFFMatched) {
		ServiceFeeInputIterator myIterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;

		Panel currentPanel = myIterator.getCurrentPanel();

		// Same gate as the PNR fees: origin-0 panels at recommendation level only.
		if (currentPanel != null && currentPanel.getPanelOrigin() == 0
				&& myIterator.getCurrentSegment() == null && myIterator.getCurrentRecommendation() != null) {
			Iterator feeIterator = pFeeCollection.iterator();
			ServiceFee currentFee = null;

			while (feeIterator.hasNext()) {
				currentFee = (ServiceFee) feeIterator.next();
				applyPaxServiceFee(getServiceFeeAmount(currentFee, m_primaryCurrency, m_currencyTools), currentFee
						.getCalculation(), currentFee.getOccurrence(), myIterator, true, true, true); 
			}
		}
	}

	/**
	 * Apply Service Fees defined with Calculation="Per Pax*Segment" to
	 * recommendations.
	 * 
	 * @param pFeeCollection
	 * @param pServiceFeeInputIterator
	 * @param pIsFFMatched
	 */
	@Override
	protected void applyPaxSegmentServiceFeeToCurrentPosition(Collection pFeeCollection,
			ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator, boolean pIsFFMatched) {

		ServiceFeeInputIterator myIterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;

		Panel currentPanel = myIterator.getCurrentPanel();

		if (currentPanel != null && currentPanel.getPanelOrigin() == 0) {

			// If the current trip type is complex then the
			// fees are not applicable. In this case, we don't apply any fee but
			// we generate a warning.
			if (myIterator.isCurrentTripTypeComplex()) {
				ListMessageHandler
						.addUserMessage(
								FlexPricerMessages.WARNING_SERVICE_FEE_PER_PASSENGER_SEGMENT_DEFINED,
								"At least One Service Fee is defined with Calculation = Per Pax*Segment, this fee is not included in the total price displayed in Calendar and Upsell page.",
								m_flexPricerContext.getErrorList());
				return;
			}

			// The two branches exclude each other, so a fee is applied either once per segment or
			// once per recommendation, never both. In segment mode, the recommendation step
			// applies nothing here.
			if (myIterator.isComputeServiceFeeAtSegmentLevel() && myIterator.getCurrentSegment() != null
					&& pIsFFMatched) {

				Iterator iterator = pFeeCollection.iterator();

				while (iterator.hasNext()) {
					applySegmentPaxSegmentServiceFee(myIterator.getCurrentRecommendation(), (ServiceFee) iterator
							.next(), myIterator);
				}

			} else if (!myIterator.isComputeServiceFeeAtSegmentLevel() && myIterator.getCurrentSegment() == null) {

				Iterator iterator = pFeeCollection.iterator();

				while (iterator.hasNext()) {
					applyRecommendationPaxSegmentServiceFee(myIterator.getCurrentRecommendation(), (ServiceFee) iterator
							.next(), myIterator);
				}
			}
		}
	}

	/**
	 * Apply Service Fees defined with Calculation="Per Pax*Segment" to global
	 * recommendation structure.
	 * 
	 * @param pCurrentRecommendation
	 * @param pServiceFee
	 * @param pServiceFeeInputIterator
	 */
	protected void applyRecommendationPaxSegmentServiceFee(Recommendation pCurrentRecommendation, ServiceFee pServiceFee,
			ServiceFeeInputIterator pServiceFeeInputIterator) {
		double segmentPaxServiceFeeAmount = getServiceFeeAmount(pServiceFee, m_primaryCurrency, m_currencyTools);

		// Recommendation level multiplies by the segment count itself. For example, a fee of 10
		// with 3 segments and 2 non-infants gives 30 per pax and 60 in total.
		double segPassServiceFeeAmountPerPax = segmentPaxServiceFeeAmount * getNumberOfSegments(pServiceFeeInputIterator);
		double segPassServiceFeeAmount = segPassServiceFeeAmountPerPax * getNumberOfNonInfantPaxes();

		applyServiceFeesToToEntityModelStructure(pServiceFeeInputIterator, pServiceFeeInputIterator.getElementIndex(),
				pServiceFee.getCalculation(), pServiceFee.getOccurrence(), true,
				segPassServiceFeeAmount, true, segPassServiceFeeAmount,true,segPassServiceFeeAmountPerPax);
	}

	/**
	 * Apply Service Fees defined with Calculation="Per Pax*Segment" to segement
	 * structure.
	 * 
	 * @param pCurrentRecommendation
	 * @param pServiceFee
	 * @param pServiceFeeInputIterator
	 */
	protected void applySegmentPaxSegmentServiceFee(Recommendation pCurrentRecommendation, ServiceFee pServiceFee,
			ServiceFeeInputIterator pServiceFeeInputIterator) {
		double segmentPaxServiceFeeAmount = getServiceFeeAmount(pServiceFee, m_primaryCurrency, m_currencyTools);

		// No segment multiplier here, because this runs once per segment step. For example, a fee
		// of 10 with 2 non-infants gives 20 per segment.
		double segPassServiceFeeAmount = segmentPaxServiceFeeAmount * getNumberOfNonInfantPaxes();

		applyServiceFeesToToEntityModelStructure(pServiceFeeInputIterator, pServiceFeeInputIterator.getElementIndex(),
				pServiceFee.getCalculation(), pServiceFee.getOccurrence(), false,
				0.0d, true, segPassServiceFeeAmount,true, segmentPaxServiceFeeAmount);
	}

	/**
	 * This method apply the value of the PNR ticket Amount to the PNR ticket
	 * amount entity.
	 * 
	 * @param pValue the fee amount to apply.
	 * @param pCalculation the fee calculation.
	 * @param pOccurence the fee occurence.
	 * @param pAmountToApplyCalendar the amount entity where the value must be
	 */
	@Override
	protected void applyAmountOfFeeToPnrTicketsAmount(double pValue, int pCalculation, int pOccurence,
			Amount pAmountRootEntity, Amount pAmountToApplyCalendar) {
		// Only pAmountToApplyCalendar receives the fee; the root and PNR-tickets amounts passed in
		// are left untouched.
		this.applyAmounOfFeeToAmount(pValue, pCalculation, pOccurence, pAmountToApplyCalendar);
	}

	/**
	 * This method apply the value of the global recommendation Amount to the
	 * global recommendation amount entity.
	 * 
	 * @param pValue the fee amount to apply.
	 * @param pCalculation the fee calculation.
	 * @param pOccurence the fee occurence.
	 * @param pAmountToApplyCalendar the amount entity where the value must be
	 */
	@Override
	protected void applyAmountOfFeeToRootAmount(double pValue, int pCalculation, int pOccurence,
			Amount pAmountToApplyCalendar) {
		// Same target rule as the PNR-tickets variant: the fee goes only into the given amount.
		this.applyAmounOfFeeToAmount(pValue, pCalculation, pOccurence, pAmountToApplyCalendar);
	}

	/**
	 * This method apply the value of the Ticket recommendation Amount to the
	 * Ticket amount entity.
	 * 
	 * @param pValue the fee amount to apply.
	 * @param pCalculation the fee calculation.
	 * @param pOccurence the fee occurence.
	 * @param pAmountToApplyCalendar the amount entity where the value must be
	 */
	@Override
	protected void applyAmountOfFeeToTicketAmount(double pValue, int pCalculation, int pOccurence,
			Amount pRootAmountEntity, Amount pPnrTicketsAmountEntity, Amount pAmountToApplyCalendar) {
		// The root and PNR-tickets amounts are ignored; the fee goes only into
		// pAmountToApplyCalendar.
		this.applyAmounOfFeeToAmount(pValue, pCalculation, pOccurence, pAmountToApplyCalendar);
	}

	/**
	 * Retrieve the global recommendation amount entity.
	 * 
	 * @param pServiceFeeInputIterator the service fee input iterator.
	 * @return the amount entity.
	 */
	@Override
	protected Amount findRootAmountEntity(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		return ((ServiceFeeInputIterator) pServiceFeeInputIterator).getCurrentRecommendation().getAmount();
	}

	/**
	 * Retrieve the PNR ticket entity.
	 * 
	 * @param pServiceFeeInputIterator
	 * @param pIndex
	 * @return
	 */
	@Override
	protected PnrTickets getPnrTickets(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator, int pIndex) {
		return ((ServiceFeeInputIterator) pServiceFeeInputIterator).getCurrentRecommendation().getPnrTicketsAt(pIndex);
	}

	/**
	 * Retrieve the number of PNR ticket entities.
	 * 
	 * @param pServiceFeeInputIterator
	 * @return
	 */
	@Override
	protected int getNumberOfPnrTicketsEntities(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		return ((ServiceFeeInputIterator) pServiceFeeInputIterator).getCurrentRecommendation().getNumberOfPnrTickets();
	}

	/**
	 * This method apply the value of the recommendation Amount to the PNRTicket
	 * amount entity. this method add the value into every fees collection .
	 * 
	 * @param pValue the fee amount to apply.
	 * @param pCalculation the fee calculation.
	 * @param pOccurence the fee occurence.
	 * @param pAmountToApplyCalendar the amount entity where the value must be
	 */
	protected void applyAmounOfFeeToAmount(double pValue, int pCalculation, int pOccurence, Amount pAmountToApplyCalendar) {
		Fee fee = new Fee(8);
		// The amount is narrowed from double to float, so very precise values lose digits here.
		fee.addValue((float) pValue, 0);
		fee.setCalculation(pCalculation);
		fee.setOccurence(pOccurence);
		// Each call adds a new Fee, so applying the same fee twice adds it twice.
		pAmountToApplyCalendar.addFee(fee);
	}

	protected int getNumberOfRebookUpsells() {
		int numberOfUpsellPanels = 0;

		for (int i = 0; i < m_fareShopper.getNumberOfPanels(); ++i) {
			Panel currentPanel = m_fareShopper.getPanelAt(i);
			// Counts only non-empty panels of type 1 that have day proposals.
			if (currentPanel != null && !currentPanel.isEmpty() && currentPanel.hasDayProposal()
					&& (currentPanel.getType() == 1)) {
				++numberOfUpsellPanels;
			}
		}

		return numberOfUpsellPanels;
	}

	@Override
	public double correctAmountForFlow(double pAmount,
			ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {

		// It divides by 2 the service fee when the trip is not a one way and
		// fees are applied to separate elements.

		double correctAmount = pAmount;

		// Halves the fee for separate elements unless the trip type is "O". For example, 50
		// becomes 25.
		if (pServiceFeeInputIterator.applyFeesToSeparateElementsCurrent() && !"O".equals(pServiceFeeInputIterator.getCurrentTripType())) {

			// In case of REBOOK ONEWAY flow, the upsells must not be divided
			// by 2
			if (!m_isRebookFlow || (m_numberOfRebookUpsells == 2)) {
				correctAmount /= 2;
			}
		}

		return correctAmount;
	}

	/**
	 * Retrieve the number of segments in the current recommendation.
	 * 
	 * @param pServiceFeeInputIterator
	 * @return
	 */
	protected int getNumberOfSegments(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		// Defaults to 1 when there are no PNR tickets or the first PNR has no tickets. Only the
		// first ticket of the first PNR is counted, and a ticket with no segment data gives 0.
		int retNumberOfSegments = 1;
		Recommendation currentRecommendation = ((ServiceFeeInputIterator) pServiceFeeInputIterator)
				.getCurrentRecommendation();

		if (currentRecommendation.hasPnrTickets()) {
			// Take the first PNR
			PnrTickets firstPNR = currentRecommendation.getPnrTicketsAt(0);
			if (firstPNR.getNumberOfTickets() > 0) {
				Ticket firstTicket = firstPNR.getTicketAt(0);
				retNumberOfSegments = firstTicket.getNumberOfTicketSegmentData();
			}
		}
		return retNumberOfSegments;
	}

	/**
	 * Retrieve the number of non infant passengers.
	 * 
	 * @return
	 */
	@Override
	protected int getNumberOfNonInfantPaxes() {
		return m_fareShopper.getTravellerGroup().getNumberOfNonInfants();
	}

	/**
	 * Gte the number of pnr tickets of the current recommendation.
	 * 
	 * @param pServiceFeeInputIterator
	 * @return
	 */
	@Override
	protected int getNumberOfPnrTickets(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		return ((ServiceFeeInputIterator) pServiceFeeInputIterator).getCurrentRecommendation().getNumberOfPnrTickets();
	}

	/**
	 * Retrieve the collection of Service Fee to apply at passenger level from
	 * cache if exists.
	 * 
	 * @param pServiceFeeInputIterator
	 * @return the Collection if available in cache.
	 */
	@Override
	protected Collection retrievePaxFeesCollectionFromCache(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		ServiceFeeInputIterator iterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;
		// The cache key is the current fare family short name, so all positions with the same
		// family reuse one fee collection.
		if (m_paxFeeCollectionCache.containsKey(iterator.getCurrentFareFamily())) {
			return (Collection) m_paxFeeCollectionCache.get(iterator.getCurrentFareFamily());
		}
		return null;
	}

	/**
	 * Retrieve the collection of Service Fee to apply at pax*segment level from
	 * cache if exists.
	 * 
	 * @param pServiceFeeInputIterator
	 * @return the Collection if available in cache.
	 */
	@Override
	protected Collection retrievePaxSegmentFeesCollectionFromCache(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		ServiceFeeInputIterator iterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;
		if (m_paxSegmentFeeCollectionCache.containsKey(iterator.getCurrentFareFamily())) {
			return (Collection) m_paxSegmentFeeCollectionCache.get(iterator.getCurrentFareFamily());
		}
		return null;
	}

	/**
	 * Retrieve the collection of Service Fee to apply at PNR level from cache
	 * if exists.
	 * 
	 * @param pServiceFeeInputIterator
	 * @return the Collection if available in cache.
	 */
	@Override
	protected Collection retrievePnrFeesCollectionFromCache(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator) {
		ServiceFeeInputIterator iterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;
		if (m_pnrFeeCollectionCache.containsKey(iterator.getCurrentFareFamily())) {
			return (Collection) m_pnrFeeCollectionCache.get(iterator.getCurrentFareFamily());
		}
		return null;
	}

	/**
	 * Stored the collection of Service Fee to apply at passenger level in cache
	 * if not stored yet.
	 * 
	 * @param pServiceFeeInputIterator current iterator position.
	 * @param pFeeCollection The collection to be stored in cache for futur use.
	 */
	@Override
	protected void storePaxFeesCollectionInCache(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator,
			Collection pFeeCollection) {
		ServiceFeeInputIterator iterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;
		m_paxFeeCollectionCache.put(iterator.getCurrentFareFamily(), pFeeCollection);
	}

	/**
	 * Stored the collection of Service Fee to apply at passenger*segment level
	 * in cache if not stored yet.
	 * 
	 * @param pServiceFeeInputIterator current iterator position.
	 * @param pFeeCollection The collection to be stored in cache for futur use.
	 */
	@Override
	protected void storePaxSegmentFeesCollectionInCache(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator,
			Collection pFeeCollection) {
		ServiceFeeInputIterator iterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;
		m_paxSegmentFeeCollectionCache.put(iterator.getCurrentFareFamily(), pFeeCollection);
	}

	/**
	 * Stored the collection of Service Fee to apply at PNR level in cache if
	 * not stored yet.
	 * 
	 * @param pServiceFeeInputIterator current iterator position.
	 * @param pFeeCollection The collection to be stored in cache for futur use.
	 */
	@Override
	protected void storePnrFeesCollectionInCache(ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator,
			Collection pFeeCollection) {
		ServiceFeeInputIterator iterator = (ServiceFeeInputIterator) pServiceFeeInputIterator;
		m_pnrFeeCollectionCache.put(iterator.getCurrentFareFamily(), pFeeCollection);
	}

	/**
	 * Input for apply ServiceFee.
	 * Entity is structured by :
	 *   - panels
	 *       - dayProposal
	 *          - ... and so on
	 * 
	 * 
	 */
	public class ServiceFeeInputIterator extends ServiceFeesFiller.ServiceFeeInputIterator {

		private int m_panelIndex = 0;

		private int m_dayProposalIndex = 0;

		private int m_recommendationIndex = 0;

		private Panel m_currentPanel = null;

		private DayProposal m_currentDayProposal = null;

		private Recommendation m_currentRecommendation = null;

		private boolean m_inRecommendation = false;

		/**
		 * This method returns false when no other <I>Segment</I> object is
		 * present in the different enclosed panel structure. If there is still a
		 * segment availble, this method returns true, otherwise it returns
		 * false.
		 * 
		 * @return if there is still a segment availble, this method returns
		 *         <I>true</I>, otherwise it returns <I>false</I>
		 */
		@Override
		public boolean hasNext() {
			// Resumable walk: the indices persist between calls, so each hasNext() continues from
			// the last position returned instead of restarting.
			while (m_panelIndex < m_fareShopper.getNumberOfPanels()) {
				m_currentPanel = m_fareShopper.getPanelAt(m_panelIndex);
				if (m_currentPanel != null && !m_currentPanel.isEmpty()) {

					// A panel whose output structure is "RECOMMENDATION" reads its recommendations
					// directly, and its day proposals are never visited.
					if ("RECOMMENDATION".equals(m_currentPanel.getOutputStructure())) {
						while (m_recommendationIndex < m_currentPanel.getNumberOfRecommendation()) {
							m_currentRecommendation = m_currentPanel.getRecommendationAt(m_recommendationIndex);

							Boolean hasNext = hasNextAtRecommendationLevel();
							// hasNextAtRecommendationLevel returns TRUE or null, never FALSE. Null
							// means the recommendation is done and m_recommendationIndex has
							// already been advanced.
							if (hasNext != null && hasNext) {
								return true;
							}
							// Position resets so the next recommendation starts clean.
							// m_recommendationIndex is not reset here because the helper has just
							// advanced it.
							m_segmentIndex = 0;
							m_elementIndex = 0;
							m_currentSegment = null;
							m_currentElement = null;
							m_currentRecommendation = null;
						}
					} else if (m_currentPanel.hasDayProposal()) {

						while (m_dayProposalIndex < m_currentPanel.getNumberOfDayProposals()) {
							m_currentDayProposal = m_currentPanel.getDayProposalAt(m_dayProposalIndex);

							while (m_recommendationIndex < m_currentDayProposal.getNumberOfRecommendations()) {
								m_currentRecommendation = m_currentDayProposal.getRecommendationAt(m_recommendationIndex);
								Boolean hasNext = hasNextAtRecommendationLevel();
								if (hasNext != null && hasNext) {
									return true;
								}
							}
							m_segmentIndex = 0;
							m_elementIndex = 0;
							// Reset before moving to the next day proposal, so its recommendations
							// are walked from index 0.
							m_recommendationIndex = 0;
							m_dayProposalIndex++;
							m_currentSegment = null;
							m_currentElement = null;
							m_currentRecommendation = null;
						}
					}
				}
				m_segmentIndex = 0;
				m_elementIndex = 0;
				m_recommendationIndex = 0;
				// Full reset before the next panel. Empty or null panels fall straight through to
				// here.
				m_dayProposalIndex = 0;
				m_panelIndex++;
				m_currentSegment = null;
				m_currentElement = null;
				m_currentRecommendation = null;
				m_currentPanel = null;

			}

			return false;
		}

		private Boolean hasNextAtRecommendationLevel() {
			// Each recommendation is first returned once at recommendation level, with the fare
			// family of the recommendation itself. Per-segment steps follow on later calls.
			if (!m_inRecommendation) {
				m_inRecommendation = true;
				// Requires the recommendation to have a fare family; it is read without a null
				// check.
				m_currentFareFamily = m_currentRecommendation.getFareFamily().getShortName();
				m_callService = computeCallService(m_currentFareFamily);
				return Boolean.TRUE;

			} else if (isComputeServiceFeeAtSegmentLevel() && m_currentRecommendation.hasPnrTickets()) {
				PnrTickets firstPNR = m_currentRecommendation.getPnrTicketsAt(0);
				if (firstPNR.getNumberOfTickets() > 0) {
					Ticket firstTicket = firstPNR.getTicketAt(0);

					// Segment steps come only from the first ticket of the first PNR, matching
					// getNumberOfSegments.
					while (m_segmentIndex < firstTicket.getNumberOfTicketSegmentData()) {
						TicketSegmentData currentSegmentData = firstTicket.getTicketSegmentDataAt(m_segmentIndex++);
						m_currentSegment = currentSegmentData.getSegment();
						// When the segment data has no segment, the TicketSegmentData itself
						// becomes the current segment.
						if (m_currentSegment == null) {
							m_currentSegment = currentSegmentData;
						}
						FareFamilyCS currentSegmentFareFamily = currentSegmentData.getFareFamily();
						// Segments without a fare family are skipped rather than returned.
						if (currentSegmentFareFamily != null) {
							m_currentFareFamily = currentSegmentFareFamily.getShortName();
							m_callService = computeCallService(m_currentFareFamily);
							return true;
						}
					}
					// Reset so the next recommendation starts at its first segment.
					m_segmentIndex = 0;
					m_currentSegment = null;
				}
			}
			// Leaving the recommendation: the next call enters the following recommendation at its
			// recommendation-level step.
			m_inRecommendation = false;
			m_segmentIndex = 0;
			m_elementIndex = 0;
			m_recommendationIndex++;
			m_currentSegment = null;
			m_currentElement = null;
			return null;
		}

		/**
		 * Constructor.
		 */
		public ServiceFeeInputIterator() {
			super();
			// Reads from the database whether segment-level service fee computation is active for
			// this site.
			m_parameterComputeServiceFeeSegment = FareDatabaseHandler.isElementFFToBeDisplayedInElements(m_siteContext);

		}

		public ServiceFeeInputIterator(ServiceFeeFactory pFactory) {
			this();
			m_factory = pFactory;
		}

		@Override
		public String getCurrentTripType() {
			// "R" is returned when no panel is current, for example after hasNext() has returned
			// false.
			String tripType = "R";

			if (m_currentPanel != null) {
				tripType = m_currentPanel.getSearchInfo().getTripType();
			}

			return tripType;
		}

		@Override
		public String getCurrentPricingType() {
			// "I" is returned when no panel is current.
			String pricingType = "I";

			if (m_currentPanel != null) {
				pricingType = m_currentPanel.getSearchInfo().getPricingType();
			}

			return pricingType;
		}

		public boolean isInRecommendation() {
			return m_inRecommendation;
		}

		public Recommendation getCurrentRecommendation() {
			return m_currentRecommendation;
		}

		public Panel getCurrentPanel() {
			return m_currentPanel;
		}

		/**
		 * This method determines if the current element is eligible to service
		 * fees or not.
		 * @return 
		 * 		- TRUE if the current element is eligible to service
		 * 		  fees
		 * 	    - FALSE if the current element is not eligible to 
		 * 		  service fees
		 */
		@Override
		protected boolean isCurrentEntityEligibleToServiceFees() {
			boolean applyServiceFees = true;

			// In TicketChanger, fees are not applied to recommendations
			// that have a waiver
			if (m_flexPricerContext.settings().isTicketChangerFlow() && (null != getCurrentRecommendation())
					&& getCurrentRecommendation().hasWaiver()) {
				applyServiceFees = false;
			}

			return applyServiceFees;
		}
	}

	@Override
	protected void applyPaxWithInfantsServiceFeeToCurrentPosition(Collection pFeeCollection,
			ServiceFeesFiller.ServiceFeeInputIterator pServiceFeeInputIterator, boolean pIsFFMatched) {
		
		// Fees that include infants reuse the pax rules, so they are gated the same way (origin 0,
		// recommendation level).
		applyPaxServiceFeeToCurrentPosition(pFeeCollection, pServiceFeeInputIterator, pIsFFMatched);
	}

	@Override
	protected int getTotalNumberOfPaxes() {
		
		// Counts every traveller, infants included, unlike getNumberOfNonInfantPaxes.
		return m_fareShopper.getTravellerGroup().getNumberOfTravellers();
	}
	
}
