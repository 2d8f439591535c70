/*
 * Brings every amount-based value of a fee into a single faring currency in place, so fees set in
 * different currencies can be applied to one fare. Values without an amount, without a currency
 * descriptor, or already in the faring currency are left as they are. The rest are converted with
 * CachedCurrencyTools and rounded to the site's currency format.
 */
package com.dalrotia.ocg.standard.business.middleware.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.currency.AbstractPreferredCurrencyConversion;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;

import java.text.DecimalFormat;
import java.util.Iterator;

/**
 * Mark up discount operations.
 */
public class MarkupDiscountOperations
{

   /**
    * Convert the values of applicableFee in faring currency.
    *
    * @param applicableFee      ApplicableFee.
    * @param faringCurrency     The base currency.
    * @param siteContext        Site context.
    */
   public static void convert(ApplicableFee applicableFee, String faringCurrency, SiteContext siteContext)
   {
      Iterator feeValueIter = applicableFee.getValuesIterator();
      // One converter serves every value of the fee.
      CachedCurrencyTools currencyTools = new CachedCurrencyTools(siteContext);

      while (feeValueIter.hasNext())
      {
         FeeValue feeValue = (FeeValue) feeValueIter.next();
         PriceAmount feeValueAmount = feeValue.getAmount();

         if (feeValueAmount == null)
         {
            continue;
         }
         CodeDescriptor feeValueCurrencyCd = feeValueAmount.getCurrency();

         if (feeValueCurrencyCd != null)
         {
            String feeValueCurrency = feeValueCurrencyCd.getCode();

            // Matching ignores case, and a null code is also skipped.
            if (faringCurrency.equalsIgnoreCase(feeValueCurrency) || feeValueCurrency == null)
            {
               continue;
            }

            float originalFeeValueAmount = feeValueAmount.getBaseAmount();

            float convertedFeeValueAmount = currencyTools.convertAmount(feeValueCurrency, faringCurrency, originalFeeValueAmount);
            DecimalFormat currencyFormat = AbstractPreferredCurrencyConversion.getCurrencyFormat(siteContext);

            // Rounding follows the decimal format obtained for the site, so the converted amount
            // gets the site's number of decimals.
            convertedFeeValueAmount = FareUtil.roundFloat(convertedFeeValueAmount, currencyFormat);

            // The new amount carries no currency code, so callers must treat currency-less amounts
            // as being in the faring currency; the old amount object is replaced, not changed.
            PriceAmount feeValueFaringCurrency = PriceObjectHelper.createPriceAmount(new Float(convertedFeeValueAmount), null);
            feeValue.setAmount(feeValueFaringCurrency);
         }
      }
   }

}
