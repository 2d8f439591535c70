package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import java.util.List;

/**
 * An exchange rate between two currencies (or miles) obtained through a path of single rates.
 */
public interface ComplexExchangeRateInterface
{
    /** @return the currency converted from */
    String getFromCurrencyCode();

    /** @return the currency converted to */
    String getToCurrencyCode();

    /** @return the single rates applied in order */
    List<ExchangeRateInterface> getExchangeRatePath();
}
