/*
 * Converts fare results into a traveller's preferred currency. It overrides the
 * AbstractPreferredCurrencyConversion methods that read the current price currency and rewrite the
 * prices. process(DataMap, DataMap, SiteContext) picks the preferred code from the request map and
 * then hands off to the inherited process(String, DataMap, SiteContext). Trip fares may sit in a
 * single TRIP_FARE map or in three list shapes, and convertTrip walks each shape that is present.
 */
package com.dalrotia.ocg.standard.business.fare.currency;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractPreferredCurrencyConversion;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Enumeration;

public class FareCurrencyConversion extends AbstractPreferredCurrencyConversion
{

    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object.
     */
    private static FareCurrencyConversion s_fareCurrencyConversion = new FareCurrencyConversion();

    public static FareCurrencyConversion getInstance()
    {
        return s_fareCurrencyConversion;
    }

    @Override
    protected String getPriceCurrencyCode(DataMap ejbOutputDataMap)
    {
        // A missing output map yields no currency code, not an exception.
        if (ejbOutputDataMap == null)
        {
            return null;
        }
        // The single TRIP_FARE map takes precedence: if both it and LIST_TRIP_FARE are present,
        // only its first trip price currency is reported.
        if (ejbOutputDataMap.isThere("TRIP_FARE"))
        {
            // Find the tripPrice currencyCode of the first TripFare
            return ejbOutputDataMap.getString("/TRIP_FARE/LIST_TRIP_PRICE[0]/CURRENCY/CODE");
        }
        // For the list form, both list indices are 0, so only the first price of the first trip
        // fare decides the code.
        if (ejbOutputDataMap.isThere("LIST_TRIP_FARE"))
        {
            // Find the tripPrice currencyCode of the first TripFare (TripFARES)
            return ejbOutputDataMap.getString("/LIST_TRIP_FARE[0]/LIST_TRIP_PRICE[0]/CURRENCY/CODE");
        } // end if
        return null;
    }

    @Override
    protected void convertTrip(DataMap ejbOutputDataMap, double exchangeRate, String currencyCode,
        String currencyName, SiteContext siteContext, String curerncyToKeep)
    {
        // The four containers are checked independently, so a map holding several of them gets all
        // of them converted in one call.
        if (ejbOutputDataMap.isThere("TRIP_FARE"))
        {
            DataMap tripFareDataMap = ejbOutputDataMap.getDataMap("TRIP_FARE");
            if (tripFareDataMap == null)
            {
                // This return leaves the whole method, so none of the later lists are converted
                // either.
                return;
            }
            convertTripFareDataMap(tripFareDataMap, exchangeRate, currencyCode, currencyName, siteContext,
                curerncyToKeep);
        }

        if (ejbOutputDataMap.isThere("LIST_TRIP_FARE"))
        {
            DataList listTripFare = ejbOutputDataMap.getDataList("LIST_TRIP_FARE");
            // A null entry ends the method. For example, with three entries and a null at index 1,
            // index 0 is converted, while index 2 and all later containers are left as they were.
            for (int i = 0; i < listTripFare.size(); i++)
            {
                DataMap tripFareDataMap = listTripFare.getDataMapAt(i);
                if (tripFareDataMap == null)
                {
                    return;
                }
                convertTripFareDataMap(tripFareDataMap, exchangeRate, currencyCode, currencyName, siteContext,
                    curerncyToKeep);
            } // end for
        }

        if (ejbOutputDataMap.isThere("LIST_FP_ALTERNATE_TRIP_ELEMENT"))
        {
            // Unlike the loop above, null entries here are skipped and the loop carries on.
            DataList l_listFPAlternateTripElement = ejbOutputDataMap.getAsDataList("LIST_FP_ALTERNATE_TRIP_ELEMENT");
            // For all AlternateTRipElement
            for (int l_AlternateTripElementIndex = 0;
               l_AlternateTripElementIndex < l_listFPAlternateTripElement.getElementCount();
               l_AlternateTripElementIndex++)
            {
               DataMap l_AlternateTripElement = l_listFPAlternateTripElement.getDataMapAt(l_AlternateTripElementIndex);
               if (l_AlternateTripElement != null)
               {
                  convertTripFareDataMap(l_AlternateTripElement, exchangeRate, currencyCode, currencyName, siteContext, curerncyToKeep);
               }
            }
        }

        if (ejbOutputDataMap.isThere("LIST_TRIP_ELEMENT"))
        {
            DataList listTripElementDataList = ejbOutputDataMap.getDataList("LIST_TRIP_ELEMENT");
            Enumeration e = listTripElementDataList.elements();
            while (e.hasMoreElements())
            {
                // Each element is cast to DataMap and passed on with no null check.
                DataMap tripFareDataMap = (DataMap)e.nextElement();
                convertTripFareDataMap(tripFareDataMap, exchangeRate, currencyCode, currencyName, siteContext,
                    curerncyToKeep);
            }
        }
    }

    public DataMap process(DataMap fareEjbInputDataMap, DataMap fareEjbOutputDataMap, SiteContext siteContext)
    {
        // If either map is missing, the result is null, not the unchanged output.
        if (fareEjbInputDataMap == null)
        {
            return null;
        }
        if (fareEjbOutputDataMap == null)
        {
            return null;
        }

        // CURRENCY_TO wins over USER_CURRENCY. USER_CURRENCY is read only when CURRENCY_TO is
        // absent.
        String preferredCurrencyCode = fareEjbInputDataMap.getString("CURRENCY_TO");
        if (preferredCurrencyCode == null)
        {
            preferredCurrencyCode = fareEjbInputDataMap.getString("USER_CURRENCY");
            if (preferredCurrencyCode == null)
            {
                // With no preferred currency at all, the same output map object comes back
                // untouched.
                return fareEjbOutputDataMap;
            }
        }

        // Hands off to the inherited overload, which takes the chosen code.
        return process(preferredCurrencyCode, fareEjbOutputDataMap, siteContext);
    }
}
