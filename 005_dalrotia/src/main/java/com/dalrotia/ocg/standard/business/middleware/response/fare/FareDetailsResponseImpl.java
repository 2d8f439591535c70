/*
 * Fare details response pairing a FareDetailsOutput with its error list, both handed to the base
 * class, and reading the output back through a typed cast.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * FareDetailsResponse
 */
public class FareDetailsResponseImpl extends AbstractServiceResponseImpl implements FareDetailsResponse {
	
	private static final long serialVersionUID = 1429317244052197936L;

	/**
	 * Constructor with all field as parameters
	 */
	public FareDetailsResponseImpl(FareDetailsOutput fareDetailsOutput, ErrorList errorList) {
		super(fareDetailsOutput, errorList);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse#getFareDetailsOutput()
	 */
	@Override
	public FareDetailsOutput getFareDetailsOutput() {
		// A stored output of another type throws ClassCastException; null is returned as null.
		return (FareDetailsOutput)super.getOutput();
	}
}
