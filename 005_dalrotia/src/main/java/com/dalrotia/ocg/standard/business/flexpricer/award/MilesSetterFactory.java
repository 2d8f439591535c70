package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.FareBasisMilesSetter;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.OCSearchInfoMilesSetter;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.SearchInfoMilesSetter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.HashMap;

/**
 * factory building the milesSetter according to the site configuration provided to flexPricer
 * 
 */
public final class MilesSetterFactory {

    /**
     * FareFamilyToFarePartitionMap mapper.
     * 
     */
    private static class GlobalListFareFamilyToCabinMap implements FareFamilyToFarePartitionMap {

        /**
         * serial version UID.
         */
        private static final long serialVersionUID = -6760327463644482733L;

        /**
         * Keys are fare family codes and values are fare partitions, both read from the database
         * rows.
         */
        private HashMap m_Map;

        /**
         * default constructor.
         * 
         * @param ctx
         */
        GlobalListFareFamilyToCabinMap(SiteContext ctx) {

            m_Map = new HashMap();

            // read the list of fare family to farebasis partition (cabin) from the database
            DataList mappingList = com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getFareFamilyCabinList(ctx);

            // A null list leaves the map empty, so every lookup returns null.
            if (mappingList != null) {

                for (int i = 0; i < mappingList.size(); i++) {

                    // If a fare family code appears in several rows, the last row's partition
                    // wins, because each put replaces the earlier value.
                    DataList dList = mappingList.getDataListAt(i);
                    // map the FareFamily to the Cabin (field 1 for fare family code and 2 for fare basis partition)
                    getMap().put(dList.getAt(1), dList.getAt(2));
                }
            }
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public String getFarePartition(String fareFamily) {
            // A null or unknown fare family yields null.
            return (fareFamily == null) ? null : (String) getMap().get(fareFamily);
        }

        private HashMap getMap() {
            return m_Map;
        }

    }

    /**
     * Build the MilesSetter meant to set miles on flexpricer classes according to a site configuration.
     * 
     * @param siteContext
     *            the site configuration
     * @param request
     *            the FareShopper in form of a DataMap (the entry point of flexpricer)
     * @return a FareShopperPostProcessor
     */
    public static FareShopperPostProcessor getMilesSetter(SiteContext siteContext, DataMap request) {

        // get flexpricer redemption mode from parameters
        String flexpricerRedemptionMode = FareDatabaseHandler.getStringParameter(siteContext, "SITE_FP_REDEM_MODE");

        FareShopperPostProcessor result;

        // The site parameter must be set, since equals is called on it directly; the mode codes
        // are matched case-sensitively.
        if (flexpricerRedemptionMode.equals("IN")) {

            // Only IN mode looks at the request to choose between the default mapper and the
            // database mapping.
            if (milesCostIsDefinedByFareFamily(request)) {

                // miles cost is defined by fare family
                // milesSetter use the default fare family to fare partition mapper
                result = new SearchInfoMilesSetter(FareFamilyToFarePartitionMap.DEFAULT);
            } else {

                // miles cost is not defined by fare family so a mapping between fare family and fare partition is read from the database
                result = new SearchInfoMilesSetter(new GlobalListFareFamilyToCabinMap(siteContext));
            }

        } else if (flexpricerRedemptionMode.equals("FB")) {
            // FB mode takes no fare family to partition mapping.
            result = new FareBasisMilesSetter();
        } else if (flexpricerRedemptionMode.equals("OC")) {
            // OC mode always uses the default mapper, whatever the request contains.
            result = new OCSearchInfoMilesSetter(FareFamilyToFarePartitionMap.DEFAULT);
        } else {

            // An unknown mode is only logged; the caller receives null and must cope with having
            // no miles setter.
            FunctionalLogger.log(FareShopperPostProcessor.class, 6, "FlexPricer",
                    0, "unknown flexpricer redemption configuration " + flexpricerRedemptionMode);

            result = null;
        }

        return result;

    }

    /**
     * True when the milesCost is defined according the fare family for the current service handling.
     * 
     * @param request
     * @return true when the request contains a fare family list
     */
    private static boolean milesCostIsDefinedByFareFamily(DataMap request) {
        // A null request counts as not defined by fare family, so the database mapping is used.
        return (request != null) && request.isThere("LIST_CFF_SET");
    }

    // +-------------------+
    // PRIVATE CONSTRUCTOR
    // +-------------------+
    private MilesSetterFactory() {

    }

}
