/*
 * Turns a TripList into DataMap dictionary entries. build makes a new root map holding the
 * requested cabin, user cabin, restriction flag, trip type and redemption remarks. Subclasses
 * supply the logger and call the protected helpers, which each write one section into a map the
 * caller passes in. Those sections cover price info, redemptions, trip elements, applied
 * discounts, the itinerary, promotions, the booked trip and the fare family dictionary. The two
 * fill helpers only rewrite entries of a LIST_PNR list that must already be in the trip map. The
 * static helpers put the host command list at a path inside an already built response.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.jcp.business.farefamilydescription.IFareFamilyDesc;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary.BookedTripListTicketChangerFaringDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.Constants;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PriceInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionFares;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderContainer;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.util.DataMapBuilderUtilities;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses provide getLogger; most helpers call it on entry to log their signature at info
 * level, while build does not log.
 */
public abstract class TripListDataMapBuilder implements DataMapBuilderInterface<TripList> {
    protected abstract Logger getLogger();

    protected TripListDataMapBuilder() {
        // nothing to do.
    }

    /**
     * Adds the list of commands sent to HOST
     */
    protected static void addListFareHostCommand(DataMap outputDataMap, TripList tripList) {
        final DataList listFareHostCommand = tripList.getFareHostCommandDataList();
        // With no host command list, LIST_FARE_HOST_COMMAND is not written, and any value already
        // under that key is left as it was.
        if (listFareHostCommand != null) {
            outputDataMap.put("LIST_FARE_HOST_COMMAND", listFareHostCommand);
        }
    }

    /**
     * Each call returns a new root map. The requested itinerary must be non-null, because its
     * getters are called without a check.
     */
    @Override
    public DataMap build(final TripList tripList, final DataMapBuilderContext context) {
        final DataMap commonRoot = new DataMap();

        /*
         * Adds Itinerary specific fields in Search DataMap
         */
        final Itinerary itinerary = tripList.getRequestedItinerary();
        // CABIN goes through the overridable addRequestedCabin, so a subclass can change that key
        // alone.
        addRequestedCabin(commonRoot, itinerary);
        commonRoot.put("REQUESTED_USER_CABIN", itinerary.getRequestedUserCabin());
        commonRoot.put("RESTRICTION", itinerary.isRequestedRestricted());

        final String tripType = itinerary.getTripType();
        // Only TRIP_TYPE is skipped when null; CABIN, REQUESTED_USER_CABIN and RESTRICTION are put
        // whatever their value.
        if (tripType != null) {
            commonRoot.put("TRIP_TYPE", tripType);
        }
        //Adds the list of redemptions Remarks (Appendix)
        if (tripList.getSearch() != null) {
            MilesCostCatalog mcCatalog = tripList.getSearch().getMilesCostCatalog();
            if (mcCatalog != null && mcCatalog.hasRedemptionRemark()) {
                for (int i = 0; i < mcCatalog.getNumRedemptionRemarks(); i++) {
                    commonRoot.add("LIST_REDEMPTION_REMARK", mcCatalog.getRedemptionRemarkAt(i));
                }
            }
        }

        return commonRoot;
    }

    protected void addRequestedCabin(final DataMap outputDataMap, final Itinerary itinerary) {
        outputDataMap.put("CABIN", itinerary.getRequestedCabin());
    }

    /**
     * Puts the same fare command into every PNR map. LIST_PNR must already be in tripDataMap and
     * hold only DataMap elements, since getElementCount and the cast are applied without checks.
     */
    protected void fillFareCommandMaps(final DataMap tripDataMap, final Integer fareCommand) {
        getLogger().info("fillFareCommandMaps(DataMap tripDataMap, Integer fareCommand)");
        final DataList listPnr = tripDataMap.getDataList("LIST_PNR");
        for (int pnrIndex = 0; pnrIndex < listPnr.getElementCount(); pnrIndex++) {
            final DataMap pnrDataMap = (DataMap) listPnr.getAt(pnrIndex);
            pnrDataMap.put("FARE_COMMAND", fareCommand);
        }
    }

