/*
 * Wraps an availability-providers lookup result and its error list. The typed accessor is the only
 * way to read the output, because the generic getOutput is overridden to throw.
 */
package com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProvidersLookupOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * MiddlewareAvailabilityProvidersLookupResponseImpl
 * 
 */
public class MiddlewareAvailabilityProvidersLookupResponseImpl extends AbstractServiceResponseImpl implements
		MiddlewareAvailabilityProvidersLookupResponse {

	/**
	 * Java serialization stream version; changing it breaks reading of instances written with the
	 * old value.
	 */
	private static final long serialVersionUID = 6449445210579623688L;

	/**
	 * Constructor with all field as parameters
	 * 
	 */
	public MiddlewareAvailabilityProvidersLookupResponseImpl(AvailabilityProvidersLookupOutput availabilityProvidersLookupOutput,
			ErrorList errorList) {
		super(availabilityProvidersLookupOutput, errorList);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.middleware.response.availabilityproviderslookup.MiddlewareAvailabilityProvidersLookupResponse#getAvailabilityProvidersLookupOutput()
	 */
	@Override
	public AvailabilityProvidersLookupOutput getAvailabilityProvidersLookupOutput() {
		// Calls the base implementation directly, so it skips the throwing override below. A
		// stored output of any other type raises ClassCastException, and null passes through.
		return (AvailabilityProvidersLookupOutput)super.getOutput();
	}

	/**
	 * Override and throw an exception to discourage usage
	 */
	@Override
	public Output getOutput() {
		throw new UnsupportedOperationException("Output is availability providers lookup-typed here; please call getAvailabilityProvidersLookupOuput() instead.");
	}
}
