/*
 * Builds the per-passenger fee, a markup or a discount, that a site applies to prices, from the
 * site's fee settings. loadApplicableFeeFromSite reads the fee type, percentage, amount, currency
 * and hide flag through inherited getters and picks the currency the amount should end in. It then
 * hands everything to createApplicableFee, which converts the amount when currencies differ and
 * wraps it with PriceObjectHelper. Conversion uses the inherited m_siteContext.
 */
package com.dalrotia.ocg.standard.business.middleware.feemanagement;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;

/**
 * Implementation of
 * @see com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupAndDiscountManager
 */
public class AbstractMarkupDiscountManager extends AbstractMarkupAndDiscountManager
{

   /* (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.farecommon.extern.feemanagement.AbstractMarkupAndDiscountManager#loadApplicableFeeFromSite(java.lang.String, boolean)
    */
   protected ApplicableFee loadApplicableFeeFromSite(String primarySiteCurrency, boolean markupCurrencyKept) throws InvalidMarkupDiscountException
   {
      Integer feeType = getSiteFeeType();
      // The percentage getter takes the type and the amount getter also takes the percentage, so
      // these calls must keep this order.
      Float feePercentage = getSiteFeePercentage(feeType);
      Float feeAmount = getSiteFeeAmount(feeType, feePercentage);
      Boolean feeHide = getSiteFeeHide();

      // A fee is built only if percentage or amount is non-null and non-zero; for example,
      // percentage 0 with amount null returns null.
      if ((feePercentage != null && feePercentage.floatValue() != 0f) || (feeAmount != null && feeAmount.floatValue() != 0f))
      {
         String feeCurrency = getSiteFeeCurrency(feeAmount);
         if (feeType.intValue() == 0)
         { // markup case
            if (feeAmount != null)
            {
               if (markupCurrencyKept)
               {
                  // Making the target the fee's own currency makes createApplicableFee skip
                  // conversion, so a markup amount keeps its configured currency.
                  primarySiteCurrency = feeCurrency;
               }
            }
         } // else this is a discount => conversion takes place into the primary site currency.
         return createApplicableFee(feeType, feeAmount, feePercentage, feeCurrency, primarySiteCurrency, feeHide);
      }
      else
      {
         return null;
      }
   }

  /**
   * create application fee for feeType, feeAmount, feePercentage and currencyCode.
   */
   protected ApplicableFee createApplicableFee(Integer feeType, Float feeAmount, Float feePercentage, String feeCurrency, String primarySiteCurrency, Boolean feeToBeHidden)
   {
      CodeDescriptor applicableFeeId = CodeDescriptorFactory.getCodeDescriptor(feeType.toString());

      FeeValue feeValue = new FeeValue();
      feeValue.setPercent(feePercentage);

      // A zero or negative amount leaves the FeeValue with a percent only, and the percent is set
      // even when null.
      if (feeAmount != null && feeAmount.floatValue() > 0)
      {
         PriceAmount amount = new PriceAmount();
         feeValue.setAmount(amount);

         // The comparison ignores case, and a null target also skips conversion. For example, 10
         // in currency A with target B is converted to B, and the amount is then labelled B.
         if (primarySiteCurrency != null && !primarySiteCurrency.equalsIgnoreCase(feeCurrency))
         {
            CachedCurrencyTools currencyTools = new CachedCurrencyTools(m_siteContext);
            float convertedAmount = currencyTools.convertAmount(feeCurrency, primarySiteCurrency, (feeAmount).floatValue());
            amount.setBaseAmount(new Float(convertedAmount));
            feeCurrency = primarySiteCurrency;
         }
         else
         {
            amount.setBaseAmount(feeAmount);
         }

         CodeDescriptor currencyCode = CodeDescriptorFactory.getCodeDescriptor(feeCurrency);
         amount.setCurrency(currencyCode);
      }

      ApplicableFee applicableFee = PriceObjectHelper.createApplicableFee(applicableFeeId, ApplicationLevelEnum.PAX, feeValue, null);
      applicableFee.setFeeToBeHidden(feeToBeHidden);

      return applicableFee;
   }

}
