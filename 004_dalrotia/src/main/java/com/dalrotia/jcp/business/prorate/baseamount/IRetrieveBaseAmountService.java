/*
 * Looks up the base amounts and prorate factor for one origin and destination, and fails with
 * FailFastException.
 */
package com.dalrotia.jcp.business.prorate.baseamount;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;

public interface IRetrieveBaseAmountService {

    public IRetrieveBaseAmountOutput retrieveBaseAmount(final IRetrieveBaseAmountInput iInput) throws FailFastException;
}
