/*
 * Extends the shared price contract with exchange rate, tax indicator, currency and markup
 * members. Amounts and markup prices are set as Float values, but some of them can also be read
 * back as BigDecimal.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICurrencyHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IPriceHelper;

import java.math.BigDecimal;

public interface IHotelPriceHelper extends IPriceHelper {

    Float getExchangeRate();

    String getTaxIndicator();

    void setCurrencyHelper(ICurrencyHelper currencyHelper);

    BigDecimal getAmountBigDecimal();

    void setAmount(Float amount);

    void setTaxIndicator(String taxIndicator);

    void setExchangeRate(Float exchangeRate);

    /**
     * This returns a primitive boolean, so an implementation must always give true or false and
     * can never return null.
     */
    boolean getEstimatedFromTotal();

    void setPriceWithMarkup(Float priceWithMarkup);

    Float getPriceWithMarkup();

    BigDecimal getPriceWithMarkupBigDecimal();

    /**
     * The final price is returned only as a BigDecimal, and this interface does not define how it
     * is derived.
     */
    BigDecimal getFinalPrice();

}
