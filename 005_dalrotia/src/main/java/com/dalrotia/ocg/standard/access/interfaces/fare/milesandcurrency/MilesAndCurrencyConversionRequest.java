package com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.ConversionTypeEnum;
import com.dalrotia.ocg.standard.access.Request;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Request of a conversion between miles and a currency, or between two currencies.
 */
public interface MilesAndCurrencyConversionRequest extends Request
{
    /** @return the date of the conversion, null for today */
    Calendar getConversionDate();

    /** @return what is converted: miles or currency */
    ConversionTypeEnum getConversionFrom();

    /** @return what it is converted to: miles or currency */
    ConversionTypeEnum getConversionTo();

    /** @return the currency converted from */
    String getCurrencyFrom();

    /** @return the currency converted to */
    String getCurrencyTo();

    /** @return the amount of currency converted */
    BigDecimal getInitialAmount();

    /** @return the amount of miles converted */
    Long getInitialMilesAmount();

    /** @return the airline publishing the miles */
    String getPublishMilesAirline();
}
