/*
 * Computes service fees for each trip of a trip list and writes them onto the trips' amount
 * entities while keeping running totals per fee kind (PNR, passenger, passenger-segment). The
 * inner ServiceFeeInputIterator walks the trips and, in the flex pricer flow, the elements or
 * segments of each itinerary, exposing the current trip, element, segment and fare family. The
 * apply methods, called for each position, sum a fee collection into one primary-currency value
 * with applyFeesFirstTime and hand it to the base class's applyPnrServiceFee, applyPaxServiceFee
 * or applyServiceFeesToToEntityModelStructure. The trip list, fare context, flex pricer flag,
 * totals and cached fee collections are state shared by the outer instance and its iterator. The
 * four-argument constructor must be used, and hasNext must run before anything reads the current
 * trip.
 */
package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.common.servicefee.service.ServiceFeeService;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.CodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.PNRTravellerTypeHelper;

import java.util.Collection;
import java.util.Iterator;

public class FareServiceFeesFiller extends ServiceFeesFiller
{
    /**
     * Default occurrence value, read only by the no-argument constructor.
     */
    protected static Integer OCCURENCE_BOOK = new Integer(1);
    
    /**
     * Both set only by the four-argument constructor; after the no-argument constructor they stay
     * null, and the methods that read them would throw NullPointerException.
     */
    protected TripList                 m_tripList         = null;
    protected FareContext              m_fareContext      = null;
    
    /**
     * Running totals of the un-multiplied fee per kind, kept through addNextValueToOldValue and so
     * held at float precision.
     */
    protected double m_totalPnrFees = 0;      
    protected double m_totalPaxFees = 0;    
    protected double m_totalPaxSegmentFee = 0;
    
    // A tip to improve performance
    protected Collection m_pnrFeesCollectionCache = null;
    /**
     * One collection per fee kind: the store and retrieve methods ignore their iterator argument,
     * so a stored collection serves every position until it is replaced.
     */
    protected Collection m_paxFeesCollectionCache = null;
    protected Collection m_paxSegmentFeesCollectionCache = null;
    
    /**
     * Chooses the iteration mode in hasNext and enables the early returns in the apply methods.
     */
    protected boolean m_bIsFlexPricerFlow = false;
    
    /**
     * Sets only the occurrence; trip list and fare context stay null.
     */
    public FareServiceFeesFiller()
    {
        m_occurenceFromFlow = OCCURENCE_BOOK.intValue(); 
    }
    
    
    public FareServiceFeesFiller(final String primaryCurrency,
                                final FareContext fareContext,
                                final int occurenceFromFlow,
                                final TripList tripList)
    {
        // fareContext must not be null: it supplies the site context here and the flow signature
        // below.
        super(primaryCurrency, fareContext.getSiteContext());
        m_occurenceFromFlow =  occurenceFromFlow;
        m_tripList = tripList;
        m_fareContext = fareContext;
        // Calling equals on the constant means a null initial product gives false, not an
        // exception.
        m_bIsFlexPricerFlow = FlowSignature.INITIAL_PRODUCT_FLEXPRICER.equals(m_fareContext.getFlowSignature().getInitialProduct());
    }

    
    /**
     * The iterator keeps the factory it is given here.
     */
    public ServiceFeesFiller.ServiceFeeInputIterator getServiceFeeInputIterator(final ServiceFeeFactory factory)
    {
        return new ServiceFeeInputIterator(factory);
    }


