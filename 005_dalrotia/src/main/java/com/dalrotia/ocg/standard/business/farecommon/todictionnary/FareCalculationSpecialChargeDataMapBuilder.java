/*
 * Builds a special-charge map from the common amount-item keys supplied by the parent builder,
 * plus the charge's single location.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSpecialCharge;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareCalculationSpecialChargeDataMapBuilder extends CommonFareCalculationAmountItemDataMapBuilder<FareCalculationSpecialCharge>
{
    
    /**
     * Shared, eagerly created instance that appendSpecialCharges in FareCalculationDataMapBuilder
     * obtains through getInstanceOf.
     */
    private static final FareCalculationSpecialChargeDataMapBuilder m_instance = new FareCalculationSpecialChargeDataMapBuilder();
    
    protected FareCalculationSpecialChargeDataMapBuilder()
    {
    }
    
    public static FareCalculationSpecialChargeDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(FareCalculationSpecialCharge specialCharge, DataMapBuilderContext context)
    {
        DataMap specialChargeDM = super.build(specialCharge, context);
        
        // This builder always adds a single location and never city-pair keys, unlike the
        // surcharge and IATA-check builders.
        addSingleCityInformation(specialChargeDM, specialCharge.getLocation());
        
        return specialChargeDM;
    }
}
