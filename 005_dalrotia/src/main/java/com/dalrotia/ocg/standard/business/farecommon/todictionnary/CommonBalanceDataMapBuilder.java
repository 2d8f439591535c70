/*
 * Converts a balance into a DataMap of amounts, tax details, action, retained amount, reprice
 * flag, status and miles-and-cash cost. Each monetary value is formatted by the context's
 * CurrencyFormat and parsed back to Double before FareUtil stores it, so stored numbers carry only
 * the precision that the format writes. Tax lines go through TaxDataMapBuilder and the
 * miles-and-cash part goes through ConvertedMilesDataMapBuilder, and both receive the same
 * context. IS_REPRICE is always written, while the other optional keys depend on their source
 * values.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CommonBalanceDataMapBuilder implements DataMapBuilderInterface<AbstractBalance>
{
    /**
     * This field is present because DataMapBuilderInterface extends Serializable.
     */
    private static final long serialVersionUID = 6616609632841626404L;

    protected CommonBalanceDataMapBuilder() {}
    
    @Override
    public DataMap build(AbstractBalance abstractBalance, DataMapBuilderContext dmbContext)
    {
        DataMap theBalance = new DataMap();
        
        CurrencyFormat doubleFormat = dmbContext.getCurrencyFormat();
        
        // AMOUNT
        FareUtil.putDoubleInDataMap(theBalance, "AMOUNT", 
                                    new Double(doubleFormat.format(new Double(abstractBalance.getAmount()))));
        
        // TAX if exist
        Float tax = abstractBalance.getTax();

        // AMOUNT_WITHOUT_TAX and TAX are written only when a tax value exists, and a tax of zero
        // still produces both keys.
        if (tax != null)
        {
            // AMOUNT WITHOUT TAX
            FareUtil.putDoubleInDataMap(theBalance, "AMOUNT_WITHOUT_TAX",
                                        new Double(doubleFormat.format(new Double(abstractBalance.getAmountWithoutTax()))));
        
            // TAX
            FareUtil.putDoubleInDataMap(theBalance, "TAX", new Double(doubleFormat.format(tax)));
        }
        
        
        // LIST_TAX if exist
        if (tax != null && tax > 0 && abstractBalance.hasTaxDetail() == true)
        {
            // LIST_TAX needs a positive tax, the tax-detail flag and a non-null iterator with at
            // least one element. A tax of 0 therefore gives TAX but no LIST_TAX, and an empty
            // iterator leaves the key out instead of adding an empty list.
            AbstractBalance.TaxIterator taxIter = abstractBalance.getTaxIterator();
            if (taxIter != null && taxIter.hasNext() == true)
            {
                DataList listTax = new DataList();
                
                DataMapBuilderInterface<Tax> taxDataMapBuilder = TaxDataMapBuilder.getInstanceOf();
                
                while (taxIter.hasNext() == true) 
                {
                    Tax taxDetail = taxIter.next();
                    
                    DataMap taxDetailDM = taxDataMapBuilder.build(taxDetail, dmbContext);
                    
                    listTax.add(taxDetailDM);
                }
                
                theBalance.put("LIST_TAX", listTax);
            }
        }

        // ACTION if set
        int action = abstractBalance.getAction();
        
        // A value of -1 marks an unset action and keeps ACTION out of the map.
        if (action != -1) 
        {
            theBalance.put("ACTION", Integer.valueOf(action));
        }
        
        Float retained = abstractBalance.getRetainedAmount();
        if (retained != null) 
        {
            FareUtil.putDoubleInDataMap(theBalance, "AMOUNT_RETAINED",
                    Double.parseDouble(doubleFormat.format(Double.valueOf(retained.doubleValue()))));
        }

        // IS_REPRICE
        theBalance.put("IS_REPRICE", Boolean.valueOf(abstractBalance.getIsReprice()));
        
        // BALANCE_STATUS if exist
        String balanceStatus = abstractBalance.getBalanceStatus();
        if (balanceStatus != null)
        {
            theBalance.put("BALANCE_STATUS", balanceStatus);
        }

        // MILES_AND_CASH_COST is nested only when the balance carries converted miles.
        if (abstractBalance.getConvertedMiles() != null)
        {
            DataMap convertedMilesDM = 
                ConvertedMilesDataMapBuilder.getInstance().build(abstractBalance.getConvertedMiles(), dmbContext);
            
            theBalance.put("MILES_AND_CASH_COST", convertedMilesDM);
        }
        
        return theBalance;
    }
}