    /**
     * Builds one traveller-type helper per non-null traveller and passes them to the factory with
     * site context, currency and currency scale, in that order.
     */
    protected ServiceFeeService getServiceFeeService(final ServiceFeeFactory serviceFeeFactory)
    {
        final Collection travellersFromTripList = m_tripList.getTravellerGroup().getTravellers();
        // Sized to the whole collection, so each null traveller leaves one trailing null slot;
        // with three travellers of which one is null, slot 2 stays null.
        final PNRTravellerTypeHelper[] travellers = new PNRTravellerTypeHelper[travellersFromTripList.size()];
        int count=0;
        for (final Iterator it = travellersFromTripList.iterator(); it.hasNext();)
        {				
            final Traveller traveller = (Traveller) it.next();
            if (traveller != null) {
                final PNRTravellerTypeHelper helper = new PNRTravellerTypeHelper();
                helper.setTravellerTypeHelper(new CodeNameHelper(traveller.getType()));
                // Every helper counts as one traveller, even when several travellers share a type.
                helper.setTravellerNumber(1);
                travellers[count++] = helper;
            }
        }
        
        return 
                serviceFeeFactory.newServiceFeeService(new Object[]
                                                                  {m_fareContext.getSiteContext(), 
                                                                   travellers, 
                                                                   m_primaryCurrency,
                                                                    m_fareContext.getCurrencyFormat().getScale()});
    }

    

    /**
     * In the flex pricer segment-level mode the fee is applied once per segment position;
     * otherwise it is multiplied by a segment count, either of the current element or of the whole
     * trip itinerary.
     */
    protected void applyPaxSegmentServiceFeeToCurrentPosition(final Collection feeCollection, final ServiceFeesFiller.ServiceFeeInputIterator iterator,
            final boolean bIsFFMatched)
    {
        final ServiceFeeInputIterator myInputIterator = ((ServiceFeeInputIterator) iterator);
        
        int numberOfSegments = 1;
        double retrievedServiceFeeValue = 0;
        
            // Skips the trip-level position hasNext returns after an itinerary's last segment,
            // where the current segment is null.
            if (m_bIsFlexPricerFlow && myInputIterator.isComputeServiceFeeAtSegmentLevel()
                    && myInputIterator.getCurrentSegment() == null)
            {
                return;
            }

            
        // Per-segment positions keep numberOfSegments at 1, so each segment receives the fee once.
        if (m_bIsFlexPricerFlow && myInputIterator.isComputeServiceFeeAtSegmentLevel())
        {
            retrievedServiceFeeValue = applyFeesFirstTime(feeCollection);
        }
        else
        {
            retrievedServiceFeeValue = applyFeesFirstTime(feeCollection);
                      
            if (myInputIterator.applyFeesToSeparateElementsCurrent())
            {
                final Element currentElement = myInputIterator.getCurrentElement();
                if (currentElement != null)
                {
                    // A null current element leaves the count at 1.
                    numberOfSegments = currentElement.getNumberOfSegments();
                }
            }
            else
            {
                numberOfSegments = getNumberOfSegments(myInputIterator);
            }
        }
        
        // Total is fee × segments × non-infant passengers, per passenger fee × segments; for
        // example fee 5, 3 segments and 2 non-infants give 30 and 15.
        applyServiceFeesToToEntityModelStructure(myInputIterator,
                                                    -1,
                                                2,
                                                getOccurenceFromFlow(), 
                                                true,
                                                (retrievedServiceFeeValue) * numberOfSegments * getNumberOfNonInfantPaxes(),
                                                false,
                                                0,
                                                true,
                                                (retrievedServiceFeeValue) * numberOfSegments);
        
        // The running total gets the un-multiplied fee, 5 in the example above.
        m_totalPaxSegmentFee = addNextValueToOldValue(retrievedServiceFeeValue, m_totalPaxSegmentFee);
    }


    /**
     * Same path as the infant-inclusive variant below, but with calculation code 0 instead of 3.
     */
    protected void applyPaxServiceFeeToCurrentPosition(final Collection feeCollection, final ServiceFeesFiller.ServiceFeeInputIterator iterator, final boolean bIsFFMatched)
	{
    	applyPaxServiceFeeWithCalculation(feeCollection, iterator, 0, bIsFFMatched);
	}
    
