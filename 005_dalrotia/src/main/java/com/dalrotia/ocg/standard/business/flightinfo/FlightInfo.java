package com.dalrotia.ocg.standard.business.flightinfo;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the flight information session bean. Both calls go through EJB remote
 * invocation, so each may fail with a RemoteException. Functional errors are not thrown; they come
 * back in the returned DataMap.
 */
public interface FlightInfo  extends EJBObject {

    /**
     * Process a single flight information request.<br>
     * 
     * In case of a functional error the request is returned, with the
     * B_LOCATION and E_LOCATION values moved into the lists
     * LIST_B_LOCATION and LIST_E_LOCATION (entries with a LOCATION_CODE).
     * 
     * @param  pi_dmSearchInfo DataMap containing the flight info request
     * @param  ctx <b> site context </b>
     * 
     * @return the response DataMap
     * @throws RemoteException
     * 
     */
    public DataMap processFlightInformation(DataMap pi_dmSearchInfo, SiteContext ctx)
    throws RemoteException;
    
    
    /**
     * Process MULTIPLE flight information requests.<br>
     * 
     * The requests are held in the map FLIGHT_INFO_REQUEST, each under a
     * numeric key; the results are returned in a map FLIGHT_INFO_REQUEST
     * under the same keys.
     * 
     * @param  pi_dmFlightInfoRequest DataMap containing the flight info requests <br>
     * @param  ctx <b> site context </b>
     * 
     * @return response of type DataMap containing the processed requests
     * 
     * @throws RemoteException
     * 
     */
    public DataMap processMultiFlightInformation(DataMap pi_dmFlightInfoRequest, 
                                                 SiteContext ctx)
    throws RemoteException;    
}
