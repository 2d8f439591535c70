package com.dalrotia.ocg.standard.business.travelshopper.util.callerspecific;

import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;

/**
 * Describes how a pricing engine converts prices between currencies.
 * 
 */
public interface ICurrencyPolicy
{

	/**
	 * Converts a <code>Price</code> into its representation in the given pricing currency.
	 * 
	 * @param price
	 *            : the Price to convert.
	 * @param pricingCurrencyCode
	 *            : the currency code used by the pricing engine.
	 * @param productType
	 *            : the product type the price belongs to.
	 * @return the converted Price.
	 */
	public Price convertPriceToCurrency(final Price price, final String pricingCurrencyCode,
			final ProductTypeEnum productType);

}
