/*
 * Turns a Fee into a DataMap through one eagerly created shared builder, handing the fee and its
 * currency format to the inherited FeeDataMapBuilder path that runs without a builder context.
 */
package com.dalrotia.ocg.standard.business.riogrande.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FeeDataMapBuilder;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RioGrandeFeeDataMapBuilder extends FeeDataMapBuilder<Fee> {

	private static RioGrandeFeeDataMapBuilder s_rioGrandeFeeDataMapBuilder = new RioGrandeFeeDataMapBuilder();

	protected RioGrandeFeeDataMapBuilder() {
	}

	public static RioGrandeFeeDataMapBuilder getInstanceOf() {

		return s_rioGrandeFeeDataMapBuilder;
	}

	/**
	 * The constructor is protected, so callers outside subclasses and this package reach the
	 * builder only through getInstanceOf.
	 */
	public DataMap build(Fee customizationFee, CurrencyFormat amountFormat) {
		return super.buildWithoutDataMapBuilderContext(customizationFee, amountFormat);
	}

}
