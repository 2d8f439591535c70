package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionOutput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Response to the {@link com.dalrotia.ocg.standard.business.middleware.service.ServiceCommand ServiceCommand} for a
 * Miles and Currency Conversion
 * 
 */
public interface MilesAndCurrencyConversionResponse extends ServiceResponse {
    /**
     * Gets the Miles and Currency Conversion output calculation
     * @return MilesAndCurrencyConversionOutput
     */
    MilesAndCurrencyConversionOutput getMilesAndCurrencyConversionOutput();
}
