package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.filler.TripListMultiplePriceFollowUpRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TripListMultiplePriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.services.award.AwardFareSelectionService;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.NoFareException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

/**
 * <h1>MultiplePrice</h1>
 * <p>
 * <h2>Description</h2> This class is used to send a Price request that may return multiple
 * fares. It extends the Price class, following the same algorithms adapted for multiple price
 * requests.
 * </p>
 * 
 * 
 */
public class MultiplePrice extends Price
{
    /**
     * The code indicating a resident discount issue required backup pricing.
     */
    private static final String RESIDENT_DISCOUNT_BACKUP_EXCEPTION_CODE = "MCU";
    /**
     * The code indicating a resident discount should be used to alter the backup pricing action.
     */
    private static final String RESIDENT_DISCOUNT_BACKUP_CODE = "MAM";

    /**
     * Establishes the instance of this Price command object.
     * 
     * @param fareCommandImplementation The fare command implementation behavior to use.
     * @param fareContext The context of the fare application.
     * @param dataMapBuilderContext The data map builder context to auxiliary data map processing.
     */
    public MultiplePrice(FareCommandsCommon fareCommandImplementation, FareContext fareContext,
            DataMapBuilderContext dataMapBuilderContext)
    {
        super(fareCommandImplementation, fareContext, dataMapBuilderContext);
    }