    protected void applyPnrServiceFeeToCurrentPosition(final Collection feeCollection, final ServiceFeesFiller.ServiceFeeInputIterator iterator, final boolean bIsFFMatched)
    {
        final ServiceFeeInputIterator myInputIterator = ((ServiceFeeInputIterator) iterator);
     
        // In segment-level flex pricer mode, per-segment positions are skipped so the PNR fee is
        // applied only at the trip-level position, where the segment is null.
        if (m_bIsFlexPricerFlow && myInputIterator.isComputeServiceFeeAtSegmentLevel() && myInputIterator.getCurrentSegment()!=null)
        {
            return;
        }   
            
            final double retrievedServiceFeeValue = applyFeesFirstTime(feeCollection);
            
            // Passed with calculation code 1.
            applyPnrServiceFee(retrievedServiceFeeValue,
                1,
                getOccurenceFromFlow(),
                iterator);
            
            m_totalPnrFees = addNextValueToOldValue(retrievedServiceFeeValue, m_totalPnrFees);
    }


    protected int getNumberOfPnrTickets(final ServiceFeesFiller.ServiceFeeInputIterator myInputIterator)
    {
        // -1 marks an unknown count; any other value, zero included, is returned unchanged.
        final int numberOfPNRs = m_tripList.getNumberPnrsInTrip();
        
        if (numberOfPNRs == -1)
        {
            // Count unknown on the trip list: fall back to the PNR tickets entities
            return getNumberOfPnrTicketsEntities(myInputIterator);
        }
        
        return numberOfPNRs;
    }
    
        
    
    /**
     * With fees spread over separate elements, the value is split evenly over the current
     * itinerary's elements, e.g. 30 over 3 elements gives 10; otherwise it is returned unchanged.
     */
    public double correctAmountForFlow(final double retrievedServiceFeeValue,
                                        final ServiceFeesFiller.ServiceFeeInputIterator myInputIterator)
    {
    	double resultServiceFeeValue = retrievedServiceFeeValue;
        if (myInputIterator.applyFeesToSeparateElementsCurrent())
        {            
            // In a rebooking flow this counts the requested itinerary's elements, through
            // getCurrentItinerary.
            int numberOfElements = ((ServiceFeeInputIterator) myInputIterator)
                .getCurrentItinerary()
                .getElements().size();
            
            // An empty element list counts as one element so the division below never divides by
            // zero.
            if (numberOfElements == 0)
            {
                numberOfElements = 1;
            }
            
            // When apply fees to the separate elements, the value computed must be
            // divided by that number
            resultServiceFeeValue = resultServiceFeeValue / ((double) numberOfElements);
        }
        
        return resultServiceFeeValue;
    }

    
    

    /**
     * Passenger multiplier of the pax-segment fee; infants are excluded, unlike
     * getTotalNumberOfPaxes.
     */
    protected int getNumberOfNonInfantPaxes()
    {
        return m_tripList.getTravellerGroup().getNumberOfNonInfants();
    }


    
    protected void applyAmountOfFeeToRootAmount(final double retrievedServiceFeeValue,
                                                    final int serviceFeeCalculation,
                                                    final int occurenceFromFlow,
                                                    final Amount rootAmountEntity)
    {
        // A negative existing service fee counts as unset and is replaced by the new fee instead
        // of added to.
        rootAmountEntity.setServiceFee(addNextValueToOldValue(retrievedServiceFeeValue, rootAmountEntity.getServiceFee()));
    }



    protected void applyAmountOfFeeToPnrTicketsAmount(final double retrievedServiceFeeValue,
                                                final int serviceFeeCalculation,
                                                final int occurenceFromFlow,
                                                final Amount rootAmountEntity,
                                                final Amount pnrTicketsAmountEntity)
    {
        // Adds to the PNR tickets' own service fee, then also raises its amount-with-fee total.
        pnrTicketsAmountEntity.setServiceFee(addNextValueToOldValue(retrievedServiceFeeValue, pnrTicketsAmountEntity.getServiceFee()));
        
        // NEED TO RECALCULATE THE OVERALL AMOUNT
        setPnrTicketsAmountWithFee(pnrTicketsAmountEntity, retrievedServiceFeeValue);
    }


