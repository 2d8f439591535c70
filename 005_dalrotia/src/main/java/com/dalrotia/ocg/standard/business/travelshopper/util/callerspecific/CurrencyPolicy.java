/*
 * Converts prices and price amounts between currencies with exchange rates that CurrencyConverter
 * supplies for the site context. Conversion builds new Price, Fee, FeeValue, PriceAmount and Tax
 * objects instead of changing the input. The core method, convert, returns null when no positive
 * rate exists; the list-building methods drop such results, and the single-target methods pass the
 * null on. In this class the public two-argument convertPrice overloads return the input in a
 * one-element list and exportPrice does nothing. Currency descriptors for converted amounts are
 * built by code and completed by the CurrencyDecoder.
 */
package com.dalrotia.ocg.standard.business.travelshopper.util.callerspecific;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.util.CurrencyUtil;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CurrencyPolicy implements ICurrencyPolicy
{
	protected CurrencyDecoder m_currencyDecoder;
	protected SiteContext m_siteContext;
	
	/**
	 * CurrencyUtil has no fields, so one instance is shared by all policies.
	 */
	protected static final CurrencyUtil S_CURRENCY_UTIL =
		new CurrencyUtil();
	
    @SuppressWarnings("unchecked")
	@Override
	public List convertPrice(Price price, ProductTypeEnum productType) {
		return CollectionsUtil.singleElementList(price);
	}

	public CurrencyPolicy(CurrencyDecoder currencyDecoder, SiteContext siteContext) {
		m_currencyDecoder = currencyDecoder;
		m_siteContext = siteContext;
	}

	public Price convertPriceToCurrency(Price price, String targetCurrency,
			ProductTypeEnum productType) {

		// The price amount must carry a currency here; there is no default-currency fallback as in
		// the protected overload.
		String baseCurrency = price.getAmount().getCurrency().getCode();
		
		// Prix converti
		Price convertedPrice = new Price();

		// Montant part
		PriceAmount convertedAmount =
			convert(price.getAmount() , baseCurrency, targetCurrency, productType);
		convertedPrice.setAmount(convertedAmount);

		// Fees part
		Iterator it_fee = price.getFeesIterator();
		while (it_fee.hasNext())
		{
			Fee fee = (Fee) it_fee.next();

			Fee convertedFee = new Fee();
			convertedPrice.addFee(convertedFee);

			convertedFee.setType(fee.getType());
			convertedFee.setApplicationLevel(fee.getApplicationLevel());

			Iterator it_value = fee.getValuesIterator();
			while (it_value.hasNext())
			{
				FeeValue value = (FeeValue) it_value.next();
				FeeValue convertedValue = new FeeValue();
				convertedFee.addValue(convertedValue);

				// Fee amounts and valuations use the same source and target as the main amount.
				// The percent is copied unchanged because it has no currency.
				if (value.getAmount()!=null)
					convertedValue.setAmount
					(convert(value.getAmount(), baseCurrency, targetCurrency, productType));
				
				if (value.getValuation()!=null)
					convertedValue.setValuation
					(convert(value.getValuation(), baseCurrency, targetCurrency, productType));
				
				if (value.getPercent()!=null)
					convertedValue.setPercent(value.getPercent());

				convertedValue.setIsIncludedInPriceAmount
				(value.getIsIncludedInPriceAmount());
				
			}
		}

		return convertedPrice;
	}

    @SuppressWarnings("unchecked")
	protected List convertPrice(Price price, String defaultCurrency, ProductTypeEnum productType) {

		List list = new LinkedList();
		// An amount without a currency is treated as being in defaultCurrency.
		String baseCurrency = (price.getAmount().getCurrency()==null) ?
			defaultCurrency : price.getAmount().getCurrency().getCode();

		// Montant part
		List amounts = convertPrice(price.getAmount(), productType);
		Iterator it_amount = amounts.iterator();
		while (it_amount.hasNext())
		{
			PriceAmount convertedAmount = (PriceAmount) it_amount.next();

			// Quick win: prix original qui a deja la bonne monnaie
			if (convertedAmount==price.getAmount())
			{
				list.add(price);
				continue;
			}

			// Prix converti
			Price convertedPrice = new Price();
			list.add(convertedPrice);

			convertedPrice.setAmount(convertedAmount);

			// Fees part

			if  (! price.isFeesEmpty())
			{
				Iterator it_fee = price.getFeesIterator();
				while (it_fee.hasNext())
				{
					Fee fee = (Fee) it_fee.next();

					Fee convertedFee = new Fee();
					convertedPrice.addFee(convertedFee);

					convertedFee.setType(fee.getType());
					convertedFee.setApplicationLevel(fee.getApplicationLevel());

					if  (! fee.isValuesEmpty())
					{
						Iterator it_value = fee.getValuesIterator();
						while (it_value.hasNext())
						{
							FeeValue value = (FeeValue) it_value.next();
							FeeValue convertedValue = new FeeValue();
							convertedFee.addValue(convertedValue);

							// Fee values are converted into the currency of the amount being
							// built, so each Price in the list is consistent with itself.
							if (value.getAmount()!=null)
								convertedValue.setAmount
								(convert(value.getAmount(), baseCurrency, 
										convertedAmount.getCurrency().getCode(), productType));
							
							if (value.getValuation()!=null)
								convertedValue.setValuation
								(convert(value.getValuation(), baseCurrency, 
										convertedAmount.getCurrency().getCode(), productType));
							
							if (value.getPercent()!=null)
								convertedValue.setPercent(value.getPercent());

							convertedValue.setIsIncludedInPriceAmount
							(value.getIsIncludedInPriceAmount());
							
						}
					}
				}
			}

		}

		return list;
	}

    @SuppressWarnings("unchecked")
	@Override
	public List convertPrice(PriceAmount price, ProductTypeEnum productType) {
		return CollectionsUtil.singleElementList(price);
	}

    @SuppressWarnings("unchecked")
	@Override
	public List convertPrice(PriceAmount price, String defaultCurrency,
            List currencies, ProductTypeEnum productType) {
		
		List list = new LinkedList();
		// Results follow the order of currencies. Matching currencies reuse the original object,
		// and currencies with no rate are skipped, so the list can be shorter than the input. For
		// example, with an EUR price and currencies EUR then USD, the result is the price itself
		// followed by the USD conversion, or only the price when no USD rate exists.
		String baseCurrency = (price.getCurrency()==null) ?
			defaultCurrency : price.getCurrency().getCode();
		
		Iterator it = currencies.iterator();
		while (it.hasNext())
		{
			String destCurrency = (String)it.next();
		
			// Optimisation quand la destination et l'origine sont la meme.
			if ( (price.getCurrency()==null && destCurrency.equals(defaultCurrency)) ||
				 (price.getCurrency()!=null && destCurrency.equals(price.getCurrency().getCode()))
			)
			{
				list.add(price);
				continue;
			}			
			
			PriceAmount newPrice =
				convert(price, baseCurrency, destCurrency, productType);

			if (newPrice!=null) list.add(newPrice);
		}

		return list;
	}

	protected PriceAmount convertPrice(PriceAmount price,
									   String defaultCurrency,
									   String targetCurrency,
									   ProductTypeEnum productType
	                                   ) {
		// The same object is returned when no conversion is needed. Otherwise the result of
		// convert is returned, and that can be null.
		String baseCurrency = 
			(price.getCurrency()==null) ?
			defaultCurrency :
			price.getCurrency().getCode();
		
		// Optimisation quand la destination et l'origine sont la meme.
		if ( (price.getCurrency()==null && targetCurrency.equals(defaultCurrency)) ||
			 targetCurrency.equals(baseCurrency)
		) return price;
		
		return convert
			(price, baseCurrency, targetCurrency, productType);
	}

	protected PriceAmount convert(PriceAmount price,
								  String sourceCurrency,
								  String destCurrency,
								  ProductTypeEnum productType
	                              ) {

		PriceAmount converted = new PriceAmount();
		// The descriptor is built before the rate check, so it is discarded when null is returned.
		CodeDescriptor currency = getCurrency(destCurrency);
		converted.setCurrency(currency);

		Float r_exchangeRate =
			CurrencyConverter.getExchangeRate(sourceCurrency, destCurrency, m_siteContext);

		// A missing or non-positive rate gives null, and callers treat that as a failed
		// conversion.
		if (r_exchangeRate==null || r_exchangeRate.floatValue()<=0.0f) return null;

		float exchangeRate = r_exchangeRate.floatValue();
		// Float.toString keeps the short decimal form, so 1.1f becomes 1.1 as a BigDecimal, not
		// the long binary expansion that new BigDecimal(float) would give.
		BigDecimal exchangeRateAsBD = new BigDecimal(Float.toString(exchangeRate));

		// The base amount and the total taxes are multiplied as floats. For example, 100.0 at rate
		// 1.1 gives about 110.0.
		converted.setBaseAmount
		(new Float(
				price.getBaseAmount().floatValue()*exchangeRate
		));

		if (price.getTotalTaxes()!=null)
			converted.setTotalTaxes(
					new Float(
							price.getTotalTaxes().floatValue()*exchangeRate
					)
			);

		// Taxes divisees
		if  (! price.isTaxDetailsEmpty())
		{
			Iterator it_tax = price.getTaxDetailsIterator();
			while (it_tax.hasNext())
			{
				Tax tax = (Tax) it_tax.next();
				Tax taxConverted = new Tax();
				converted.addTaxDetail(taxConverted);
				taxConverted.setCode(tax.getCode());
				taxConverted.setStatus(tax.getStatus());
				MonetaryAmount amount = tax.getAmount();
				if (amount!=null)
				{
					BigDecimal newValue = amount.getValue();
					if (newValue!=null)
					{
						// The new Tax has its amount created only when there is a value to store,
						// so taxes without a value keep a null amount.
						if (taxConverted.getAmount()==null)
							taxConverted.setAmount(new MonetaryAmount());
						taxConverted.getAmount().setValue(newValue.multiply(exchangeRateAsBD));
					}
				}
			}
		}

		return converted;
	}

	/**
	 * Price export adds nothing to the data map in this class.
	 */
	@Override
	public void exportPrice(Price price, DataMap dm, Price originalPrice, ProductTypeEnum productType) {
		//Nothing to do
	}

	/**
	 * Creates a descriptor holding only the code and passes that same object to the decoder before
	 * returning it.
	 */
	public CodeDescriptor getCurrency(String code)
	{
        CodeDescriptor cd = new CodeDescriptor();
        cd.setCode(code);

        m_currencyDecoder.decode(cd);

        return cd;
	}
}
