/*
 * Fare display response pairing a FareDisplayOutput with its error list, both handed to the base
 * class, and reading the output back through a typed cast.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * FareDisplayResponse
 */
public class FareDisplayResponseImpl extends AbstractServiceResponseImpl implements FareDisplayResponse {
	
	private static final long serialVersionUID = 5479317284052197845L;

	/**
	 * Constructor with all field as parameters
	 */
	public FareDisplayResponseImpl(FareDisplayOutput fareDisplayOutput,ErrorList errorList) {
		super(fareDisplayOutput, errorList);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.FareDisplayResponse#getFareDisplayOutput()
	 */
	@Override
	public FareDisplayOutput getFareDisplayOutput() {
		// A stored output of another type throws ClassCastException; null is returned as null.
		return (FareDisplayOutput)super.getOutput();
	}
}