    protected void setPnrTicketsAmountWithFee(final Amount pnrTicketsAmountEntity, final double retrievedServiceFeeValue)
    {
        // A negative amount-with-fee marks it as not yet computed, so it is seeded from the base
        // amount first; amount 200 and fee 15 then give 215.
        if (pnrTicketsAmountEntity.getAmountWithFee() < 0)
        {            
            pnrTicketsAmountEntity.setAmountWithFee(pnrTicketsAmountEntity.getAmount());
        }
        
        pnrTicketsAmountEntity.setAmountWithFee(addNextValueToOldValue(retrievedServiceFeeValue,
                pnrTicketsAmountEntity.getAmountWithFee()));
    }


    protected void applyAmountOfFeeToTicketAmount(final double retrievedServiceFeeValue,
                                                final int serviceFeeCalculation,
                                                final int occurenceFromFlow,
                                                final Amount rootAmountEntity,
                                                final Amount pnrTicketsAmountEntity,
                                                final Amount ticketAmountEntity)
    {
        // Only the ticket's service fee is changed here; the amount-with-fee total updated is the
        // PNR tickets one, not the ticket's.
        ticketAmountEntity.setServiceFee(addNextValueToOldValue(retrievedServiceFeeValue, ticketAmountEntity.getServiceFee()));
        
        // NEED TO RECALCULATE THE OVERALL AMOUNT
        setPnrTicketsAmountWithFee(pnrTicketsAmountEntity, retrievedServiceFeeValue);
    }



    protected PnrTickets getPnrTickets(final ServiceFeesFiller.ServiceFeeInputIterator iterator, final int pnrTicketNumber)
    {
        // Requires hasNext to have set the current trip; otherwise this throws
        // NullPointerException.
        return ((ServiceFeeInputIterator) iterator).getCurrentTrip().getPnrTicketsAt(pnrTicketNumber);
    }
    
    


    protected int getNumberOfPnrTicketsEntities(final ServiceFeesFiller.ServiceFeeInputIterator iterator)
    {
        // Used as the fallback when the trip list reports -1 PNRs.
        return ((ServiceFeeInputIterator) iterator).getCurrentTrip().getNumberOfPnrTickets();
    }
    
    protected Amount findRootAmountEntity(final ServiceFeesFiller.ServiceFeeInputIterator inputIterator)
    {
        // The trip's own amount entity is the root that receives root-level fees.
        return ((ServiceFeeInputIterator) inputIterator).getCurrentTrip().getAmount();
    }
    
    
    
  
    /**
     * Sums every fee in the collection, each converted to the primary currency by
     * getServiceFeeAmount; an empty collection gives 0 and every element must be a ServiceFee or
     * the cast fails.
     */
    protected double applyFeesFirstTime(final Collection feeCollection)
    {
        final Iterator feeIterator = feeCollection.iterator();
        double retFee = 0;
        while (feeIterator.hasNext()) {
                    retFee += getServiceFeeAmount((ServiceFee) feeIterator.next(), m_primaryCurrency, m_currencyTools);
            }
        
        return retFee;
    }
    
    
    
     
    
    /**
     * Returns null until the matching store method has run.
     */
    protected Collection retrievePaxFeesCollectionFromCache(final ServiceFeeInputIterator serviceFeeInputIterator)
    {
        return m_paxFeesCollectionCache;
    }
    protected Collection retrievePaxSegmentFeesCollectionFromCache(final ServiceFeesFiller.ServiceFeeInputIterator serviceFeeInputIterator)
    {
        return m_paxSegmentFeesCollectionCache;
    }
    protected Collection retrievePnrFeesCollectionFromCache(final ServiceFeesFiller.ServiceFeeInputIterator serviceFeeInputIterator)
    {
        return m_pnrFeesCollectionCache;
    }
    
