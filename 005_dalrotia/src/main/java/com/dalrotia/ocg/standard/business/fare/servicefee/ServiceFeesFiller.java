/*
 * Abstract base that asks a service-fee service for fees at each position of a subclass-supplied
 * iterator and spreads the resulting amounts over an amount tree of root, PnrTickets and Ticket
 * amounts, optionally at one bound. fillFees builds the service from the factory, walks the inner
 * ServiceFeeInputIterator, and either calls the service with the input built by next() or reads
 * previously cached fee collections. It then hands each non-empty collection to an abstract apply
 * method. Subclasses turn fees into numbers and usually go through applyPnrServiceFee or
 * applyPaxServiceFee, which correct the amount for the flow, split it and drive
 * applyServiceFeesToToEntityModelStructure. The inner iterator reads the outer instance's
 * currency, site context and occurrence, so those must be set before iteration.
 */
package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFeeException;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.common.servicefee.service.ServiceFeeService;
import com.dalrotia.ocg.standard.business.common.servicefee.service.in.ServiceFeeInput;
import com.dalrotia.ocg.standard.business.common.servicefee.service.out.ServiceFeeOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ServiceFeesFiller extends Fees
{
    protected String m_primaryCurrency = null;
    protected SiteContext m_siteContext = null;

    protected CachedCurrencyTools m_currencyTools = null;

    /**
     * Null until a subclass sets it; isServiceFeeApplicable unboxes it with intValue(), so it must
     * be set before that method is called.
     */
    protected Integer m_occurenceFromFlow = null;

    /**
     * These three maps are shared by all positions of one filler; the base cache hooks never touch
     * them, so only overriding store and retrieve methods fill or read them.
     */
    protected Map m_pnrFeeCollectionCache = new HashMap();
    protected Map m_paxFeeCollectionCache = new HashMap();
    protected Map m_paxSegmentFeeCollectionCache = new HashMap();

    public ServiceFeesFiller()
    {
        super(false, false, false, 0, 0, 0);
    }

    public ServiceFeesFiller(String primaryCurrency, SiteContext siteContext)
    {
        this();
        m_primaryCurrency = primaryCurrency;
        m_siteContext = siteContext;
        // The currency tools depend on the site context, so the no-argument constructor leaves
        // both, and the primary currency, null.
        m_currencyTools = new CachedCurrencyTools(m_siteContext);
    }

    /*
     * Check if the occurrence from the flow matches the occurrence of the fee
     */
    protected boolean isServiceFeeApplicable(ServiceFee fee)
    {
        // A null fee is never applicable; otherwise the fee's occurrence must equal the flow
        // occurrence exactly.
        return fee != null //
                && getOccurenceFromFlow().intValue() == fee.getOccurrence();
    }

    protected ServiceFeeService getServiceFeeService(ServiceFeeFactory serviceFeeFactory)
    {
        // Passes null to the factory; a subclass overrides this method when the service needs a
        // real argument.
        return serviceFeeFactory.newServiceFeeService(null); 
    }

    public void fillFees(ServiceFeeFactory serviceFeeFactory) throws ServiceFeeException
    {
        // A null factory makes the whole call a no-op rather than an error.
        if (serviceFeeFactory != null)
        {
            ServiceFeeService service = getServiceFeeService(serviceFeeFactory);

            ServiceFeeInputIterator serviceFeeInputIterator = getServiceFeeInputIterator(serviceFeeFactory);

            // The inner next() builds an input without moving any index, and is only called on the
            // service path, so the subclass's hasNext must advance the position itself or this
            // loop never ends.
            while (serviceFeeInputIterator.hasNext())
            {
                if (serviceFeeInputIterator.isCurrentEntityEligibleToServiceFees())
                {
                    Collection pnrFeesCollection = null;
                    Collection paxFeesCollection = null;
                    Collection paxSegmentFeesCollection = null;
                    Collection paxWitInfantsFeesCollection = null;

                    // The flag bIsFfFound indicate if the fare family was found
                    // or not
                    boolean bIsFfFound = false;

                    // When the service is not called, the fees come from the cache hooks instead;
                    // the infant collection has no cache lookup and stays null on that path, and
                    // bIsFfFound stays false.
                    if (serviceFeeInputIterator.isCallService())
                    {
                        ServiceFeeOutput serviceFeeOutput = service.computeServiceFees((ServiceFeeInput) serviceFeeInputIterator.next());

                        if (serviceFeeOutput != null)
                        {
                            // Boolean.TRUE.equals turns a null match result into false.
                            bIsFfFound = Boolean.TRUE.equals(serviceFeeOutput.isFareFamilyMatched());

                            // Collect the PNR Tickets fees
                            pnrFeesCollection = serviceFeeOutput.getServiceFees(1);
                            // Code 1 selects PNR-level fees; the collection is stored even when
                            // null or empty, so overriding stores must accept both.
                            storePnrFeesCollectionInCache(serviceFeeInputIterator, pnrFeesCollection);

                            // Collect the Ticket fees
                            paxFeesCollection = serviceFeeOutput.getServiceFees(0);
                            // Code 0 selects per-passenger (ticket) fees.
                            storePaxFeesCollectionInCache(serviceFeeInputIterator, paxFeesCollection);

                            // Collect the Ticket Segment fees
                            paxSegmentFeesCollection = serviceFeeOutput.getServiceFees(2);

                            // Code 2 selects per-passenger segment fees.
                            storePaxSegmentFeesCollectionInCache(serviceFeeInputIterator, paxSegmentFeesCollection);

                            // Collect the Ticket with Infants fees
                            paxWitInfantsFeesCollection = serviceFeeOutput.getServiceFees(3);
                            // Code 3 selects fees for tickets with infants; it is also the
                            // calculation value that lets infants be charged below.
                            storePaxWithInfantFeesCollectionInCache(serviceFeeInputIterator, paxWitInfantsFeesCollection);
                        }
                    }
                    else
                    {
                        pnrFeesCollection = retrievePnrFeesCollectionFromCache(serviceFeeInputIterator);
                        paxFeesCollection = retrievePaxFeesCollectionFromCache(serviceFeeInputIterator);
                        paxSegmentFeesCollection = retrievePaxSegmentFeesCollectionFromCache(serviceFeeInputIterator);
                    }

                    // Apply the service fee if they existed
                    if (pnrFeesCollection != null && !pnrFeesCollection.isEmpty())
                    {
                        applyPnrServiceFeeToCurrentPosition(pnrFeesCollection, serviceFeeInputIterator, bIsFfFound);
                    }

                    if (paxFeesCollection != null && !paxFeesCollection.isEmpty())
                    {
                        applyPaxServiceFeeToCurrentPosition(paxFeesCollection, serviceFeeInputIterator, bIsFfFound);
                    }

                    if (paxSegmentFeesCollection != null && !paxSegmentFeesCollection.isEmpty())
                    {
                        applyPaxSegmentServiceFeeToCurrentPosition(paxSegmentFeesCollection, serviceFeeInputIterator, bIsFfFound);
                    }

                    if (paxWitInfantsFeesCollection != null && !paxWitInfantsFeesCollection.isEmpty())
                    {
                        applyPaxWithInfantsServiceFeeToCurrentPosition(paxWitInfantsFeesCollection, serviceFeeInputIterator, bIsFfFound);
                    }
                }
            }
        }
    }

    public abstract ServiceFeeInputIterator getServiceFeeInputIterator(ServiceFeeFactory serviceFeeFactory);

    protected abstract void applyPnrServiceFeeToCurrentPosition(Collection feeCollection, ServiceFeeInputIterator serviceFeeInputIterator, boolean isFareFamilyFound);

    protected abstract void applyPaxServiceFeeToCurrentPosition(Collection feeCollection, ServiceFeeInputIterator serviceFeeInputIterator, boolean isFareFamilyFound);

    protected abstract void applyPaxSegmentServiceFeeToCurrentPosition(Collection feeCollection, ServiceFeeInputIterator serviceFeeInputIterator, boolean isFareFamilyFound);

    protected abstract void applyPaxWithInfantsServiceFeeToCurrentPosition(Collection paxWitInfantsFeesCollection, ServiceFeeInputIterator serviceFeeInputIterator, boolean isFareFamilyFound);

    /**
     * Adds a fee to the root amount once, to each PnrTickets amount, and to each ticket amount;
     * boundIndex -1 targets the whole amounts, while a valid index targets that bound where one
     * exists. Example: ticketAmount 10, one PnrTickets with two adults and one infant,
     * feeCalculation 0, gives tickets 10, 10 and 0.
     */
    public void applyServiceFeesToToEntityModelStructure(ServiceFeeInputIterator iterator, int boundIndex,
            int feeCalculation, int feeOccurence, boolean bAddToRoot, double rootAmount, boolean bAddPnrTickets,
            double pnrTicketAmount, boolean bAddTickets, double ticketAmount)
    {
        // Update on Amount
        if (bAddToRoot)
        {
            applyAmountOfFeeToRootAmount(rootAmount, feeCalculation, feeOccurence, findAmountEntity(
                    findRootAmountEntity(iterator), boundIndex));
        }

        Ticket ticket = null;
        // The entity count is asked of the subclass again on every pass of the loop.
        for (int pnrTicketsIndex = 0; pnrTicketsIndex < getNumberOfPnrTicketsEntities(iterator); pnrTicketsIndex++)
        {
            // PnrTicket Amount
            if (bAddPnrTickets)
            {
                // Update on PnrTickets Amount
                getPnrTickets(iterator, pnrTicketsIndex);

                // The root and PnrTickets amounts are passed along with the target so the subclass
                // can keep parent totals in step.
                applyAmountOfFeeToPnrTicketsAmount(pnrTicketAmount, feeCalculation, feeOccurence, findAmountEntity(
                        findRootAmountEntity(iterator), boundIndex), findAmountEntity(
                        findPnrTicketsAmountEntity(iterator, pnrTicketsIndex), boundIndex));
            }

            // Ticket amount
            if (bAddTickets)
            {
                for (int ticketIndex = 0; ticketIndex < getNumberOfTickets(iterator, pnrTicketsIndex); ticketIndex++)
                {
                    ticket = getTicket(iterator, pnrTicketsIndex, ticketIndex);

                    // Do not apply fees for an infant ticket unless the calculation (3) includes infants
                    if ("INF".equals(ticket.getTravellerType()) && 3 != feeCalculation)
                    {
                        applyAmountOfFeeToTicketAmount(0, feeCalculation, feeOccurence, findAmountEntity(
                                findRootAmountEntity(iterator), boundIndex), findAmountEntity(findPnrTicketsAmountEntity(iterator, pnrTicketsIndex), boundIndex),
                                findAmountEntity(findTicketAmountEntity(iterator, pnrTicketsIndex, ticketIndex), boundIndex));
                    }
                    else
                    {
                        applyAmountOfFeeToTicketAmount(ticketAmount, feeCalculation, feeOccurence, findAmountEntity(
                                findRootAmountEntity(iterator), boundIndex), findAmountEntity(findPnrTicketsAmountEntity(iterator, pnrTicketsIndex), boundIndex),
                                findAmountEntity(findTicketAmountEntity(iterator, pnrTicketsIndex, ticketIndex), boundIndex));
                    }
                }
            }
        }
    }

    /**
     * Returns the bound amount at boundIndex when the index is not negative, the parent has bound
     * amounts and the lookup is not null; in every other case it falls back to the parent itself,
     * which may be null. Example: boundIndex -1 always returns the parent.
     */
    protected Amount findAmountEntity(Amount parentAmount, int boundIndex)
    {
        Amount tmpAmount = null;
        Amount ret = null;

        if (boundIndex > -1 && parentAmount != null && parentAmount.hasBoundAmounts())
        {
            tmpAmount = parentAmount.getBoundAmountAt(boundIndex);
        }

        if (tmpAmount != null)
        {
            ret = tmpAmount;
        }
        else
        {
            ret = parentAmount;
        }
        return ret;
    }

    protected abstract void applyAmountOfFeeToRootAmount(double rootAmount, int feeCalculation, int feeOccurence,
            Amount rootAmountEntity);

    protected abstract void applyAmountOfFeeToPnrTicketsAmount(double pnrTicketAmount, int feeCalculation, int feeOccurence, Amount rootAmountEntity, Amount pnrTicketsAmountEntity);

    protected abstract void applyAmountOfFeeToTicketAmount(double ticketAmount, int feeCalculation, int feeOccurence,
            Amount rootAmountEntity, Amount pnrTicketsAmountEntity, Amount ticketAmountEntity);

    protected void applyPnrServiceFee(double retrievedServiceFeeValue, int feeCalculation, int feeOccurence,
            ServiceFeeInputIterator inputIterator)
    {
        // Zero or negative fees are ignored.
        if (retrievedServiceFeeValue > 0)
        {
            // Correct the service fee amount in the case of Bound/segment level
            double totalServiceFeeAmount = correctAmountForFlow(retrievedServiceFeeValue, inputIterator);
            // Example: a corrected amount of 30 and 3 PnrTickets gives 10 per PnrTickets while the
            // root gets the full 30; with a count of 0 the double division yields infinity rather
            // than throwing.
            double serviceFeeAmountPerPnrTicket = (totalServiceFeeAmount / getNumberOfPnrTickets(inputIterator));

            // bound index -1: no bound level
            applyServiceFeesToToEntityModelStructure(inputIterator, -1, feeCalculation,
                    feeOccurence,
                    true, totalServiceFeeAmount, true, serviceFeeAmountPerPnrTicket, false, 0);
        }
    }

    /*
     * service fee amount is set here based on the number of pax calculation types
     */
    protected void applyPaxServiceFee(double retrievedServiceFeeValue, int feeCalculation, int feeOccurence,
            ServiceFeeInputIterator inputIterator, boolean applyToRoot,
            boolean applyToPnrTickets,
            boolean applyToTickets
    )
    {

        // retrievedServiceFeeValue is a per-passenger amount; non-positive values are skipped.
        if (retrievedServiceFeeValue > 0)
        {
            // Correct the service fee amount in the case of Bound/segment level
            double serviceFeeAmount = correctAmountForFlow(retrievedServiceFeeValue, inputIterator);
            double totalServiceFeeAmount = serviceFeeAmount;

            // Compute the service fee amount in the case of PAX calculation (3 includes infants)
            if (3 == feeCalculation)
            {
                // Example: a corrected fee of 15 with two adults and one infant gives 45 under
                // calculation 3 and 30 otherwise.
                totalServiceFeeAmount *= getTotalNumberOfPaxes();
            }
            else
            {
                totalServiceFeeAmount *= getNumberOfNonInfantPaxes();
            }

            // The total goes to the root, the total divided by the PnrTickets entity count goes to
            // each PnrTickets, and the per-passenger amount goes to each ticket, where infants
            // receive 0 unless the calculation is 3. Example: 30 over 2 entities gives 15 each.
            applyServiceFeesToToEntityModelStructure(inputIterator, -1, feeCalculation,
                    feeOccurence, applyToRoot,
                    totalServiceFeeAmount, applyToPnrTickets,
                    totalServiceFeeAmount / getNumberOfPnrTicketsEntities(inputIterator), applyToTickets,
                    serviceFeeAmount
            );
        }
    }

    /*
     * Corrects the service fee amount for the flow, e.g. at Bound/segment level
     */

    public abstract double correctAmountForFlow(double retrievedServiceFeeValue, ServiceFeeInputIterator inputIterator);

    protected abstract int getNumberOfPnrTickets(ServiceFeeInputIterator inputIterator);

    protected abstract int getNumberOfNonInfantPaxes();

    protected abstract Amount findRootAmountEntity(ServiceFeeInputIterator inputIterator);

    protected abstract PnrTickets getPnrTickets(ServiceFeeInputIterator iterator, int pnrTicketsIndex);

    protected abstract int getNumberOfPnrTicketsEntities(ServiceFeeInputIterator inputIterator);

    /**
     * These helpers fetch the PnrTickets from the subclass again on each call rather than holding
     * it, so they see its current state.
     */
    protected int getNumberOfTickets(ServiceFeeInputIterator iterator, int pnrTicketsIndex)
    {
        return getPnrTickets(iterator, pnrTicketsIndex).getNumberOfTickets();
    }

    protected Ticket getTicket(ServiceFeeInputIterator iterator, int pnrTicketsIndex, int ticketIndex)
    {
        return getPnrTickets(iterator, pnrTicketsIndex).getTicketAt(ticketIndex);
    }

    protected Amount findPnrTicketsAmountEntity(ServiceFeeInputIterator inputIterator, int pnrTicketsIndex)
    {
        return getPnrTickets(inputIterator, pnrTicketsIndex).getAmount();
    }

    protected Amount findTicketAmountEntity(ServiceFeeInputIterator iterator, int pnrTicketsIndex, int ticketIndex)
    {
        return getTicket(iterator, pnrTicketsIndex, ticketIndex).getAmount();
    }

    // ///////////////////////////////////////////////////////////////////////
    // /////////////////////// Cache management //////////////////////////////
    // ///////////////////////////////////////////////////////////////////////
    protected void storePnrFeesCollectionInCache(ServiceFeeInputIterator serviceFeeInputIterator,
            Collection feeCollection)
    {
        // To be overridden when cache computing is wanted
    }

    protected void storePaxFeesCollectionInCache(ServiceFeeInputIterator serviceFeeInputIterator,
            Collection feeCollection)
    {
        // To be overridden when cache computing is wanted
    }

    protected void storePaxSegmentFeesCollectionInCache(ServiceFeeInputIterator serviceFeeInputIterator,
            Collection feeCollection)
    {
        // To be overridden when cache computing is wanted
    }

    protected void storePaxWithInfantFeesCollectionInCache(ServiceFeeInputIterator serviceFeeInputIterator,
            Collection feeCollection)
    {
        // To be overridden when cache computing is wanted
    }

    /**
     * Returning null means nothing is applied on the cached path until a subclass overrides these
     * methods; there is no retrieve hook for infant fees.
     */
    protected Collection retrievePnrFeesCollectionFromCache(ServiceFeeInputIterator serviceFeeInputIterator)
    {
        // To be overridden when cache computing is wanted
        return null;
    }

    protected Collection retrievePaxFeesCollectionFromCache(ServiceFeeInputIterator serviceFeeInputIterator)
    {
        // To be overridden when cache computing is wanted
        return null;
    }

    protected Collection retrievePaxSegmentFeesCollectionFromCache(ServiceFeeInputIterator serviceFeeInputIterator)
    {
        // To be overridden when cache computing is wanted
        return null;
    }

    protected abstract int getTotalNumberOfPaxes();

    /**
     * Overridable source of the occurrence used both to filter fees and to fill each service
     * input.
     */
    protected Integer getOccurenceFromFlow()
    {
        return m_occurenceFromFlow;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Inner class --- Iterator
    // //////////////////////////////////////////////////////////////////////

    public abstract class ServiceFeeInputIterator implements Iterator
    {
        /**
         * next() calls this directly, so it must be set before the first input is built.
         */
        protected ServiceFeeFactory m_factory = null;

        protected String m_currentFareFamily = null;

        /**
         * Defaults to true, so fillFees calls the service at every position unless a subclass
         * clears it to use the cache.
         */
        protected boolean m_callService = true;

        protected boolean m_parameterComputeServiceFeeSegment = false;

        protected Element m_currentElement = null;

        protected Entity m_currentSegment = null;

        protected int m_elementIndex = 0;

        protected int m_segmentIndex = 0;

        @Override
        public Object next()
        {
            // Builds a new input on each call with condition 0; it leaves the element and segment
            // indices unchanged.
            ServiceFeeInput nextInput = m_factory.newServiceFeeInput();
            nextInput.setCondition(0);
            nextInput.setOccurrence(getOccurenceFromFlow());
            nextInput.setBookingCurrencyCode(m_primaryCurrency);
            nextInput.setSiteContext(m_siteContext);
            // With the base trip type R the trip is never complex, so the fare family is set
            // whenever one is known.
            if (!isCurrentTripTypeComplex() && m_currentFareFamily != null)
            {
                nextInput.setFareFamily(m_currentFareFamily);
            }
            return nextInput;
        }

        /*
         * @return true if we have to call the ServiceFeeComputation service.
         */
        public boolean isCallService()
        {
            return m_callService;
        }

        protected boolean computeCallService(String fareFamily)
        {
            // The base answer is true for any fare family, including null.
            return true;
        }

        /*
         * true only for I and O pricing types when segment level computation is enabled
         */
        public boolean isComputeServiceFeeAtSegmentLevel()
        {
            String pricingType = getCurrentPricingType();

            return ("I".equals(pricingType) || "O".equals(pricingType)) && m_parameterComputeServiceFeeSegment;
        }

        public abstract String getCurrentPricingType();

        public boolean isCurrentTripTypeComplex()
        {
            // Trip types M and C count as complex and suppress the fare family on the input.
            return "M".equals(getCurrentTripType()) || "C".equals(getCurrentTripType());
        }

        /*
         * takes place when PricingType is C
         */
        public boolean applyFeesToSeparateElementsCurrent()
        {
            return "C".equals(getCurrentPricingType());
        }

        public String getCurrentTripType()
        {
            // Base trip type is R, which is never complex; subclasses override it to report other
            // types.
            return "R";
        }

        public String getCurrentFareFamily()
        {
            return m_currentFareFamily;
        }

        public Entity getCurrentSegment()
        {
            return m_currentSegment;
        }

        public Element getCurrentElement()
        {
            return m_currentElement;
        }

        public int getElementIndex()
        {
            return m_elementIndex;
        }

        @Override
        public void remove()
        {

        }

        protected boolean isCurrentEntityEligibleToServiceFees()
        {
            // The base treats every position as eligible, so fillFees processes each one.
            return true;
        }
    }
}
