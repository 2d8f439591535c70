/*
 * Converts an access-layer exchange rate into the business ExchangeRate entity, resolving both
 * currency codes through the context's decode cache and narrowing the rate to float.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;

public class ExchangeRateFiller {
    /**
     * The private constructor leaves only static use.
     */
    private ExchangeRateFiller(){}

    public static ExchangeRate fillExchangeRate(final com.dalrotia.ocg.standard.access.cryptic.fare.parser.ExchangeRate accessExchangeRate,
            final FareContext context) {
        // A missing rate yields null rather than an entity, so callers must check.
        if ( accessExchangeRate == null ) {
            return null;
        }
        return new ExchangeRate(context.getDecodeCache().getCurrency(accessExchangeRate.getFromCurrency()),
                                context.getDecodeCache().getCurrency(accessExchangeRate.getToCurrency()),
                                (float)accessExchangeRate.getRate());
    }


}