    /**
     * Overwrites any earlier collection of the same kind.
     */
    protected void storePaxFeesCollectionInCache(final ServiceFeesFiller.ServiceFeeInputIterator serviceFeeInputIterator, final Collection feeCollection)
    {
        m_paxFeesCollectionCache = feeCollection;
    }
    
    protected void storePaxSegmentFeesCollectionInCache(final ServiceFeesFiller.ServiceFeeInputIterator serviceFeeInputIterator, final Collection feeCollection)
    {
        m_paxSegmentFeesCollectionCache = feeCollection;
    }
    protected void storePnrFeesCollectionInCache(final ServiceFeesFiller.ServiceFeeInputIterator serviceFeeInputIterator, final Collection feeCollection)
    {
        m_pnrFeesCollectionCache = feeCollection;
    }
    
    
    /**
     * A negative old value is a sentinel for unset: old -1 and next 12.5 give 12.5, old 100 and
     * next 12.5 give 112.5; the float result keeps only about seven significant digits.
     */
    protected float addNextValueToOldValue(final double nextValue, final double oldValue)
    {
        if (oldValue < 0)
        {
            return (float) nextValue;
        }
        else
        {
            return (float) (oldValue + nextValue);
        }
    }

    
    /**
     * Counts the segments of all elements in the itinerary of the current trip.
     */
    protected int getNumberOfSegments(final ServiceFeesFiller.ServiceFeeInputIterator inputIterator)
    {
        // A null trip or itinerary yields 0, which makes the pax-segment fee 0; unlike
        // getCurrentItinerary, this always reads the trip's own itinerary, even when rebooking.
        int numberOfSegments = 0;
        final Trip trip = ((ServiceFeeInputIterator) inputIterator).getCurrentTrip();
        if (trip != null)
        {
            final Itinerary itinerary = trip.getItinerary();
            if (itinerary != null)
            {
                final Iterator elementIterator = itinerary.elementIterator();
                while (elementIterator.hasNext())
                {
                    final Element element = (Element) elementIterator.next();
                    if (element != null)
                    {
                        numberOfSegments += element.getNumberOfSegments();
                    }
                }
            }
        }
        
        return numberOfSegments;
    }

    
    /**
     * Each hasNext call advances to the next position and returns true, so calling it twice skips
     * a position; the state it leaves behind is what the getters and apply methods read.
     */
    public class ServiceFeeInputIterator extends ServiceFeesFiller.ServiceFeeInputIterator
    {
        /**
         * Index of the trip to read next.
         */
        protected int     m_tripIndex      = 0;            
        protected Trip m_currentTrip      = null;
        
        /**
         * Best element fare family of the current itinerary in segment-level mode; -1 means none
         * found yet, and both are reset after each trip.
         */
        protected String m_itineraryFareFamily = null;
        protected int m_itineraryFareFamilyHierarchy = -1;
        
        public ServiceFeeInputIterator()
        {
            super();
            // Stores the site setting from FareDatabaseHandler.isElementFFToBeDisplayedInElements.
            m_parameterComputeServiceFeeSegment = FareDatabaseHandler.isElementFFToBeDisplayedInElements(m_siteContext);
        }
        
        public ServiceFeeInputIterator(ServiceFeeFactory factory)
        {
            // this() runs first so the site setting is read before the factory is stored.
            this();
            this.m_factory = factory;
        }
        
