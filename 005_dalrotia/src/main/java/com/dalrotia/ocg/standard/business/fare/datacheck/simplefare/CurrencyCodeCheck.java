/*
 * Adapts the shared currency code check to fare data in which the currency may be a nested map.
 * When it is, the check reads that map's CODE key; otherwise the lookup is left unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.simplefare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class CurrencyCodeCheck extends com.dalrotia.ocg.standard.business.fare.datacheck.CurrencyCodeCheck
{
    public CurrencyCodeCheck(String tag, boolean is_mandatory)
    {
        super(tag, is_mandatory);
    }

    @Override
    protected boolean doCheckInList(DataMap map, String currencyTag, String creationTag, boolean is_mandatory, String checkerName, List possibleValues, Integer errorBadValue, ErrorList errorList)
    {
        String newCurrencyTag = currencyTag;
        DataMap newMap = map;
        
        // The currency may be wrapped in a map holding its code
        if (map.get(currencyTag) instanceof DataMap)
        {
            newCurrencyTag = "CODE";
            newMap = map.getDataMap(currencyTag);
        }
        
        // For example, {CURRENCY: {CODE: EUR}} with tag CURRENCY is checked as {CODE: EUR} under
        // CODE, while a plain or missing value goes through with the original map and tag.
        return super.doCheckInList(newMap, newCurrencyTag, creationTag, is_mandatory, checkerName, possibleValues, errorBadValue, errorList);
    }
}
