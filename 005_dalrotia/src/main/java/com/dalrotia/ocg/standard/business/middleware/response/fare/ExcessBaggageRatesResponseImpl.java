/*
 * Excess baggage rates response. The constructor accepts only an ExcessBaggageRatesOutput, and the
 * accessor casts the stored output back to that type.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

public class ExcessBaggageRatesResponseImpl extends AbstractServiceResponseImpl implements ExcessBaggageRatesResponse {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with all field as parameters
	 */
	public ExcessBaggageRatesResponseImpl(ExcessBaggageRatesOutput output,ErrorList errorList) {
		super(output, errorList);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.ExcessBaggageRatesResponse#getExcessBaggageRatesOutput()
	 */
	@Override
	public ExcessBaggageRatesOutput getExcessBaggageRatesOutput() {
		// Reads the base class's stored output; any other type would throw ClassCastException, and
		// null passes through.
		return (ExcessBaggageRatesOutput)super.getOutput();
	}
}