    /**
     * A null tripDataMap makes this a no-op, but a non-null one must contain LIST_PNR. The
     * cumulative-discount flag is worked out once from the fare options, so all PNR maps get the
     * same value.
     */
    protected void fillCumulativeDiscountMaps(final DataMap tripDataMap, final TripList tripList) {
        getLogger().info("fillCumulativeDiscountMaps(DataMap tripDataMap, TripList tripList)");
        if (tripDataMap != null) {
            final DataList listPnr = tripDataMap.getDataList("LIST_PNR");
            boolean cumDisc = PTCTools.hasTravellerWithCumulativeDiscount(tripList.getFareOptions());
            for (int pnrIndex = 0; pnrIndex < listPnr.getElementCount(); pnrIndex++) {
                final DataMap pnrDataMap = (DataMap) listPnr.getAt(pnrIndex);
                pnrDataMap.put("CUMULATIVE_DISCOUNT", cumDisc);
            }
        }
    }

    /**
     * CO2_UNIT is written only when the trip list has a non-null unit.
     */
    protected void addCO2Unit(DataMap output, TripList tripList) {
        String co2_unit = tripList.getCo2_unit();
        if (co2_unit != null) {
            output.put("CO2_UNIT", co2_unit);
        }
    }

    /**
     * Each PriceInfo goes through the shared PriceInfoDataMapBuilder in iterator order. When
     * hasPriceInfo is false, LIST_PRICE_INFO is not written at all.
     */
    protected void addPriceInfoDataList(DataMap output, TripList tripList, final DataMapBuilderContext context) {
        getLogger().info("addPriceInfoDataList(DataMap output, TripList tripList, DataMapBuilderContext context)");
        if (tripList.hasPriceInfo()) {
            final PriceInfoDataMapBuilder priceInfoBuilder = PriceInfoDataMapBuilder.getInstance();
            Iterator<PriceInfo> priceInfoIterator = tripList.priceInfoIterator();

            DataList listPriceInfo = new DataList();
            while (priceInfoIterator.hasNext()) {
                PriceInfo priceInfo = priceInfoIterator.next();
                listPriceInfo.add(priceInfoBuilder.build(priceInfo, context));
            }
            output.put("LIST_PRICE_INFO", listPriceInfo);
        }
    }

    /**
     * Same pattern as the price info list: redemptions are converted in iterator order, and
     * LIST_REDEMPTION is written only when hasRedemptions is true.
     */
    protected void addRedemptionDataList(DataMap output, TripList tripList, final DataMapBuilderContext context) {
        getLogger().info("addRedemptionDataList(DataMap output, TripList tripList, DataMapBuilderContext context)");
        if (tripList.hasRedemptions()) {
            final RedemptionDataMapBuilder redemptionBuilder = RedemptionDataMapBuilder.getInstance();
            Iterator<Redemption> redemptionIterator = tripList.redemptionIterator();
            DataList listRedemption = new DataList();
            while (redemptionIterator.hasNext()) {
                Redemption redemption = redemptionIterator.next();
                listRedemption.add(redemptionBuilder.build(redemption, context));
            }
            output.put("LIST_REDEMPTION", listRedemption);
        }
    }

    protected void addTripElementDataList(DataMap output, TripList tripList, final DataMapBuilderContext context) {
        getLogger()
                .info("addTripElementDataList(DataMap output, TripList tripList, DataMapBuilderContext context)");
        if (tripList.hasTripElements()) {
            DataList listTripElm = new DataList();
            // The trip builder comes from the context's factory, so the context decides how each
            // Trip is converted. The raw interface type lets build take a Trip here.
            DataMapBuilderInterface tripDataMapBuilder = context.getDataMapBuilderFactory().getTripDataMapBuilder();
            for (int indexTripElm = 0; indexTripElm < tripList.getNumberOfTripElements(); indexTripElm++) {
                Trip tripElement = tripList.getTripElementAt(indexTripElm);
                listTripElm.add(tripDataMapBuilder.build(tripElement, context));
            }
            output.put("LIST_TRIP_ELEMENT", listTripElm);
        }
    }

