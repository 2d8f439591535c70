package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;

import java.math.BigDecimal;

/**
 * This class is responsible for filling in the target MonetaryAmount from
 * source MonetaryAmountInterface object.
 */
public class MonetaryAmountFiller {
	/**
	 * This method fills the target MonetaryAmount from the source
	 * MonetaryAmount Interface.
	 * 
	 * @param monetaryAmount
	 *            MonetaryAmount.
	 * @param source
	 *            MonetaryAmountInterface.
	 * @param ctx
	 *            FillContext.
	 * @return the monetary amount
	 */
	public static MonetaryAmount fill(MonetaryAmount monetaryAmount, MonetaryAmountInterface source, FillContext ctx) {
		MonetaryAmount result = monetaryAmount;
		if (result == null) {
			result = new MonetaryAmount();
		}
		// The value is always copied, null included. The currency is kept from the target when the
		// source has no code.
		result.setValue(source.getAmount());
		if (source.getCurrencyCode() != null) {
			result.setCurrency(ctx.getDecoder().getCurrency(source.getCurrencyCode()));
		}
		return result;
	}

	/**
	 * This method fills the target MonetaryAmount from the given amount,
	 * rounded to the site currency precision, and currency code descriptor.
	 * 
	 * @param monetaryAmount
	 *            MonetaryAmount.
	 * @param amount
	 *            BigDecimal.
	 * @param codeDescriptor
	 *            CodeDescriptor.
	 * @param ctx
	 *            FillContext.
	 * @return the monetary amount
	 */
	public static MonetaryAmount fill(MonetaryAmount monetaryAmount, BigDecimal amount, CodeDescriptor codeDescriptor,
			FillContext ctx) {
		MonetaryAmount result = monetaryAmount;
		if (result == null) {
			result = new MonetaryAmount();
		}
		// Rounds half up to the site precision, e.g. with precision 2: 10.005 to 10.01, -10.005 to
		// -10.01, 10.004 to 10.00. A context built without a SiteContext has precision 0, so 10.5
		// becomes 11. The amount must not be null.
		result.setValue(amount.setScale(ctx.getCurrencyPrecision(), BigDecimal.ROUND_HALF_UP));
		if (codeDescriptor != null) {
			result.setCurrency(ctx.getDecoder().getCurrency(codeDescriptor.getCode(), codeDescriptor.getName()));
		}
		return result;
	}
}
