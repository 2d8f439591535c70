package com.dalrotia.ocg.standard.business.travelshopper.availability.callerspecific;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.decode.CurrencyDecoder;

/**
 * <code>CurrencyPolicy</code> specific to the Sell context.
 */
public class SellCurrencyPolicy extends AeRECurrencyPolicy {

	public SellCurrencyPolicy(CurrencyDecoder currencyDecoder, SiteContext siteContext) {
		super(currencyDecoder, siteContext);
	}

	/**
	 * Return a decoded empty instance of <code>CodeDescriptor</code>
	 * representing the office id currency, used as default currency
	 * in an AvailabilityGlobal.
	 * @see CodeDescriptor
	 * @return A decoded empty instance of <code>CodeDescriptor</code>
	 * representing the default currency used.
	 */
	@Override
	public CodeDescriptor getDefaultGlobalCurrency() {
		// Null when no office currency is known. init then leaves the global currency null, and
		// conversions run without a default.
		String code = S_CURRENCY_UTIL.getOfficeIdCurrencyCode(m_siteContext);
		if (code == null) {
			return null;
		}
		return addCurrencyToDico(code);
	}
}