    /**
     * The trip list must have a traveller group. Credentials whose code is null or empty are
     * skipped, so codes "A", "" and null give a single entry. A null credential list leaves
     * LIST_APPLIED_FARE_DISCOUNT absent, but a non-null list whose codes are all empty still
     * writes an empty list.
     */
    protected void addListAppliedDiscounts(final DataMap output, final TripList triplist, final DataMapBuilderContext context) {
        List<DiscountCredentials> discountCredentials = triplist.getTravellerGroup().getListDiscountCredentials();
        DataList appliedDiscounts = null;
        if (discountCredentials != null) {
            appliedDiscounts = new DataList();
            for (int i = 0; i < discountCredentials.size(); i++) {
                DiscountCredentials currentDiscount = discountCredentials.get(i);
                String currentDiscountCode = currentDiscount.getDiscountCode();
                if (currentDiscountCode != null && currentDiscountCode.length() > 0) {
                    DataMap aDiscount = new DataMap();
                    aDiscount.add("DISCOUNT_CODE", currentDiscountCode);
                    appliedDiscounts.add(aDiscount);
                }
            }
        }
        if (appliedDiscounts != null) {
            output.put("LIST_APPLIED_FARE_DISCOUNT", appliedDiscounts);
        }

    }

    /**
     * Only the first trip's itinerary is used. The putAll merge has to come first, because
     * addListCabin then reads LIST_ITINERARY back from output.
     */
    protected void addItineraryDataList(DataMap output, TripList triplist, final DataMapBuilderContext context) {
        Itinerary itinerary = triplist.getFirstTrip().getItinerary();

        ItineraryDataMapBuilder itineraryDataMapBuilder = ItineraryDataMapBuilder.getInstanceOf();
        output.putAll(itineraryDataMapBuilder.build(itinerary, context));

        //Compute the routing data cabin
        DataMapBuilderUtilities.addListCabin(output.getDataList("LIST_ITINERARY"), triplist.getFirstTrip(), context);
    }

    /**
     * The pricing entry point: it uses the fixed pricing path constant for where the host commands
     * go.
     */
    public static void addDebugInfoInPricingOutput(DataMap rootDataMap, TripList tripList, DataMapBuilderContext dmBiulderContext) {
        addListFareHostCommandInDataMapAtPath(rootDataMap, Constants.DATAMAP_PATH_FARE_HOST_COMMANDS_IN_PRICING, tripList, dmBiulderContext);
    }

    /**
     * Acts only when the context has a flow signature and the GDS check for that flow passes. The
     * faring transaction uses the faring-GDS setting, and every other transaction uses the
     * current-GDS setting. A null context, trip list, command list or root map skips everything.
     */
    public static void addListFareHostCommandInDataMapAtPath(final DataMap rootDataMap, final Object[][] path, final TripList tripList, final DataMapBuilderContext dmBiulderContext) {
        // set the fareHostCommands at the place given by the path

        if (dmBiulderContext != null && dmBiulderContext.getFlowSignature() != null &&
                ((dmBiulderContext.getFlowSignature().getTransaction().equals(FlowSignature.TRANSACTION_FARING) && dmBiulderContext.settings()
                        .isFaringGDSAmadeus())
                        || (!dmBiulderContext.getFlowSignature().getTransaction().equals(FlowSignature.TRANSACTION_FARING) && dmBiulderContext.settings()
                        .isCurrentGDSAmadeus()))
                && tripList != null && tripList.getFareHostCommandDataList() != null && rootDataMap != null) {

            // The search starts at the root with no parent and covers the whole path; a null path
            // is searched with length 0.
            final DataMapBuilderContainer containerToPut = DataMapBuilderUtilities.findFirstDataMapByPath(rootDataMap, null, path, 0, path != null ? path.length : 0);
            addListFareHostCommand(containerToPut.getMainDataMap(), tripList);

            // The loop skips index 0 of the parent list and fills the other entries. For a parent
            // of three maps, indexes 1 and 2 receive the command list here.
            final DataList parent = containerToPut.getParent();
            if (parent != null && parent.size() > 1) {
                for (int dataMapIndex = 1; dataMapIndex < parent.size(); dataMapIndex++) {
                    addListFareHostCommand(parent.getDataMapAt(dataMapIndex), tripList);
                }
            }
        }

    }

