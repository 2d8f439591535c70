package com.dalrotia.ocg.standard.business.pnrpricing.currency;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractPreferredCurrencyConversion;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;

/**
 * Preferred currency conversion for PNR pricing.
 */
public class PnrPricingCurrencyConversion extends AbstractPreferredCurrencyConversion {

    /**
     * Unique instance of the class (singleton).<br>
     */
    private static PnrPricingCurrencyConversion s_pnrPricingCurrencyConversion =
            new PnrPricingCurrencyConversion();

    /**
     * Method getInstance.<br>
     * 
     * @return PnrPricingCurrencyConversion <br>
     */
    public static PnrPricingCurrencyConversion getInstance() {
        // Created eagerly when the class loads, so every caller shares this one instance.
        return s_pnrPricingCurrencyConversion;
    }

    /**
     * parse the given DataMap and retrieve the value of the attribute which
     * gives access to the currency code in which prices are expressed<br>
     * 
     * 
     * @param ejbOutputDataMap DataMap to be parsed<br>
     * @return String currency code to be set into the mapping table<br>
     */
    @Override
    protected String getPriceCurrencyCode(DataMap ejbOutputDataMap) {

        // A null map yields a null currency code instead of an exception.
        if (ejbOutputDataMap == null) {
            return null;
        }

        if (ejbOutputDataMap.isThere("TRIP_PRICING")) {
            // Only the first PNR's first price is read, so its currency stands for the whole trip
            // pricing.
            return ejbOutputDataMap.getString("/TRIP_PRICING/LIST_PNR[0]/LIST_PNR_PRICE[0]/CURRENCY/CODE");
        }
        else {
            return null;
        }
    }

    /**
     * parse the given DataMap, convert each amount found, place the
     * currencyCode, currencyName and conversion rate found in the given
     * SiteContext instance in the output amounts.<br>
     * 
     * 
     * @param ejbOutputDataMap DataMap to be parsed<br>
     * @param exchangeRate currency conversion rate <br>
     * @param currencyCode ISO code of the new currency in which amounts are to
     *        be converted<br>
     * @param currencyName name of the new currency in which amounts are to be
     *        converted<br>
     * @param siteContext SiteContext instance that will be updated<br>
     * @param currencyToKeep The currency that should be kept like it was before conversion<br>
     */
    @Override
    protected void convertTrip(DataMap ejbOutputDataMap, double exchangeRate, String currencyCode,
            String currencyName, SiteContext siteContext, String currencyToKeep) {

        // Missing TRIP_PRICING or LIST_PNR ends the conversion early, so LIST_TRIP_ELEMENT amounts
        // are then left unconverted as well.
        DataMap tripPricingDataMap = ejbOutputDataMap.getDataMap("TRIP_PRICING");
        if (tripPricingDataMap == null) {
            return;
        }

        DataList listPnr = tripPricingDataMap.getDataList("LIST_PNR");
        if (listPnr == null) {
            return;
        }

        // Only the first LIST_PNR entry under TRIP_PRICING is converted here.
        DataMap pnr = listPnr.getDataMapAt(0);
        if (pnr != null) {
            convertPnrDataMap(pnr, exchangeRate, currencyCode, currencyName, siteContext, currencyToKeep);
        }

        // Iterate over all elements of the trip
        DataList listTripElementDataList = ejbOutputDataMap.getDataList("LIST_TRIP_ELEMENT");
        // LIST_TRIP_ELEMENT is read from the top-level output map, not from inside TRIP_PRICING.
        if (listTripElementDataList == null) {
            return;
        }

        // Iterate over LIST_TRIP_ELEMENT
        Enumeration e = listTripElementDataList.elements();
        while (e.hasMoreElements()) {
            // Each element must be a DataMap; any other entry type fails the cast.
            tripPricingDataMap = (DataMap) e.nextElement();
            listPnr = tripPricingDataMap.getDataList("LIST_PNR");
            // Elements without a LIST_PNR are skipped; the whole element map is what gets
            // converted.
            if (listPnr != null) {
                convertPnrDataMap(tripPricingDataMap, exchangeRate, currencyCode, currencyName, siteContext,
                        currencyToKeep);
            }
        }
    }

    /**
     * parse the given DataMap, convert each fare amount found, place the
     * currencyCode, currencyName and conversion rate found in the given
     * SiteContext instance in the output amounts.<br>
     * 
     * 
     * @param pricingEjbInputDataMap PnrPricing EJB input DataMap. May be null. <br>
     * @param pricingEjbOutputDataMap PnrPricing EJB output DataMap<br>
     * @param siteContext SiteContext instance that will be updated<br>
     * @return DataMap PnrPricing EJB output DataMap after conversion <br>
     */
    public DataMap process(DataMap pricingEjbInputDataMap, DataMap pricingEjbOutputDataMap, SiteContext siteContext) {

        // A missing input map yields the unconverted output; a missing output map yields null.
        if (pricingEjbInputDataMap == null) {
            return pricingEjbOutputDataMap;
        }

        if (pricingEjbOutputDataMap == null) {
            return null;
        }

        String preferredCurrencyCode = null;
        DataList listCurrency = pricingEjbInputDataMap.getDataList("LIST_CURRENCY");
        if (listCurrency != null) {
            // Only the first LIST_CURRENCY entry sets the preferred currency; later entries are
            // ignored.
            DataMap firstCurrency = listCurrency.getDataMapAt(0);
            if (firstCurrency != null) {
                DataMap currencyDataMap = firstCurrency.getDataMap("CURRENCY");
                if (currencyDataMap != null) {
                    preferredCurrencyCode = currencyDataMap.getString("CODE");
                }
            }
        }

        // With no preferred currency code, the output map is returned unchanged and no conversion
        // runs.
        if (preferredCurrencyCode == null) {
            return pricingEjbOutputDataMap;
        }

        return process(preferredCurrencyCode, pricingEjbOutputDataMap, siteContext);
    }

}