        public boolean hasNext()
        {
            // Acts as a while loop over trips; a branch that exhausts a trip without returning
            // falls through to the next trip.
            for (;m_tripIndex < m_tripList.getNumberOfTrips(); )
            {
                m_currentTrip = m_tripList.getTripAt(m_tripIndex);
                    
                final Itinerary currentItinerary = getCurrentItinerary();
                    
                // Outside flex pricer, or without an itinerary, each trip is a single position.
                if (!m_bIsFlexPricerFlow || currentItinerary == null)
                {
                    m_elementIndex = 0;
                    m_currentFareFamily = null;
                    m_currentSegment = null;
                    
                    // Incremented before returning, so during this position getTripIndex is one
                    // past the current trip.
                    m_tripIndex++;
                    
                    return true;
                }
                else if (m_bIsFlexPricerFlow)
                {   
                    if (!isComputeServiceFeeAtSegmentLevel())
                    {                        
                        // Element-by-element when fees go to separate elements, otherwise one
                        // position using element 0.
                        final int numberOfElements = applyFeesToSeparateElementsCurrent() ? currentItinerary.getElements().size() : 1; 
                     
                        if (m_elementIndex < numberOfElements)
                        {
                            // Post-increment so the next call moves to the following element while
                            // the trip index stays put.
                            m_currentElement = currentItinerary.getElement(m_elementIndex++);
                            m_currentFareFamily = null;
                         
                            if (m_currentElement != null)
                            {
                                final FareFamilyCS elementFareFamilyCS = m_currentElement.getFareFamilyCS();
                                if (elementFareFamilyCS != null)
                                {
                                    m_currentFareFamily = elementFareFamilyCS.getShortName();
                                }
                            }
                            // With no fare family the service is always called; otherwise
                            // computeCallService decides.
                            m_callService =  (m_currentFareFamily == null || computeCallService(m_currentFareFamily));
                            m_currentSegment = null;
                            return true;
                        }
                        
                     
                        // Elements exhausted: reset element state and let the loop try the next
                        // trip without returning.
                        m_tripIndex++;
                        m_elementIndex = 0;
                        m_currentElement = null;
                        m_currentFareFamily = null;
                    }
                    else
                    {
                    
                        // Elements are dereferenced without a null check, so this mode needs an
                        // itinerary whose elements are all non-null.
                        for (;m_elementIndex < currentItinerary.getElements().size();)
                        {
                            m_currentElement = currentItinerary.getElement(m_elementIndex);
                            
                            final FareFamilyCS elementFareFamilyCS = m_currentElement.getFareFamilyCS();
                            
                            // Keeps the highest hierarchical order, ties going to the later
                            // element; orders 2, 5, 5 keep the third element's family.
                            if (elementFareFamilyCS != null
                                && (m_itineraryFareFamilyHierarchy < 0 || elementFareFamilyCS.getHierarchicalOrder() >= m_itineraryFareFamilyHierarchy))
                            {
                                m_itineraryFareFamilyHierarchy = elementFareFamilyCS.getHierarchicalOrder();
                                m_itineraryFareFamily = elementFareFamilyCS.getShortName();
                            }
                            
                            for (;m_segmentIndex < m_currentElement.getNumberOfSegments(); )
                            {
                                m_currentSegment = m_currentElement.getSegment(m_segmentIndex++);
                                
                                // Segments must be Segment instances for this cast.
                                final FareFamilyCS segmentFareFamilyCS = ((Segment) m_currentSegment).getFareFamilyCS();
                                
                                if (segmentFareFamilyCS != null)
                                {
                                    m_currentFareFamily = segmentFareFamilyCS.getShortName();
                                    
                                    if (m_currentFareFamily != null)
                                    {
                                        // Returns with the segment index already past this
                                        // segment, so the next call resumes after it.
                                        m_callService = computeCallService(m_currentFareFamily);
                                        return true;
                                    }
                                }
        
                                // Segments without a named fare family produce no position and are
                                // skipped.
                                m_currentFareFamily = null;
                            }
        
                            // Switch to new element
                            m_elementIndex++;
                            // The next element's segments start from the first.
                            m_segmentIndex = 0;
                            
                            m_currentFareFamily = null;
                            m_currentSegment = null;
                        }
                        
                        // All elements done: emit one trip-level position with no segment or
                        // element, carrying the best element fare family as the current one.
                        m_tripIndex++;
                        m_elementIndex = 0;
                        m_segmentIndex = 0;
                        m_currentElement = null;
                        
                        m_itineraryFareFamilyHierarchy = -1;
                        // Hand the itinerary's fare family to this position, then clear it for the
                        // next trip.
                        m_currentFareFamily = m_itineraryFareFamily;
                        m_itineraryFareFamily = null;
        
                        return true;
                    }
                }                    
            }
            
            // All trips consumed; nothing resets the indices, so another pass needs a new
            // iterator.
            return false;
        }
      
