/*
 * Validates a currency conversion request map by registering five field checks in the constructor,
 * one per request key. The two currency keys are registered with true and the rate code,
 * conversion date and response type keys with false.
 */
package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.converter.datacheck.CurrencyCheck;
import com.dalrotia.ocg.standard.business.converter.datacheck.DateCheck;
import com.dalrotia.ocg.standard.business.converter.datacheck.RateCodeCheck;
import com.dalrotia.ocg.standard.business.converter.datacheck.ResponseTypeCheck;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;

/**
 * The Class ConverterInputCheck. Check that the input is valid for a specific request type.
 */
public class ConverterInputCheck extends DataMapCheck
{

    /**
     * Instantiates a new CurrencyConversion input check.
     */
    public ConverterInputCheck()
    {
        // addCheck is inherited from DataMapCheck, so the parent must be set up before the checks
        // are added.
        super();

        // Each currency check gets three error codes: one for a bad currency code, one for a bad
        // location and one for a bad country.
        addCheck(new CurrencyCheck("CURRENCY_FROM", true, DatacheckErrors.ERROR_BAD_CURRENCY_CODE, DatacheckErrors.ERROR_BAD_LOCATION, DatacheckErrors.ERROR_BAD_COUNTRY));
        // Gets the same check and error codes as CURRENCY_FROM.
        addCheck(new CurrencyCheck("CURRENCY_TO", true, DatacheckErrors.ERROR_BAD_CURRENCY_CODE, DatacheckErrors.ERROR_BAD_LOCATION, DatacheckErrors.ERROR_BAD_COUNTRY));
        addCheck(new RateCodeCheck("RATE_CODE", false, DatacheckErrors.ERROR_BAD_RATE_CODE));
        addCheck(new DateCheck("CONVERSION_DATE", false, DatacheckErrors.ERROR_BAD_CONVERSION_DATE));
        // This check takes two error codes: one for a bad response type and one for an unadapted
        // response type.
        addCheck(new ResponseTypeCheck("RESPONSE_TYPE", false, DatacheckErrors.ERROR_BAD_RESPONSE_TYPE, DatacheckErrors.ERROR_UNADAPTED_RESPONSE_TYPE));
    }

}
