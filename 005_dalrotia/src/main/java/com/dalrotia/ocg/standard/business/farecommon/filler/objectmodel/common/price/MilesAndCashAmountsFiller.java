/*
 * Fills a MilesAndCashAmounts object from either a MilesAndCashInterface or a ConvertedMiles
 * entity, building Balance objects that hold base fare, tax and total MonetaryAmounts. Both fill
 * methods return the target untouched, even when null, if the source is null; otherwise they
 * create the target when it is missing. The interface-based fill copies only amounts whose holder
 * and value are present, leaving other Balance fields unset. The ConvertedMiles fill routes every
 * amount through getMonetaryAmount, so each Balance field is set and missing values become zero.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Balance;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.ResultingMiles;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

import java.math.BigDecimal;

/**
 * This class is responsible for filling in the target MilesAndCashAmounts from
 * source MilesAndCashInterface object.
 */
public class MilesAndCashAmountsFiller {
	/**
	 * Fill the target MilesAndCashAmounts from the source MilesAndCash
	 * Interface.
	 * 
	 * @param target
	 *            MilesAndCash Amounts
	 * @param source
	 *            MilesAndCashInterface
	 * @param ctx
	 *            FillContext
	 * @return result
	 */
	public static MilesAndCashAmounts fill(MilesAndCashAmounts target, MilesAndCashInterface source, FillContext ctx) {

		// A null source skips all filling, so the caller gets back exactly what it passed in,
		// including null.
		MilesAndCashAmounts result = target;
		if (source != null) {

			if (result == null) {
				result = new MilesAndCashAmounts();
			}

			// A null converted total leaves any converted cash miles already on the target in
			// place.
			if (source.getConvertedTotalAmount() != null) {
				result.setConvertedCashMiles(source.getConvertedTotalAmount());
			}

			// A fresh Balance is built on each call and, at the end of this block, replaces
			// whatever non-converted balance the target held.
			Balance nonConvertedPriceAmount = new Balance();

			// Both the holder and its amount must be non-null; otherwise the base fare stays unset
			// rather than zero. The currency code is copied as given, so it may be null.
			if (source.getNonConvertedAmount() != null && source.getNonConvertedAmount().getAmount() != null) {
				MonetaryAmount monetaryAmount = new MonetaryAmount();

				monetaryAmount.setValue(source.getNonConvertedAmount().getAmount());

				CodeDescriptor currency = new CodeDescriptor();

				currency.setCode(source.getNonConvertedAmount().getCurrencyCode());

				monetaryAmount.setCurrency(currency);

				nonConvertedPriceAmount.setBaseFareAmount(monetaryAmount);
			}

			if (source.getNonConvertedTaxAmount() != null && source.getNonConvertedTaxAmount().getAmount() != null) {
				MonetaryAmount monetaryAmount = new MonetaryAmount();

				monetaryAmount.setValue(source.getNonConvertedTaxAmount().getAmount());

				CodeDescriptor currency = new CodeDescriptor();

				currency.setCode(source.getNonConvertedTaxAmount().getCurrencyCode());

				monetaryAmount.setCurrency(currency);

				nonConvertedPriceAmount.setTaxAmount(monetaryAmount);
			}

			if (source.getNonConvertedTotalAmount() != null && source.getNonConvertedTotalAmount().getAmount() != null) {
				MonetaryAmount monetaryAmount = new MonetaryAmount();
				monetaryAmount.setValue(source.getNonConvertedTotalAmount().getAmount());

				CodeDescriptor currency = new CodeDescriptor();

				currency.setCode(source.getNonConvertedTotalAmount().getCurrencyCode());

				monetaryAmount.setCurrency(currency);

				nonConvertedPriceAmount.setTotalAmount(monetaryAmount);
			}

			result.setNonConvertedCashAmount(nonConvertedPriceAmount);

			// Filled by the same rule as the non-converted balance, but from the in-currency
			// getters.
			Balance convertedPriceAmount = new Balance();

			if (source.getConvertedAmountInCurrency() != null
					&& source.getConvertedAmountInCurrency().getAmount() != null) {
				MonetaryAmount monetaryAmount = new MonetaryAmount();

				monetaryAmount.setValue(source.getConvertedAmountInCurrency().getAmount());

				CodeDescriptor currency = new CodeDescriptor();

				currency.setCode(source.getConvertedAmountInCurrency().getCurrencyCode());

				monetaryAmount.setCurrency(currency);

				convertedPriceAmount.setBaseFareAmount(monetaryAmount);
			}

			if (source.getConvertedTaxAmountInCurrency() != null
					&& source.getConvertedTaxAmountInCurrency().getAmount() != null) {
				MonetaryAmount monetaryAmount = new MonetaryAmount();

				monetaryAmount.setValue(source.getConvertedTaxAmountInCurrency().getAmount());

				CodeDescriptor currency = new CodeDescriptor();

				currency.setCode(source.getConvertedTaxAmountInCurrency().getCurrencyCode());

				monetaryAmount.setCurrency(currency);

				convertedPriceAmount.setTaxAmount(monetaryAmount);
			}

			if (source.getConvertedTotalAmountInCurrency() != null
					&& source.getConvertedTotalAmountInCurrency().getAmount() != null) {
				MonetaryAmount monetaryAmount = new MonetaryAmount();

				monetaryAmount.setValue(source.getConvertedTotalAmountInCurrency().getAmount());

				CodeDescriptor currency = new CodeDescriptor();

				currency.setCode(source.getConvertedTotalAmountInCurrency().getCurrencyCode());

				monetaryAmount.setCurrency(currency);

				convertedPriceAmount.setTotalAmount(monetaryAmount);
			}
			result.setConvertedCashAmount(convertedPriceAmount);
		}
		return result;
	}

