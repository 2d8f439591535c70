/*
 * Turns an ApplicableFee into a DataMap through one shared, eagerly created instance. Each call
 * hands the fee and its currency format to the inherited builder path that runs without a builder
 * context.
 */
package com.dalrotia.ocg.standard.business.riogrande.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.ApplicableFeeDataMapBuilder;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RioGrandApplicableMarkupDiscountDataMapBuilder extends ApplicableFeeDataMapBuilder {

	private static RioGrandApplicableMarkupDiscountDataMapBuilder s_applicableMarkupDiscountBuilder = new RioGrandApplicableMarkupDiscountDataMapBuilder();

	protected RioGrandApplicableMarkupDiscountDataMapBuilder() {
	}

	public static RioGrandApplicableMarkupDiscountDataMapBuilder getInstanceOf() {

		return s_applicableMarkupDiscountBuilder;
	}

	/**
	 * This class declares no instance fields, so the shared instance carries nothing of its own
	 * between calls.
	 */
	public DataMap build(ApplicableFee applicableFee, CurrencyFormat amountFormat) {
		return super.buildWithoutDataMapBuilderContext(applicableFee, amountFormat);
	}

}
