/*
 * Builds a surcharge map from the parent's common amount-item keys, then chooses the location data
 * by surcharge code.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSurcharge;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareCalculationSurchargeDataMapBuilder extends CommonFareCalculationAmountItemDataMapBuilder<FareCalculationSurcharge>
{

    private static final FareCalculationSurchargeDataMapBuilder m_instance = new FareCalculationSurchargeDataMapBuilder();

    protected FareCalculationSurchargeDataMapBuilder()
    {
    }

    public static FareCalculationSurchargeDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(FareCalculationSurcharge surcharge, DataMapBuilderContext context)
    {
        // The parent's map is extended in place.
        DataMap surchargeDM = super.build(surcharge, context);

        // Code "S" marks a stopover surcharge: a count of 2 gives NUMBER_OF_STOPOVERS 2 and no
        // city keys, while a null count falls back to the stopover city. Any other code, including
        // null, is treated as a city-pair surcharge.
        if ("S".equals(surcharge.getCode()))
        {
            Integer numberOfStopovers = surcharge.getNumberOfStopovers();
            if (numberOfStopovers != null)
            {
                surchargeDM.put("NUMBER_OF_STOPOVERS", numberOfStopovers);
            }
            else
            {
                // No stopover count so it should be a fixed surcharge on a specific stopover city
                addSingleCityInformation(surchargeDM, surcharge.getStopoverLocation());
            }
        }
        else
        {
            // The surcharge is especially given between two cities
            addCityPairInformation(surchargeDM, surcharge.getLocationFrom(), surcharge.getLocationTo());
        }

        return surchargeDM;
    }

}
