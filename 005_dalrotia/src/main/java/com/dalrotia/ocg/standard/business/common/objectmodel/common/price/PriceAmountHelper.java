package com.dalrotia.ocg.standard.business.common.objectmodel.common.price;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;

import java.math.BigDecimal;
import java.util.Iterator;

public abstract class PriceAmountHelper
{
	/**
	 * Add two prices using default currency
	 * 
	 * @param price1
	 * @param price2
	 * @param defaultCurrency
	 * @param siteContext
	 * @return the result price
	 */
	public static PriceAmount plus(PriceAmount price1, PriceAmount price2, String defaultCurrency,
			SiteContext siteContext)
	{
    	// price1 must resolve to a code, either its own or the default, and both base amounts must
    	// be set.
    	String currency1 = PriceAmountHelper.getCurrencyCode(price1, defaultCurrency);
    	String currency2 = PriceAmountHelper.getCurrencyCode(price2, defaultCurrency);
    	
        PriceAmount result = new PriceAmount();
        // The result keeps price1's currency descriptor, which is null when price1 relied on the
        // default.
        result.setCurrency(price1.getCurrency());
        
		if (currency1.equals(currency2))
		{
			result.setBaseAmount(new Float(price1.getBaseAmount().floatValue()+
					                       price2.getBaseAmount().floatValue()));
			
			// Taxes stay null only when neither price has them.
			Float taxes = price1.getTotalTaxes();
			if (price2.getTotalTaxes()!= null)
			{
				if (taxes==null)
					taxes=price2.getTotalTaxes();
				else
			        taxes = new Float(taxes.floatValue()+
			        		          price2.getTotalTaxes().floatValue());
			}
			if (taxes!=null)
			    result.setTotalTaxes(taxes);
		}
		else
		{
			// price2 is converted into price1's currency. With no rate it is added as it stands.
			// For example, 100 plus 50 at rate 0.9 gives 145.
			Float rate = CurrencyConverter.getExchangeRate(currency2, currency1, siteContext);
			if (rate == null)
				rate = new Float(1);
			
			result.setBaseAmount(new Float(price1.getBaseAmount().floatValue()+
					                       price2.getBaseAmount().floatValue()*
					                       rate.floatValue()));
			
			Float taxes = price1.getTotalTaxes();
			if (price2.getTotalTaxes()!= null)
			{
				if (taxes==null)
					taxes = new Float(price2.getTotalTaxes().floatValue()*rate.floatValue());
				else
			        taxes = new Float(taxes.floatValue()+ 
			        		          price2.getTotalTaxes().floatValue()*
			        		          rate.floatValue());
			}
			if (taxes!=null)
			    result.setTotalTaxes(taxes);
		}
		
		// merge taxes and discounts 
		if (!price1.isTaxDetailsEmpty())
		{
			// The tax details of both prices are appended, price1's first, without applying any
			// rate.
			Iterator it = price1.getTaxDetailsIterator();
			while(it.hasNext())
			{
				result.addTaxDetail((Tax)it.next());
			}
		}
		
		if (!price2.isTaxDetailsEmpty())
		{
			Iterator it = price2.getTaxDetailsIterator();
			while(it.hasNext())
			{
				result.addTaxDetail((Tax)it.next());
			}
		}
		
		return result;
	}
	
	/**
	 * Get the total amount as float
	 * 
	 * @param price
	 * @return the amount
	 */
	public static float getTotalAmount(PriceAmount price)
	{
		// Unboxing requires a non-null base amount. Taxes are added only when present.
		float amount = price.getBaseAmount();
		if (price.getTotalTaxes() != null)
			amount+=price.getTotalTaxes();
		
		return amount;
	}
	
	/**
	 * Get the base amount as float
	 * 
	 * @param price
	 * @return the base amount
	 */
	public static float getBaseAmount(PriceAmount price)
	{
		return price.getBaseAmount();
	}
	
	/**
	 * Get the currency of the PriceAmount as String
	 *
	 * @param price
	 * @param defaultCurrency
	 * @return the currency code
	 */
	public static String getCurrencyCode(PriceAmount price, String defaultCurrency)
	{
		// Falls back to the default when there is no descriptor or no code. Returns null if the
		// default is null too.
		CodeDescriptor cd = price.getCurrency();
		if (cd == null)
			return defaultCurrency;
		
		if (cd.getCode() != null)
			return cd.getCode();
		else
			return defaultCurrency;
	}

	/**
	 * Build an amount
	 * 
	 * @param amount
	 * @return a PriceAmount instance
	 */
	public static PriceAmount buildPrice(float amount)
	{
		// Only the base amount is set. Currency and taxes stay unset.
		PriceAmount price = new PriceAmount();
		price.setBaseAmount(new Float(amount));
		
		return price;
	}
	
	/**
	 * Returns a new instance of PriceAmount which is the result of the multiplication.
	 * 
	 * @param price
	 * @param factor
	 * @return the multiplied price
	 */
	public static PriceAmount multiply(PriceAmount price, float factor)
	{
		// Built from the float's decimal text, so 0.1f becomes 0.1 rather than the float's longer
		// binary value.
		final BigDecimal factorBd = new BigDecimal(Float.toString(factor));
		
		PriceAmount result = new PriceAmount();
		result.setBaseAmount(new Float(price.getBaseAmount().floatValue() * factor));
		if (price.getTotalTaxes() != null)
			result.setTotalTaxes(new Float(price.getTotalTaxes().floatValue() * factor));
		
		// The currency is copied only when present.
		if (price.getCurrency() != null)
			result.setCurrency(price.getCurrency());
		
		// clone the tax elements and then alter the value
		if ( ! price.isTaxDetailsEmpty() )
		{
			Iterator it = price.getTaxDetailsIterator();
			while(it.hasNext())
			{
				Tax tax = (Tax) it.next();
				// Taxes that have a value are cloned and scaled. The others are reused unchanged.
				if (tax.getAmount() != null && tax.getAmount().getValue() != null)
				{
					Tax newTax = (Tax) tax.shallowClone();
					newTax.setAmount((MonetaryAmount) tax.getAmount().shallowClone());
					newTax.getAmount().setValue(  tax.getAmount().getValue().multiply(factorBd));
					result.addTaxDetail(newTax);
				}
				else
				{
					result.addTaxDetail(tax);
				}
			}
		}
		return result;
	}
}
