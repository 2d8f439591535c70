/*
 * Forwards availability requests to the local SegmentStandaloneAvailability EJB. It creates that
 * bean lazily from the home given by getEjbHome on first use, then reuses it on later calls. If
 * creation fails, it logs the error and returns an output map filled by the general system error
 * handler.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.framework.servicelocator.AbstractEjbService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.util.GeneralSystemErrorHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import javax.ejb.CreateException;

public class SegmentStandaloneAvailabilityLocalDelegate extends
		AbstractEjbService implements SegmentStandaloneAvailabilityIF {

  private SegmentStandaloneAvailabilityLocal m_airAvailabilityEJBLocalObject = null;

  public SegmentStandaloneAvailabilityLocalDelegate() {
    super();
  }

  @Override
  public DataMap processAvailability(SiteContext ctx, DataMap input) { 
  	
	DataMap outputDatamap = new DataMap();

    // The cached bean stays null after a failed create, so the next call tries again.
    if (m_airAvailabilityEJBLocalObject == null) {
    	SegmentStandaloneAvailabilityHomeLocal airAvailabilityEJBLocalHome = (SegmentStandaloneAvailabilityHomeLocal) super.getEjbHome();

	    try {
	       m_airAvailabilityEJBLocalObject = airAvailabilityEJBLocalHome.create();
	    } catch (CreateException ce) {
	        Log.error(this, "Problem creating SegmentStandaloneAvailability EJB instance", ce);
	        GeneralSystemErrorHandler.generalSystemError(outputDatamap, ctx, ce);
	    	return outputDatamap;
	    }
    	
    }
    
    return m_airAvailabilityEJBLocalObject.processAvailability(input);
  }

}