	/**
	 * This method will return the amount as per the currency.
	 * 
	 * @param amonut
	 *            BigDecimal the monetary amount.
	 * @param currency
	 *            String The currency.
	 * @return MonetaryAmount
	 */
	public static MonetaryAmount getMonetaryAmount(BigDecimal amonut, String currency) {
		// A null amount becomes zero, so the returned value is never null. For example,
		// getMonetaryAmount(null, "EUR") yields 0 with currency code EUR.
		MonetaryAmount monetaryAmount = new MonetaryAmount();
		if (amonut != null) {
			monetaryAmount.setValue(amonut);
		} else {
			monetaryAmount.setValue(new BigDecimal(0.0));
		}
		// The descriptor is only attached when a currency is given; with a null currency the
		// amount carries no currency at all.
		CodeDescriptor objCurrency = new CodeDescriptor();
		if (currency != null) {
			objCurrency.setCode(currency);
			monetaryAmount.setCurrency(objCurrency);
		}
		return monetaryAmount;
	}

	/**
	 * This method will convert the ConvertedMiles object to MilesAndCashAmounts
	 * object.
	 * 
	 * @param target
	 *            MilesAndCashAmounts The object that needs to be converted.
	 * @param source
	 *            ConvertedMiles The source from which the data for the
	 *            conversion will be taken.
	 * @param currency
	 *            String The currency.
	 * @return MilesAndCashAmounts
	 */
	public static MilesAndCashAmounts fill(MilesAndCashAmounts target, ConvertedMiles source, String currency) {
		// Null handling matches the other fill: a null source returns the target unchanged.
		MilesAndCashAmounts result = target;

		if (source != null) {

			if (result == null) {
				result = new MilesAndCashAmounts();
			}

			// The converted balance takes its total from the converted cash amount, while base
			// fare and tax are always set to zero.
			Balance convertedBalance = new Balance();

			// Stays null when the source has no converted cash miles; it is still passed to
			// setConvertedCashMiles below, so any earlier target value is overwritten.
			Integer convertedCashMiles = null;

			Balance nonConvertedBalance = new Balance();

			// Each part of the resulting miles is set only when its quantity holder exists;
			// missing parts are left unset.
			ResultingMiles rm = new ResultingMiles();

			convertedBalance.setTotalAmount(getMonetaryAmount(source.getConvertedCashAmount(), currency));

			convertedBalance.setBaseFareAmount(getMonetaryAmount(BigDecimal.valueOf(0.0), currency));

			convertedBalance.setTaxAmount(getMonetaryAmount(BigDecimal.valueOf(0.0), currency));

			if (source.getConvertedCashMiles() != null) {
				convertedCashMiles = source.getConvertedCashMiles().getQuantity();
				rm.setTotalAmount(source.getConvertedCashMiles().getQuantity());
			}

			if (source.getConvertedCashMilesBaseFareAmount() != null) {
				rm.setBaseFareAmount(source.getConvertedCashMilesBaseFareAmount().getQuantity());
			}

			if (source.getConvertedCashMilesTaxesAmount() != null) {
				rm.setTaxAmount(source.getConvertedCashMilesTaxesAmount().getQuantity());
			}

			// All three non-converted amounts share the one currency passed in, and missing
			// amounts become zero through getMonetaryAmount.
			nonConvertedBalance.setBaseFareAmount(getMonetaryAmount(source.getNonConvertedAmountWithoutTaxes(),
					currency));

			nonConvertedBalance.setTaxAmount(getMonetaryAmount(source.getNonConvertedTaxesAmount(), currency));

			nonConvertedBalance.setTotalAmount(getMonetaryAmount(source.getNonConvertedCashAmount(), currency));

			// Refundable and reusable amounts are only overwritten when present, so existing
			// target values survive a null source value.
			if (source.getNonConvertedCashRefundableAmount() != null) {
				result.setRefundableAmount(source.getNonConvertedCashRefundableAmount());
			}

			if (source.getNonConvertedCashReusableAmount() != null) {
				result.setReusableAmount(source.getNonConvertedCashReusableAmount());
			}

			// Unlike the refundable and reusable amounts, these four setters always replace the
			// target's values.
			result.setConvertedCashAmount(convertedBalance);

			result.setConvertedCashMiles(convertedCashMiles);

			result.setNonConvertedCashAmount(nonConvertedBalance);

			result.setResultingMiles(rm);
		}
		return result;
	}

}
