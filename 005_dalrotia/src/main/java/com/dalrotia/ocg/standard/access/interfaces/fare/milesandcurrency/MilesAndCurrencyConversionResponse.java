package com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.RoundingTypeEnum;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ComplexExchangeRateInterface;

import java.math.BigDecimal;

/**
 * Response of a conversion between miles and a currency: the converted amount and the rate used.
 */
public interface MilesAndCurrencyConversionResponse extends Response
{
    /** @return the name of the miles programme */
    String getMilesProgramName();

    /** @return how the converted amount was rounded */
    RoundingTypeEnum getRoundingType();

    /** @return the converted amount of currency */
    BigDecimal getConvertedAmountValue();

    /** @return the currency of the converted amount */
    String getConvertedAmountCurrencyCode();

    /** @return the converted amount of miles */
    Long getConvertedMilesAmount();

    /** @return the rate used */
    ComplexExchangeRateInterface getExchangeRate();

    /** @return the miles left over by the conversion */
    Long getRemainingMilesAmount();
}