    /**
     * Writes REQUEST_OPTIONS holding only FARING_BY_FARECLASS_NEEDED, and only when fare options
     * exist.
     */
    @Deprecated
    protected void addFareRequest(DataMap output, TripList tripList, DataMapBuilderContext context) {
        if (tripList.getFareOptions() != null) {
            DataMap fareRequest = new DataMap();
            output.put("REQUEST_OPTIONS", fareRequest);

            fareRequest.put("FARING_BY_FARECLASS_NEEDED", tripList.getFareOptions().isFaringByFareClassNeeded());
        }
    }

    /**
     * Each promotion goes through buildPromotionFares rather than the interface build. The target
     * map is the second parameter here, unlike the other helpers.
     */
    protected void addListPromotionInfo(TripList tripList, DataMap tripDataMap, DataMapBuilderContext context) {
        if (tripList.hasPromotionInformation()) {
            final PromotionFaresDataMapBuilder promotionFaresDataMapBuilder = PromotionFaresDataMapBuilder.getInstanceOf();
            Iterator<PromotionFares> promoInfoIterator = tripList.getPromotionInformationIterator();
            DataList listPromotionInfo = new DataList();
            while (promoInfoIterator.hasNext()) {
                PromotionFares promotionInfo = promoInfoIterator.next();
                listPromotionInfo.add(promotionFaresDataMapBuilder.buildPromotionFares(promotionInfo, context));
                tripDataMap.put("LIST_PROMOTION_INFO", listPromotionInfo);
            }
        }
    }

    /**
     * Hands the whole trip list to the ticket-changer booked-trip builder. The result is stored as
     * BOOKED_TRIP only when it is non-null and non-empty.
     */
    protected void addBookedTripList(DataMap fareResponse, TripList tripList, final DataMapBuilderContext context) {
        getLogger().info(
                "void addBookedTripList(DataMap fareResponse, TripList tripList, DataMapBuilderContext context)");
        final DataMapBuilderInterface<TripList> bookedTripListTicketChangerFaringDataMapBuilder = BookedTripListTicketChangerFaringDataMapBuilder
                .getInstanceOf();
        final DataMap tripListDataMap = bookedTripListTicketChangerFaringDataMapBuilder.build(tripList, context);
        if (tripListDataMap != null && !tripListDataMap.isEmpty()) {
            fareResponse.put("BOOKED_TRIP", tripListDataMap);
        }
    }

    /**
     * Collects fare family descriptions from every ticket of every PNR of every trip. The
     * LinkedHashMap keeps the first description seen for each id, in order of first appearance, so
     * ids F1, F2, F1 give F1 then F2.
     */
    protected DataMap buildDictionaryWithFareFamilyDescriptionDataList(TripList tripList) {
        DataMap dictionaryMap = null;
        Map<String, IFareFamilyDesc> ffMap = new LinkedHashMap<String, IFareFamilyDesc>();

        for (int iTrip = 0; iTrip < tripList.getNumberOfTrips(); iTrip++) {
            Trip trip = tripList.getTripAt(iTrip);

            Recommendation.PnrTicketsIterator itPnrTickets = trip.pnrTicketsIterator();
            while (itPnrTickets.hasNext()) {
                PnrTickets pnrTickets = itPnrTickets.next();

                PnrTickets.TicketIterator itTicket = pnrTickets.ticketIterator();
                while (itTicket.hasNext()) {
                    for (FareFamilyDescription ffd : itTicket.next().getListFareFamilyDescription()) {
                        if (!ffMap.containsKey(ffd.getId())) {
                            ffMap.put(ffd.getId(), ffd);
                        }
                    }
                }
            }
        }

        dictionaryMap = TripDataMapBuilder.generateDictionaryDataMap(ffMap.values());
        return dictionaryMap;
    }

}
