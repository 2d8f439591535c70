/*
 * Combines a generic price with service-fee handling and adds setters for the amount, total,
 * amount without tax, currency and a credit-card fee amount.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICurrencyHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IPriceHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.servicefee.IServiceFeePriceHelper;

public interface IWebFarePNRPriceHelper extends IPriceHelper,
		IServiceFeePriceHelper {

	public void setAmount(Float amount);

	public void setTotalAmount(Float totalAmount);

	public void setAmountWithoutTax(Float amountWithoutTax);

	/**
	 * The fee is written as a Float plus a code but read back through getTotalFeeAmount as an
	 * IPriceHelper, so the two sides do not share a type.
	 */
	public void setTotalFeeAmount(Float totalFeeAmount, String code);

	public void setCurrencyHelper(ICurrencyHelper currencyHelper);

	public Float getTotalAmount();

	public IPriceHelper getTotalFeeAmount();

	public void setCreditCardFeeAmount(Float creditCardFeeAmount);

	public Float getCreditCardFeeAmount();

}
