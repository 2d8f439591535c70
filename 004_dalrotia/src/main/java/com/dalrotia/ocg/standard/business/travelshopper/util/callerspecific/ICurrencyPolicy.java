package com.dalrotia.ocg.standard.business.travelshopper.util.callerspecific;

import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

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

	/**
	 * Converts a <code>Price</code> into the currencies the caller displays.
	 * 
	 * @param price
	 *            : the Price to convert.
	 * @param productType
	 *            : the product type the price belongs to.
	 * @return the list of the converted Prices.
	 */
	public List convertPrice(Price price, ProductTypeEnum productType);

	/**
	 * Converts a <code>PriceAmount</code> into the currencies the caller displays.
	 * 
	 * @param price
	 *            : the PriceAmount to convert.
	 * @param productType
	 *            : the product type the price belongs to.
	 * @return the list of the converted PriceAmounts.
	 */
	public List convertPrice(PriceAmount price, ProductTypeEnum productType);

	/**
	 * Converts a <code>PriceAmount</code> into each of the given currencies.
	 * 
	 * @param price
	 *            : the PriceAmount to convert.
	 * @param defaultCurrency
	 *            : the currency of the amount when it has none.
	 * @param currencies
	 *            : the codes of the target currencies.
	 * @param productType
	 *            : the product type the price belongs to.
	 * @return the list of the converted PriceAmounts, one per currency that can be converted to.
	 */
	public List convertPrice(PriceAmount price, String defaultCurrency, List currencies,
			ProductTypeEnum productType);

	/**
	 * Exports into a data map the information on the conversion of a price.
	 * 
	 * @param price
	 *            : the converted Price.
	 * @param dm
	 *            : the data map to fill.
	 * @param originalPrice
	 *            : the Price before conversion.
	 * @param productType
	 *            : the product type the price belongs to.
	 */
	public void exportPrice(Price price, DataMap dm, Price originalPrice, ProductTypeEnum productType);

}
