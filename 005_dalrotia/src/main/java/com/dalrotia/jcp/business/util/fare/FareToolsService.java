/*
 * Runs the minimum connecting time check on a request DataMap and turns the response back into a
 * DataMap, using the injected site context for both steps.
 */
package com.dalrotia.jcp.business.util.fare;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.minimumconnectingtime.CheckMinimumConnectingTime;
import com.dalrotia.ocg.standard.business.fare.minimumconnectingtime.CheckMinimumConnectingTimeResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import org.springframework.beans.factory.annotation.Autowired;

@ServiceBean
public class FareToolsService implements IFareToolsService {

    @Autowired
    SiteContext m_siteContext;
    /**
     * One checker is created for each service instance and is reused by every call.
     */
    CheckMinimumConnectingTime m_checkMinimumConnectingTime = new CheckMinimumConnectingTime();

    /**
     * @param request request
     * @return DataMap
     * @throws RemoteException Remote Exception
     */
    public DataMap checkMinimumConnectingTime(DataMap request) throws RemoteException {
        // Any exception from either processing or conversion is wrapped in a RemoteException that
        // keeps the original as its cause.
        try {
            CheckMinimumConnectingTimeResponseImpl result = m_checkMinimumConnectingTime.process(request,
                m_siteContext);
            return result.toDataMap(m_siteContext);
        } catch (Exception exception) {

            throw new RemoteException("Minimum connecting time failure", exception);
        }

    }
}
