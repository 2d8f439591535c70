/*
 * Holds one priced recommendation: an amount created up front, flight groups, PNR tickets, fees,
 * excluded itineraries, per-bound fare families, day proposals, and three six-slot per-segment
 * arrays. The lists are built in two ways. Flight groups and PNR tickets must be created with a
 * create call before anything is added. Fees, excluded itineraries, bound fare families and day
 * proposals create their list on the first add. The inner iterator classes wrap a list as it
 * stands when they are built. The per-segment accessors return null or false, or do nothing, for
 * indexes outside 0 to 5.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
 * This class represents a recommendation. Attributes: amount: amount of this recommandation flightGroup[]: flight that composes the flightGroup
 */
@SuppressWarnings("unchecked")
public class Recommendation extends Entity {
	protected Amount			m_amount					= null;
	protected FareFamilyCS		m_fareFamily				= null;
	/**
	 * The raw lists hold one element type each, shown by the casts in their getters. They stay
	 * null until created or first added to.
	 */
	protected List				m_listPnrTickets			= null;
	private List				m_listExcludedItineraries	= null;
	private List<RecommendationFlightGroup>				m_listFlightGroup			= null;
	private int					m_id;
	private List				m_listDayProposal			= null;
	protected String			m_targetedCorporateNumber	= null;
	protected List		        m_listApplicableFee      	= null;
	private List			    m_listBoundFareFamilies     = null;
	protected Amount            m_issueAmount               = null;
	protected String			m_farePtcUsed				= null;
	private ServiceLevel 		m_serviceLevel				= null;
	private FareFamilyCS 		m_resultingFareFamily		= null;
	/**
	 * Slots are indexed 0 to 5 by segment. The count methods stop at the first null slot, so these
	 * arrays are meant to be filled from index 0 without gaps.
	 */
	private ServiceLevel[] 		m_proposedSegmentsResultingServiceLevels = new ServiceLevel[6];
	private FareFamilyCS[] 		m_proposedSegmentsResultingFareFamilies = new FareFamilyCS[6];
	private Boolean[]			m_proposedSegmentsServiceLevelChanged = new Boolean[6];
	private WaiverInformation   m_waiverInformation         = null;
	private boolean             m_insuffientUserMilesBalance = false;
	private PromotionInformation m_promotionInfo            = null;
	private AvlStatus m_avlStatus                           = null;
	private String m_promotionCode							= "CODE";
	private List<CodeDescriptor> m_listDiscountCodes 		= null;
	
	/**
	 * Because the amount is built here, getAmount is non-null unless setAmount(null) is called.
	 * toString still guards against that case.
	 */
	public Recommendation() {
		m_amount = new Amount();
	}
	
	public AvlStatus getAvlStatus() {
		return m_avlStatus;
	}

	public void setAvlStatus(AvlStatus m_avlStatus) {
		this.m_avlStatus = m_avlStatus;
	}

	public void setAmount(Amount amount) {
		m_amount = amount;
	}

	public Amount getAmount() {
		return m_amount;
	}

	public void setTargetedCorporateNumber(String corporateNumber) {
		m_targetedCorporateNumber = corporateNumber;
	}

	public String getTargetedCorporateNumber() {
		return m_targetedCorporateNumber;
	}

	public void setId(int id) {
		m_id = id;
	}

	public int getId() {
		return m_id;
	}

	public void setFareFamily(FareFamilyCS ff) {
		m_fareFamily = ff;
	}

	public FareFamilyCS getFareFamily() {
		return m_fareFamily;
	}

	/*
	 * FlightGroup elements
	 */
	public void createFlightGroups(int size) {
		// A positive size preallocates an ArrayList. Zero or a negative size falls back to a
		// LinkedList, so a negative size never reaches the ArrayList capacity check, which would
		// throw IllegalArgumentException.
		if (size > 0) {
			m_listFlightGroup = new ArrayList<RecommendationFlightGroup>(size);
		} else {
			m_listFlightGroup = new LinkedList<RecommendationFlightGroup>();
		}
	}

	public void createFlightGroups() {
		m_listFlightGroup = new LinkedList<RecommendationFlightGroup>();
	}

	/**
	 * After this, addFlightGroup throws NullPointerException, getNumberOfFlightGroups returns 0
	 * and flightGroupIterator throws IllegalArgumentException, until a create method runs again.
	 */
	public void removeFlightGroups() {
		m_listFlightGroup = null;
	}

	public boolean addFlightGroup(RecommendationFlightGroup fg) {
		// There is no lazy creation here, so one of the createFlightGroups methods must run first.
		return m_listFlightGroup.add(fg);		
	}
	
	public void addFlightGroupAt(int boundId, RecommendationFlightGroup fg) {
		// Inserts at the position and shifts later groups up one, so boundId may range from 0 to
		// size. setFlightGroupAt replaces instead and needs boundId below size.
		m_listFlightGroup.add(boundId, fg);		
	}

