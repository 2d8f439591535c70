/*
 * Session bean that serves the FamilyPricer calls by creating a new worker per call:
 * MiniRulesProcess, ProcessRoundTrip or ProcessOneWay, or ProcessSort. It keeps no request state;
 * the lifecycle methods are empty and only the session context is stored.
 */
package com.dalrotia.ocg.standard.business.familypricer;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.MiniRulesProcess;
import com.dalrotia.ocg.util.dictionary.DataMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class FamilyPricerBean implements SessionBean {

    protected SessionContext m_sessionContext;

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext sessionContext) {
        m_sessionContext = sessionContext;
    }

    public DataMap processMiniRules(DataMap request, SiteContext siteContext) {
        MiniRulesProcess miniRules = new MiniRulesProcess();
        return miniRules.processMiniRules(request, siteContext);
    }

    public DataMap processOneWayPricer(DataMap requestInput, SiteContext siteContext) {

        // Only TRIP_TYPE "R", in any case, selects round trip; every other value goes to
        // ProcessOneWay.
        boolean isRoundTrip = requestInput.getString("TRIP_TYPE").equalsIgnoreCase(Constants.TRIP_TYPE_ROUNDTRIP);
        AbstractProcessFamilyPricer process = null;
        if (isRoundTrip) {
            process = new ProcessRoundTrip();
        }
        else {
            process = new ProcessOneWay();
        }
        return process.process(requestInput, siteContext);
    }

    public DataMap sort(SiteContext siteContext, DataMap familyPricerAvailabilityResponse,
            int direction) {
        ProcessSort sort = new ProcessSort();
        return sort.process(siteContext, familyPricerAvailabilityResponse, direction);
    }
}