        /**
         * The trip list search's pricing type wins when a search exists, even if that type is
         * null; otherwise "I" for the value pricer initial product, else null.
         */
        public String getCurrentPricingType()
        {
            final Search tripListSearch = m_tripList.getSearch();
            if (tripListSearch != null) {
                return tripListSearch.getPricingType();
            }
            
            final FlowSignature flowSignature = m_fareContext.getFlowSignature();
            if (FlowSignature.INITIAL_PRODUCT_VALUEPRICER.equals(flowSignature.getInitialProduct()))
            {
                return "I";
            }
            
            return null;
        }
       
        public String getCurrentTripType()
        {
            // Requires a non-null itinerary; hasNext can return a position whose itinerary is
            // null.
            return getCurrentItinerary().getTripType();
        }
        
        /**
         * Rebooking uses the requested itinerary for every trip; other flows need hasNext to have
         * set the current trip.
         */
        protected Itinerary getCurrentItinerary()
        {
            final FlowSignature flowSignature = m_fareContext.getFlowSignature();
            if (FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType()))
            {
                return m_tripList.getRequestedItinerary();
            }
            else
            {
                return getCurrentTrip().getItinerary();
            }
        }
        
        /**
         * In the single-position mode and at the trip-level position this is one past the current
         * trip; during element and segment positions it equals the current trip's index.
         */
        public int getTripIndex()
        {
            return m_tripIndex;
        }
        
        public Trip getCurrentTrip()
        {
            return m_currentTrip;
        }      
    }


	/**
	 * Same as applyPaxServiceFeeToCurrentPosition but with calculation code 3.
	 */
	protected void applyPaxWithInfantsServiceFeeToCurrentPosition(
			Collection feeCollection,
			ServiceFeesFiller.ServiceFeeInputIterator iterator,
			boolean isFfFound) {
		applyPaxServiceFeeWithCalculation(feeCollection, iterator, 3, isFfFound);
	}
	
	protected void applyPaxServiceFeeWithCalculation(final Collection feeCollection, final ServiceFeesFiller.ServiceFeeInputIterator iterator, final int serviceFeeCalculation, final boolean bIsFFMatched)
	{
	    final ServiceFeeInputIterator myInputIterator = ((ServiceFeeInputIterator) iterator);
	    
	    // As for PNR fees, per-segment positions are skipped so the passenger fee is applied only
	    // at the trip-level position.
	    if (m_bIsFlexPricerFlow && myInputIterator.isComputeServiceFeeAtSegmentLevel() && myInputIterator.getCurrentSegment()!=null)
          {
              return;
          }   
            
            final double retrievedServiceFeeValue = applyFeesFirstTime(feeCollection);
            
            applyPaxServiceFee(retrievedServiceFeeValue,
                                serviceFeeCalculation,
                                getOccurenceFromFlow(),
                                iterator,
                                true,
                                false,
                                true);
            
            // The running total gets the fee before any per-passenger multiplication done by
            // applyPaxServiceFee.
            m_totalPaxFees = addNextValueToOldValue(retrievedServiceFeeValue, m_totalPaxFees);
	}


	/**
	 * Counts every traveller, infants included, unlike getNumberOfNonInfantPaxes.
	 */
	protected int getTotalNumberOfPaxes() {
        return m_tripList.getTravellerGroup().getNumberOfTravellers();
    }
}