	public RecommendationFlightGroup getFlightGroupAt(int index) {
		return m_listFlightGroup.get(index);
	}

	public int getNumberOfFlightGroups() {
		if (m_listFlightGroup == null) {
			return 0;
		}
		return m_listFlightGroup.size();
	}

	public boolean hasFlightGroup() {
		return ( ( m_listFlightGroup != null ) && ( m_listFlightGroup.size() != 0 ) );
	}

	public FlightGroupIterator flightGroupIterator() {
		return new FlightGroupIterator();
	}

	/**
	 * Built by flightGroupIterator; it captures the list's iterator once. On ArrayList or
	 * LinkedList, a later add or set made through the outer object makes next fail with
	 * ConcurrentModificationException.
	 */
	public class FlightGroupIterator {
		private Iterator m_iterator = null;

		private FlightGroupIterator() {
			if(null == m_listFlightGroup) {
				throw new IllegalArgumentException("Underlying list of FlightGroups is null");
			}
			m_iterator = m_listFlightGroup.iterator();
		}

		public boolean hasNext() {
			return m_iterator.hasNext();
		}

		public RecommendationFlightGroup next() {
			return (RecommendationFlightGroup)m_iterator.next();
		}
	}

	/*
	 * PnrTickets elements
	 */
	public void createPnrTickets(int size) {
		if (size > 0) {
			m_listPnrTickets = new ArrayList<PnrTickets>(size);
		} else {
			m_listPnrTickets = new LinkedList<PnrTickets>();
		}
	}

	public void createPnrTickets() {
		m_listPnrTickets = new LinkedList<PnrTickets>();
	}

	public boolean addPnrTickets(PnrTickets fg) {
		return m_listPnrTickets.add(fg);
	}

	public PnrTickets getPnrTicketsAt(int index) {
		return (PnrTickets) m_listPnrTickets.get(index);
	}

	public int getNumberOfPnrTickets() {
		// Unlike getNumberOfFlightGroups, this has no null check and throws NullPointerException
		// until createPnrTickets has run.
		return (m_listPnrTickets.size());
	}

	public boolean hasPnrTickets() {
		return ( ( m_listPnrTickets != null ) && ( m_listPnrTickets.size() > 0 ) );

	}

	public PnrTicketsIterator pnrTicketsIterator() {
		return new PnrTicketsIterator();
	}

	public class PnrTicketsIterator {
		private Iterator m_iterator = null;

		private PnrTicketsIterator() {
			if(null == m_listPnrTickets) {
				throw new IllegalArgumentException("Underlying list of PnrTickets is null");
			}
			m_iterator = m_listPnrTickets.iterator();
		}

		public boolean hasNext() {
			return m_iterator.hasNext();
		}

		public PnrTickets next() {
			return (PnrTickets)m_iterator.next();
		}
	}

	// Applicable Fees.
	public void addApplicableFee(Fee fee) {
		if (m_listApplicableFee == null) {
			m_listApplicableFee = new ArrayList<Fee>();
		}
		m_listApplicableFee.add(fee);
	}

	public Iterator applicableFeeIterator() {
		// Fees are created only on the first addApplicableFee, so check hasApplicableFee first or
		// this throws NullPointerException.
		return m_listApplicableFee.iterator();
	}

	public boolean hasApplicableFee() {
		return ( ( m_listApplicableFee != null ) && ( !m_listApplicableFee.isEmpty() ) );
	}


	/*
	 * Excluded itineraries methods
	 */

	public void createListExcludedItineraries(int size) {
		m_listExcludedItineraries = createList(size);
	}

	public void createListExcludedItineraries() {
		m_listExcludedItineraries = createList();
	}

	public void removeExcludedItineraries() {
		m_listExcludedItineraries = null;
	}

	/**
	 * Creates its list lazily, so this works without a createListExcludedItineraries call.
	 */
	public void addExcludedItinerary(Itinerary ei) {
		if (m_listExcludedItineraries == null) {
			m_listExcludedItineraries = new ArrayList<Itinerary>();
		}
		m_listExcludedItineraries.add(ei);
	}

	public Itinerary getExcludedItineraryAt(int index) {
		return (Itinerary) m_listExcludedItineraries.get(index);
	}

	public int getNumberOfExcludedItineraries() {
		return ( m_listExcludedItineraries == null ? 0 : m_listExcludedItineraries.size() );
	}

	public ExcludedItineraryIterator excludedItineraryIterator() {
		return new ExcludedItineraryIterator();
	}

	public class ExcludedItineraryIterator {

		private Iterator m_iterator = null;