    /**
     * Prices the trip list with a multiple price request, then prices each returned fare
     * individually.
     */
    @Override
    public void globalPricing(DataMap airInputDataMap, TripList tripList) throws FareBaseException
    {
        Log.info(this, "globalPricing(DataMap input, TripList tripList)");

        // The four-argument form ending in true is used only for this initial request. Follow-ups
        // below use the three-argument form.
        PriceRequest multiplePriceRequest =
                new PriceRequest(m_fareCommandImplementation, tripList, false, true);

        TripListMultiplePriceRequestFiller multiplePriceFiller =
                new TripListMultiplePriceRequestFiller(m_dataMapBuilderContext);

        performPricingProcess(tripList, multiplePriceRequest, multiplePriceFiller);

        // If the award flow is running, post-process the fares
        if (m_fareContext.settings().isAwardFlow()) {
            // Award post-processing runs before the returned fares are checked and iterated, so it
            // acts on the same fares the loop prices.
            new AwardFareSelectionService().postProcess(m_fareContext, tripList);
        }

        // If fares were returned, each one must be priced individually
        if (tripList.hasReturnedFares()) {
            // The ticket type is read from the first trip before that trip is removed, so it can
            // be reapplied to the trips created below.
            TicketType ticketType = null;
            if (tripList.getNumberOfTrips() > 0) {
                ticketType = tripList.getTripAt(0).getTicketType();
            }
            // Only the first trip is removed. For example, with 2 trips the second one stays and
            // is priced alongside the follow-up trips.
            if (tripList.getNumberOfTrips() > 0) {
                tripList.remove(0);
            }
            for (Iterator i = tripList.returnedFaresIterator(); i.hasNext();) {
                FareElement fareElement = (FareElement) i.next();
                // Each returned fare gets its own new trip, which the follow-up filler prices with
                // that fare.
                Trip trip = new Trip();

                PriceRequest multiplePriceFollowUpRequest =
                        new PriceRequest(m_fareCommandImplementation, tripList, false);

                TripListMultiplePriceFollowUpRequestFiller tripListMultiplePriceFollowUpRequestFiller =
                        new TripListMultiplePriceFollowUpRequestFiller(fareElement,
                                m_dataMapBuilderContext);

                tripListMultiplePriceFollowUpRequestFiller.setTripToPrice(trip);
                performPricingProcess(tripList, multiplePriceFollowUpRequest,
                        tripListMultiplePriceFollowUpRequestFiller);
            }
            // With no trip at the start there is no ticket type to copy, so the trips are left as
            // priced.
            if (ticketType == null) {
                return;
            }
            // The saved ticket type is applied to every trip now in the list, including trips that
            // were left in place.
            for (int tripIdx = 0; tripIdx < tripList.getNumberOfTrips(); tripIdx++) {
                tripList.getTripAt(tripIdx).setTicketType(ticketType);
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     * <p>Each trip of the trip list is replaced by a new empty trip that keeps the ticket type of
     * the original one.</p>
     */
    @Override
    protected void preprocessTripListBeforeBackupPricing(PriceRequest priceRequest, TripList tripList)
    {
        // The count is taken before the loop because each pass removes index 0 and appends a trip,
        // so the size stays the same. Example: trips A, B, C become three empty trips with the
        // ticket types of A, B, C in the same order.
        int numberOfTrips = tripList.getNumberOfTrips();
        for (int trips = 0; trips < numberOfTrips; ++trips) {
            TicketType ticketType = tripList.getTripAt(0).getTicketType();
            Trip newTrip = new Trip();
            newTrip.setTicketType(ticketType);
            tripList.remove(0);
            tripList.addTrip(newTrip);
        }
    }

    /**
     * Handle the backup case for multiple price requests.
     * <p>If the standard handling succeeds or itself fails with an exception, the exception is
     * considered handled; otherwise the original exception is rethrown.</p>
     * 
     * @param priceRequest The multiple price request to backup.
     * @param baseExc The exception that caused the detection of the requirement to execute backup
     *            behavior.
     * @param tripList The trip list being priced.
     * @throws FareBaseException The original exception when it was not handled.
     * @return true when the exception was handled.
     */
    protected boolean handleStandardPricingExceptionAndOrderBackup(TripList tripList,
            FareBaseException baseExc, PriceRequest priceRequest) throws FareBaseException
    {
        // Returns true when the parent handles the exception and also when the parent throws; the
        // thrown exception is dropped. Only when the parent returns false is the original
        // exception rethrown.
        try {
            if (super.handleStandardPricingExceptionAndOrderBackup(tripList, baseExc, priceRequest)) {
                return true;
            }
        }
        catch (FareBaseException baseExcUnprocessed) {
            return true;
        }
        throw baseExc;
    }

    /**
     * Override the resident discount of the price request.
     * <p/>
     * The resident discount is only applied when not in backup price mode.
     * 
     * @param priceRequest The request to modify.
     * @param tripList The involved trip list that is being priced.
     * @param isBackupCommand True to indicate we are in backup price mode.
     */
    @Override
    protected void overridePriceRequestResidentDiscount(PriceRequest priceRequest,
            TripList tripList, boolean isBackupCommand)
    {
        // In backup mode the resident discount override is skipped entirely.
        if (!isBackupCommand) {
            super.overridePriceRequestResidentDiscount(priceRequest, tripList, isBackupCommand);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isResidentDiscountRequest(TripList tripList, PriceRequest priceRequest)
    {
        // Look up the resident discount code for the requested itinerary
        String residentDiscount =
                FareDatabaseHandler.addResidentDiscount(tripList.getRequestedItinerary(),
                        m_fareContext.getSiteContext());
        // A null or empty resident discount code means this is not a resident request.
        if (residentDiscount != null && residentDiscount.length() > 0) {
            // Collect the discount codes used by the price request
            String[] discounts = null;
            FareCommandsCommon commandImplemmentation = priceRequest.getFareCommandImplementation();
            // With published-miles pricing, the corporate numbers are compared; otherwise the
            // traveller group's PTC discount code is compared.
            if (commandImplemmentation.isPricingWithPublishedMiles()) {
                List corporateNumbers = commandImplemmentation.getCorporateNumberList();
                discounts =
                        (String[]) corporateNumbers
                                .toArray(new String[corporateNumbers.size()]);
            }
            else {
                String discount = PTCTools.getTravellerGroupPtcDiscountCode(tripList.getTravellerGroup());
                if (discount != null) {
                    discounts = new String[] { discount };
                }
            }
            // Resident request only if the resident discount is among them
            if (discounts != null && discounts.length > 0) {
                for (int discountId = 0; discountId < discounts.length; discountId++) {
                    if (residentDiscount.equals(discounts[discountId])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * <p/>
     * This method overrides the Price command handler version in order to modify the error behavior
     * for pricing with published miles.
     */
    @Override
    protected void handleDefinitivePricingErrors(FareContext context, FareBaseException fbe)
            throws FareBaseException
    {
        // To get the FQ-specific error messages, we convert this exception to
        // the exact same exception type but with a new message code dedicated
        // to FQ errors, keeping the original message.
        FareBaseException exceptionToThrow = fbe;
        // The remap happens only with published-miles pricing, and only for these three types. The
        // original message, cause and event log item are kept, and only the message code changes.
        // Any other exception passes through unchanged.
        if (context.settings().isPricingWithPublishedMiles()) {
            if (fbe instanceof NoFareException) {
                exceptionToThrow =
                        new NoFareException(FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE,
                                fbe.getMessage(), fbe, ((NoFareException) fbe).getEventLogItem());
            }
            else if (fbe instanceof FareBackendException) {
                exceptionToThrow =
                        new FareBackendException(
                                FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE,
                                fbe.getMessage(), fbe, ((FareBackendException) fbe).getEventLogItem());
            }
            else if (fbe instanceof FareFunctionalException) {
                exceptionToThrow =
                        new FareFunctionalException(
                                FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE,
                                fbe.getMessage(), fbe, ((FareFunctionalException) fbe).getEventLogItem());
            }
        }
        // The final exception is always handed to the parent, which decides how it is reported.
        super.handleDefinitivePricingErrors(context, exceptionToThrow);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initializePriceRequestFareCommandsAndOptions(TripList tripList,
            PriceRequest priceRequest, boolean isBackupCommand) throws FareFunctionalException,
            FareTechnicalException
    {
        // In backup mode, PTC discount codes and corporate numbers are cleared before the parent
        // initialization runs, so that initialization comes after the clear.
        if (isBackupCommand) {
            // On backup request, clear the PTC discount codes of all travellers
            // and the corporate numbers of the pricing command
            PTCTools.setAllTravellersSamePtcDiscountCodes(tripList, new String[] {}, false, false);
            priceRequest.getFareCommandImplementation().getCorporateNumberList().clear();
        }
        super.initializePriceRequestFareCommandsAndOptions(tripList, priceRequest, isBackupCommand);
    }
}
