package com.dalrotia.ocg.standard.business.services;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Distributed interface for the Services bean
 */
public interface Services extends EJBObject
{

    /**
     * Returns the local time of a city and the time difference with another city
     * 
     * @param multiSegmentsRequest
     *            The request City Pair: keys BASE_CITY_CODE and FOREIGN_CITY_CODE
     * @param siteContext
     *            The user information (SiteContext).
     * @return keys TIME_LOCAL and TIME_DIFF_CITIES
     * @throws RemoteException
     */
    public DataMap processLocalTime(DataMap multiSegmentsRequest, SiteContext siteContext) throws RemoteException;

}