		/**
		 * Unlike the other iterators, it accepts a null list and then reports no elements. next
		 * must still not be called once hasNext is false, because the inner iterator may be null.
		 */
		public ExcludedItineraryIterator() {
			if(m_listExcludedItineraries != null) {
				m_iterator = m_listExcludedItineraries.iterator();
			}
		}

		public boolean hasNext() {
			if(m_iterator==null)
				return false;
			return m_iterator.hasNext();
		}

		public Itinerary next() {
			return (Itinerary)m_iterator.next();
		}
	};

	// Fare families per bound.
	public void addBoundFareFamily(FareFamilyCS fareFamilyCS) {
		if(m_listBoundFareFamilies == null) {
			m_listBoundFareFamilies = new ArrayList<FareFamilyCS>();
		}
		m_listBoundFareFamilies.add(fareFamilyCS);
	}

	public FareFamilyCS getBoundFareFamilyAt(int boundIndex) {
		FareFamilyCS fareFamilyCS = null;
		// An index at or past the end gives null instead of throwing. Example: with two families,
		// index 2 returns null. A negative index passes this test and get throws
		// IndexOutOfBoundsException; a null list throws NullPointerException.
		if(m_listBoundFareFamilies.size() > boundIndex) {
			fareFamilyCS = (FareFamilyCS) m_listBoundFareFamilies.get(boundIndex);
		}
		return fareFamilyCS;
	}

	public int getNumberOfBoundFareFamilies() {
		// Throws NullPointerException before the first addBoundFareFamily. hasBoundFareFamilies
		// checks for null first and short-circuits, so it is safe to call.
		return m_listBoundFareFamilies.size();
	}

	public boolean hasBoundFareFamilies() {
		return ( (m_listBoundFareFamilies != null) && (getNumberOfBoundFareFamilies() != 0) );
	}

	public Iterator boundFareFamiliesIterator() {
		return m_listBoundFareFamilies.iterator();
	}

	public Amount getIssueAmount() {
		return m_issueAmount;
	}

	public void setIssueAmount(Amount amount) {
		m_issueAmount = amount;
	}

	/*
	 * DayProposal methods
	 */
	public void addDayProposal(DayProposal proposal) {
		if (m_listDayProposal == null) {
			m_listDayProposal = new ArrayList<DayProposal>();
		}
		m_listDayProposal.add(proposal);
	}

	public DayProposalIterator dayProposalIterator() {
		return new DayProposalIterator();
	}

	public class DayProposalIterator {
		private Iterator m_iterator = null;

		private DayProposalIterator() {
			if(null == m_listDayProposal) {
				throw new IllegalArgumentException("Underlying list of DayProposal is null");
			}
			m_iterator = m_listDayProposal.iterator();
		}

		public boolean hasNext() {
			return m_iterator.hasNext();
		}

		public DayProposal next() {
			return (DayProposal)m_iterator.next();
		}
	}

	public String getFarePtcUsed() {
		return m_farePtcUsed;
	}

	public void setFarePtcUsed(String farePtcUsed) {
		m_farePtcUsed = farePtcUsed;
	}

	public ServiceLevel getServiceLevel() {
		return m_serviceLevel;
	}

	public void setServiceLevel(ServiceLevel serviceLevel) {
		m_serviceLevel = serviceLevel;
	}

	public FareFamilyCS getResultingFareFamily() {
		return m_resultingFareFamily;
	}

	public void setResultingFareFamily(FareFamilyCS resultingFareFamily) {
		m_resultingFareFamily = resultingFareFamily;
	}

	public ServiceLevel getProposedSegmentServiceLevel(int proposedSegment) {
		// Example: index 6 or -1 returns null without touching the array. The setter below ignores
		// the same indexes instead of storing them.
		if (proposedSegment < 0 || proposedSegment >= 6) {
			return null;
		}
		return m_proposedSegmentsResultingServiceLevels[proposedSegment];
	}

	public void setProposedSegmentServiceLevel(int proposedSegment, ServiceLevel sl) {
		// FIXME: Put an exception if out-of-range
		if (proposedSegment < 0 || proposedSegment >= 6) {
			return;
		}
		m_proposedSegmentsResultingServiceLevels[proposedSegment] = sl;
	}

	public FareFamilyCS getProposedSegmentFareFamily(int proposedSegment) {
		if (proposedSegment < 0 || proposedSegment >= 6) {
			return null;
		}
		return m_proposedSegmentsResultingFareFamilies[proposedSegment];
	}

	public void setProposedSegmentFareFamily(int proposedSegment, FareFamilyCS ff) {
		// FIXME: Put an exception if out-of-range
		if (proposedSegment < 0 || proposedSegment >= 6) {
			return;
		}
		m_proposedSegmentsResultingFareFamilies[proposedSegment] = ff;
	}

