/*
 * Reads the conversionRate block of an API reply, the same shape FareOptionsQuery writes from
 * LIST_CONVERSION_CURRENCY, and copies a currency code into the shared result map under CURRENCY.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ConversionRateResult extends APIResultElement 
{

	public ConversionRateResult(DataMap inMap, DataMap resultMap)
	{
		super(inMap, resultMap);
	}

	@Override
	public DataMap fromAPIFormat() throws RgException
	{
	    DataMap convRateMap = getInMap().getDataMap("conversionRate");
	    if (convRateMap != null)
	    {
	        DataList convRateDetList = convRateMap.getAsDataList("conversionRateDetail");
	        if (convRateDetList != null && !convRateDetList.isEmpty())
	        {
	            for (int i=0; i<convRateDetList.size(); i++)
	            {
	                DataMap convRateDetMap = convRateDetList.getDataMapAt(i);
	                if (convRateDetMap != null)
	                {
	                    String curr = convRateDetMap.getString("currency");
	                    // For details holding EUR then USD the result holds USD; a detail with no
	                    // currency leaves any earlier value in place.
	                    if (curr != null)
	                    {
	                    	//only one currency is kept, the last one found
	                        getResultMap().put("CURRENCY", curr);
	                    }
	                }
	            }
	        }
	    }
	    // The result map is returned even when no currency was found, and is then left unchanged.
	    return getResultMap();
	}
}
