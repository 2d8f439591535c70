package com.dalrotia.ocg.standard.business.common.servicefee.service;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFeeException;
import com.dalrotia.ocg.standard.business.common.servicefee.service.in.ServiceFeeInput;
import com.dalrotia.ocg.standard.business.common.servicefee.service.out.ServiceFeeOutput;

/**
 * Computes the service fees that apply to one position of a pricing (one input).
 */
public interface ServiceFeeService
{
    /**
     * @param input the position: flow occurrence, booking currency, fare family, site
     * @return the fees that apply, by type
     * @throws ServiceFeeException if the fees of the site cannot be read
     */
    ServiceFeeOutput computeServiceFees(ServiceFeeInput input) throws ServiceFeeException;
}