	/**
	 * Out of range gives false, but an in-range slot never set gives null, because a Boolean array
	 * starts with null entries. A caller that unboxes it to boolean then gets
	 * NullPointerException.
	 */
	public Boolean segmentServiceLevelChanged(int segment) {
		if (segment < 0 || segment >= 6) {
			return false;
		}
		return m_proposedSegmentsServiceLevelChanged[segment];
	}

	public void setSegmentServiceLevelChanged(int proposedSegment, Boolean b) {
		// FIXME: Put an exception if out-of-range
		if (proposedSegment < 0 || proposedSegment >= 6) {
			return;
		}
		m_proposedSegmentsServiceLevelChanged[proposedSegment] = b;
	}
	
	public boolean hasProposedSegmentResultingFareFamilies() {
		// Both arrays are allocated with six slots and never replaced, so this and the next method
		// return true even when every slot is null. The count methods tell how many slots are
		// filled.
		return ((m_proposedSegmentsResultingFareFamilies != null) && (m_proposedSegmentsResultingFareFamilies.length > 0));
	}
	
	public boolean hasProposedSegmentResultingServiceLevel() {
		return ((m_proposedSegmentsResultingServiceLevels != null) && (m_proposedSegmentsResultingServiceLevels.length > 0));
	}
	
	public int getNumberOfProposedSegmentResultingFareFamilies() {
		if (m_proposedSegmentsResultingFareFamilies == null) {
			return 0;
		}
		// Counts only the leading run of non-null slots. Example: slots 0 and 1 set, 2 null and 3
		// set gives 2.
		int i = 0;
		while (i < m_proposedSegmentsResultingFareFamilies.length) {
			if (m_proposedSegmentsResultingFareFamilies[i] == null) {
				break;
			}
			i++;
		}
		return i;
	}
	
	public int getNumberOfProposedSegmentResultingServiceLevel() {
		if (m_proposedSegmentsResultingServiceLevels == null) {
			return 0;
		}
		int i = 0;
		while (i < m_proposedSegmentsResultingServiceLevels.length) {
			if (m_proposedSegmentsResultingServiceLevels[i] == null) {
				break;
			}
			i++;
		}
		return i;
	}

	public List getListExcludedItineraries() {
		return m_listExcludedItineraries;
	}
	
	@Override
	public String toString() {
		// -1 marks a missing amount in the text. The flight groups and excluded itineraries print
		// through their lists' own toString.
		float amount = -1;
		if(m_amount != null) {
			amount = m_amount.getAmount();
		}
		return "Reco[ID=" + m_id +
			", A=" + amount +
			", FLT=" + m_listFlightGroup +
			", EX_ITI=" + m_listExcludedItineraries + "]";
	}
	
	public WaiverInformation getWaiverInformation() {
		return m_waiverInformation;
	}

	public void setWaiverInformation(WaiverInformation waiverInformation) {
		m_waiverInformation = waiverInformation;
	}
	
	public boolean hasWaiver() {
		return ((null != m_waiverInformation) && m_waiverInformation.hasWaiver());
	}

	public void setFlightGroupAt(int boundId, RecommendationFlightGroup flightGroup) {
		m_listFlightGroup.set(boundId, flightGroup);
	}

	public void setPromotionInfo(PromotionInformation promotionInfo) {
		m_promotionInfo = promotionInfo;
	}

	public PromotionInformation getPromotionInfo() {
		return m_promotionInfo;
	}

	public boolean hasPromotionCode() {
		boolean hasPromoCode = false;
		// The result depends only on the promotion information and its isEmpty; m_promotionCode is
		// not consulted.
		if ((m_promotionInfo != null) && (!m_promotionInfo.isEmpty())) {
			hasPromoCode = true;

		}
		return hasPromoCode;
	}

	/**
	 * @return the m_insuffientUserMilesBalance
	 */
	public boolean is_insuffientUserMilesBalance() {
		return m_insuffientUserMilesBalance;
	}

	/**
	 * @param insuffientUserMilesBalance the m_insuffientUserMilesBalance to set
	 */
	public void set_insuffientUserMilesBalance(boolean insuffientUserMilesBalance) {
		m_insuffientUserMilesBalance = insuffientUserMilesBalance;
	}
	
	public boolean isWebOnly(){
		// Stops at the first PNR ticket that reports web-only and returns true. A null or empty
		// list gives false. Example: tickets false, true, false checks two and returns true.
		int index = 0;
		boolean result = false;
		if(m_listPnrTickets != null){
			while ((index < m_listPnrTickets.size()) && !result)
			{
				result = getPnrTicketsAt(index).isWebOnly();
				index++;
			}
		}
		return result;
	}

	public List<CodeDescriptor> getRecoListDiscountCodes() {
		return m_listDiscountCodes;
	}

	public void setRecoListDiscountCodes(List<CodeDescriptor> listDiscountCodes) {
		this.m_listDiscountCodes = listDiscountCodes; 
	}
}
