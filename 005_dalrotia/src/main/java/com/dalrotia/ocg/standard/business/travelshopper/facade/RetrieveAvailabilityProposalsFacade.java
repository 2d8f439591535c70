/*
 * Forwards a retrieve-availability-proposals request to the TravelShopper service and returns that
 * service's output. The service is looked up through ServiceLocator on every call. A lookup
 * failure reaches the caller as ServiceLocatorException, while a TravelShopperException from the
 * service is logged at error level and turned into a null result.
 */
package com.dalrotia.ocg.standard.business.travelshopper.facade;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.objectmodel.travelshopper.request.RetrieveAvailabilityProposalsInput;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.ejb.servicelocator.TravelShopperServiceInterface;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.IRetrieveAvailabilityProposalsOutput;

@ServiceBean
public class RetrieveAvailabilityProposalsFacade implements
		IRetrieveAvailabilityProposalsFacade {
	
	private static Logger s_logger = LoggerFactory.getLogger(RetrieveAvailabilityProposalsFacade.class);
	
    public IRetrieveAvailabilityProposalsOutput processRetrieveAvailabilityProposalsOutput(RetrieveAvailabilityProposalsInput request)
    		throws ServiceLocatorException
    {
        TravelShopperServiceInterface travelShopperService = getTravelShopperService();
        try {
        	return travelShopperService.processRetrieveAvailabilityProposals(request);
        } catch (TravelShopperException e) {
            if (s_logger.isErrorEnabled())
                s_logger.error(" TravelShopperException ", e);
            // Callers must treat null as the sign that the service raised a
            // TravelShopperException, since no error detail is passed back.
            return null;
        }
    }

    private static TravelShopperServiceInterface getTravelShopperService()
            throws ServiceLocatorException
    {
        try
        {
            // Lookup is by the name "TravelShopper"; if the located object does not implement
            // TravelShopperServiceInterface, the cast throws ClassCastException.
            return (TravelShopperServiceInterface) ServiceLocator.locateService(
            		"TravelShopper");
        }
        catch(ServiceLocatorException e)
        {
            throw e;
        }
    }

}
