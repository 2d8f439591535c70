package com.dalrotia.ocg.standard.business.refare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountHelper;
import com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response.IPricingSolutionHelper;

/**
 * This class will help manage the {@link PricingSolution} object when building
 * unit tests of the refaring processes.
 */
public class MockPricingSolutionHelper implements IPricingSolutionHelper
{
	/**
	 * Computes the amount of a pricing solution, optionally including fees and taxes.
	 */
	public float getPriceAmount(PricingSolution pricoSolution, String sGlobalCurrency, SiteContext siteContext, boolean isFeeAdded, boolean isTaxAdded)
	{
        float result = 0.0f;

        // Without a price, the total amount is "0"
        if( pricoSolution != null && pricoSolution.getPrice() != null)
        {
            Price priceCurrent = pricoSolution.getPrice();
            PriceAmountHelper.getCurrencyCode(priceCurrent.getAmount(),sGlobalCurrency);
            if(isFeeAdded)
            {
                // Example: base 1000, taxes 500 and one fee value of 100 give 1600 when both flags
                // are true, and 1000 when both are false.
                result += getFeeTotalAmount(priceCurrent);
            }
            if (isTaxAdded)
            {
                // Null taxes add nothing, rather than failing when the value is unboxed to a
                // float.
                if (priceCurrent.getAmount().getTotalTaxes() != null)
                {
                	float currentTaxes = priceCurrent.getAmount().getTotalTaxes();
                    result += currentTaxes;
                }
            }
            result += priceCurrent.getAmount().getBaseAmount();
        }
        return result;
	}

	/**
	 * Compute total fees amount for solution, OB fees excluded.
	 *
	 * @param price
	 * @return
	 */
	private static float getFeeTotalAmount(Price price)
	{
		float totalFeeAmount = 0f;
		if (!price.isFeesEmpty())
		{
			for (int i = 0; i < price.getFeesSize(); i++)
			{
				float oneFeeTotalAmount = 0f;

				Fee fee = price.getFeeAt(i);
				// OB fees and fees with no values leave oneFeeTotalAmount at 0, so they add
				// nothing to the total.
				if (!fee.isValuesEmpty()
						&& !((Object) fee instanceof OBFee))
				{
					for (int j = 0; j < fee.getValuesSize(); j++)
					{
						FeeValue feeValue = fee.getValueAt(j);
						PriceAmount value = feeValue.getAmount();
						PriceAmount valueFromPercent = feeValue.getValuation();
						// The fixed amount wins over the valuation when both are set; a value with
						// neither contributes nothing.
						if (value != null)
						{
							oneFeeTotalAmount += value.getBaseAmount();
						}
						else if (valueFromPercent != null)
						{
							oneFeeTotalAmount += valueFromPercent.getBaseAmount();
						}
					}
				}
				totalFeeAmount += oneFeeTotalAmount;
			}
		}
		return totalFeeAmount;
	}

}
