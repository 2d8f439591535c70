/*
 * Fills a Miles entity from a key-value DataMap that is held from construction and read on each
 * init call. A MILES_COST quantity goes into either the tax-inclusive or the tax-exclusive slot,
 * chosen by the ALL_INCLUSIVE flag. Converted-cash figures, the lower bound and the non-converted
 * cash amounts are read only when CONVERTED_CASH_MILES is present. The second constructor builds
 * the map from a cost and a flag, so both constructors share the same init path. Malformed nested
 * maps raise IllegalArgumentException rather than FareBaseException.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Class MilesInitImpl.
 */
public class MilesInitImpl implements InitInterface<Miles> {

	/**
	 * Gets the input.
	 * 
	 * @return the input
	 */
	public DataMap getInput() {
		return m_input;
	}

	/** The m_input. */
	private final DataMap m_input;

	/**
	 * Instantiates a new miles init impl.
	 * 
	 * @param input
	 *            the input
	 */
	public MilesInitImpl(final DataMap input) {
		super();
		m_input = input;
	}

	/**
	 * Instantiates a new miles init impl.
	 * 
	 * @param milesCost
	 *            the miles cost
	 * @param isTaxInclusive
	 *            the is tax inclusive
	 */
	public MilesInitImpl(final Integer milesCost, final boolean isTaxInclusive) {
		this(new DataMap());
		// The key written here is the one isTaxInclusive reads, so a cost built through this
		// constructor lands in the slot matching the flag.
		m_input.put("ALL_INCLUSIVE", Boolean.valueOf(isTaxInclusive));
		m_input.put("MILES_COST", milesCost);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init
	 * (com.dalrotia.ocg.standard.business.fare.FareContext, java.lang.Object)
	 */
	@Override
	public void init(final FareContext fareContext, final Miles miles)
			throws FareBaseException {

		// Without MILES_COST neither cost slot is set, so the Miles object keeps whatever value it
		// held before.
		if (m_input.isThere("MILES_COST")) {

			final MilesOption milesCost = new MilesOption();
			milesCost.setQuantity(m_input.getInteger("MILES_COST"));
			// For example, ALL_INCLUSIVE true sends the cost to setMilesTaxInclusive, while a
			// false or absent flag sends it to setMilesTaxExclusive.
			if (isTaxInclusive()) {
				miles.setMilesTaxInclusive(milesCost);
			} else {
				miles.setMilesTaxExclusive(milesCost);
			}
		}

		// Every read below is nested under this check, so MINIMUM_MILES_COST, RESULTING_MILES and
		// NON_CONVERTED_AMOUNT are ignored when CONVERTED_CASH_MILES is absent, even if they are
		// present in the input.
		if (m_input.isThere("CONVERTED_CASH_MILES")) {

			final MilesOption convertedMiles = new MilesOption();
			convertedMiles.setQuantity(m_input.getInteger("CONVERTED_CASH_MILES"));
			miles.setConvertedCashMiles(convertedMiles);

			if (m_input.isThere("MINIMUM_MILES_COST")) {
				final MilesOption minimumMiles = new MilesOption();
				minimumMiles.setQuantity(m_input.getInteger("MINIMUM_MILES_COST"));
				miles.setLowerBoundMiles(minimumMiles);
			}

			if (m_input.isThere("RESULTING_MILES")) {
				final DataMap convertedAmount = m_input.getDataMap("RESULTING_MILES");
				// Only a missing AMOUNT_WITHOUT_TAX throws; TAX is optional and simply leaves the
				// taxes amount unset.
				if (convertedAmount.isThere("AMOUNT_WITHOUT_TAX")) {

					{
						final MilesOption convertedCashMilesBaseFareAmount = new MilesOption();
						convertedCashMilesBaseFareAmount.setQuantity(convertedAmount
								.getInteger("AMOUNT_WITHOUT_TAX"));
						miles.setConvertedCashMilesBaseFareAmount(convertedCashMilesBaseFareAmount);
					}
					if (convertedAmount.isThere("TAX")) {
						final MilesOption convertedCashMilesTaxesAmount = new MilesOption();
						convertedCashMilesTaxesAmount.setQuantity(convertedAmount.getInteger("TAX"));
						miles.setConvertedCashMilesTaxesAmount(convertedCashMilesTaxesAmount);
					}
				} else {
					throw new IllegalArgumentException(
							"The datamap is not correct: TAG_RESULTING_MILES/TAG_AMOUNT_WITHOUT_TAX && TAG_TAX expected");
				}
			}

			if (m_input.isThere("RESULTING_MILES")) {

				final DataMap convertedAmount = m_input.getDataMap("RESULTING_MILES");

				if (convertedAmount.isThere("AMOUNT_WITHOUT_TAX")) {

					// Base Fare Amount
					{
						final MilesOption convertedCashMilesBaseFareAmount = new MilesOption();
						convertedCashMilesBaseFareAmount.setQuantity(convertedAmount
								.getInteger("AMOUNT_WITHOUT_TAX"));
						miles.setConvertedCashMilesBaseFareAmount(convertedCashMilesBaseFareAmount);
					}

					// Tax Amount
					if (convertedAmount.isThere("TAX")) {
						final MilesOption convertedCashMilesTaxesAmount = new MilesOption();
						convertedCashMilesTaxesAmount.setQuantity(convertedAmount.getInteger("TAX"));
						miles.setConvertedCashMilesTaxesAmount(convertedCashMilesTaxesAmount);
					}
				} else {
					throw new IllegalArgumentException(
							"The datamap is not correct: TAG_RESULTING_MILES/TAG_AMOUNT_WITHOUT_TAX && TAG_TAX expected");
				}
			}

			// Non converted amount
			if (m_input.isThere("NON_CONVERTED_AMOUNT")) {
				final DataMap nonConverted = m_input.getDataMap("NON_CONVERTED_AMOUNT");

				// AMOUNT and TAX must both be present. They are read as floats, unlike the integer
				// mile quantities above.
				if (nonConverted.isThere("AMOUNT")
						&& nonConverted.isThere("TAX")) {

					miles.setNonConvertedCashAmount(nonConverted.getFloat("AMOUNT"));
					miles.setNonConvertedTaxesAmount(nonConverted.getFloat("TAX"));
				} else {
					throw new IllegalArgumentException(
							"The datamap is not correct: TAG_NON_CONVERTED_AMOUNT/TAG_AMOUNT && TAG_TAX expected");
				}
			}
		}
	}

	/**
	 * Checks if is tax inclusive.
	 * 
	 * @return true, if is tax inclusive
	 */
	private boolean isTaxInclusive() {
		// An absent key counts as not inclusive, and getBool is only unboxed once the key is known
		// to exist.
		return (m_input.containsKey("ALL_INCLUSIVE") && m_input
				.getBool("ALL_INCLUSIVE")
				.booleanValue());

	}
}
