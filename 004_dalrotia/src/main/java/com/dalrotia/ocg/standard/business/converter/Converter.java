package com.dalrotia.ocg.standard.business.converter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface specifies the standard API calls to be provided by all Converter implementations
 *
 */
public interface Converter extends EJBObject {
    /**
     * Declared on an EJB remote interface, so every caller must handle RemoteException.
     */
    public DataMap processCurrencyConversion(DataMap dataMap, SiteContext siteContext) throws RemoteException;
}
