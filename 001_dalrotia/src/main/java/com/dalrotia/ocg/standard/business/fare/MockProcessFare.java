/*
 * Test double of ProcessFare that exposes its post-processing services and fixes three hooks.
 * Redemption cost display is always enabled, and the on-hold and pending information service
 * getters return null. getMapPostServices reads the private service list of the given class
 * through reflection and indexes it by each service's class name, so a test can fetch one service
 * by its fully qualified name.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.services.OnHoldInformationService;
import com.dalrotia.ocg.standard.business.fare.services.PendingInformationService;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.PrivateContentGetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MockProcessFare extends ProcessFare {



    public MockProcessFare() {

    }
    public MockProcessFare(SiteContext siteContext) {
        setSiteContext(siteContext);
    }

    public HashMap<String, BusinessPostProcessingService> getMapPostServices(Class<Process> pClass) throws IllegalArgumentException, IllegalAccessException,
            SecurityException, NoSuchFieldException {

        // The named field must exist on pClass and hold a non-null ArrayList; otherwise reflection
        // throws or the size() call below fails.
        ArrayList<BusinessPostProcessingService> listPostServices = (ArrayList<BusinessPostProcessingService>) PrivateContentGetter.getPrivateField(pClass,
                "m_postProcessingServiceList", this);

        HashMap<String, BusinessPostProcessingService> mapPostServices = new HashMap<String, BusinessPostProcessingService>(listPostServices.size());

        Iterator<BusinessPostProcessingService> it = listPostServices.iterator();

        while (it.hasNext()) {
            BusinessPostProcessingService service = it.next();
            // Keyed by concrete class name, so when two services share a class only the later one
            // in list order is kept.
            mapPostServices.put(service.getClass().getName(), service);
        }

        return mapPostServices;
    }

    protected boolean isRedemptionCostDisplayEnabled() {
        return true;
    }


    protected OnHoldInformationService getOnHoldInformationServiceInstance() {
        // Returning null means no on-hold service instance is supplied to the code under test; the
        // pending service getter below does the same.
        return null;
    }


    protected PendingInformationService getPendingInformationServiceInstance() {
        return null;
    }
}
