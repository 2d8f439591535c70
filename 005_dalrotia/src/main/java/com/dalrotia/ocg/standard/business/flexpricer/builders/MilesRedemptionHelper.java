/*
 * Applies miles-redemption input from a request to a fare shopper. processMilesRedemption first
 * decides whether redemption applies, using the itinerary search's conversion option, the flex
 * pricer settings or the SITE_FP_CONVERT_TO_MILES site parameter. If so, it builds miles cost
 * catalogs through MilesCostCatalogInit. It then gives commercial fare families, mapped from the
 * request's CABIN, to any panel that has none. The helper only reads the context, decode cache and
 * cabin map it is constructed with.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartitionType;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class MilesRedemptionHelper {
    private CabinToCommercialFareFamiliesMap m_CabinCFFMap;
    private FlexPricerContext m_FlexPricerContext;
    private DecodeCache m_DecodeCache;

    public MilesRedemptionHelper(FlexPricerContext ctx,
            DecodeCache decodeCache,
            CabinToCommercialFareFamiliesMap cabinCFFMap) {
        m_CabinCFFMap = cabinCFFMap;
        m_FlexPricerContext = ctx;
        m_DecodeCache = decodeCache;
    }

    /**
     * Catalogs are built before fare families are filled in; the fare family step runs even when
     * the request has no LIST_ITINERARY_MILES_COST.
     */
    public void processMilesRedemption(FareShopper fareShopper, DataMap request)
            throws FareBaseException {
        boolean isConvertToMilesRequestedFromInput = fareShopper
                .getItinerarySearchData().hasRedemptionOption(
                        RedemptionOption.CONVERSION);

        if (isToRetrieveMilesFromInput(isConvertToMilesRequestedFromInput)) {
            buildRedemptionMilesCost(fareShopper, request);
            defineCFFFromCabinWhenCFFIsNotSet(fareShopper, request);
        }
    }

    /**
     * The checks short-circuit in order, so the site parameter is only looked up when neither the
     * input option nor the setting asks for redemption.
     */
    private boolean isToRetrieveMilesFromInput(
            boolean convertToMilesFromInput) {
        return convertToMilesFromInput
                || getFlexPricerContext().settings()
                        .isMilesRedemptionEnabled()
                || isToConvertToMiles();
    }

    private boolean isToConvertToMiles() {
        return FareDatabaseHandler.getBooleanParameter(
                getFlexPricerContext().getSiteContext(),
                "SITE_FP_CONVERT_TO_MILES");
    }

    private void buildRedemptionMilesCost(FareShopper fareShopper,
            DataMap request) throws FareBaseException {
        DataList listItineraryMilesCost = request
                .getAsDataList("LIST_ITINERARY_MILES_COST");
        // Without a miles cost list, no catalogs are built and the searches keep whatever catalog
        // they had.
        if (listItineraryMilesCost != null) {
            setMilesRedemptionMilesInfo(fareShopper, listItineraryMilesCost,
                    getRedemptionMilesCostFarePartitionType(request));
        }
    }

    private void defineCFFFromCabinWhenCFFIsNotSet(FareShopper fareShopper,
            DataMap request) throws FareSystemException,
            FareFunctionalException {
        // Only panels with no commercial fare family set and no light fare families get families
        // from the cabin; other panels keep what they have.
        for (int i = 0; i < fareShopper.getNumberOfPanels(); i++) {

            Search panelSearch = fareShopper.getPanelAt(i).getSearchInfo();
            if (panelSearch.getNumberOfCommercialFareFamilySet() == 0
                    && panelSearch.getNumberOfLightFareFamilies() == 0) {
                defineRedemptionCommercialFareFamiliesFromCabin(request,
                        panelSearch, fareShopper.getPanelAt(i).getType());
            }
        }
    }

    private void verifyExistenceOfCommercialFareFamilies(Search firstSearch,
            DataMap request) throws FareFunctionalException {
        // Reached after the cabin mapping. A missing CABIN gives a message with no cabin suffix,
        // while CABIN B adds "(B)".
        if (firstSearch.getNumberOfCommercialFareFamilySet() == 0) {
            String cabin = request.getString("CABIN");
            throw new FareFunctionalException(
                    FlexPricerMessages.ERROR_NO_COMMERCIAL_FARE_FAMILY,
                    "No commercial fare families can be mapped from the input cabin"
                            + (cabin == null ? "" : "(" + cabin + ")"),
                    new EventLogItem(10,
                            "MILES REDEMPTION"));
        }
    }

    private void defineRedemptionCommercialFareFamiliesFromCabin(
            DataMap request, Search search, int panelType)
            throws FareSystemException, FareFunctionalException {
        String cabinDefinedInRequest = request
                .getString("CABIN");
        // The cabin is mapped against the first bound of the search only.
        Destination firstBound = search.getDestinationAt(0);
        String[] commercialFareFamilies = mapCabinToCommercialFareFamilies(
                cabinDefinedInRequest, firstBound, panelType);
        // An empty mapping adds no set, and the existence check below then throws.
        if (commercialFareFamilies.length > 0) {

            CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
            cffSet.setPanelType("A");
            // Families keep the order returned by the mapping, each placed at its own index.
            for (int i = 0; i < commercialFareFamilies.length; i++) {
                cffSet.addCommercialFareFamilyAt(
                        toCommercialFareFamily(commercialFareFamilies[i]), i);
            }
            search.addCommercialFareFamilySet(cffSet);
        }
        verifyExistenceOfCommercialFareFamilies(search, request);
    }

    private String[] mapCabinToCommercialFareFamilies(
            String cabinDefinedInRequest, Destination bound, int panelType)
            throws FareSystemException {
        SiteContext siteContext = getFlexPricerContext().getSiteContext();
        return getCabinCFFMap().mapCabinToCommercialFareFamilies(siteContext,
                cabinDefinedInRequest, bound, panelType);
    }

    private CommercialFareFamily toCommercialFareFamily(
            String commercialFareFamily) {
        return getDecodeCache().getFullCommercialFareFamily(
                commercialFareFamily);
    }

    private FarePartitionType getRedemptionMilesCostFarePartitionType(
            DataMap request) {
        // Returns FARE_FAMILY only when the request carries LIST_CFF_SET and the site does not
        // convert to miles. For example, a request with LIST_CFF_SET on a site where
        // SITE_FP_CONVERT_TO_MILES is true still gets CABIN_BE.
        if (request.isThere("LIST_CFF_SET")
                && !isToConvertToMiles()) {
            return FarePartitionType.FARE_FAMILY;
        } else {
            return FarePartitionType.CABIN_BE;
        }
    }

    private void setMilesRedemptionMilesInfo(FareShopper fareShopper,
            DataList listItineraryMilesCost,
            FarePartitionType itineraryFarePartitionType)
            throws FareBaseException {
        // A new initializer is created per call, built from this request's list and partition
        // type, so no catalog state carries over between requests.
        MilesCostCatalogInit initializer = new MilesCostCatalogInit(
                listItineraryMilesCost, itineraryFarePartitionType);
        initializer.initFlexpricer(getFlexPricerContext(), fareShopper);
    }

    private CabinToCommercialFareFamiliesMap getCabinCFFMap() {
        return m_CabinCFFMap;
    }

    private DecodeCache getDecodeCache() {
        return m_DecodeCache;
    }

    private FlexPricerContext getFlexPricerContext() {
        return m_FlexPricerContext;
    }
}
