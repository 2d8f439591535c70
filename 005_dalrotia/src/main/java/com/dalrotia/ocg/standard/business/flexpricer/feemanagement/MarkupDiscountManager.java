package com.dalrotia.ocg.standard.business.flexpricer.feemanagement;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.MarkupDiscountOperations;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.rulesmanagement.MarkupDiscountRulesManager;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Class used to apply markup and discount to the recommendations contained in a FareShopper object.*/

public class MarkupDiscountManager extends AbstractMarkupAndDiscountManager implements FareShopperPostProcessor
{

    /** Transient variable used to hold the list of applicable rules for MarkupDiscount feature.*/
    transient MarkupDiscountRulesManager          m_rulesManager;

    /** Constructor
     * @param fareContext the fare context
     */
    public MarkupDiscountManager(FareContext fareContext)
    {
        super();
        m_fareContext = fareContext;
        m_siteContext = fareContext.getSiteContext();
        m_rulesManager = new MarkupDiscountRulesManager();
    }

    /**
     * PostProcessors have a filter as the first step.
     * @param entity the entity to process
     * @param flexPricerContext the flex pricer context whose settings will dictate
     * whether the PostProcessor will continue
     * @return true if the rule manager should process the entity, else false
     */
    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext)
    {
        // Trip types "O" and "R" are gated by the markup/discount setting. Any other trip type,
        // and a null one, is gated by the multidestination setting instead.
        String tripType = entity.getTripType();

        if (tripType != null)
        {
            if (((tripType.equals("O")) || (tripType.equals("R"))) && flexPricerContext.settings().isMarkupDiscountAllowed())
            {
                return true;
            }
            else if (!(tripType.equals("O") || tripType.equals("R"))
                    && flexPricerContext.settings().isMarkupDiscountMultidestinationAllowed())
            {
                return true;
            }
        }
        else
        {
            if (flexPricerContext.settings().isMarkupDiscountMultidestinationAllowed())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
    {
        // When applying markup discount, no exception to catch in flexpricer.
    }

    /**
     * This method first load the rules from database using the siteContext. Then, it parse all
     * recommendations, apply the fees and register the results in the corresponding amount object.
     *
     * @param entity The FareShopper object containing recommendations.
     * @param flexPricerContext the fare context
     * @throws InvalidMarkupDiscountException
     * @throws FareSystemException
     */
    @Override
    public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext)
            throws InvalidMarkupDiscountException, FareSystemException
    {

        // The field is transient, so after deserialization it is null and must be recreated before
        // rules are loaded into it.
        if (m_rulesManager == null)
        {
            m_rulesManager = new MarkupDiscountRulesManager();
        }

        Log.info(this, "process(FareShopper fareShopper)");

        // When true, one site-wide fee is applied to every recommendation. When false, rules are
        // fetched from the database and resolved per recommendation by fare family.
        boolean useSiteFee = FareDatabaseHandler.getBooleanParameter(m_siteContext,
                "SITE_USE_SITE_FEE");

        // Retrieve site currency
        String primarySiteCurrency = null;

        // The currency of the first recommendation of the first day proposal in the first
        // non-empty panel is taken as the site currency. Rule amounts are converted into it.
        for (int i = 0; i < entity.getNumberOfPanels(); i++)
        {
            if (!entity.getPanelAt(i).isEmpty())
            {
                if (entity.getPanelAt(i).hasDayProposal())
                {
                    primarySiteCurrency = entity.getPanelAt(i).getDayProposalAt(0)
                            .getRecommendationAt(0).getAmount().getCurrency();
                    break;
                }
            }
        }
        // No priced recommendation was found, so there is nothing to apply a fee to and the entity
        // is left unchanged.
        if (primarySiteCurrency == null)
        {
            return; // RETURN
        }

        // Retrieve markup or discount
        if (useSiteFee)
        {
            // Find site applicable rule (load it from database or from cache)
            ApplicableFee applicableFee = loadApplicableFeeFromSiteParameters(primarySiteCurrency);

            // Without a site fee no recommendation is changed. Type code 1 marks a discount, which
            // needs the discount applicability ready before applyFee computes estimated discounts.
            if (applicableFee != null)
            {
                // Check type
                if (applicableFee.getTypeCode() == 1)
                {
                    initializeDiscountApplicability();
                }
                // Process all recommendation using applicable fee
                applyFee(entity, applicableFee, primarySiteCurrency);
            }
        }
        else
        {
            // Rule types are only known per recommendation, so discount applicability is set up in
            // every case on this path.
            initializeDiscountApplicability();

            // Trip and pricing type come from the first panel's search info here, not from
            // entity.getTripType() as used in filter. The outbound locations come from its first
            // destination.
            String tripType = entity.getPanelAt(0).getSearchInfo().getTripType();
            String pricingType = entity.getPanelAt(0).getSearchInfo().getPricingType();
            String siteCode;
            try
            {
                siteCode = m_siteContext.getSiteId();
            }
            catch (RemoteException e)
            {
                Log.error(MarkupDiscountManager.class, "Remote exception: Unable to retrieve site code", e);
                throw new InvalidMarkupDiscountException("Unable to retrieve site code", e);
            }
            String officeId = FareDatabaseHandler.getStringParameter(m_siteContext,
                    "SITE_OFFICE_ID");

            HomogenousSet farePartitions = entity.getPartitionsHomogenousSet();

            Location outboundDepartureLocation = entity.getPanelAt(0).getSearchInfo()
                    .getDestinationAt(0).getFrom();
            Location outboundArrivalLocation = entity.getPanelAt(0).getSearchInfo().getDestinationAt(
                    0).getTo();

            // Only "O" and "R" are handled on the rule path. Other trip types that filter lets
            // through reach this exception unless SITE_USE_SITE_FEE is set.
            if (tripType.equals("O"))
            {
                processOneWay(entity, siteCode, officeId, farePartitions, primarySiteCurrency,
                        outboundDepartureLocation, outboundArrivalLocation);
            }
            else if (tripType.equals("R"))
            {
                // Pricing types "I" and "O" (any case) use one rule lookup for the whole round
                // trip. Any other value looks up rules separately for each bound.
                if (pricingType.equalsIgnoreCase("I") || pricingType.equalsIgnoreCase("O"))
                {
                    processRoundTripPricingByItinerary(entity, siteCode, officeId, farePartitions,
                            primarySiteCurrency, outboundDepartureLocation, outboundArrivalLocation);
                }
                else
                {
                    processRoundTripPricingByCityPair(entity, siteCode, officeId, farePartitions,
                            primarySiteCurrency, outboundDepartureLocation, outboundArrivalLocation);
                }
            }
            else
            {
                throw new UnsupportedOperationException("Trip type " + tripType
                        + " not supported for Markup-Discount feature");
            }
        }
    }

    /**
     * Adds applicable fee and define whether fee was already applied on the amount object.
     *
     * @param fareShopper The FareShopper object containing recommendations.
     * @param siteApplicableFee the site applicable fee, or null to determine it per recommendation
     * @param primarySiteCurrency the site currency
     * @throws InvalidMarkupDiscountException
     * @throws FareSystemException
     */
    private void applyFee(FareShopper fareShopper, final ApplicableFee siteApplicableFee,
            String primarySiteCurrency) throws InvalidMarkupDiscountException, FareSystemException
    {
        Log.info(this, "applyFee(FareShopper fareShopper, ApplicableFee siteApplicableFee,"
                + " String primarySiteCurrency)");
        Panel panel;
        int pi;

        for (pi = 0; pi < fareShopper.getNumberOfPanels(); pi++)
        {
            panel = fareShopper.getPanelAt(pi);

            // Null and empty panels are skipped. Traveller counts come from the whole traveller
            // group, not from the panel.
            if (panel != null && !panel.isEmpty())
            {
                applyFee(panel, siteApplicableFee, primarySiteCurrency, fareShopper
                        .getTravellerGroup().getNumberOfTravellers(), fareShopper
                        .getTravellerGroup().getNumberOfNonInfants());
            }
        }
    }

    /**
     * Apply the fee(s) contained in the applicable fee object
     *
     * @param panel the panel
     * @param siteApplicableFee the site applicable fee, or null to determine it per recommendation
     * @param primarySiteCurrency the site currency
     * @param totalNumberOfPassengers the total number of passengers
     * @param totalNumberOfNonInfant the total number of non infants
     * @throws InvalidMarkupDiscountException
     * @throws FareSystemException
     */
    private void applyFee(Panel panel, final ApplicableFee siteApplicableFee,
            String primarySiteCurrency, int totalNumberOfPassengers, int totalNumberOfNonInfant)
            throws InvalidMarkupDiscountException, FareSystemException
    {
        Log.info(this, "applyFee(Panel panel, ApplicableFee siteApplicableFee, "
                + "String primarySiteCurrency)");
        Map requestedFeeInfo = null;
        int feeType;
        float infantAmountToSubstract; // Part of the money kept outside of the estimated discount

        ApplicableFee applicableFee = siteApplicableFee;

        // If site does not store fee, the current panel might contain multiple
        // PNRTickets object each containing a different fee designation.

        int di;
        int ri;
        int pti;
        DayProposal dayProposal;
        Recommendation currentRecommendation;
        PnrTickets pnrTickets;
        Amount recoAmount;

        // Off unless the site parameter is set. When on, discount fees are also copied onto each
        // bound amount.
        boolean isDiscountPerBound = FareDatabaseHandler.getBooleanParameter(m_siteContext,
                "SITE_FP_DISCNT_PER_BOUND", Boolean.FALSE);

        for (di = 0; di < panel.getNumberOfDayProposals(); di++)
        {
            dayProposal = panel.getDayProposalAt(di);

            for (ri = 0; ri < dayProposal.getNumberOfRecommendations(); ri++)
            {
                currentRecommendation = dayProposal.getRecommendationAt(ri);

                float recommendationValue = 0.0f;

                // With no site fee, the rule is resolved from the recommendation's fare family
                // code alone. A recommendation without a matching rule is skipped and its amounts
                // stay as they are.
                if (siteApplicableFee == null)
                {
                    Set theFarePartitionSet = new HashSet();
                    theFarePartitionSet.add(currentRecommendation.getFareFamily().getCodeDescriptor()
                            .getCode());
                    applicableFee = m_rulesManager.determineApplicableFee(theFarePartitionSet);

                    if (applicableFee == null)
                    {
                        Log.info(this, "No applicable rule for these criteria");
                        continue;
                    }

                    if (Log.isInfoEnabled(this))
                    {
                        ApplicableFeeAdditionalInfo addInfo = (ApplicableFeeAdditionalInfo) applicableFee
                                .getAdditionalInformation(0);
                        if (addInfo != null)
                        {
                            Log.info(this, "Name of the applicable rule : "
                                    + addInfo.getRuleName());
                        }
                    }
                    // Rule amounts are converted into the site currency before any fee is computed
                    // from them.
                    MarkupDiscountOperations.convert(applicableFee, primarySiteCurrency,
                            m_siteContext);
                }

                requestedFeeInfo = getRequestedFeeInfo(applicableFee);

                feeType = ((Integer) requestedFeeInfo.get(TYPE_KEY_NAME)).intValue();

                infantAmountToSubstract = 0.f;

                // Retrieve fee according to its type(markup/discount)
                for (pti = 0; pti < currentRecommendation.getNumberOfPnrTickets(); pti++)
                {
                    pnrTickets = currentRecommendation.getPnrTicketsAt(pti);

                    PnrTickets.TicketIterator it;
                    int feeOccurenceCount;
                    // Fee type 0 is counted and charged per non-infant ticket only. Any other type
                    // covers every ticket, infants included. The count is what gets recorded on
                    // the PNR.
                    if (feeType == 0)
                    {
                        feeOccurenceCount = totalNumberOfNonInfant;
                        it = pnrTickets.nonInfantTicketIterator();
                    }
                    else
                    {
                        feeOccurenceCount = totalNumberOfPassengers;
                        it = pnrTickets.ticketIterator();
                    }
                    
                    Ticket ticket;
                    Fee fee;
                    // Running total for this PnrTickets; calculateFeeAtTicketLevel returns it with
                    // the current ticket's fee added.
                    float pnrValue = 0.f;
                    
                    while (it.hasNext())
                    {
                        ticket = it.next();

                        fee = new Fee(feeType);

                        pnrValue = calculateFeeAtTicketLevel(requestedFeeInfo, ticket, fee, pnrValue);

                        if (feeType == 1)
                        {
                            // Fill estimated discount of the ticket
                            float estimatedDiscount = MarkupDiscountOperations
                                    .calculateEstimatedDiscount(m_discountApplicability, ticket
                                            .getAmount(), 0f);

                            // Rounded to the currency format of the fare context before it is
                            // stored on the ticket.
                            estimatedDiscount = FareUtil.roundFloat(estimatedDiscount, m_fareContext
                                    .getCurrencyFormat());

                            ticket.getAmount().setEstimatedDiscount(estimatedDiscount);

                            if (isDiscountPerBound)
                            {
                                processDiscountPerBound(ticket.getAmount());
                            }

                        }
                    }
                    // A discount percentage is the same for every PNR, while amounts add up.
                    if (feeType == 1 && requestedFeeInfo.get(AMOUNT_KEY_NAME) == null)
                    {
                        recommendationValue = pnrValue;
                    }
                    else
                    {
                        recommendationValue += pnrValue;
                    }

                    // An amount that already carries a markup or discount is not given a second
                    // fee. The applicable fee is still recorded on the PNR and its tickets.
                    if (!pnrTickets.getAmount().hasDefinedMarkupOrDiscount())
                    {
                        processAmount(pnrTickets.getAmount(), requestedFeeInfo, pnrValue);
                    }
                    addApplicableFeeToPNR(pnrTickets, feeOccurenceCount, applicableFee);
                    addApplicableFeeToTickets(pnrTickets, applicableFee);
                }

                // A recommendation amount reached a second time must carry the same fee. Only its
                // first fee is compared, with 0 assumed when it has none. A difference above 1e-05
                // aborts processing.
                if (!currentRecommendation.getAmount().hasDefinedMarkupOrDiscount())
                {
                    processAmount(currentRecommendation.getAmount(), requestedFeeInfo,
                            recommendationValue);

                    // The estimated discount is computed after processAmount so that it sees the
                    // fee just added.
                    if (feeType == 1)
                    {
                        currentRecommendation.getAmount().setEstimatedDiscount(
                                MarkupDiscountOperations.calculateEstimatedDiscount(
                                        m_discountApplicability, currentRecommendation.getAmount(),
                                        infantAmountToSubstract));

                        if (isDiscountPerBound)
                        {
                            processDiscountPerBound(currentRecommendation.getAmount());
                        }
                    }
                }
                else
                {
                    recoAmount = currentRecommendation.getAmount();

                    Iterator feeIterator = recoAmount.feeIterator();
                    float feeAmount = 0.0f;
                    if (feeIterator.hasNext())
                    {
                        Fee fee = (Fee) feeIterator.next();
                        feeAmount = fee.getFirstValue().getFloatValue();
                    }

                    if (Math.abs(recommendationValue - feeAmount) > 1e-05)
                    {
                        throw new FareSystemException(
                                "Amount caching was disabled, but there are still Amount objects post-process twice with different fees!!");
                    }
                }
            }
        }
    }

    private void processDiscountPerBound(final Amount amount) throws InvalidMarkupDiscountException
    {
        // Does nothing unless the overall amount has bound amounts and a defined fee.
        if (amount != null && amount.hasBoundAmounts() && amount.hasDefinedFee())
        {

            Amount boundAmount;
            Iterator<Amount> boundAmountIterator = amount.boundAmountsIterator();
            while (boundAmountIterator.hasNext())
            {
                boundAmount = boundAmountIterator.next();
                // Only discount fees whose first value has type code 1 are copied to each bound.
                // That is the type processAmount gives a discount requested without an amount. The
                // bound is then marked as defined.
                for (Fee fee : amount.getListFee())
                {
                    ValueDescriptor valueDescriptor = fee.getFirstValue();
                    int valueType = valueDescriptor.getTypeCode();
                    int feeType = fee.getTypeCode();

                    if (feeType == 1)
                    {
                        if (valueType == 1)
                        {
                            boundAmount.addFee(fee);
                            boundAmount.setDefinedMarkupOrDiscount(true);
                        }
                    }
                }
                // Computed and rounded for every bound, even one that received no fee in this
                // call.
                float estimatedBoundAmount = MarkupDiscountOperations.calculateEstimatedDiscount(
                        m_discountApplicability, boundAmount, 0.0f);
                estimatedBoundAmount = FareUtil.roundFloat(estimatedBoundAmount, m_fareContext
                        .getCurrencyFormat());
                boundAmount.setEstimatedDiscount(estimatedBoundAmount);
            }
        }
    }

    /**
     * @param amount the amount object containing fees to be applied
     * @param requestedFeeInfo the requested fee information (type and amount)
     * @param value the fee value
     */
    private void processAmount(Amount amount, Map requestedFeeInfo, float value)
    {
        int feeType = ((Integer) requestedFeeInfo.get(TYPE_KEY_NAME)).intValue();

        Fee fee = new Fee(feeType);

        // A discount without an AMOUNT_KEY_NAME entry stores its value with type code 1; every
        // other fee uses type code 0. processDiscountPerBound relies on this split.
        if (feeType == 1
                && requestedFeeInfo.get(AMOUNT_KEY_NAME) == null)
        {
            fee.addValue(value, 1);
        }
        else
        {
            fee.addValue(value, 0);
        }

        amount.addFee(fee);
        // Marking the amount defined makes later passes over the same Amount skip it or check it,
        // instead of adding another fee.
        amount.setDefinedMarkupOrDiscount(true);

    }

    /**
     * Process the one way trip-type to determine the applicable Markup-Discount rule.
     * @param fareShopper the FareShopper instance to process
     * @param siteCode the site code
     * @param officeId the office ID
     * @param farePartitions the set of FarePartitions in the FS
     * @param primarySiteCurrency the site currency
     * @param departureLocation the departure location
     * @param arrivalLocation the arrival location
     * @throws InvalidMarkupDiscountException
     * @throws FareSystemException
     */
    private void processOneWay(FareShopper fareShopper, String siteCode, String officeId,
            HomogenousSet farePartitions, String primarySiteCurrency, Location departureLocation,
            Location arrivalLocation) throws InvalidMarkupDiscountException, FareSystemException
    {
        // A one-way search is looked up as trip type "O" from departure to arrival.
        List applicableRules = getMarkupAndDiscountRules(fareShopper, siteCode, officeId,
                farePartitions, departureLocation, arrivalLocation, "O");

        m_rulesManager.initializeFromRules(applicableRules);

        applyFee(fareShopper, null, primarySiteCurrency);
    }

    /**
     * Retrieves the applicable Markup-Discount rules
     * @param fareShopper the FareShopper instance to process
     * @param siteCode the site code
     * @param officeId the office ID
     * @param farePartitions the set of FarePartitions
     * @param departureLocation the depart location
     * @param arrivalLocation the arrival location
     * @param tripType the trip type
     * @throws InvalidMarkupDiscountException errors
     * @return List of applicable rules
     */
    private static List getMarkupAndDiscountRules(FareShopper fareShopper, String siteCode,
            String officeId, HomogenousSet farePartitions, Location departureLocation,
            Location arrivalLocation, String tripType) throws InvalidMarkupDiscountException
    {
        try
        {
            // SQL failures are logged and rethrown as InvalidMarkupDiscountException, so callers
            // see one exception type for rule loading.
            return FareDatabaseHandler.callMarkupDiscountSP(siteCode, officeId, tripType,
                    departureLocation.getCity(), departureLocation.getCountry(), arrivalLocation
                            .getCity(), arrivalLocation.getCountry(), null, farePartitions, "1");
        }
        catch (SQLException e)
        {
            Log.error(MarkupDiscountManager.class, "SQL exception: Unable to retrieve rule from database", e);
            throw new InvalidMarkupDiscountException("Unable to retrieve rule from database", e);
        }
    }

    /**
     * Process the round trip with itinerary pricing to determine the applicable Markup-Discount rule
     *
     * @param fareShopper the fare shopper object
     * @param siteCode the site code
     * @param officeId the office ID
     * @param farePartitions the set of FarePartitions
     * @param primarySiteCurrency the site currency
     * @param departureLocation the depart location
     * @param arrivalLocation the arrival location
     * @throws InvalidMarkupDiscountException errors
     * @throws FareSystemException
     */
    private void processRoundTripPricingByItinerary(FareShopper fareShopper, String siteCode,
            String officeId, HomogenousSet farePartitions, String primarySiteCurrency,
            Location departureLocation, Location arrivalLocation)
            throws InvalidMarkupDiscountException, FareSystemException
    {
        // The whole round trip is looked up once as trip type "R" on the outbound city pair. The
        // same rules then apply to both bounds.
        List applicableRules = getMarkupAndDiscountRules(fareShopper, siteCode, officeId,
                farePartitions, departureLocation, arrivalLocation, "R");

        m_rulesManager.initializeFromRules(applicableRules);

        applyFee(fareShopper, null, primarySiteCurrency);
    }

    private void processRoundTripPricingByCityPair(FareShopper fareShopper, String siteCode,
            String officeId, HomogenousSet farePartitions, String primarySiteCurrency,
            Location outboundDepartureLocation, Location outboundArrivalLocation)
            throws InvalidMarkupDiscountException, FareSystemException
    {
        // Without panels there is nothing to price, so no database lookup is made.
        if (fareShopper.getNumberOfPanels() == 0)
        {
            return;
        }

        List outboundPanelList = new ArrayList();
        List inboundPanelList = new ArrayList();
        Panel currentPanel;
        for (int index = 0; index < fareShopper.getNumberOfPanels(); index++)
        {
            currentPanel = fareShopper.getPanelAt(index);
            // Bound id 0 is outbound and 1 is inbound. Panels with any other id receive no fee.
            if (currentPanel.getBoundId() == 0)
            {
                outboundPanelList.add(currentPanel);
            }

            if (currentPanel.getBoundId() == 1)
            {
                inboundPanelList.add(currentPanel);
            }
        }

        /*
         * Process Outbound Retrieve markup/discount values in database for given rule
         */
        List applicableRulesOutbound = getMarkupAndDiscountRules(fareShopper, siteCode, officeId,
                farePartitions, outboundDepartureLocation, outboundArrivalLocation, "O");
        // Outbound panels use rules for a one-way "O" trip from the outbound departure to the
        // outbound arrival.
        m_rulesManager.initializeFromRules(applicableRulesOutbound);

        // Traveller counts are taken from the whole FareShopper and are the same for both bounds.
        int numberOfNonInfant = fareShopper.getTravellerGroup().getNumberOfNonInfants();
        int numberOfPassengers = fareShopper.getTravellerGroup().getNumberOfTravellers();
        Iterator outboundPanelIterator = outboundPanelList.iterator();
        while (outboundPanelIterator.hasNext())
        {
            currentPanel = (Panel) outboundPanelIterator.next();
            applyFee(currentPanel, null, primarySiteCurrency, numberOfPassengers, numberOfNonInfant);
        }

        /*
         * Process Inbound Retrieve markup/discount values in database for given rule
         */
        // Here we invert departure and arrival locations
        List applicableRulesInbound = getMarkupAndDiscountRules(fareShopper, siteCode, officeId,
                farePartitions, outboundArrivalLocation, outboundDepartureLocation, "O");

        // Inbound rules are looked up as a one-way "O" trip with departure and arrival swapped.
        // The manager is replaced, so from here on m_rulesManager holds the inbound rules, also
        // for later calls on this instance.
        m_rulesManager = new MarkupDiscountRulesManager();
        m_rulesManager.initializeFromRules(applicableRulesInbound);

        Iterator inboundPanelIterator = inboundPanelList.iterator();
        while (inboundPanelIterator.hasNext())
        {
            currentPanel = (Panel) inboundPanelIterator.next();
            applyFee(currentPanel, null, primarySiteCurrency, numberOfPassengers, numberOfNonInfant);
        }

    }
}
