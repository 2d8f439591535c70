package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.ProcessFare;
import com.dalrotia.ocg.standard.business.fare.businessresponse.FareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.command.price.Price;
import com.dalrotia.ocg.standard.business.fare.command.price.Pricing;
import com.dalrotia.ocg.standard.business.fare.currency.FareCurrencyConversion;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookingManagerFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.TripListRebookingInitImpl;
import com.dalrotia.ocg.standard.business.fare.rebooking.manager.AbstractRebookingManager;
import com.dalrotia.ocg.standard.business.fare.rebooking.util.FareRebookingTools;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.Highlightable;
import com.dalrotia.ocg.standard.business.farecommon.NoFareException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.util.InitUtilities;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.SplitItineraryTool;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class handling the standard rebooking faring process.
 */
public class ProcessRebookingFare extends ProcessFare {

    /** Logger. */
    private static Logger s_logger = LoggerFactory.getLogger(ProcessRebookingFare.class);

    /**
     * Process the rebooking fare request.
     *
     * @param fareRequest The input datamap of the fare
     * @param siteContext The site context
     * @return The result object from the rebooking fare treatment
     */
    @Override
    public FareBeanResponseInterface process(final DataMap fareRequest, final SiteContext siteContext) {
        s_logger.info("process(DataMap fareRequest, SiteContext siteContext)");
        // The site context is set first because the catch blocks read m_siteContext even when an
        // early step fails.
        setSiteContext(siteContext);

        logDataMapInput(fareRequest);

        DataMap outputDataMap = null;
        TripList tripList = null;

        // The signature is tagged as a faring transaction and written back into the request,
        // because price() rebuilds it from "FLOW_SIGNATURE".
        FlowSignature flowSignature = createFlowSignature(fareRequest);
        if (flowSignature != null) {
            flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
            fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
        }

        try {
            ContextBuilderInterface faringContextBuilder =
                    createFaringContextBuilder(fareRequest, siteContext, flowSignature);
            // The fare context must exist before checkInput, since its error list collects the
            // validation errors.
            setFareContext(faringContextBuilder.createFareContext());
            setDataMapBuilderContext(faringContextBuilder.createDataMapBuilderContext());

            if (!checkInput(fareRequest, siteContext, getFareContext().getErrorList())) {
                // Returning here still runs the finally block, so the verb handler is released.
                return new FareBeanResponse(ListMessageHandler.computeListMessageWithStatus(
                        getFareContext().getErrorList(), siteContext));
            }

            enlistServices(fareRequest);

            DataMap bookedTripDataMap = null;
            DataList listItinerary = fareRequest.getAsDataList("LIST_ITINERARY");

            // BOOKED TRIP
            bookedTripDataMap = fareRequest.getDataMap("BOOKED_TRIP");
            DataList listElementUpdate = fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
            String bookedTripType = bookedTripDataMap.getString("TRIP_TYPE");
            DataList listBookedItinerary = bookedTripDataMap.getAsDataList("LIST_ITINERARY");

            updateInputTravellerList(fareRequest.getAsDataList("LIST_TRAVELLER"));

            // This runs before either itinerary merge below, because later steps match elements of
            // the two itineraries by item id.
            FareRebookingTools.updateItemId(listItinerary, bookedTripDataMap.getAsDataList("LIST_ITINERARY"),
                    fareRequest, listElementUpdate);

            // In international mode, restore the unmodified bounds from the booked itinerary
            if (getSettings().isUseInternationalMode()
                    && (listItinerary.getElementCount() < listBookedItinerary.getElementCount())) {

                // In international mode, missing bounds are restored before pricing. This happens
                // only when fewer bounds are requested than booked, for example 1 requested
                // against 2 booked.
                FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);

                // We need to update the bound fare class.
                // Except for complex trip type with partial flow
                boolean updateFareClass = true;
                // For complex trip types the bound fare class is kept only if SITE_NFS_CLPX_FARE
                // is "PBFB" and the booked trip has a fare class per segment. Otherwise
                // LIST_FARE_CLASS is dropped from the request.
                if (FareTools.isComplexTripType(bookedTripType)) {
                    if ((!"PBFB".equals(FareDatabaseHandler.getStringParameter(siteContext,
                            "SITE_NFS_CLPX_FARE"))) || (FareRebookingTools.isFareClassPerSegmentMissing(bookedTripDataMap))) {
                        fareRequest.remove("LIST_FARE_CLASS");
                        updateFareClass = false;
                    }
                }

                if (updateFareClass) {
                    FareRebookingTools.updateUnmodifiedBoundFareClass(fareRequest, listItinerary, bookedTripDataMap,
                            listElementUpdate);
                }
            }

            // NEW TRIP
            TravellerGroup travellerGroup = FareFactory.createTravellerGroup(fareRequest, getFareContext());
            tripList = new TripList();
            initializeTripList(fareRequest, tripList, travellerGroup);

            // READ THE BOOKED ITINERARY
            TripList bookedTripList = tripList.getBookedTripList();

            // This runs before any pricing command, so the invalid complex international
            // configuration fails fast with FareInvalidConfigException.
            checkConfig(bookedTripType, getSettings(), getFareContext());

            // This must precede processCommands, because price() reads the itinerary to update to
            // choose between split and complete pricing.
            defineToBeUpdatedItinerary(fareRequest, tripList);

            processCommands(fareRequest, tripList, getConsolidatedItinerary(tripList), null, null);

            // The trip list is updated when every booked element appears in LIST_ELEMENT_UPDATE
            // and a recommendation was returned.
            if ((listElementUpdate.getElementCount() == bookedTripList.getNumberOfTripElements())
                    && (tripList.getRequestedRecommendation() != null)) {

                updateTripList(tripList);
            }

            if (!getSettings().isUseInternationalMode()
                    && (listElementUpdate.getElementCount() < bookedTripList.getNumberOfTripElements())) {

                // Outside international mode, missing bounds are restored only after pricing,
                // unlike the international branch above.
                FareRebookingTools.updateListItinerary(listItinerary, listBookedItinerary, listElementUpdate);
            }
            // Partial means fewer bounds to update than booked, and one-way means exactly one to
            // update. With 2 bounds booked and 1 modified, both flags are true.
            boolean l_isPartialModificationRequested = tripList.getItineraryToUpdate().size() < bookedTripList
                    .getRequestedItinerary().size();
            boolean l_isOneWayModificationRequested = tripList.getItineraryToUpdate().size() == 1;

            // These two flags alone select the rebooking manager implementation.
            AbstractRebookingManager rebookingManager = RebookingManagerFactory.createRebookingManager(
                    l_isPartialModificationRequested, l_isOneWayModificationRequested, getFareContext());

            rebookingManager.process(tripList);

            // There is a need to price all bound in case of rebooking with a partial modification, even for
            // other modified bounds.
            if (getSettings().isUseInternationalMode() && l_isPartialModificationRequested
                    && (bookedTripList.getRequestedItinerary().size() > 1)) {
                // In international partial rebooking with several booked bounds, the trip list is
                // updated a second time after the manager has run.
                updateTripList(tripList);
            }
            // The booked trip list read before pricing is reattached after the manager has run, so
            // the later steps and the output see it.
            tripList.setBookedTripList(bookedTripList);

            applyPostProcessingServices(tripList);

            decode();

            processServiceFee(tripList);

            // Only the first trip receives the request itinerary list for copying into the output.
            Trip trip = tripList.getFirstTrip();
            trip.setItineraryDataListForCopy(listItinerary);

            outputDataMap = buildOutput(tripList);

            FareCurrencyConversion conversionService = FareCurrencyConversion.getInstance();
            DataMap currencyConversionOutputDataMap = conversionService.process(fareRequest, outputDataMap, siteContext);
            // A null result means no conversion took place, and the unconverted output is kept.
            if (currencyConversionOutputDataMap != null) {
                // conversion took place
                outputDataMap = currencyConversionOutputDataMap;
            }

            updateFareOutputFromFareInput(outputDataMap, fareRequest);
        } catch (FareFunctionalException fareFunctionalException) {
            // Functional errors that are Highlightable also return the offending segment id under
            // "FLIGHT".
            ErrorList errorList = handleFareBaseException(fareFunctionalException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
            if (fareFunctionalException instanceof Highlightable) {
                outputDataMap.put("FLIGHT", ((Highlightable) fareFunctionalException).getHighlightedSegmentId());
            }
        } catch (FareTechnicalException fareTechnicalException) {
            ErrorList errorList = handleFareBaseException(fareTechnicalException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (FareBaseException fareBaseException) {
            // Any other fare exception gets the same message output without a highlighted segment.
            ErrorList errorList = handleFareBaseException(fareBaseException);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } catch (Exception exception) {
            // Any other exception is logged and turned into a generic BUSINESS_ERROR message, so
            // this method still returns a response.
            s_logger.error("Runtime exception in process method", exception);

            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method",
                    errorList);
            outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList, m_siteContext);
        } finally {
            // The fare context is null if the context builder failed, so release is skipped in
            // that case.
            if (getFareContext() != null) {
                // cleanup
                getFareContext().releaseVerbHandler();
            }
        }

        logDataMapOutput(outputDataMap);

        return new FareBeanResponse(outputDataMap);
    }

