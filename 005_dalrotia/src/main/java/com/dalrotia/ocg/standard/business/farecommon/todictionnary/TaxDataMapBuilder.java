/*
 * Converts a Tax into a DataMap with its code, optional status and reissue status, a currency
 * dictionary, and a value rounded through the context's currency format. Empty strings and missing
 * currency codes lead to those keys being left out.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TaxDataMapBuilder implements DataMapBuilderInterface<Tax> {
	private final static TaxDataMapBuilder m_instance = new TaxDataMapBuilder();

	protected TaxDataMapBuilder() {
		super();
	}

	public static TaxDataMapBuilder getInstanceOf() {
		return m_instance;
	}

	/**
	 * @param tax
	 *            the tax to convert to DataMap
	 * @param context the build context
	 * @return a DataMap corresponding to a Tax
	 */
	public DataMap build(Tax tax, DataMapBuilderContext context) {

		DataMap taxDM = new DataMap();
		// The context must supply a currency format, because VALUE is always formatted with it.
		CurrencyFormat doubleFormat = context.getCurrencyFormat();

		String taxStatus = tax.getStatus();
		// Both null and empty status strings omit TAX_STATUS; REISSUE_STATUS below follows the
		// same rule.
		if (taxStatus != null && !"".equals(taxStatus))
			taxDM.put("TAX_STATUS", taxStatus);

		String taxReissueStatus = tax.getReissueStatus();
		if (taxReissueStatus != null && !"".equals(taxReissueStatus))
			taxDM.put("REISSUE_STATUS", taxReissueStatus);

		taxDM.put("CODE", tax.getCode());
		CodeDescriptor taxCurrency = tax.getCurrency();
		// should not put CURRENCY dictionnary if it's not an identified currency
		if(taxCurrency != null && taxCurrency.getCode() != null && taxCurrency.getCode().length() != 0){
			// CURRENCY is included only for a currency with a non-empty code.
			DataMap theCurrency = CodeDescriptorDataMapBuilder.buildDataMap(taxCurrency);
			taxDM.put("CURRENCY", theCurrency);
		}

		// The value is formatted to text and parsed back, so VALUE carries the format's precision;
		// for example, 7.1 formatted as 7.10 parses back to 7.1. The formatted text must be
		// parseable as a Double, so grouping separators or a decimal comma would throw
		// NumberFormatException.
		FareUtil.putDoubleInDataMap(
			taxDM,
			"VALUE",
			new Double(doubleFormat.format(new Double(tax.getValue()))));

		return taxDM;
	}
}
