package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.OBFee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.common.objectmodel.common.price.PriceAmountHelper;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;

/**
 * Static helpers that total a PricingSolution price and convert it into a requested currency.
 */
public class PricingSolutionHelperAS
{
	/**
	 * Returns the Price Amount of this PricingSolution. It sums the Fees if requested,
	 * the Total Taxes if requested and the Price Base Amount, then converts the result
	 * into the target currency if needed.
	 * 
	 * @param pricingSolution The PricingSolution
	 * @param sGlobalCurrency The target currency string
	 * @param siteContext The site context
	 * @param isFeeAdded Whether to add fee informations
	 * @param isTaxAdded Whether to add tax informations
	 * 
	 * @return float with the total Price
	 */
	public static float getPriceAmount(PricingSolution pricingSolution, String sGlobalCurrency, SiteContext siteContext, boolean isFeeAdded, boolean isTaxAdded)
	{
		float result = 0;
		// A missing solution or price gives 0 without any conversion.
		if (pricingSolution == null || pricingSolution.getPrice() == null)
			return result;

		Price priceCurrent = pricingSolution.getPrice();
		// This is the source currency, used to decide whether conversion is needed at the end.
		String currentCurrencyCode = PriceAmountHelper.getCurrencyCode(priceCurrent.getAmount(), sGlobalCurrency);

		if (isFeeAdded)
            result += getFeeTotalAmount(priceCurrent);

		// Taxes are added only when present; a null total is not treated as an error.
		if (isTaxAdded && priceCurrent.getAmount().getTotalTaxes() != null)
		{
			// Total Taxes
			float currentTaxes = priceCurrent.getAmount().getTotalTaxes();
			result += currentTaxes;
		}

		// Base Total Amount
		result += priceCurrent.getAmount().getBaseAmount();
		// Conversion applies once to the whole sum, so fees, taxes and the base amount all use the
		// same rate.
		result = getAmount(sGlobalCurrency, currentCurrencyCode, result, siteContext);
		return result;
	}

	/**
	 * Gets the Amount and Convert them if necessary
	 * 
	 * @param targetCurrencyCode the target currency String
	 * @param sourceCurrencyCode the source currency String
	 * @param amount The amount in the source currency
	 * @param siteContext the site context
	 * 
	 * @return float with the Price converted in the target currency
	 */
	private static float getAmount(String targetCurrencyCode, String sourceCurrencyCode, float amount,
			SiteContext siteContext)
	{
		// Currency convert
		if (targetCurrencyCode != null && !targetCurrencyCode.equalsIgnoreCase(sourceCurrencyCode))
			amount = convertAmount(sourceCurrencyCode, targetCurrencyCode, amount, siteContext);
		// Unchanged when the target is null or equals the source ignoring case, e.g. "eur" against
		// "EUR".
		return amount;
	}
	
	/**
	 * Converts an amount from source currency to target currency
	 * 
	 * @param fromCurrencyCode the source currency String
	 * @param toCurrencyCode the target currency String
	 * @param amount the Price amount
	 * @param siteContext the site context
	 * 
	 * @return float the amount converted in the target currency, unchanged if no rate is found
	 */
	private static float convertAmount(String fromCurrencyCode, String toCurrencyCode, float amount, SiteContext siteContext)
	{
		// With no rate found, the amount is returned as is. For example, 100 at a rate of 1.1
		// gives about 110.
		Float rate = CurrencyConverter.getExchangeRate(fromCurrencyCode, toCurrencyCode, siteContext);

		if (rate != null)
			amount *= rate;
		return amount;
	}

	/**
	 * Return the total amount for all fee
	 * 
	 * @param price the Price (Price)
	 * 
	 * @return float the total amount of fee
	 */
	public static float getFeeTotalAmount(Price price)
	{
		float totalFeeAmount = 0;
		
		if (!price.isFeesEmpty())
		{
		    for (int i = 0; i < price.getFeesSize(); i++)
		    {
		        // Reset for each fee so that a fee without values adds 0.
		        float oneFeeTotalAmount = 0;
		        Fee fee = price.getFeeAt(i);
			    // OB fees are never counted in the total.
			    if (!fee.isValuesEmpty() && !(fee instanceof OBFee))
			    {
					for (int j = 0; j < fee.getValuesSize(); j++)
					{
				        FeeValue feeValue = fee.getValueAt(j);
						PriceAmount value = feeValue.getAmount();
						PriceAmount valueFromPercent = feeValue.getValuation();
						// The amount takes precedence over the valuation. When both are set, only
						// the amount counts, e.g. amount 10 and valuation 12 add 10.
						if (value != null)
						{
							oneFeeTotalAmount += value.getBaseAmount();
						}
						else
						    if (valueFromPercent != null)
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
