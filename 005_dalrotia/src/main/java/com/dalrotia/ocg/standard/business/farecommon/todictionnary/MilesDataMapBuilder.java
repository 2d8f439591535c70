package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Produces one of two shapes for a Miles object: an award miles cost or a miles-and-cash cost.
 */
public final class MilesDataMapBuilder implements DataMapBuilderInterface<Miles> {

	/**
	 * long generated number.
	 */
	private static final long serialVersionUID = 6698937996739998631L;

	/**
	 * Default instance of this builder.
	 */
	private static MilesDataMapBuilder instance = new MilesDataMapBuilder();

	/**
	 * Private constructor. Singleton.
	 */
	private MilesDataMapBuilder() {
		// Nothing to do
	}

	/**
	 * @return the default instance of this builder.
	 */
	public static MilesDataMapBuilder getInstance() {
		return instance;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @param miles
	 *            the Miles object to convert to a data map
	 * @param context
	 *            the context to use during the build
	 */
	@Override
	public DataMap build(Miles miles, DataMapBuilderContext context) {
		final DataMap result;
		// Award miles take precedence, so when both award miles and converted cash are present,
		// only the award map is produced. With neither, the result is an empty map, never null.
		if (miles.hasAwardMiles()) {
			result = extractAwardDataMap(miles);
		} else if (miles.hasConvertedCash()) {
			result = extractConvertedMiles(miles, context);
		} else {
			// Nothing found. Return empty data map.
			result = new DataMap();
		}
		return result;
	}

	/**
	 * Extract the converted miles from the given Miles object.
	 * 
	 * @param miles
	 *            the Miles object to analyze.
	 * @param context
	 *            the context to use during the build
	 * @return the DataMap holding the "MILES_AND_CASH_COST" field
	 * 
	 */
	private DataMap extractConvertedMiles(Miles miles,
			DataMapBuilderContext context) {
		final DataMap convertedMilesDM = new DataMap();

		// define the "MILES_AND_CASH_COST" field
		DataMap resultDM = new DataMap();
		// CONVERTED_AMOUNT and RESULTING_MILES carry the same two quantities under different key
		// names (BASE_FARE/FARE_ADDITION and AMOUNT_WITHOUT_TAX/TAX). Both exist only when a base
		// fare amount is present, and their tax entries only when a taxes amount is present too.
		if (miles.hasConvertedCashMilesBaseFareAmount()) {
			DataMap deprecatedMilesDM = new DataMap();
			deprecatedMilesDM.put("BASE_FARE", Integer
					.valueOf(miles.getConvertedCashMilesBaseFareAmount()
							.getQuantity()));
			if (miles.hasConvertedCashMilesTaxesAmount()) {
				deprecatedMilesDM.put("FARE_ADDITION", Integer
						.valueOf(miles.getConvertedCashMilesTaxesAmount()
								.getQuantity()));
			}
			resultDM.put("CONVERTED_AMOUNT", deprecatedMilesDM);

			DataMap milesDM = new DataMap();
			milesDM.put("AMOUNT_WITHOUT_TAX", Integer
					.valueOf(miles.getConvertedCashMilesBaseFareAmount()
							.getQuantity()));
			if (miles.hasConvertedCashMilesTaxesAmount()) {
				milesDM.put("TAX", Integer.valueOf(miles
						.getConvertedCashMilesTaxesAmount().getQuantity()));
			}
			resultDM.put("RESULTING_MILES", milesDM);
		}

		// Define the "NON_CONVERTED_AMOUNT" field
		CurrencyFormat format = new CurrencyFormat("0.00");
		DataMap conversionInfoDM = new DataMap();
		conversionInfoDM.put("AMOUNT", new Float(format.format(miles
				.getNonConvertedCashAmount())));
		conversionInfoDM.put("TAX", new Float(format.format(miles
				.getNonConvertedTaxesAmount())));
		// getConvertedCashMiles is dereferenced without a check next, so it must be non-null
		// whenever this path runs. MINIMUM_MILES_COST is optional.
		resultDM.put("NON_CONVERTED_AMOUNT",
				conversionInfoDM);

		// Define the converted cash miles and the possibly lower bound miles field
		resultDM.put("CONVERTED_CASH_MILES", Integer
				.valueOf(miles.getConvertedCashMiles().getQuantity()));
		if (miles.getLowerBoundMiles() != null) {
			resultDM.put("MINIMUM_MILES_COST", Integer
					.valueOf(miles.getLowerBoundMiles().getQuantity()));
		}

		// Replace the result with the converted miles data map when available
		if (miles.getConvertedMiles() != null) {
			// When converted miles are present, everything built into resultDM above is discarded,
			// and MILES_AND_CASH_COST holds only the converted miles builder's map. The earlier
			// getters still run, so they must not fail.
			resultDM = ConvertedMilesDataMapBuilder.getInstance().build(
					miles.getConvertedMiles(), context);
		}
		convertedMilesDM.put("MILES_AND_CASH_COST", resultDM);
		return convertedMilesDM;
	}

	/**
	 * Extract the award miles from the given Miles object.
	 * 
	 * @param miles
	 *            the Miles object to analyze.
	 * @return the DataMap holding the award miles cost
	 */
	private DataMap extractAwardDataMap(Miles miles) {
		final DataMap resultDM = new DataMap();
		final DataMap additionalMilesCostDM = new DataMap();
		final MilesOption milesTaxInclusive = miles.getMilesTaxInclusive();
		// MILES_COST comes from the tax-exclusive option. The tax-inclusive quantity goes only
		// into the additional info map.
		if (miles.getMilesTaxExclusive() != null) {
			// Add the award option miles cost
			resultDM.put("MILES_COST", Integer.valueOf(miles
					.getMilesTaxExclusive().getQuantity()));
			// Add the PROMOTION_DISCOUNT field
			putWhenNotNull(additionalMilesCostDM,
					"PROMOTION_DISCOUNT", miles
							.getMilesTaxExclusive().getPromotionDiscount());
		}
		final MilesOption milesTaxExclusive = miles.getMilesTaxExclusive();
		if (miles.getMilesTaxInclusive() != null) {
			additionalMilesCostDM.put("TAX_INCLUSIVE", Integer
					.valueOf(miles.getMilesTaxInclusive().getQuantity()));
			// Add the TAX_INCLUSIVE_PROMOTION_DISCOUNT field
			putWhenNotNull(additionalMilesCostDM,
					"TAX_INCLUSIVE_PROMOTION_DISCOUNT", miles
							.getMilesTaxInclusive().getPromotionDiscount());
		}
		// TAX is the difference between the two options and needs both. For example, 12000
		// tax-inclusive minus 10000 tax-exclusive gives 2000.
		if (milesTaxInclusive != null && milesTaxExclusive != null) {
			additionalMilesCostDM.put("TAX", Integer
					.valueOf(milesTaxInclusive.getQuantity()
							- milesTaxExclusive.getQuantity()));
		}

		// The additional info map is attached only when it gained at least one key.
		if (additionalMilesCostDM.size() > 0) {
			resultDM.put("ADDITIONAL_MILES_COST_INFO",
					additionalMilesCostDM);
		}

		return resultDM;
	}

	/**
	 * Add the given value associated to the given key in the given data map.
	 * This will be done only if the given value is not null.
	 * 
	 * @param dataMap
	 *            the map to update.
	 * @param tag
	 *            the tag to use as key.
	 * @param quantity
	 *            the value to add.
	 */
	private static void putWhenNotNull(final DataMap dataMap, final String tag,
			final Integer quantity) {
		// Lets an optional promotion discount be skipped instead of being written as null.
		if (quantity != null) {
			dataMap.put(tag, quantity);
		}
	}
}
