package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassCardInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.travelpass.TravelPassOption;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for Fare Travel Pass. This class is to provide Travel Pass
 * utility methods
 */
public class TravelPassUtil implements ITravelPassUtil {

    // public constants
    public static final String TRAVEL_PASS_PRODUCTS  = "TRAVEL_PASS_PRODUCTS";

    /**
     * Column indexes inside each row of the TRAVEL_PASS_PRODUCTS list: the product name is at 0
     * and its type at 1.
     */
    private static final int PRODUCTS_POSITION_NAME = 0;
    private static final int PRODUCTS_POSITION_TYPE = 1;

    /**
     * Creates a New TravelPassUtil Instance
     *
     * @return TravelPassUtil instance
     */
    public static TravelPassUtil getTravelPassUtil() {
        // Every call creates a new instance; nothing is cached or shared.
        return new TravelPassUtil();
    }

    /**
     * Gets the TP Product Name - Type Table for all products.
     */
    public Map<String, String> getTPTPCProductTable(SiteContext siteContext) {

        // TP Product Name - Type Table is a Map
        Map<String, String> tptpcProductTable = new HashMap<String, String>();

        // get all products from the list maintained
        DataList productNameType = getProductsNameTypeFromGlobalList(siteContext);

        // The table is rebuilt from the list on every call. If two rows share a product name, the
        // later row's type replaces the earlier one.
        for (int i = 0; i < productNameType.size(); i++) {
            // get product name - type (status)
            DataList row = productNameType.getAsDataListAt(i);
            String productName = row.getStringAt(PRODUCTS_POSITION_NAME);
            String productType = row.getStringAt(PRODUCTS_POSITION_TYPE);

            // update Product Name - Type Table
            tptpcProductTable.put(productName, productType);
        }

        return tptpcProductTable;
    }

    /**
     * Gets the TP Product Type for a given product (by name).
     */
    public String getTPTPCProductType(SiteContext siteContext, String productName) {

        // The whole table is built for one lookup. The result is null when the name is not in the
        // list.
        return getTPTPCProductTable(siteContext).get(productName);
    }

    /**
     * Gets the TP Product Type for all products.
     */
    public Map<String, String> getTPTPCProductType(SiteContext siteContext) {

        // This overload returns the same table as getTPTPCProductTable.
        return getTPTPCProductTable(siteContext);

    }

    /**
     *
     * Retrieve the account type from the identifier information
     *
     * @param travelPassOptionsEntity TravelPassOption
     *
     */
    public static String getAccountTypeFromOptions(TravelPassOption travelPassOptionsEntity) {
        // The result stays null when the options are null, have no segments, or no segment has a
        // product type.
        String productType = null;
        if (travelPassOptionsEntity != null) {
            for (Integer segmentID : travelPassOptionsEntity.getSegmentTravelPassCardInfoKeySet()) {

                // Each key in the set must map to card info; a key with none would throw
                // NullPointerException on the next line.
                TravelPassCardInfo travelPassCardInfo = travelPassOptionsEntity.getTravelPassCardInfo(segmentID);
                productType = travelPassCardInfo.getProductType();
                // return the first product type found among the segments
                if (productType != null) {
                    return productType;
                }
            }
        }
        return productType;
    }

    /**
     * DataList of all product names and their types.
     */
    public static DataList getProductsNameTypeFromGlobalList(SiteContext ctx) {

        // Each call reads the list through FareDatabaseHandler under the TRAVEL_PASS_PRODUCTS key.
        return FareDatabaseHandler.getList(ctx, TRAVEL_PASS_PRODUCTS);
    }

}
