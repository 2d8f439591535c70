/*
 * Session bean that serves MasterPricer availability requests. Its container lifecycle callbacks
 * only write a log line. Each business method logs, then hands the request and site context to a
 * worker and returns that worker's response unchanged. First requests go to the fare-driven
 * dispatcher and follow-up requests go to a subsequent-availability processor. The bean keeps no
 * fields.
 */
package com.dalrotia.ocg.standard.business.masterpricer.ejb;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenAvailabilityDispatcher;
import com.dalrotia.ocg.standard.business.masterpricer.ProcessSubsequentMasterPricerAvailability;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.util.log.Log;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * The MasterPricer session bean.
 * 
 */
public class MasterPricerBean implements SessionBean {

    public MasterPricerBean() {
    }

    public void ejbCreate() {
        Log.info(this, "ejbCreate()");
    }

    public void ejbActivate() {
        Log.info(this, "ejbActivate()");
    }

    public void ejbRemove() {
        Log.info(this, "ejbRemove()");
    }

    public void ejbPassivate() {
        Log.info(this, "ejbPassivate()");
    }

    /**
     * The container-supplied SessionContext is not stored, so nothing in the bean can use it
     * later.
     */
    public void setSessionContext(SessionContext sessionContext) {
        Log.info(this, "setSessionContext()");
    }

    /**
     * Delegates the availability request to the fare driven dispatcher.
     */
    public MiddlewareAvailabilityResponse processAvailability(AvailabilityInput request, SiteContext siteContext) {
        Log.info(this, "processAvailability()");
        // The dispatcher is fetched through getInstance on every call rather than kept in a field.
        FareDrivenAvailabilityDispatcher availDispatcher = FareDrivenAvailabilityDispatcher.getInstance();
        return availDispatcher.processAvailability(request, siteContext);
    }

    /**
     * Processes a subsequent MasterPricer availability request.
     */
    public MiddlewareAvailabilityResponse processSubsequentAvailability(SubsequentAvailabilityInput request, SiteContext siteContext) {
        Log.info(this, "processSubsequentAvailability()");
        // A new processor object is created for each subsequent request.
        ProcessSubsequentMasterPricerAvailability subsequentProcess = new ProcessSubsequentMasterPricerAvailability();
        return subsequentProcess.processSubsequentAvailability(request, siteContext);
    }

}
