/*
 * Builds the IATA-check map by taking the common amount-item keys from the parent builder and
 * adding location keys.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareCalculationIataCheckDataMapBuilder extends CommonFareCalculationAmountItemDataMapBuilder<FareCalculationIataCheck> 
{
    private static final FareCalculationIataCheckDataMapBuilder m_instance = new FareCalculationIataCheckDataMapBuilder();
    
    protected FareCalculationIataCheckDataMapBuilder()
    {
    }
    
    public static FareCalculationIataCheckDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }
    
    @Override
    public DataMap build(FareCalculationIataCheck iataCheck, DataMapBuilderContext context)
    {
        // The parent's result is extended in place rather than copied.
        DataMap iataCheckDM = super.build(iataCheck, context);
        
        // A check given with a city pair gets from and to location keys through the inherited
        // helper; otherwise only its single location is added.
        if (iataCheck.isIataCheckGivenWithACityPair())
        {
            addCityPairInformation(iataCheckDM, iataCheck.getLocationFrom(), iataCheck.getLocationTo());
        }
        else
        {
            addSingleCityInformation(iataCheckDM, iataCheck.getLocation());
        }
        return iataCheckDM;
    }
    
}
