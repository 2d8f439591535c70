package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.MilesAndCurrencyConversionOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Implements the {@link MilesAndCurrencyConversionResponse} interface
 * 
 * @see MilesAndCurrencyConversionResponse
 * 
 */
public class MilesAndCurrencyConversionResponseImpl extends AbstractServiceResponseImpl implements
    MilesAndCurrencyConversionResponse {
    /**
     * class UID used during de/serialization operations
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create a Response with the given Output and errors
     * @param output {@link MilesAndCurrencyConversionOutput}
     * @param errorList {@link ErrorList}
     */
    public MilesAndCurrencyConversionResponseImpl(MilesAndCurrencyConversionOutput output, ErrorList errorList) {
        // The typed parameter keeps the cast in getMilesAndCurrencyConversionOutput valid, since
        // no other output type can reach the base class through this constructor.
        super(output, errorList);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.middleware.response.fare.
     * MilesAndCurrencyConversionResponse#getMilesAndCurrencyConversionOutput()
     */
    @Override
    public MilesAndCurrencyConversionOutput getMilesAndCurrencyConversionOutput() {
        // Unlike the pricing and purchase-condition responses, this class leaves the generic
        // getOutput usable; this method only adds the typed cast.
        return (MilesAndCurrencyConversionOutput) (super.getOutput());
    }
}
