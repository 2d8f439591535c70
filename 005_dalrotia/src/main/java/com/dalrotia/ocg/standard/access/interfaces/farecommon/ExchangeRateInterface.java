package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.objectmodel.common.price.ExchangeRateTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;

import java.util.Calendar;

/**
 * One exchange rate between two currencies (or miles), as returned by the reservation system.
 */
public interface ExchangeRateInterface
{
    /** @return the type of the rate */
    ExchangeRateTypeEnum getTypeOfRate();

    /** @return the currency converted from */
    String getFromCurrencyCode();

    /** @return the currency converted to */
    String getToCurrencyCode();

    /** @return the rate */
    Float getRate();

    /** @return how the converted amount is rounded */
    RoundingSignificanceEnum getRoundingSignificance();

    /** @return the rounding unit */
    Float getRoundingValue();

    /** @return the date of the rate */
    Calendar getDateOfRate();
}
