/*
 * Builds the map for a raw fare calculation, which carries the calculation as a response line
 * instead of structured components. The line is written only when present. Special charges are
 * added through the static helper shared with FareCalculationDataMapBuilder.
 * appendDeprecatedTaxInfo then adds the raw tax line and a list of raw tax items converted by the
 * shared amount-item builder.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareCalculationAmountItem;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Generate a DataMap for the raw Fare Calculation
 */
public class FareCalculationRawDataMapBuilder implements DataMapBuilderInterface<FareCalculationRaw>
{

    private static final FareCalculationRawDataMapBuilder s_instance = new FareCalculationRawDataMapBuilder();

    protected FareCalculationRawDataMapBuilder()
    {
    }

    public static FareCalculationRawDataMapBuilder getInstanceOf()
    {
        return s_instance;
    }

    @Override
    public DataMap build(FareCalculationRaw fareCalculationRaw, DataMapBuilderContext context)
    {
        DataMap fareCalculationRawDM = new DataMap();
        
        String fareCalculationRawResponse = fareCalculationRaw.getFareCalculationRawResponse();
        if (fareCalculationRawResponse != null)
        {
            fareCalculationRawDM.put("FARE_CALCULATION_LINE", fareCalculationRawResponse);
        }
                
        // Special charges are handled exactly as for structured calculations, so both outputs
        // share the LIST_SPECIAL_CHARGE format.
        FareCalculationDataMapBuilder.appendSpecialCharges(fareCalculationRawDM, fareCalculationRaw, context);

        appendDeprecatedTaxInfo(context, fareCalculationRaw, fareCalculationRawDM);

        return fareCalculationRawDM;
    }

    /**
     * Transition for adding old deprecated tax information in the fare calculation
     * 
     * @param context The context of the building of the data map
     * @param fareCalculationRaw The raw
     * @param fareCalculationRawDM The data map
     */
    private void appendDeprecatedTaxInfo(DataMapBuilderContext context, FareCalculationRaw fareCalculationRaw,
            DataMap fareCalculationRawDM)
    {
        // The tax line and the tax list are independent: either can appear without the other.
        String fareTaxRawResponse = fareCalculationRaw.getFareTaxRawResponse();
        if (fareTaxRawResponse != null)
        {
            fareCalculationRawDM.put("FARE_TAX_LINE", fareTaxRawResponse);
        }

        // The tax list is written only when the count is positive; with zero raw taxes
        // LIST_FARE_TAX is absent even if FARE_TAX_LINE was set.
        if (fareCalculationRaw.getNumberOfRawFareTaxes() > 0)
        {
            DataList listRawFareTaxes = new DataList();
            Iterator rawFareTaxIterator = fareCalculationRaw.rawFareTaxIterator();
            FareCalculationAmountItemDataMapBuilder fareCalculationAmountItemDataMapBuilder = FareCalculationAmountItemDataMapBuilder.getInstanceOf();
            
            while (rawFareTaxIterator.hasNext())
            {
                // Each raw tax is cast to AbstractFareCalculationAmountItem, the type the shared
                // amount-item builder expects; any other element type would throw
                // ClassCastException.
                DataMap rawFareTaxDataMap = fareCalculationAmountItemDataMapBuilder.build((AbstractFareCalculationAmountItem) rawFareTaxIterator.next(), context);
                listRawFareTaxes.add(rawFareTaxDataMap);
            }
            
            fareCalculationRawDM.put("LIST_FARE_TAX", listRawFareTaxes);
        }
    }

}
