/*
 * Abstract base for amount-item builders. build writes CODE and, when present, the amount string
 * under AMOUNT. The protected helpers let subclasses add either a JOURNEY_PART map with FROM and
 * TO or a flat LOCATION value to that same map.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareCalculationAmountItem;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class CommonFareCalculationAmountItemDataMapBuilder<T extends AbstractFareCalculationAmountItem>
        implements DataMapBuilderInterface<T>
{
    protected void addCityPairInformation(DataMap amountItemDM , String locationFrom , String locationTo)
    {
        DataMap journeyPartDM = new DataMap();
        
        journeyPartDM.put("FROM" , locationFrom);
        journeyPartDM.put("TO" , locationTo);
        
        amountItemDM.put("JOURNEY_PART" , journeyPartDM);
    }
    
    protected void addSingleCityInformation(DataMap amountItemDM , String singleLocation)
    {
        amountItemDM.put("LOCATION" , singleLocation);
    }
    
    @Override
    public DataMap build(T amountItem , DataMapBuilderContext context)
    {
        DataMap amountItemDM = new DataMap();
        
        amountItemDM.put("CODE" , amountItem.getCode());
        
        String amountStr = amountItem.getAmount();
        // The amount stays the string as supplied; unlike the balance amounts, it is not passed
        // through the currency format.
        if (amountStr != null) {
            amountItemDM.put("AMOUNT" , amountStr);
        }

        return amountItemDM;
    }
}
