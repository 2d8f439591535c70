/*
 * Single shared entry point that builds empty service fee inputs and builds SiteServiceFeeService
 * instances from a loosely typed parameter array.
 */
package com.dalrotia.ocg.standard.business.common.servicefee.factory;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.servicefee.service.ServiceFeeService;
import com.dalrotia.ocg.standard.business.common.servicefee.service.SiteServiceFeeService;
import com.dalrotia.ocg.standard.business.common.servicefee.service.in.ServiceFeeInput;

/**
 * Creates the service fee inputs and services.
 */
public class ServiceFeeFactory
{
    private static final ServiceFeeFactory s_instance = new ServiceFeeFactory();

    /** @return the factory */
    public static ServiceFeeFactory getInstance()
    {
        return s_instance;
    }

    /** @return a new empty input */
    public ServiceFeeInput newServiceFeeInput()
    {
        return new ServiceFeeInput();
    }

    /**
     * @param parameters null, or: the site context, the travellers, the booking currency and
     *            the number of decimals of the amounts (Integer)
     * @return a service reading the fees of the site
     */
    public ServiceFeeService newServiceFeeService(Object[] parameters)
    {
        // Without parameters the service has no fallback site context and no rounding, so each
        // input must carry its own site context or the computation fails with a
        // ServiceFeeException.
        if (parameters == null)
        {
            return new SiteServiceFeeService(null, null);
        }
        // Index 0 must be a SiteContext and index 3 an Integer or null. Other types throw
        // ClassCastException, and an array shorter than four throws
        // ArrayIndexOutOfBoundsException.
        return new SiteServiceFeeService((SiteContext) parameters[0], (Integer) parameters[3]);
    }
}
