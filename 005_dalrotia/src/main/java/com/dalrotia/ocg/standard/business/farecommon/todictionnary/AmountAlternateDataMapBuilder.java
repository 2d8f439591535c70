/*
 * Turns an Amount into a DataMap holding an optional currency block and an ALTERNATE_BALANCE map
 * of totals, with per-bound totals added as a list. build takes the currency format from the
 * supplied context and passes every amount through it, parsing the formatted text back into a
 * Double before storing it. createListAlternateBoundBalance repeats the same formatting for each
 * bound amount. One shared instance is handed out by getInstanceOf.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Builds a DataMap of an <code>Amount</code> object
 */
public class AmountAlternateDataMapBuilder implements DataMapBuilderInterface<Amount> {

	/**
	 * Shared instance returned to every caller; the builder holds no per-call fields, so one
	 * object serves all builds.
	 */
	private static final DataMapBuilderInterface<Amount>	m_instance	= new AmountAlternateDataMapBuilder();

	/**
	 * Protected rather than private, so subclasses can still be created while callers use
	 * getInstanceOf.
	 */
	protected AmountAlternateDataMapBuilder() {
	}

	public static DataMapBuilderInterface<Amount> getInstanceOf() {
		return m_instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface#build(java.lang.Object,
	 * com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext)
	 */
	@Override
	public DataMap build(final Amount amount, final DataMapBuilderContext context) {
		DataMap anAmount = new DataMap();
		CurrencyFormat currencyFormat = context.getCurrencyFormat();

		if (!amount.getCurrency().equals("")) {
			// The rate is the constant 1.0 passed through the same format as the amounts, so it
			// carries that format's precision.
			FareUtil.putDoubleInDataMap(anAmount, "EXCHANGE_RATE",
					new Double(currencyFormat.format(new Double(1.0))));

			DataMap currencyDM = new DataMap();
			currencyDM.put("CODE", amount.getCurrency());
			currencyDM.put("NAME", amount.getCurrencyAttribute().getName());
			anAmount.put("CURRENCY", currencyDM);
		}

		DataMap alternateBalance = new DataMap();
		FareUtil.putDoubleInDataMap(alternateBalance, "AMOUNT",
				new Double(currencyFormat.format(new Double(amount.getAmount()))));
		FareUtil.putDoubleInDataMap(alternateBalance, "AMOUNT_WITHOUT_TAX",
				new Double(currencyFormat.format(new Double(amount.getAmountWithoutTax()))));
		FareUtil.putDoubleInDataMap(alternateBalance, "TAX",
				new Double(currencyFormat.format(new Double(amount.getTax()))));

		// Surcharges are written only when above -1: a value of -1 is left out, while 0 or 12.5
		// are kept.
		if (amount.getSurcharges() > -1.f) {
			FareUtil.putDoubleInDataMap(alternateBalance, "SURCHARGES",
					new Double(currencyFormat.format(new Double(amount.getSurcharges()))));
		}
		if (amount.getMiles() != null) {
			// The miles entries are merged directly into the balance map rather than nested under
			// a key of their own.
			DataMap milesDM = MilesDataMapBuilder.getInstance().build(amount.getMiles(), context);
			alternateBalance.putAll(milesDM);
		}

		// The bound list is added only when the amount carries bound amounts, so readers of the
		// map must handle its absence.
		if (amount.hasBoundAmounts()) {
			final DataList listAlternateBoundBalance = createListAlternateBoundBalance(amount, context);
			alternateBalance.put("LIST_ALTERNATE_BOUND_BALANCE", listAlternateBoundBalance);
		}

		// Add it to the result
		anAmount.put("ALTERNATE_BALANCE", alternateBalance);

		return anAmount;
	}

	@SuppressWarnings("unchecked")
	private DataList createListAlternateBoundBalance(final Amount amountEntity,
			final DataMapBuilderContext dataMapBuilderContext) {
		final DataList listAlternateBoundBalance = new DataList();
		// Bound amounts are written in iterator order, each with amount, amount without tax and
		// tax, but no surcharges or miles.
		final Iterator iter = amountEntity.boundAmountsIterator();
		while (iter.hasNext()) {

			// Get the bound amount
			final Amount boundAmountEntity = (Amount) iter.next();
			CurrencyFormat currencyFormat = dataMapBuilderContext.getCurrencyFormat();

			// Fill the DataMap
			final DataMap alternateBoundBalance = new DataMap();
			FareUtil.putDoubleInDataMap(alternateBoundBalance, "AMOUNT",
					new Double(currencyFormat.format(new Double(boundAmountEntity.getAmount()))));
			FareUtil.putDoubleInDataMap(alternateBoundBalance, "AMOUNT_WITHOUT_TAX",
					new Double(currencyFormat.format(new Double(boundAmountEntity.getAmountWithoutTax()))));
			FareUtil.putDoubleInDataMap(alternateBoundBalance, "TAX",
					new Double(currencyFormat.format(new Double(boundAmountEntity.getTax()))));
			listAlternateBoundBalance.add(alternateBoundBalance);
		}
		return listAlternateBoundBalance;
	}
}