    /**
     * Returns the itinerary on which we should operate for faring. It is a "mix" of the currently requested itinerary
     * and the booked itinerary, based on the modifications done by the user (i.e. elements modified, removed, etc.)
     * So if we remove a bound from the requested itinerary, we need to restore this bound based on the booked itinerary
     * information.
     *
     * At least the TripList requested itinerary should be in the TripList - if the booked trip is present, its
     * requested itinerary should be in its associated TripList. The input itinerary to this method is the requested
     * itinerary from the input TripList.
     *
     * @param tripList The TripList
     * @return The consolidated itinerary
     */
    protected static Itinerary getConsolidatedItinerary(final TripList tripList) {
        Itinerary newItinerary = tripList.getRequestedItinerary();
        TripList bookedTripList = tripList.getBookedTripList();
        // A shallow clone is used, so the requested itinerary is not modified: its element list is
        // replaced rather than edited. Without a booked trip list the clone is returned unchanged.
        Itinerary newCompleteItinerary = newItinerary.shallowClone();
        // If we have a booked trip list
        if (bookedTripList != null) {
            Itinerary bookedItinerary = bookedTripList.getRequestedItinerary();
            // SomeElements might be missing from the requested as they have been deleted
            newCompleteItinerary.setElements(new ArrayList<Element>());
            // The result follows the booked order, taking the requested element when item ids
            // match and the booked element otherwise. For booked ids 1,2 and requested id 2, the
            // result is booked 1 then requested 2. Requested elements whose ids were never booked
            // are dropped.
            for (Element bookedElement : bookedItinerary.getElements()) {
                // Get the current element id of the current element to search in the new itinerary
                int currentItemId = bookedElement.getItemId();
                Element newElement = getElementFromItemId(newItinerary, currentItemId);
                if (newElement != null) {
                    newCompleteItinerary.addElement(newElement);
                } else {
                    newCompleteItinerary.addElement(bookedElement);
                }
            }
        }
        return newCompleteItinerary;
    }

