/*
 * Converts a FareCalculation into a DataMap. Amount and currency are always written; local
 * currency, local amount, exchange rate and the first bank selling rate are added when present.
 * These are followed by lists of fare components, IATA checks, surcharges, miscellaneous amounts
 * and special charges. Each list element is produced by the matching singleton builder, with the
 * same context passed down. The fare-component list is always written, even when empty, while the
 * other lists appear only when the calculation reports having such items. appendSpecialCharges is
 * public and static so the raw fare-calculation builder can share it.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareCalculationAmountItem;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationAmountItem;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSpecialCharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSurcharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class FareCalculationDataMapBuilder implements DataMapBuilderInterface<FareCalculation>
{

    /**
     * Eagerly created instance; getInstanceOf hands out this one instance to every caller.
     */
    private static final FareCalculationDataMapBuilder m_instance = new FareCalculationDataMapBuilder();

    protected FareCalculationDataMapBuilder()
    {
    }

    public static FareCalculationDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(FareCalculation fareCalculation, DataMapBuilderContext context)
    {
        DataMap fareCalculationDM = new DataMap();

        // Price and currency are written whatever their values, while the local-currency fields
        // below are guarded by null checks.
        fareCalculationDM.put("FARE_CALCULATION_PRICE", fareCalculation.getBaseFareAmount());
        fareCalculationDM.put("CURRENCY", fareCalculation.getCurrency());

        // The local currency and amount are exposed under BASE_ keys.
        String baseCurrency = fareCalculation.getLocalCurrency();
        if (baseCurrency != null)
        {
            fareCalculationDM.put("BASE_CURRENCY", baseCurrency);
        }

        String baseAmount = fareCalculation.getLocalAmount();
        if (baseAmount != null)
        {
            fareCalculationDM.put("BASE_AMOUNT", baseAmount);
        }

        String rateOfExchange = fareCalculation.getRateOfExchange();
        if (rateOfExchange != null)
        {
            fareCalculationDM.put("RATE_OF_EXCHANGE", rateOfExchange);
        }
        
        // Only the first bank selling rate is emitted: with three rates, only index 0 reaches
        // BANK_SELLING_RATE, and the count itself is not written.
        if (fareCalculation.getNumberOfBankSellingRates() > 0)
        {
            fareCalculationDM.put("BANK_SELLING_RATE", fareCalculation.getBankSellingRateAt(0));            
        }
       
        // LIST_FARE_COMPONENT is always present; a calculation with no fare components yields an
        // empty list.
        DataList listFareComponent = new DataList();
        Iterator fareComponentIterator = fareCalculation.fareComponentIterator();
        FareComponentDataMapBuilder fareComponentDataMapBuilder = FareComponentDataMapBuilder.getInstanceOf();
        while (fareComponentIterator.hasNext())
        {
            // The iterator is untyped, so each element is cast; a non-FareComponent element would
            // throw ClassCastException.
            FareComponent fareComponent = (FareComponent) fareComponentIterator.next();
            DataMap fareComponentDataMap = fareComponentDataMapBuilder.build(fareComponent, context);
            listFareComponent.add(fareComponentDataMap);
        }
        fareCalculationDM.put("LIST_FARE_COMPONENT", listFareComponent);
        
        // Optional lists are built only when the matching has check is true, so a missing
        // LIST_IATA_CHECK means no checks rather than an empty list.
        if (fareCalculation.hasIataChecks())
        {
            DataList listIataCheck = new DataList();
            Iterator iataCheckIterator = fareCalculation.iataCheckIterator();
            DataMapBuilderInterface<FareCalculationIataCheck> iataCheckDataMapBuilder = FareCalculationIataCheckDataMapBuilder.getInstanceOf() ;
            while (iataCheckIterator.hasNext()) 
            {
                FareCalculationIataCheck iataCheck = (FareCalculationIataCheck)iataCheckIterator.next();
                DataMap iataCheckDM =  iataCheckDataMapBuilder.build(iataCheck, context);
                listIataCheck.add(iataCheckDM);
            }
            fareCalculationDM.put("LIST_IATA_CHECK", listIataCheck);
        }

        // Surcharges go through the surcharge builder, which picks stopover-count, single-city or
        // city-pair keys by code.
        if (fareCalculation.hasSurcharges())
        {
            DataList listSurcharge = new DataList();
            Iterator surchargeIterator = fareCalculation.surchargeIterator();
            DataMapBuilderInterface<FareCalculationSurcharge> surchargeDataMapBuilder = FareCalculationSurchargeDataMapBuilder.getInstanceOf() ;
            while (surchargeIterator.hasNext()) 
            {
                FareCalculationSurcharge surcharge = (FareCalculationSurcharge)surchargeIterator.next();
                DataMap surchargeDM =  surchargeDataMapBuilder.build(surcharge, context);
                listSurcharge.add(surchargeDM);
            }
            fareCalculationDM.put("LIST_SURCHARGE", listSurcharge);
        }

        // Miscellaneous amounts are cast to FareCalculationAmountItem and converted by the shared
        // amount-item builder.
        if (fareCalculation.hasUncatalogedAmountItems())
        {
            DataList listAmountItem = new DataList();
            Iterator amountItemIterator = fareCalculation.uncategorizedAmountIterator();
            DataMapBuilderInterface<AbstractFareCalculationAmountItem> amountItemDataMapBuilder = FareCalculationAmountItemDataMapBuilder.getInstanceOf() ;
            while (amountItemIterator.hasNext()) 
            {
                FareCalculationAmountItem amountItem = (FareCalculationAmountItem) amountItemIterator.next();
                DataMap amountItemDM =  amountItemDataMapBuilder.build(amountItem, context);
                listAmountItem.add(amountItemDM);
            }
            fareCalculationDM.put("LIST_MISC_AMOUNT", listAmountItem);
        }

        // Special charges come last, through the same static helper the raw builder uses.
        appendSpecialCharges(fareCalculationDM, fareCalculation, context);

        return fareCalculationDM;
    }

    /**
     * Add Special Charges to the DataMap
     * 
     * @param fareCalculationDM DataMap for FareCalculation
     * @param fareCalculation FareCalculation
     * @param context DataMapBuilderContext
     */
    public static void appendSpecialCharges(DataMap fareCalculationDM, AbstractFareCalculation fareCalculation, DataMapBuilderContext context)
    {
        // Accepts any AbstractFareCalculation, which lets FareCalculationRaw pass itself; with no
        // special charges, LIST_SPECIAL_CHARGE is left out rather than written empty.
        if (fareCalculation.hasSpecialCharges())
        {
            DataList specialChargeDL = new DataList();
            Iterator specialChargeIterator = fareCalculation.specialChargeIterator();
            DataMapBuilderInterface<FareCalculationSpecialCharge> specialChargeDataMapBuilder = FareCalculationSpecialChargeDataMapBuilder.getInstanceOf(); 
            while (specialChargeIterator.hasNext())
            {
                FareCalculationSpecialCharge specialCharge = (FareCalculationSpecialCharge) specialChargeIterator.next();
                DataMap specialChargeDM = specialChargeDataMapBuilder.build(specialCharge, context);
                specialChargeDL.add(specialChargeDM);
            }
            fareCalculationDM.put("LIST_SPECIAL_CHARGE", specialChargeDL);
        }
    }

}
