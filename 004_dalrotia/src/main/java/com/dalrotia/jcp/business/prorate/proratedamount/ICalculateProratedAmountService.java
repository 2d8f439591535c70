/*
 * The single proration entry point. It takes the settable action request and returns the business
 * response, and may fail fast, with a command error, a missing key, or a remote call failure.
 */
package com.dalrotia.jcp.business.prorate.proratedamount;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Common Contract to declare methods for CalculateProratedAmountService.
 */

public interface ICalculateProratedAmountService {
	
	public IRetrieveProrationBusinessResponse calculateProratedAmount(final ICalculateProrateActionRequest retrieveProrationActionRequest) 
    		throws FailFastException, CommandException,
            KeyNotFoundException, RemoteException;

}
