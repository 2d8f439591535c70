package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.comparator.AmountComparator;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This class represent PnrTickets. This class allow to iterate on Ticket
 *
 */
@SuppressWarnings("rawtypes")
public class PnrTickets extends Entity {

    /**
     * s_logger
     */
    private static final Logger s_logger = LoggerFactory.getLogger(PnrTickets.class);


    /**
     * Serial Version Id
     */
    private static final long serialVersionUID = -6387336747572569297L;

    /**
     * List of tickets
     */
    protected List<Ticket> m_tickets = null;
    /**
     * Total amount
     */
    protected Amount m_amount = null;
    /**
     * Saturne flag
     */
    protected boolean m_saturneDiscountRequested = false;
    /**
     * Saturne flag
     */
    protected boolean m_saturneFare = false;
    /**
     * Saturne discount card
     */
    protected DataMap m_saturneCard = null;
    /**
     * List resident discount
     */
    private DataList m_listResidentDiscount = null;
    /**
     * List discount
     */
    private DataList m_listDiscountCredentials = null;

    /**
     * List PTC Discount Codes
     */
    private DataList m_listPTCDiscountCodes = null;
    /**
     * List of applicable fee
     */
    protected List<ApplicableFee> m_listApplicableFee = null;

    /**
     * List of fare host command
     */
    protected DataList m_fareHostCommandDataList = null;

    /**
     * Traveller Group is transient
     */
    @SuppressWarnings("squid:S3437")
    private transient TravellerGroup m_travellers = null;
    /**
     * Itinerary is transient
     */
    @SuppressWarnings("squid:S3437")
    private transient Itinerary m_itinerary = null;

    /**
     * Pnr signature is transient
     */
    @SuppressWarnings("squid:S3437")
    protected transient String m_pnrSignature = null;

    /**
     * Fare partitions set.
     */
    @SuppressWarnings("squid:S3437")
    protected transient Set m_farePartitionsSet = null;

    /**
     * Fare type set
     */
    @SuppressWarnings("squid:S3437")
    protected transient Set m_fareTypesSet = null;

    /**
     * Promotion Codes
     */
    private List<PromotionCode> m_Promotions = null;

    /**
     * Global indicator pricing option.
     */
    protected String m_globalIndicatorPricingOption = null;

    /**
     * Indicat that the fare is priced on adults Only
     */
    protected boolean m_pricedPaxOnly = false;

    /**
     * Map indicating if availability context was used for each priced Adult for
     * a pnrTickets
     * 
     * key = adult, Value = true if piAvailability was used, False otherwise
     */
    protected Map m_isAvailabilityContextUsed;

    /**
     * Miscellanous docs.
     */
    protected List<MiscellaneousDocument> m_listMiscDocs = null;

    /**
     * Default constructor.
     */
    public PnrTickets() {
        // With the default constructor, tickets are held in an ArrayList with initial capacity 10.
        createListTickets(10);
        m_amount = new Amount();
    }

    /**
     * Create a pnrTickets
     * 
     * @param pnrSignature
     *            the pnr signature
     */
    public PnrTickets(String pnrSignature) {
        this();
        // The signature is transient, so it is null again after deserialization, as are the
        // traveller group, itinerary and fare sets.
        this.m_pnrSignature = pnrSignature;
    }

  
    /**
     * Create the ticket list.
     * 
     * @param size
     *            , the size.
     */
    public void createListTickets(int size) {
        // A positive size gives an ArrayList with that initial capacity. Zero or a negative size
        // falls back to a LinkedList.
        if (size > 0) {
            m_tickets = new java.util.ArrayList<Ticket>(size);
        } else {
            m_tickets = new LinkedList<Ticket>();
        }
    }

    /**
     * @return the number of tickets in this pnr tickets
     */
    public int getNumberOfTickets() {
        // Returns 0 when the list is null.
        return m_tickets != null ? m_tickets.size() : 0;
    }

    /**
     * Create list of tickets.
     */
    public void createListTickets() {
        // Replaces any existing list, so tickets added before are dropped.
        m_tickets = new LinkedList<Ticket>();
    }

    /**
     * @param index
     *            of the ticket
     * @return the ticket at position index
     */
    public Ticket getTicketAt(int index) {
        // On a LinkedList, get walks the list from one end. Indexed loops are faster over the
        // ArrayList made by the default constructor.
        return m_tickets.get(index);
    }

    /**
     * @param ticket
     *            , the ticket to add.
     * @return true if the ticket is added false if not
     */
    public boolean addTicket(Ticket ticket) {
        // The ticket is appended at the end, so iteration order follows the order of addition.
        return m_tickets.add(ticket);
    }

    /**
     * 
     * @return a new TicketIterator
     */
    public TicketIterator ticketIterator() {
        return new TicketIterator();
    }

    /**
     * 
     * @return a NonInfantTicketIterator
     */
    public TicketIterator nonInfantTicketIterator() {
        return new NonInfantTicketIterator();
    }

    /**
     * 
     * @return a InfantTicketIterator
     */
    public TicketIterator infantTicketIterator() {
        return new InfantTicketIterator();
    }