    /**
     * Search in the given itinerary the element that has the given item id.
     *
     * @param newItinerary The given itinerary
     * @param itemId The given item id
     *
     * @return The element if found or null if not
     */
    private static Element getElementFromItemId(final Itinerary newItinerary, final int itemId) {
        // This is a linear search. The first element with a matching id wins, and null is returned
        // when none matches.
        Element elementFound = null;
        for (Element newElement : newItinerary.getElements()) {
            int currentItemId = newElement.getItemId();
            if (currentItemId == itemId) {
                elementFound = newElement;
                break;
            }
        }
        return elementFound;
    }

    private void defineToBeUpdatedItinerary(final DataMap fareRequest, final TripList tripList) {
        DataList l_listElementUpdate = fareRequest.getAsDataList("LIST_ELEMENT_UPDATE");
        Itinerary itinerary = InitUtilities.createItineraryToUpdate(tripList.getRequestedItinerary(),
                l_listElementUpdate);
        // A null result leaves any previously set itinerary to update in place.
        if (itinerary != null) {
            tripList.setItineraryToUpdate(itinerary);
        }
    }

    /**
     * This method is in charge of calling the pricing service through the implementation of the gen pricing interface.
     *
     * @param request The datamap sent to the fare engine containing the request elements.
     *        When the itinerary is complex, this DataMap is supposed to be the sub-one which only contains the current
     *        bound to price
     * @param tripList Trip list object (MG) that contains the data of the instance of fare class
     * @param singleModifiedBoundId The bound version to handle
     *
     * @return The implementation specific price (Pricing) object
     *
     * @throws FareBaseException Exception for the fare component
     */
    @Override
    protected Pricing price(final DataMap request, final TripList tripList, final Integer singleModifiedBoundId)
            throws FareBaseException {

        s_logger.info("price(DataMap request, TripList tripList, Integer singleModifiedBound)");

        FlowSignature l_flowSignature = null;
        // "FLOW_SIGNATURE" is the map put into the request by process(). If it is absent or empty,
        // complete pricing is used and the currency is left untouched.
        DataMap flowSignatureDM = request.getDataMap("FLOW_SIGNATURE");
        if (flowSignatureDM != null && !flowSignatureDM.isEmpty()) {
            l_flowSignature = new FlowSignature(flowSignatureDM);
            // This may set FARE_CONVERSION in the request before any pricing command reads it.
            setCUCForEVoucherCurrRedemption(request, l_flowSignature);
        }
        String pricingType = request.getString("PRICING_TYPE");
        Pricing pricingImpl = new Price(tripList.getFareCommandsImplementation(), getFareContext(),
                getDataMapBuilderContext());

        // Split pricing applies only in international mode, with a booked trip that has more than
        // one element, when the number of modified bounds differs from the number of booked
        // elements.
        if (getSettings().isUseInternationalMode() && (tripList.getItineraryToUpdate() != null)
                && (tripList.getBookedTripList() != null) && !isOnewayBooking(tripList.getBookedTripList())
                && (tripList.getItineraryToUpdate().getElements().size() != tripList.getBookedTripList()
                        .getNumberOfTripElements())) {

            try {
                // Global pricing runs first. A missing fare is reported as the
                // rebooking-international functional error instead of a bare NoFareException.
                pricingImpl.globalPricing(request, tripList);
            } catch (NoFareException nfe) {
                throw new FareFunctionalException(FareMessages.NO_FARE_FOUND_RBK_INT_ONEMODIFIED,
                        "NO FARE - REBOOKING INTERNATIONAL - ONE MODIFIED BOUND", nfe, new EventLogItem(
                                7, "REPRICING CMD"));
            }

            List segmentGroupList = SplitItineraryTool.splitItineraryForPricing("SPLIT_BY_BOUND",
                    tripList.getRequestedItinerary(), getSiteContext());

            Itinerary itineraryToUpdate = tripList.getItineraryToUpdate();
            for (int i = 0; i < itineraryToUpdate.getNumberOfElements(); i++) {

                // Item ids are 1-based bound numbers, and the split groups are 0-based. Item id 2
                // prices group index 1, so every id must lie between 1 and the number of bounds.
                int modifiedBoundId = tripList.getItineraryToUpdate().getElement(i).getItemId() - 1;
                pricingImpl.partialPricing(request, tripList, modifiedBoundId, (ArrayList) segmentGroupList
                        .get(modifiedBoundId));
            }
        } else if (l_flowSignature != null) {
            // Global pricing for eVoucher flows with pricing type I or O
            if (DispatcherTool.eVoucherFlowCheck(l_flowSignature)
                    && ("I".equalsIgnoreCase(pricingType) || "O".equalsIgnoreCase(pricingType))) {
                pricingImpl.globalPricing(request, tripList);
            } else {
                pricingImpl.completePricing(request, tripList);
            }
        } else {
            pricingImpl.completePricing(request, tripList);
        }
        return pricingImpl;
    }

