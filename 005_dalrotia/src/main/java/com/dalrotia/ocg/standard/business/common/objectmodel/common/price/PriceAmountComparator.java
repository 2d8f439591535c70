/*
 * Orders PriceAmounts by total amount, meaning base plus total taxes. The second amount is first
 * converted into the first one's currency using a CurrencyConverter rate. The instance compare
 * applies the stored default currency to both sides, while the static compare takes a separate
 * default for each. If a currency code is missing or no rate is found, the rate 1 is used.
 */
package com.dalrotia.ocg.standard.business.common.objectmodel.common.price;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;

import java.io.Serializable;
import java.util.Comparator;

public class PriceAmountComparator implements Comparator, Serializable
{
	private static final long serialVersionUID = -2467600073655639360L;
	
	/**
	 * Fallback used when a price carries no currency code. It stays null when only the site
	 * context is given.
	 */
	String m_defaultCurrency;
	SiteContext m_siteContext;
	
	public PriceAmountComparator(CodeDescriptor defaultCurrency, SiteContext siteContext)
	{
		this(siteContext);
		// A null descriptor leaves the default currency null.
		m_defaultCurrency = defaultCurrency!=null?defaultCurrency.getCode():null;
	}
	
	public PriceAmountComparator(String defaultCurrency, SiteContext siteContext)
	{
		this(siteContext);
		m_defaultCurrency = defaultCurrency;
	}
	
	public PriceAmountComparator(SiteContext siteContext)
	{
		m_siteContext = siteContext;
	}
	
	@Override
	public int compare(Object obj1, Object obj2) {
		return PriceAmountComparator.compare(((PriceAmount) obj1), m_defaultCurrency, 
																							((PriceAmount) obj2), m_defaultCurrency, 
																							m_siteContext);
	}
	
	public static int compare(PriceAmount priceAmount1, String defaultCurrency1,
														PriceAmount priceAmount2, String defaultCurrency2,
														SiteContext siteContext) {
		
		String currencyCode1 = PriceAmountHelper.getCurrencyCode(priceAmount1, defaultCurrency1);
		String currencyCode2 = PriceAmountHelper.getCurrencyCode(priceAmount2, defaultCurrency2);
		Float rate = null;
		
		// A rate is only fetched when both codes are known and they differ.
		if (currencyCode2 != null && currencyCode1 != null && !currencyCode2.equals(currencyCode1))
			rate = CurrencyConverter.getExchangeRate(currencyCode2, currencyCode1, siteContext);
		
		// A missing rate means the amounts are compared unconverted.
		if (rate == null)
			rate = new Float(1);

		float total1 = PriceAmountHelper.getTotalAmount(priceAmount1);
		// convert the second amount into the currency of the first one
		float total2 = PriceAmountHelper.getTotalAmount(priceAmount2) * rate.floatValue();
		return Float.compare(total1, total2);
	}
}