    /**
     * 
     * @return an AdultTicketIterator
     */
    public TicketIterator adultTicketIterator() {
        return new AdultTicketIterator();
    }

    /**
     * 
     * Iterator on all the tickets.
     *
     */
    public class TicketIterator {
        /**
         * Iterator
         */
        protected Iterator<Ticket> m_iterator = null;

        private TicketIterator() {
            // The iterator is bound to the list present at construction. Adding to m_tickets
            // during an iteration makes the next step throw ConcurrentModificationException.
            if (null == m_tickets) {
                throw new IllegalArgumentException("Underlying list of Tickets is null");
            }
            m_iterator = m_tickets.iterator();

        }

        /**
         * 
         * @return true if it has next, false if not
         */
        public boolean hasNext() {

            return m_iterator.hasNext();

        }

        /**
         * 
         * @return the next ticket
         */
        public Ticket next() {

            return m_iterator.next();

        }
    }

    /**
     * 
     * Iterator on the tickets satisfying a condition.
     *
     */
    private abstract class ConditionnalTicketIterator extends TicketIterator {

        /**
         * The next ticket
         */
        protected Ticket m_theNext = null;

        /**
         * setNext runs here, inside the superclass constructor and before any subclass constructor
         * body. So condition() is called before a subclass has set its own fields. Subclasses must
         * not depend on instance state of their own in condition().
         */
        public ConditionnalTicketIterator() {
            super();
            setNext();
        }

        /**
         * 
         * @return true if it has next, false if not
         */
        @Override
        public boolean hasNext() {
            // False as soon as the look-ahead finds no further match.
            return m_theNext != null;
        }

        /**
         * 
         * @return the next ticket
         */
        @Override
        public Ticket next() {
            // This iterator reads one ticket ahead: m_theNext already holds the match that next()
            // returns. Once no match is left, next() returns null instead of throwing, unlike the
            // base TicketIterator.
            final Ticket tmpTicket = m_theNext;
            m_theNext = null;
            setNext();
            return tmpTicket;
        }

        /**
         * Set next
         */
        private void setNext() {
            boolean foundNext = false;
            // The search stops at the first ticket that meets the condition and leaves the rest of
            // the iterator untouched.
            while (m_iterator.hasNext() && !foundNext) {
                final Ticket tmpTicket = m_iterator.next();
                if (condition(tmpTicket)) {
                    foundNext = true;
                    m_theNext = tmpTicket;
                }
            }
        }

        /**
         * 
         * @param ticket
         *            , the ticket
         * @return true if the condition is satisfied, false if not
         */
        protected abstract boolean condition(Ticket ticket);

    }

    /**
     * 
     * Iterator on the non infant tickets.
     *
     */
    public class NonInfantTicketIterator extends ConditionnalTicketIterator {
        public NonInfantTicketIterator() {
            super();
        }

        /**
         * 
         * @param ticket
         *            the ticket
         * @return true if the traveller type is not INF, false if not.
         */
        @Override
        protected boolean condition(Ticket ticket) {
            // The traveller type must not be null here, or equalsIgnoreCase throws
            // NullPointerException. The comparison ignores case, so "inf" also counts as an
            // infant.
            return !ticket.getTravellerType().equalsIgnoreCase("INF");
        }
    }

    /**
     * 
     * Iterator on the infant tickets.
     * 
     */
    public class InfantTicketIterator extends ConditionnalTicketIterator {
        public InfantTicketIterator() {
            super();
        }

        /**
         * 
         * @param ticket
         *            , the ticket
         * @return true if the traveller type is INF, false if not
         */
        @Override
        protected boolean condition(Ticket ticket) {
            return ticket.getTravellerType().equalsIgnoreCase("INF");
        }
    }

    /**
     * 
     * Iterator on the adult tickets.
     *
     */
    public class AdultTicketIterator extends ConditionnalTicketIterator {
        public AdultTicketIterator() {
            super();
        }

        /**
         * 
         * @param ticket
         *            the ticket
         * @return true if the traveller type is ADT, false if not
         */
        @Override
        protected boolean condition(Ticket ticket) {
            // Only tickets typed "ADT", in any case, are accepted. Other non-infant types are
            // skipped by this iterator.
            return ticket.getTravellerType().equalsIgnoreCase("ADT");
        }
    }

