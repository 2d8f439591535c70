/*
 * Response of the automatic ticket update service, holding its output and error list.
 */
package com.dalrotia.ocg.standard.business.middleware.response.fare;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger.AutomaticTicketUpdateOutput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * ServiceResponse of AutomaticTicketUpdateService
 *
 */
public class AutomaticTicketUpdateServiceResponseImpl extends AbstractServiceResponseImpl implements AutomaticTicketUpdateServiceResponse {
	
	private static final long serialVersionUID = 1L;

	public AutomaticTicketUpdateServiceResponseImpl(Output output, ErrorList errorList) {
		super(output, errorList);
	}

	/*
	 * Overridden to return actual sub-Output type
	 * @see com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse#getOutput()
	 */
	@Override
	public Output getOutput() {
		// The cast checks the stored output at run time, so anything other than an
		// AutomaticTicketUpdateOutput throws ClassCastException here, while null passes through.
		// Callers still receive the declared Output type and must cast again.
		return (AutomaticTicketUpdateOutput)super.getOutput();
	}
}
