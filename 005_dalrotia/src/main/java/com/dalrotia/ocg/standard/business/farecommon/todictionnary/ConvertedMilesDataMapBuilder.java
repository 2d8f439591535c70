/*
 * Converts a ConvertedMiles entity into a DataMap describing a miles-and-cash cost: miles
 * quantities as Integers, the minimum miles, and cash parts converted from BigDecimal through
 * floatValue. Miles figures are gathered in one map that is put under RESULTING_MILES and
 * CONVERTED_AMOUNT. Non-converted cash goes into NON_CONVERTED_AMOUNT, and converted cash goes
 * into a map of its own. Each key appears only when its source value is non-null.
 * CommonBalanceDataMapBuilder reaches this class through getInstance.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;

public final class ConvertedMilesDataMapBuilder implements DataMapBuilderInterface<ConvertedMiles> {
	
    private static final long serialVersionUID = -2201957353138421573L;
    
    
    /**
     * This is the shared instance; build reads no instance fields, and each call creates its own
     * result maps.
     */
    private static ConvertedMilesDataMapBuilder instance = new ConvertedMilesDataMapBuilder();
    
    private ConvertedMilesDataMapBuilder() {}
    
    public static ConvertedMilesDataMapBuilder getInstance() {
    	return instance;
    }
    
	@Override
	public DataMap build(ConvertedMiles convertedMiles, DataMapBuilderContext dmbContext) {
    	DataMap resultDM = new DataMap();
    	
    	DataMap resultingMilesDM = new DataMap(); 
    	
    	// The converted cash miles quantity is written twice: as AMOUNT in the miles map and as
    	// CONVERTED_CASH_MILES at the top level. For example, 12000 miles gives 12000 under both
    	// keys.
    	if (convertedMiles.getConvertedCashMiles() != null) {
    		
    		int convMilesQty = convertedMiles.getConvertedCashMiles().getQuantity();
    		
    		resultingMilesDM.put("AMOUNT", Integer.valueOf(convMilesQty));
    		
    		//Put the converted cash miles into the top level as well
    		resultDM.put("CONVERTED_CASH_MILES", Integer.valueOf(convMilesQty)); 
    	}
    	
		// TAX is written only under a present base fare amount, so a taxes amount without a base
		// fare amount leaves both AMOUNT_WITHOUT_TAX and TAX out.
		if(convertedMiles.getConvertedCashMilesBaseFareAmount() != null) {
			
				resultingMilesDM.put("AMOUNT_WITHOUT_TAX", Integer.valueOf(convertedMiles.getConvertedCashMilesBaseFareAmount().getQuantity()));

    			if (convertedMiles.getConvertedCashMilesTaxesAmount() != null) {

    				resultingMilesDM.put("TAX", Integer.valueOf(convertedMiles.getConvertedCashMilesTaxesAmount().getQuantity()));
    			}
    	}
    	
		resultDM.put("RESULTING_MILES", resultingMilesDM);
    		
    	// Total miles to pay: base fare miles plus taxes miles, kept in the same map
    	if(convertedMiles.getConvertedCashMilesBaseFareAmount() != null) {
	    	
    			// BASE_FARE and FARE_ADDITION carry the same quantities as AMOUNT_WITHOUT_TAX and
    			// TAX, under the same null conditions.
    			resultingMilesDM.put("BASE_FARE", Integer.valueOf(convertedMiles.getConvertedCashMilesBaseFareAmount().getQuantity()));

    			if (convertedMiles.getConvertedCashMilesTaxesAmount() != null) {

    				resultingMilesDM.put("FARE_ADDITION", Integer.valueOf(convertedMiles.getConvertedCashMilesTaxesAmount().getQuantity()));
    			}
    	}
    	
		resultDM.put("CONVERTED_AMOUNT", resultingMilesDM);
    	
    	if (convertedMiles.getLowerBoundMiles() != null) {
    		resultDM.put("MINIMUM_MILES_COST", Integer.valueOf(convertedMiles.getLowerBoundMiles().getQuantity()));
    	}
    	
    	BigDecimal nonConvertedCashAmount = convertedMiles.getNonConvertedCashAmount();
    	        
    	// The whole NON_CONVERTED_AMOUNT section depends on the cash amount, so its sub-amounts
    	// are ignored when that amount is null. Each sub-amount is also checked on its own before
    	// it is stored.
    	if (nonConvertedCashAmount != null) 
    	{
    		DataMap nonConvertedInfoDM = new DataMap();
    		
    		FareUtil.putDoubleInDataMap(nonConvertedInfoDM, "AMOUNT", nonConvertedCashAmount.floatValue());
    		
    		BigDecimal nonConvertedAmountWithoutTaxes = convertedMiles.getNonConvertedAmountWithoutTaxes();
    		if (nonConvertedAmountWithoutTaxes != null) 
    		{
    		    FareUtil.putDoubleInDataMap(nonConvertedInfoDM, "AMOUNT_WITHOUT_TAX", 
                                        		    nonConvertedAmountWithoutTaxes.floatValue());
    		}

    		BigDecimal nonConvertedTaxesAmount = convertedMiles.getNonConvertedTaxesAmount();
            if (nonConvertedTaxesAmount != null) 
            {
                FareUtil.putDoubleInDataMap(nonConvertedInfoDM, "TAX", nonConvertedTaxesAmount.floatValue());
            }

            BigDecimal nonConvertedCashRefundableAmount = convertedMiles.getNonConvertedCashRefundableAmount();
            if (nonConvertedCashRefundableAmount != null) 
            {
                FareUtil.putDoubleInDataMap(nonConvertedInfoDM, "REFUNDABLE_AMOUNT", 
                                            nonConvertedCashRefundableAmount.floatValue());
            }
            
            BigDecimal nonConvertedCashReusableAmount = convertedMiles.getNonConvertedCashReusableAmount();
            if (nonConvertedCashReusableAmount != null) 
            {
                FareUtil.putDoubleInDataMap(nonConvertedInfoDM, "REUSABLE_AMOUNT", 
                                            nonConvertedCashReusableAmount.floatValue());
            }
            
            resultDM.put("NON_CONVERTED_AMOUNT", nonConvertedInfoDM);
    	}
    	
        BigDecimal convertedCashAmount = convertedMiles.getConvertedCashAmount();
        
        // A non-null converted cash amount leads to a second put under CONVERTED_AMOUNT, this time
        // with a map holding only that AMOUNT.
        if(convertedCashAmount != null)
        {
            DataMap convertedInfoDM = new DataMap();
            
            FareUtil.putDoubleInDataMap(convertedInfoDM, "AMOUNT", convertedCashAmount.floatValue());
            
            resultDM.put("CONVERTED_AMOUNT", convertedInfoDM);
        }
        
    	return resultDM;
    }

}