    /**
     * Compute the total amount of the pnr tickets from its tickets.
     * 
     * @param fareContext
     *            , the fare Context
     * 
     */
    public void determinePnrAmount(FareContext fareContext) {

        if (s_logger.isInfoEnabled()) {
            s_logger.info("determinePnrAmount(FareContext fareContext)");
        }

        // The first ticket's currency labels the whole total, and the other tickets' amounts are
        // summed as they stand. At least one ticket must be present; an empty list makes this call
        // throw IndexOutOfBoundsException before anything is computed.
        String currency = getTicketAt(0).getAmount().getCurrency();
        float amount = 0;
        float tax = 0;
        float creditCardSurcharge;
        float tktServiceFee;
        float surcharges = 0;
        // Here -1 means no ticket carried a GST amount, which is kept apart from a real total of
        // zero. The same -1 convention is used for the four fees below. Only totals that moved off
        // -1 are written to m_amount.
        float GSTAmount = -1;
        float gstTicketAmount = -1;
        float agentFee;
        float eligibleRebookFee;
        float nonReusableAmount = 0;

        boolean oneSurcharge = false;

        // initialize fees
        tktServiceFee = -1;
        String tktServiceFeeCurrency = null;
        boolean isTktServiceFeeAllowed = fareContext.settings().isTktServiceFeeAllowed();

        boolean isCreditCardSurchargeAllowed = fareContext.settings().isCreditCardSurchargeAllowed();
        creditCardSurcharge = -1;
        String creditCardSurchargeCurrency = null;

        boolean isAward = fareContext.settings().isAwardFlow();
        eligibleRebookFee = -1;
        String eligibleRebookFeeCurrency = null;

        agentFee = -1;
        String agentFeeCurrency = null;

        // Published miles and the ATC upgrade flow both turn on the miles totals computed below.
        boolean isMilesToBeRetrieved = fareContext.settings().isPricingWithPublishedMiles()
                || fareContext.settings().isATCUpgradeFlow();
        int milesInclusive = 0;
        int milesExclusive = 0;
        int pnrMilesBalance = 0;
        boolean atLeastOneMilesBalance = false;

        Integer mileageAccrualAmount = 0;

        /*
         * determine if we need to add non Discounted Amounts (BFA,PND etc...).
         * If the corresponding AdditionnalAmount is in all the tickets of the
         * request, it will be included in the total amount.
         */
        boolean addBFA = additionalAmountInAllTickets("BFA");
        AdditionalAmount nonDiscountedBFA_ = null;
        if (addBFA) {
            nonDiscountedBFA_ = new AdditionalAmount("BFA");
            nonDiscountedBFA_.initToZero();
        }
        boolean addPND = additionalAmountInAllTickets("PND");
        AdditionalAmount nonDiscountedPND_ = null;
        if (addPND) {
            nonDiscountedPND_ = new AdditionalAmount("PND");
            nonDiscountedPND_.setAmountWithoutTax(BigDecimal.ZERO);
        }

        // clear Map
        m_amount.setMapAdditionalAmount(null);

        float reusableAmountSum = 0;
        float refundableAmountSum = 0;

        Miles convertedMiles = null;

        List<OBFee> listOBfee = new ArrayList<OBFee>();

        TicketIterator ticketIterator = ticketIterator();

        while (ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();

            // Each ticket entry can stand for several identical tickets, so every amount is
            // weighted by getNumberOfSuchTickets().
            amount += ticket.getAmount().getAmount() * ticket.getNumberOfSuchTickets();

            tax += ticket.getAmount().getTax() * ticket.getNumberOfSuchTickets();

            // is there BFA in the current Amount ?
            nonDiscountedBFA_ = addAdditionalAmount(addBFA, nonDiscountedBFA_, ticket);
            nonDiscountedPND_ = addAdditionalAmount(addPND, nonDiscountedPND_, ticket);

            // Gst amount
            gstTicketAmount = ticket.getAmount().getGSTAmount();

            if (ticket.getAmount().hasMileageAccrual()) {
                // The accrual is summed as an int, weighted by quantity, and written only when the
                // total is above zero.
                mileageAccrualAmount = mileageAccrualAmount.intValue() + ticket.getAmount().getMileageAccrualAmount().intValue()
                        * ticket.getNumberOfSuchTickets();
            }

            // Only miles that carry converted cash are summed, each weighted by quantity.
            if ((ticket.getAmount().getMiles() != null) && ticket.getAmount().getMiles().hasConvertedCash()) {
                if (convertedMiles == null) {
                    convertedMiles = MilesHelper.multiply(ticket.getNumberOfSuchTickets(), ticket.getAmount().getMiles());
                } else {
                    convertedMiles = MilesHelper.add(convertedMiles,
                            MilesHelper.multiply(ticket.getNumberOfSuchTickets(), ticket.getAmount().getMiles()));
                }
            }

            // OB fee
            // we need to manage the multiplication by ticket * quantity for the
            // total
            // static amount
            if (fareContext.settings().isOBFeeActivated()) {
                boolean emptyListFeeIndicator = OBFeeHelper.isOBFeesInTheList(ticket.getAmount().getListFee());
                if (emptyListFeeIndicator) {
                    // Only the OB fees from the ticket's fee list are taken.
                    List listOBFeeTickets = OBFeeHelper.getListOBFee(ticket.getAmount().getListFee());
                    if ((listOBFeeTickets != null) && !(listOBFeeTickets.isEmpty())) {
                        for (int i = 0; i < listOBFeeTickets.size(); i++) {
                            // The list is raw, so each element is cast to OBFee.
                            OBFee obFee = (OBFee) listOBFeeTickets.get(i);
                            // DUPLICATED by copy constructor
                            OBFee newFee = new OBFee(obFee);
                            ValueDescriptor valueDescriptor = newFee.getFirstValue();
                            // The fee is scaled by the ticket quantity. For example, a value of 12
                            // on a ticket that stands for 3 travellers becomes 36 before it is
                            // collected.
                            valueDescriptor.setFloatValue(valueDescriptor.getFloatValue() * ticket.getNumberOfSuchTickets());
                            listOBfee.add(newFee);
                        }
                    }
                }
            }

            // fees
            if (isTktServiceFeeAllowed && ticket.getAmount().hasDefinedFee(2)) {
                // The first ticket that carries this fee switches the total from -1 to 0. For
                // example, fees of 5 on tickets with quantities 2 and 1 give 0 + 10 + 5 = 15. The
                // currency comes from the first such ticket only.
                if (tktServiceFee == -1) {
                    tktServiceFee = 0;
                }
                tktServiceFee += ticket.getAmount().getFeeAmount(2)
                        * ticket.getNumberOfSuchTickets();
                if (tktServiceFeeCurrency == null) {
                    tktServiceFeeCurrency = ticket.getAmount().getFeeCurrency(2);
                }
            }
            if (isCreditCardSurchargeAllowed
                    && ticket.getAmount().hasDefinedFee(9)) {
                if (creditCardSurcharge == -1) {
                    creditCardSurcharge = 0;
                }
                creditCardSurcharge += ticket.getAmount().getFeeAmount(9)
                        * ticket.getNumberOfSuchTickets();
                if (creditCardSurchargeCurrency == null) {
                    creditCardSurchargeCurrency = ticket.getAmount()
                            .getFeeCurrency(9);
                }
            }
            if (isAward && ticket.getAmount().hasDefinedFee(4)) {
                if (eligibleRebookFee == -1) {
                    eligibleRebookFee = 0;
                }
                // This fee is considered only in the award flow.
                eligibleRebookFee += ticket.getAmount().getFeeAmount(4)
                        * ticket.getNumberOfSuchTickets();
                if (eligibleRebookFeeCurrency == null) {
                    eligibleRebookFeeCurrency = ticket.getAmount()
                            .getFeeCurrency(4);
                }
            }
            // This fee is collected whatever the settings, unlike the three fees above.
            if (ticket.getAmount().hasDefinedFee(13)) {
                if (agentFee == -1) {
                    agentFee = 0;
                }
                agentFee += ticket.getAmount().getFeeAmount(13)
                        * ticket.getNumberOfSuchTickets();
                if (agentFeeCurrency == null) {
                    agentFeeCurrency = ticket.getAmount().getFeeCurrency(13);
                }
            }

            float currentSurcharge = ticket.getAmount().getSurcharges();

            // A surcharge of -1 marks an absent value. If any ticket has a real value, even 0, the
            // summed surcharges are written to the total.
            if (currentSurcharge > -1) {
                // Any real surcharge, even 0, sets the flag.
                oneSurcharge = true;
                surcharges += currentSurcharge * ticket.getNumberOfSuchTickets();
            }

            // Gstamount
            if (gstTicketAmount != -1) {
                // The total starts from the first ticket that reports a GST amount and grows with
                // each later one, every amount weighted by its ticket quantity.
                if (GSTAmount == -1) {
                    GSTAmount = gstTicketAmount * ticket.getNumberOfSuchTickets();
                } else {
                    GSTAmount = GSTAmount + gstTicketAmount * ticket.getNumberOfSuchTickets();
                }
            }

            // This runs on the whole accumulated list after each ticket, not only on the fees of
            // the current ticket.
            OBFeeHelper.updateOBFeeList(listOBfee);

            if (isMilesToBeRetrieved) {
                // The quantities of miles that exclude tax and miles that include tax are summed
                // separately, each weighted by the ticket quantity. A total is written below only
                // when it is positive.
                if ((ticket.getAmount().getMiles() != null) && (ticket.getAmount().getMiles().getMilesTaxExclusive() != null)) {
                    milesExclusive += ticket.getAmount().getMiles().getMilesTaxExclusive().getQuantity()
                            * ticket.getNumberOfSuchTickets();
                }
                if ((ticket.getAmount().getMiles() != null) && (ticket.getAmount().getMiles().getMilesTaxInclusive() != null)) {
                    milesInclusive += ticket.getAmount().getMiles().getMilesTaxInclusive().getQuantity()
                            * ticket.getNumberOfSuchTickets();
                }
                if ((ticket.getAmount().getMiles() != null) && (ticket.getAmount().getMiles().getAwardMiles() != null)
                        && (ticket.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo() != null)) {
                    Integer milesBalance = ticket.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo().getMilesBalance();
                    // A null balance adds nothing but still marks that a balance was seen. The PNR
                    // balance can therefore be set to 0 when tickets carry the award info without
                    // a value.
                    pnrMilesBalance += (milesBalance != null ? ((int) milesBalance) * ticket.getNumberOfSuchTickets() : 0);
                    atLeastOneMilesBalance = true;
                }
            }
            // A null value on a ticket adds nothing.
            if (ticket.getAmount().getNonReusableValue() != null) {
                nonReusableAmount += ticket.getAmount().getNonReusableValue().floatValue() * ticket.getNumberOfSuchTickets();
            }
        }

        // The currency code is decoded through the cache and set on the total as a descriptor.
        CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(currency);
        m_amount.setCurrencyAttribute(currencyCD);

        // amount
        m_amount.setAmount(amount);
        // tax
        m_amount.setTax(tax);

        if (nonDiscountedBFA_ != null) {
            // BFA is added to the nonDiscounted amounts
            m_amount.addAdditionalAmount(nonDiscountedBFA_);
        }

        // PND is added after BFA.
        if (nonDiscountedPND_ != null) {
            m_amount.addAdditionalAmount(nonDiscountedPND_);
        }
        // surcharges
        if (oneSurcharge) {
            m_amount.setSurcharges(surcharges);
        }
        // gst
        if (GSTAmount != -1) {
            m_amount.setGSTAmount(GSTAmount);
        }
        if (mileageAccrualAmount > 0) {
            m_amount.setMileageAccrualAmount(mileageAccrualAmount);
        }

        // fees
        if (tktServiceFee != -1) {
            m_amount.updateFee(2, "TKTSERVICE", tktServiceFee,
                    tktServiceFeeCurrency);
        }
        if (creditCardSurcharge != -1) {
            m_amount.updateFee(9, "CREDIT_CARD_SURCHARGE",
                    creditCardSurcharge, creditCardSurchargeCurrency);
        }
        if (eligibleRebookFee != -1) {
            m_amount.updateFee(4, "ELIGIBLE_REBOOK_FEE", eligibleRebookFee,
                    eligibleRebookFeeCurrency);
        }
        if (agentFee != -1) {
            // The agent fee is written without a name, unlike the three fees above.
            m_amount.updateFee(13, null, agentFee, agentFeeCurrency);
        }

        // OBFee
        updatePnrTiketsOBFee(listOBfee);
        // The filter runs after the OB fees and the fixed-index fees have been written. It
        // therefore sees the complete PNR-level fee list.
        OBFeeHelper.filterCCFeeAndTKTFee(fareContext.getSiteContext(), fareContext.settings().showCCAndTktFees(), getAmount()
                .getListFee());

        // miles
        if (isMilesToBeRetrieved) {
            // Existing miles on the total are kept; a new Miles object is created only when none
            // is present.
            if (m_amount.getMiles() == null) {
                m_amount.setMiles(new Miles());
            }
            if (milesExclusive > 0) {
                MilesOption exlusiveMilesOption = new MilesOption();
                exlusiveMilesOption.setQuantity(milesExclusive);
                m_amount.getMiles().setMilesTaxExclusive(exlusiveMilesOption);
            }
            if (milesInclusive > 0) {
                MilesOption inclusiveMilesOption = new MilesOption();
                inclusiveMilesOption.setQuantity(milesInclusive);
                m_amount.getMiles().setMilesTaxInclusive(inclusiveMilesOption);
            }
            if (atLeastOneMilesBalance) {
                // Award miles are read from the PNR miles object. When a Miles object was just
                // created above, it must already hold award miles by this point.
                RepricingAwardInfo repricingAwardInfo = m_amount.getMiles().getAwardMiles().getRepricingAwardInfo();
                if (repricingAwardInfo == null) {
                    // Reuses the existing award info when there is one, so only the balance is
                    // overwritten.
                    repricingAwardInfo = new RepricingAwardInfo();
                }
                repricingAwardInfo.setMilesBalance(pnrMilesBalance);
                m_amount.getMiles().getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);
            }
        } else {
            // look if a converted amount exists, and replace the amount
            // currently returned
            if (convertedMiles != null) {
                if ((m_amount.getMiles() != null) && (m_amount.getMiles().getLowerBoundMiles() != null)) {
                    convertedMiles.setLowerBoundMiles(m_amount.getMiles().getLowerBoundMiles());
                }
                // The summed converted miles become the PNR miles object itself.
                m_amount.setMiles(convertedMiles);
            }
        }

