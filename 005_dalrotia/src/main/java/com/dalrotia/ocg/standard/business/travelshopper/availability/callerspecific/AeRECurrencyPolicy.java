package com.dalrotia.ocg.standard.business.travelshopper.availability.callerspecific;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;
import com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Used by the do-policy to configure the different currency
 * (user's currency) adapt according to the policy.<br/>
 * Ex: Default currency to use or conversion of some data into the user's currency.
 */ 
public class AeRECurrencyPolicy extends CurrencyPolicy {

	/**
	 * Values written under the "TYPE" key by exportPrice. When no rule matches, the value is null.
	 */
	private static final String PRICE_TYPE_PRIMARY = "PRIMARY";
	private static final String PRICE_TYPE_USER = "USER";
	private static final String PRICE_TYPE_NATIVE = "NATIVE";
	
	/** 
	 * The output for which this policy is called 
	 */
	private AvailabilityOutput m_output = null;
	/**
	 * Target currencies for conversion, in order: global (primary) first, then the user currency,
	 * then exchange-rate targets. There are no duplicates, and the list is rebuilt on each init.
	 */
	private List m_listCurrencies;

	/**
	 * Set by computeCurrencies and read by exportPrice to classify prices.
	 */
	private String primaryCode = null;
	private String userCode = null;

	public AeRECurrencyPolicy(CurrencyDecoder currencyDecoder, SiteContext siteContext) {
		super(currencyDecoder, siteContext);
	}

	/**
	 * Takes a new request to manage in the performed process.
	 * 
	 * @param output The <code>AvailabilityOutput</code> to modify according to the performed request.
	 */
	@Override
	public void init(AvailabilityOutput output) {
		// init must run before convertPrice or exportPrice, since both dereference m_output.
		m_output = output;
		
		//Computation of de global currency (primary currency for the AvailabilityOutput)
		if (output.getGlobalCurrency() == null || output.getGlobalCurrency().getCode() == null) { 

			String inputCurrency = null;
			// Only the first request's pricing option is read. The search data must hold at least
			// one request.
			PricingOption pricingOption = (output.getSearchData().getRequestAt(0)).getPricingOption();
			if (pricingOption != null) {
				inputCurrency = pricingOption.getFareConversionCurrencyCode();
			}
					
			// The requested conversion currency becomes global only if every request that names a
			// currency agrees on it.
			if (inputCurrency != null && isSameCurrencyForAllProductPref(output)) {
				output.setGlobalCurrency(addCurrencyToDico(inputCurrency));				
			}
			else {
				//default case for result global currency
				output.setGlobalCurrency(getDefaultGlobalCurrency());
			}
		}		
		// Runs even when the output already had a global currency, so the list always reflects the
		// current output.
		computeCurrencies();
	}


	/**
	 * Converts the specified <code>PriceAmount</code> in other currencies
	 * according to a specific policy.
	 * 
	 * @param price The <code>PriceAmount</code> to convert.
	 * 
	 * @return A collection of <code>PriceAmount</code>, 
	 * one <code>PriceAmount</code> per each converted amount.<br/>
	 * This collection must not be <code>null</code>.<br/>
	 * The original <code>PriceAmount</code> must belong to this collection,
	 * but may not be the first one.
	 */
	@Override
	public List convertPrice(PriceAmount price, ProductTypeEnum productType) {
		String defaultCurrency = null;
    	if (m_output.getGlobalCurrency() != null) {
    		defaultCurrency = m_output.getGlobalCurrency().getCode();
    	}
		// A null default is passed through when there is no global currency.
		List prices = convertPrice(price, defaultCurrency, m_listCurrencies, productType);
		// Compares by identity, not equals. If the original is absent it is appended last, which
		// meets the contract that it belongs to the result.
		for (Iterator it = prices.iterator(); it.hasNext();) {
			if (it.next() == price) {
				return prices;				
			}			
		}
		prices.add(price);
		return prices;
	}

	/**
	 * Converts the specified <code>Price</code> in other currencies
	 * according to a specific policy.
	 * 
	 * @param price The <code>Price</code> to convert.
	 * 
	 * @return A collection of <code>Price</code>, 
	 * one <code>Price</code> per each converted amount.<br/>
	 * This collection must not be <code>null</code>.<br/>
	 * The original <code>Price</code> must belong to this collection,
	 * but may not be the first one.
	 */
	@Override
	public List convertPrice(Price price, ProductTypeEnum productType) {
		String defaultCurrency = null;
    	if (m_output.getGlobalCurrency() != null) {
    		defaultCurrency = m_output.getGlobalCurrency().getCode();
    	}
		List prices = convertPrice(price, defaultCurrency, productType);
		for (Iterator it = prices.iterator(); it.hasNext();) {
			if (it.next() == price) {
				return prices;				
			}			
		}
		prices.add(price);
		return prices;
	}

	/**
	 * Computes the currencies to use in the current request.
	 */
	private void computeCurrencies() {
		m_listCurrencies = new LinkedList();
		primaryCode = null;
		userCode = null;
		
		if (m_output.getGlobalCurrency() != null) {
			primaryCode = m_output.getGlobalCurrency().getCode();
			m_listCurrencies.add(primaryCode);
		}
		String userCurrencyCode = S_CURRENCY_UTIL.getUserCurrencyCode(m_siteContext);
		// userCode is only assigned when the user currency differs from the global one. Otherwise
		// it stays null.
		if (userCurrencyCode != null && !m_listCurrencies.contains(userCurrencyCode)) {
			userCode = userCurrencyCode;			
			m_listCurrencies.add(userCurrencyCode);
			addCurrencyToDico(userCurrencyCode);
		}
		// Exchange-rate targets are added in iteration order, each also registered in the
		// dictionary.
		if (!m_output.isExchangeRatesEmpty()) {
			for (Iterator i = m_output.getExchangeRatesIterator(); i.hasNext();) {
				ExchangeRate ex = (ExchangeRate) i.next();

				String code = ex.getToCurrency().getCode();
				if (!m_listCurrencies.contains(code)) {
					m_listCurrencies.add(code);
					addCurrencyToDico(code);
				}
			}
		}
	}

	/**
	 * Returns the "DICO7_Currencies" entry with this code, creating the dictionary and element on
	 * first use. Otherwise it decodes a new descriptor and stores it. Repeated calls with one code
	 * return the same instance. Stored entries must have non-null codes.
	 */
	protected CodeDescriptor addCurrencyToDico(final String code) {
		Dictionary d = m_output.getDictionary();
		if (d == null) {
			d = new Dictionary();
			m_output.setDictionary(d);
		}
		DictionaryElement dico = d.getElement("DICO7_Currencies");
		if (dico == null) {
			dico = new DictionaryElement();
			d.putElement("DICO7_Currencies", dico);
		}
		if (!dico.isEntriesEmpty()) {
			for (Iterator it = dico.getEntriesIterator(); it.hasNext();) {
				CodeDescriptor cd = (CodeDescriptor) it.next();
				if (cd.getCode().equals(code)) {
					return cd; 
				}
			}
		}
		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode(code);
		m_currencyDecoder.decode(cd);
		dico.addEntry(cd);
		return cd;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.travelshopper.util.callerspecific.CurrencyPolicy#getCurrency(java.lang.String)
	 */
	@Override
	public CodeDescriptor getCurrency(final String code) {
		// A lookup also registers the currency in the output dictionary.
		return addCurrencyToDico(code);
	}
	
	/**
	 * Return a decoded empty instance of <code>CodeDescriptor</code>
	 * representing the default currency used in an AvailabilityGlobal.
	 * Area specific.
	 * @see CodeDescriptor
	 * @see AvailabilityOutput
	 * @return A decoded empty instance of <code>CodeDescriptor</code>
	 * representing the default currency used.
	 */
	@Override
	public CodeDescriptor getDefaultGlobalCurrency() {
		// Null when the site has no default code. init then leaves the global currency null and
		// conversions get no default.
		String code = S_CURRENCY_UTIL.getDefaultCurrencyCode(m_siteContext);
		if (code == null) {
			return null;
		}
		return addCurrencyToDico(code);
	}


	/**
	 * Puts the type of the price (primary, user or native) into the data map.
	 */
	@Override
	public void exportPrice(final Price price, DataMap dm, final Price originalPrice, ProductTypeEnum productType) {
		String type = null;
		CodeDescriptor currency = price.getAmount().getCurrency();
		// Prices with no currency, or in the primary currency, are PRIMARY. A non-primary WEBFARES
		// price that is the original object is NATIVE. Otherwise the price is USER only when its
		// code equals userCode. The currency code must be non-null.
		if (currency != null && !currency.getCode().equals(primaryCode)) {
			if (ProductTypeEnum.WEBFARES.equals(productType) && price == originalPrice) {
				type = PRICE_TYPE_NATIVE;
			}
			else if (currency != null && userCode != null && userCode.equals(currency.getCode())) {
				type = PRICE_TYPE_USER;
			}
		}
		else {
			type = PRICE_TYPE_PRIMARY;
		}	
		dm.put("TYPE", type);
	}	

	/**
	 * Checks if productPreferences have the same currency in input.
	 * 
	 * @param output The <code>AvailabilityOutput</code> to modify.
	 * 
	 * @return boolean.
	 */
	private boolean isSameCurrencyForAllProductPref(AvailabilityOutput output) {
		boolean sameCurrencyForAllProductPref = true;
		
		String currentCurrency = null;
		
		// Every request is cast to ProductPreference. The first request's pricing option is
		// non-null, because init only calls here after reading a non-null currency from it.
		ProductPreference productPref = output.getSearchData().getRequestAt(0);
		currentCurrency = productPref.getPricingOption().getFareConversionCurrencyCode();
		
		if (currentCurrency == null) {
			return false; 
		}
		else {
			// Starts again from the first request. Requests without a currency do not break
			// agreement, so EUR, null, EUR gives true and EUR, USD gives false.
			for (Iterator it = output.getSearchData().getRequestsIterator(); it.hasNext() && sameCurrencyForAllProductPref;) {
				productPref = (ProductPreference) it.next();
				String currency = productPref.getPricingOption() == null ? null : productPref.getPricingOption().getFareConversionCurrencyCode();
				if (currency != null && !currency.equals(currentCurrency)) {
					return false;
				}
			}
		}
		return sameCurrencyForAllProductPref;
	}
}
