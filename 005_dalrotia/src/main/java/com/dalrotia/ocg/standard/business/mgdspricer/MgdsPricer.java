package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;

/**
 * It's the entry point of mgds pricer engine to be used by
 * the middleware process.
 * 
 */
public class MgdsPricer extends
		com.dalrotia.ocg.standard.business.farecommon.Process implements
		AvailabilityService {

	// //////////////////////////////////////////////
	// Attributes
	// //////////////////////////////////////////////

    /** Logger initialization */
    private static Logger s_logger = LoggerFactory.getLogger(MgdsPricer.class);

    /**
     * Manage availability process from begin to end
     */
    @Override
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) throws Exception
    {
	    	s_logger.info("processAvailability");
	    	// Store the site context on this process before delegating. The delegate receives the
	    	// same context as an argument.
	    	setSiteContext(siteContext);
	    	
	    	// Call the real MGDS Pricer process to get itineraries
	    	ProcessMgdsPricer mgdsPricerProcess = new ProcessMgdsPricer();
			// A fresh ProcessMgdsPricer is built for each call, so no process state carries over
			// between requests.
	    	// An exception raised while dispatching is logged by the delegate and thrown on to the
	    	// caller.
	    	return mgdsPricerProcess.processAvailability(request, siteContext);
    }

	/**
	 * Not implemented in this version
	 */
	@Override
	public MiddlewareAvailabilityResponse processSubsequentAvailability(
			SubsequentAvailabilityInput subsequentInput, SiteContext siteContext) throws Exception {
		// Not implemented
		return null;
	}

}