        // non reusable amount
        m_amount.setNonReusableValue(new Float(nonReusableAmount));
    }

    /**
     * Add the additional amount of a ticket to an additional amount.
     * 
     * @param addAdditionalAmount_
     *            , indicate if the additional amount has to be added.
     * @param additionalAmount
     *            , the additional amount.
     * @param ticket
     *            , the Ticket.
     * @return the amount
     */
    private AdditionalAmount addAdditionalAmount(boolean addAdditionalAmount_, AdditionalAmount additionalAmount,
            Ticket ticket) {
        // When the flag is false, the accumulator passed in (null in that case) is returned
        // unchanged. Tickets without the type add nothing.
        AdditionalAmount nonDiscountedBFA = additionalAmount;
        if (addAdditionalAmount_) {
            Amount ticketAmount = ticket.getAmount();
            String type = nonDiscountedBFA.getType();
            if (ticketAmount.hasAdditionalAmountByType(type)) {
                int numberOfSuchTickets = ticket.getNumberOfSuchTickets();
                AdditionalAmount ticketSum = ticketAmount.getAdditionalAmountByType(type).multiply(numberOfSuchTickets);
                nonDiscountedBFA = nonDiscountedBFA.add(ticketSum);
            }
        }
        return nonDiscountedBFA;
    }

    /**
     * Check if the additional amount is in all the ticket.
     * 
     * @param amountType
     *            , the amount type
     * @return true if the additional amount is in all the ticket, false if not.
     */
    private boolean additionalAmountInAllTickets(String amountType) {
        boolean bfaForAll = true;

        TicketIterator ticketIterator = ticketIterator();
        // The scan stops at the first ticket whose amount is null or lacks the type. With no
        // tickets at all, the result is true.
        while (bfaForAll && ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();
            Amount amount = ticket.getAmount();
            // A ticket with a null amount counts as lacking the type.
            if ((amount == null) || !amount.hasAdditionalAmountByType(amountType)) {
                bfaForAll = false;
            }
        }
        return bfaForAll;
    }

    /**
     * Add all the OB FEE to the PnrTickets. Add static and dynamic OBFEE.
     * 
     * @param listOBFee
     *            , the OBFee list.   
     */
    private void updatePnrTiketsOBFee(List<OBFee> listOBFee) {
        // Each fee is handed to the total one at a time, in list order.
        if ((listOBFee != null) && !(listOBFee.isEmpty())) {
            for (int i = 0; i < listOBFee.size(); i++) {
                final OBFee obFee = listOBFee.get(i);
                getAmount().updateOBFee(obFee);
            }
        }
    }

    /**
     * 
     * @return Itinerary the itinerary
     */
    public Itinerary getItinerary() {
        return m_itinerary;
    }

    /**
     * 
     * @return the Traveller group.
     */
    public TravellerGroup getTravellerGroup() {
        return m_travellers;
    }

    /**
     * 
     * @return the pnr signature
     */
    public String getPnrSignature() {
        return m_pnrSignature;
    }

    /**
     * 
     * @return the amount
     */
    public Amount getAmount() {
        return m_amount;
    }

    /**
     * 
     * @return the farepartitions set
     */
    public Set getFarePartitionsSet() {
        return m_farePartitionsSet;
    }

    /**
     * 
     * @return the fare type set
     */
    public Set getFareTypesSet() {
        return m_fareTypesSet;
    }

    /**
     * Find a ticket based on traveller type.
     * 
     * @param travellerType
     *            the traveller type
     * @return the ticket
     */
    @Deprecated
    public Ticket getTicket(String travellerType) {
        TicketIterator ticketIterator = ticketIterator();
        while (ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();
            // Unlike the iterators above, this match is case-sensitive and returns the first
            // ticket in list order.
            if (ticket.getTravellerType().equals(travellerType)) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * Find a ticket based on traveller type and amount to compare.
     * 
     * @param amount
     *            the amount
     * @param travellerType
     *            the traveller type
     * @param comparator
     *            aamount comparator
     * @return ticket
     */
    public Ticket getTicket(Amount amount, String travellerType, AmountComparator comparator) {
        TicketIterator ticketIterator = ticketIterator();
        while (ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();
            // The ticket must match on type and also compare equal under the given comparator. The
            // result is the first such ticket, or null.
            if (ticket.getTravellerType().equals(travellerType) && (comparator.compare(ticket.getAmount(), amount) == 0)) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * 
     * @param traveller
     *            the traveller
     * @return the ticket
     */
    public Ticket getTicket(Traveller traveller) {
        TicketIterator ticketIterator = ticketIterator();
        while (ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();
            // The first ticket that contains the traveller is returned. Later tickets are not
            // checked.
            if (ticket.containsTraveller(traveller)) {
                return ticket;
            }
        }
        return null;
    }

    /**
     * Find the TravellerInfo corresponding to a traveller.
     * 
     * @param traveller
     *            a Traveller.
     * @return TravellerInfo.
     */
    public TravellerInfo findTravellerInfo(Traveller traveller) {
        TicketIterator ticketIterator = ticketIterator();
        while (ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();
            TravellerInfo travellerInfo = ticket.findTravellerInfo(traveller);
            if (travellerInfo != null) {
                return travellerInfo;
            }
        }
        return null;
    }

    /**
     * 
     * @return true if the discount is saturn.
     */
    public boolean isSaturneDiscountRequested() {
        return m_saturneDiscountRequested;
    }

    /**
     * 
     * @return true if it's a saturne pnr tickets.
     */
    public boolean getSaturneFare() {
        return m_saturneFare;
    }

    /**
     * 
     * @return the saturne card.
     */
    public DataMap getSaturneDiscountCard() {
        return m_saturneCard;
    }

    /**
     * 
     * @return global pricing option
     */
    public String getGlobalIndicatorPricingOption() {
        return m_globalIndicatorPricingOption;
    }

    /**
     * Set the traveller group.
     * 
     * @param travellers
     *            the TravellerGroup
     */
    public void setTravellerGroup(TravellerGroup travellers) {
        m_travellers = travellers;
    }

    /**
     * Set the itinerary.
     * 
     * @param itinerary
     *            the Itinerary
     */
    public void setItinerary(Itinerary itinerary) {
        this.m_itinerary = itinerary;
    }

    /**
     * Set the amount.
     * 
     * @param amount
     *            the amount
     */
    public void setAmount(Amount amount) {
        m_amount = amount;
    }

    /**
     * Add a farePartition.
     * 
     * @param farePartition
     *            the fare partition.
     */
    public void addFarePartition(Object farePartition) {

        if (m_farePartitionsSet == null) {
            // The set is created lazily, so getFarePartitionsSet returns null until the first add.
            m_farePartitionsSet = new HashSet();
        }
        m_farePartitionsSet.add(farePartition);
    }

    /**
     * Add a set of farePartition.
     * 
     * @param farePartitionsSet
     *            the set of farePartition.
     */
    public void addFarePartitionsSet(Set farePartitionsSet) {
        if (m_farePartitionsSet == null) {
            m_farePartitionsSet = new HashSet();
        }
        // A null argument throws NullPointerException from addAll after the set is created.
        m_farePartitionsSet.addAll(farePartitionsSet);
    }

    /**
     * Add a farety type.
     * 
     * @param fareType
     *            the fare type.
     */
    public void addFareType(Object fareType) {
        if (m_fareTypesSet == null) {
            // Like the partitions, this set stays null until a fare type is added.
            m_fareTypesSet = new HashSet();
        }
        m_fareTypesSet.add(fareType);
    }

    /**
     * Set if it's a saturn fare.
     * 
     * @param saturneFare
     *            , indicate if it's a saturn fare.
     */
    public void setSaturneFare(boolean saturneFare) {
        this.m_saturneFare = saturneFare;
    }

    /**
     * Set saturn discount requested.
     * 
     * @param saturneDiscount
     *            the saturn discount.
     */
    public void setSaturneDiscountRequested(boolean saturneDiscount) {
        m_saturneDiscountRequested = saturneDiscount;
    }

    /**
     * Set saturn discount card.
     * 
     * @param saturneCard
     *            , the card.
     */
    public void setSaturneDiscountCard(DataMap saturneCard) {
        this.m_saturneCard = saturneCard;
    }

    /**
     * Set global indicator pricing opetion.
     * 
     * @param globalIndicatorPricingOption
     *            the global indicator pricing opetion.
     */
    public void setGlobalIndicatorPricingOption(String globalIndicatorPricingOption) {
        m_globalIndicatorPricingOption = globalIndicatorPricingOption;
    }

    /**
     * Set the resident discount list.
     * 
     * @param listResidentDiscount
     *            the conditional Fare Resident Discount list.
     */
    void setListResidentDiscount(DataList listResidentDiscount) {
        // Package-private, so only classes in this package can set the list.
        m_listResidentDiscount = listResidentDiscount;
    }

    /**
     * Get th resident discount list.
     * 
     * @return conditional Fare Resident Discount List.
     */
    public DataList getListResidentDiscount() {
        return m_listResidentDiscount;
    }

    /**
     * Set the credential discount list.
     * 
     * @param listDiscountCredentials
     *            the conditional discount list.
     */
    void setListDiscountCredentials(DataList listDiscountCredentials) {
        m_listDiscountCredentials = listDiscountCredentials;
    }

    /**
     * Set the PTC Discount code list.
     * 
     * @param listPTCDiscountCodes
     *            the conditional discount codes list.
     */
    void setListPTCDiscountCodes(DataList listPTCDiscountCodes) {
        m_listPTCDiscountCodes = listPTCDiscountCodes;
    }

    /**
     * 
     * @return PTC Discount code
     */
    public DataList getListPTCDiscountCodes() {
        return m_listPTCDiscountCodes;
    }

    /**
     * 
     * @return credneital discount list
     */
    public DataList getListDiscountCredentials() {
        return m_listDiscountCredentials;
    }

    /**
     * Set the fare host command list.
     * 
     * @param listFareHostCommand
     *            the DataList.
     * @return the DataList.
     */
    public DataList setFareHostCommandDataList(DataList listFareHostCommand) {
        m_fareHostCommandDataList = listFareHostCommand;
        // This returns the argument that was just stored, so the call can be chained.
        return m_fareHostCommandDataList;
    }

    /**
     * 
     * @return the fare host data list.
     */
    public DataList getFareHostCommandDataList() {
        return m_fareHostCommandDataList;
    }

    /**
     * format the pnr ticket.
     * 
     * @param visitor
     *            the visitor
     */
    public void format(VisitorInterface visitor) {
        
        // Formatting is delegated entirely to the visitor, which receives this object.
        visitor.visit(this);
    }

    /**
     * Add an applicable fee.
     * 
     * @param fee
     *            the applicable fee.
     */
    public void addApplicableFee(ApplicableFee fee) {
        if (m_listApplicableFee == null) {
            m_listApplicableFee = new java.util.ArrayList<ApplicableFee>();
        }
        m_listApplicableFee.add(fee);
    }

    /**
     * 
     * @return an iterator on the applicable fee.
     */
    public Iterator<ApplicableFee> applicableFeeIterator() {
        // The list is created only by addApplicableFee. Check hasApplicableFee first, or this
        // throws NullPointerException.
        return m_listApplicableFee.iterator();
    }

    /**
     * 
     * @return true if there is applicable fee.
     */
    public boolean hasApplicableFee() {
        // False both when no fee was ever added and when the list exists but is empty.
        return ((m_listApplicableFee != null) && !m_listApplicableFee.isEmpty());

    }

    /**
     * Add a promotion code
     * 
     * @param promotionCode
     *            the promotion code
     */
    public void addPromotionCode(PromotionCode promotionCode) {
        if (m_Promotions == null) {
            m_Promotions = new java.util.ArrayList<PromotionCode>();
        }
        m_Promotions.add(promotionCode);
    }

    /**
     * 
     * @return true if there is promotion code.
     */
    public boolean hasPromotionCode() {
        // The list is only created when a code is added, so true here means at least one code
        // exists.
        return m_Promotions != null;

    }

    /**
     * Get the number of promotion codes.
     * 
     * @return number of promotion codes.
     */
    public int getNumberOfPromotionCodes() {
        // This is safe to call when no code was ever added and returns 0.
        return hasPromotionCode() ? m_Promotions.size() : 0;
    }

    /**
     * Get a promotion code.
     * 
     * @param i
     *            the position.
     * @return a promotion code at position i.
     */
    public PromotionCode getPromotionCodesAt(int i) {

        if (!hasPromotionCode()) {
            // With no codes this throws ArrayIndexOutOfBoundsException; with codes, an
            // out-of-range index throws from List.get.
            throw new ArrayIndexOutOfBoundsException();
        }

        // An index outside 0 to size minus 1 throws from List.get.
        return m_Promotions.get(i);

    }

    /**
     * 
     * @return true if the pnr ticket is priced pax only.
     */
    public boolean isPricedPaxOnly() {
        return m_pricedPaxOnly;
    }

    /**
     * Set pricedPaxOnly.
     * 
     * @param pricedPaxOnly
     *            , indicate if it's a priced pax only.
     */
    public void setPricedPaxOnly(boolean pricedPaxOnly) {
        this.m_pricedPaxOnly = pricedPaxOnly;
    }

    /**
     * Get isAvailabilityContextUsed structure
     * 
     * @return the map
     */
    public Map getIsAvailabilityContextUsed() {
        // Returns the stored map itself, which may be null.
        return m_isAvailabilityContextUsed;
    }

    /**
     * Set IsAvailabilityContextUsed structure
     * 
     * @param isAvailabilityContextUsed
     *            the map
     */
    public void setIsAvailabilityContextUsed(Map isAvailabilityContextUsed) {
        // The map is stored as given.
        m_isAvailabilityContextUsed = isAvailabilityContextUsed;
    }

    /**
     * isWebOnly.
     * 
     * @return the isWebOnly
     */
    public boolean isWebOnly() {
        boolean result = false;
        if (m_tickets != null) {
            // The loop stops at the first web-only ticket. One such ticket makes the whole PNR
            // web-only.
            for (int index = 0; index < m_tickets.size() && !result; index++) {
                result = getTicketAt(index).isWebOnly();
            }
        }
        return result;
    }

    /**
     * Get all the miscellaneous document.
     * 
     * @return an unmodifiable List containing all the miscellaneous document.
     */
    public List<MiscellaneousDocument> getListMiscellaneousDocument() {
        // Asking for the list creates an empty backing list, so later additions reuse it.
        if (m_listMiscDocs == null) {
            m_listMiscDocs = new ArrayList<>();
        }
        // The list is a read-only view: later additions through addMiscellaneousDocument show up
        // in it, but callers cannot modify it.
        return Collections.unmodifiableList(m_listMiscDocs);
    }

    /**
     * get the number of miscellaneous documents.
     * 
     * @return the number of miscellaneous documents.
     */
    public int getNumberOfMiscellaneousDocument() {
        if (m_listMiscDocs == null) {
            // Returns 0 without creating the list.
            return 0;
        }
        return m_listMiscDocs.size();
    }

    /**
     * Add the miscellaneous document to the list.
     * 
     * @param miscDoc
     *            , the miscellaneous document.
     * @return true if the misecllaneous document is added, false if not.
     */
    public boolean addMiscellaneousDocument(MiscellaneousDocument miscDoc) {
        if (m_listMiscDocs == null) {
            // The list is created on first use. Duplicates and null entries are kept as given.
            m_listMiscDocs = new ArrayList<>();
        }
        return m_listMiscDocs.add(miscDoc);
    }

    /**
     * Determine if it has some miscellaneous docs.
     * 
     * @return true if it has miscellaneous docs.
     */
    public boolean hasMiscellaneousDocuments() {
        return ((m_listMiscDocs != null) && !m_listMiscDocs.isEmpty());
    }
}