    private boolean isOnewayBooking(final TripList bookedTripList) {

        // This requires at least one booked trip. A null itinerary on the first trip counts as not
        // one-way.
        if ((bookedTripList.getTripAt(0).getItinerary() != null)
                && (bookedTripList.getTripAt(0).getItinerary().getElements().size() == 1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>
     * Set faring Customer Currency to the eVoucher original currency if eVoucher Currency Redemption rules are met.<br>
     * The following pre-requisites must be met : -<br>
     * - eVoucher flow followed, and - FlexPricer flow followed, and - Rebooking flow followed.<br>
     * </p>
     *
     * @param p_input FareRequestCreator call result in DataMap format
     * @param p_flowSignature The flow signature
     */
    protected void setCUCForEVoucherCurrRedemption(final DataMap p_input, final FlowSignature p_flowSignature) {

        // check the eVoucher context
        boolean l_isEVoucherFlow = p_flowSignature.containsFeature(FlowSignature.FEATURE_E_VOUCHER);

        boolean l_isFlexPricer = p_flowSignature.getInitialProduct()
                .equals(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);

        boolean l_isRebooking = (p_flowSignature.getBookingType().equals(FlowSignature.BOOKING_TYPE_REBOOKING) || p_flowSignature
                .getBookingType().equals(FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING));

        // Set the fare cucs to the eVoucher currency
        if (l_isEVoucherFlow && l_isFlexPricer && l_isRebooking) {

            // retrieve the dB parameter VCH_CURRENCY_REDEEM
            boolean l_allowVoucherCurrencyRedemption = false;
            // Any failure to read the parameter is logged and treated as false, so the currency
            // stays unchanged.
            try {
                l_allowVoucherCurrencyRedemption = getSiteContext().getBooleanParameter(
                        "SITE_VCH_CURRENCY_REDEEM");
            } catch (KeyNotFoundException l_keyEx) {
                s_logger.error("Unable to retrieve dB parameter VCH_CURRENCY_REDEEM", l_keyEx);
            } catch (RemoteException l_remoteEx) {
                s_logger.error("Unexpected remote exception when trying to read dB parameter", l_remoteEx);
            } catch (Exception l_generalEx) {
                s_logger.error("Unexpected general exception when trying to read dB parameter", l_generalEx);
            }

            // check all the set of pre-requisites
            if (l_allowVoucherCurrencyRedemption) {
                // if all these criteria are met, set the Customer Currency.
                DataList l_listTripPrice = p_input.getAsDataList("LIST_TRIP_PRICE");

                boolean l_fareConversionSet = false;
                if ((l_listTripPrice != null) && !l_listTripPrice.isEmpty()) {
                    // Only the currency code of the first trip price is used.
                    DataMap l_currencyDM = l_listTripPrice.getDataMapAt(0).getDataMap("CURRENCY");

                    String l_fareConversionCurrency = (l_currencyDM != null) ? l_currencyDM.getString("CODE")
                            : null;

                    if (l_fareConversionCurrency != null) {
                        p_input.put("FARE_CONVERSION", l_fareConversionCurrency);
                        l_fareConversionSet = true;
                    }
                }

                // A missing currency is only logged, and pricing continues without
                // FARE_CONVERSION.
                if (!l_fareConversionSet) {
                    s_logger.error("Unable to set the fare conversion currency for eVoucher currency redemption");
                 }
             }
        }
    }


    /**
     * Create the booked TripList from the input DataMap request.
     *
     * @param fareRequest The input Request
     * @param travellerGroup The current traveller group
     *
     * @return The booked TripList with all initialization performed
     * @throws FareBaseException Exception for the fare engine
     */
    @Override
    protected TripList createBookedTripList(final DataMap fareRequest,
            final TravellerGroup travellerGroup) throws FareBaseException {
        DataMap bookedTripDataMap = fareRequest.getDataMap("BOOKED_TRIP");
        TripList bookedTripList = new TripList();
        // The traveller group is set before init so that initialization can use it.
        bookedTripList.setTravellerGroup(travellerGroup);
        InitInterface tripListInitImpl = new TripListRebookingInitImpl(bookedTripDataMap);
        bookedTripList.init(tripListInitImpl, getFareContext());
        return bookedTripList;
    }

    private void checkConfig(final String tripType, final Settings settings, @SuppressWarnings("unused") final FareContext fareContext)
            throws FareInvalidConfigException {
        if (settings.isADCFlexPricerRebookingFlow()) {
            // Trip types M and C are compared case-insensitively. The fareContext argument is not
            // used.
            if ((tripType.equalsIgnoreCase("M") || tripType.equalsIgnoreCase("C"))
                    && settings.isUseInternationalMode() && settings.isUseInvertedPricing()) {
                throw new FareInvalidConfigException(
                        "Complex international faring requested without disabling the inverted pricing mechanism",
                        new EventLogItem(7, "INVALID CONFIG"));
            }
        }
    }

}
