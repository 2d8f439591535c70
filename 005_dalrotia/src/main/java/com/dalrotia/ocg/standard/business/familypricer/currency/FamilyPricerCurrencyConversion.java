/*
 * Converts the prices in a family pricer reply into another currency, through one shared instance.
 * getPriceCurrencyCode reads the source currency from the first trip price of the first
 * recommendation of the first availability. convertTrip walks every availability and its
 * recommendations, and hands each recommendation to convertRecommendationDataMap. That method
 * passes the recommendation to the inherited convertTripFareDataMap. convertListPrice converts
 * only the first entry of a price list and puts the converted copy back into that list.
 */
package com.dalrotia.ocg.standard.business.familypricer.currency;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractPreferredCurrencyConversion;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class FamilyPricerCurrencyConversion extends AbstractPreferredCurrencyConversion {

    /**
     * Built once when the class loads, so every caller of getInstance gets this same object.
     */
    private static FamilyPricerCurrencyConversion s_familyPricerCurrencyConversion = new FamilyPricerCurrencyConversion();

    /**
     * Get the instance of FamilyPricerCurrencyConversion singleton
     * 
     * @return the instance of FamilyPricerCurrencyConversion singleton
     */
    public static FamilyPricerCurrencyConversion getInstance() {
        return s_familyPricerCurrencyConversion;
    }

    /**
     * Get the price currency code
     * @param inputDataMap
     * @return the currency code of the first trip price, or null
     */
    @Override
    protected String getPriceCurrencyCode(DataMap inputDataMap) {
        Log.info(this,"getPriceCurrencyCode(inputDataMap)");
        if (inputDataMap == null) {
            return null;
        }
        
        // Only the presence of LIST_AVAILABILITY is tested; the path then reads index 0 at each
        // level, so prices in later availabilities or recommendations never decide the currency.
        if (inputDataMap.isThere("LIST_AVAILABILITY")) {
            return inputDataMap
                    .getString("/LIST_AVAILABILITY[0]/LIST_RECOMMENDATION[0]/LIST_TRIP_PRICE[0]/CURRENCY/CODE");
        }
        
        return null;
    }

    
    /**
     * convert the given list price datalist.
     * 
     * @param listPriceDataList
     *            the list price datalist
     * @param exchangeRate
     *            the exchange rate
     * @param currencyCode
     *            the currency code
     * @param currencyName
     *            the currency name
     * @param siteContext
     *            the site context
     */
    @Override
    protected void convertListPrice(DataList listPriceDataList, double exchangeRate, String currencyCode, String currencyName, SiteContext siteContext) {
        if (listPriceDataList == null) {
            return;
        }
        
        // A zero rate, or any null argument below, returns at once and leaves the list exactly as
        // it was.
        if (exchangeRate == 0) {
            return;
        }
        
        if (currencyCode == null) {
            return;
        }
        
        if (currencyName == null) {
            return;
        }
        
        if (siteContext == null) {
            return;
        }
        
        // Only the entry at index 0 is converted; a null result from convertPrice keeps the
        // original entry.
        DataMap amountDataMap = convertPrice(listPriceDataList.getDataMapAt(0), exchangeRate, currencyCode, currencyName, siteContext);
        
        if (amountDataMap == null) {
            return;
        }
        
        // Removing and then appending puts the converted map at the end, so [A, B] becomes [B,
        // A'], while a single-entry list keeps its converted entry at index 0.
        listPriceDataList.removeElementAt(0);
        listPriceDataList.add(amountDataMap);
    }

    @Override
    protected void convertTrip(DataMap inputDataMap, double exchangeRate, String currencyCode, String currencyName, SiteContext siteContext, String curerncyToKeep) {
        Log.info(this,"convertTrip(inputDataMap,exchangeRate,currencyCode,currencyName,siteContext)");
        
        // Without a LIST_AVAILABILITY list nothing is converted; inputDataMap itself is
        // dereferenced without a null check.
        DataList listAvailability = inputDataMap.getAsDataList("LIST_AVAILABILITY");

        if (listAvailability != null) {
            DataMap availabilityDataMap;
            int indexOfAvailability;

            for (indexOfAvailability = 0; indexOfAvailability < listAvailability.getElementCount(); indexOfAvailability++) {
                availabilityDataMap = listAvailability.getDataMapAt(indexOfAvailability);

                DataList listRecommendation = availabilityDataMap.getAsDataList("LIST_RECOMMENDATION");

                if (listRecommendation != null) {
                    for (int recommendationIndex = 0; recommendationIndex < listRecommendation
                            .size(); recommendationIndex++) {
                        DataMap recommendation = listRecommendation.getDataMapAt(recommendationIndex);
                        // A null recommendation ends the loop for this availability only, so later
                        // recommendations in it stay unconverted while the next availability is
                        // still processed.
                        if (recommendation == null) {
                            break;
                        }
                        convertRecommendationDataMap(recommendation, exchangeRate, currencyCode, currencyName, siteContext);
                    }
                }

            }
        }
    }

    protected void convertRecommendationDataMap(DataMap recommendationDataMap, double exchangeRate, String currencyCode, String currencyName, SiteContext siteContext) {
        Log.info(this,"convertRecommendationDataMap(recommendationDataMap,exchangeRate,currencyCode,currencyName,siteContext)");
        
        // Holds the same guards as convertListPrice, so a direct call with a zero rate or a null
        // argument leaves the recommendation untouched.
        if (exchangeRate == 0) {
            return;
        }
        
        if (currencyCode == null) {
            return;
        }
        
        if (currencyName == null) {
            return;
        }
        
        if (siteContext == null) {
            return;
        }
        
        // Passes null as the last argument, so the currency-to-keep value given to convertTrip
        // does not reach this call.
        convertTripFareDataMap(recommendationDataMap, exchangeRate, currencyCode, currencyName, siteContext, null);
    }

}
